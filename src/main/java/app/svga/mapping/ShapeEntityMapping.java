/*
 * Lookup tables from SVGA shape enums to small 1-based integers, indexed by each constant's
 * ordinal; for example SHAPE_TYPE[RECT.ordinal()] is 2 and LINE_JOIN[LineJoin_ROUND.ordinal()] is
 * 3.
 */
package app.svga.mapping;

import com.opensource.svgaplayer.proto.ShapeEntity;

/** ShapeEntity 各枚举值到序号的映射表 */
public final class ShapeEntityMapping {
  /**
   * Each array is sized to its enum's full value count, so any constant not assigned below reads
   * the default 0.
   */
  public static final int[] SHAPE_TYPE = new int[ShapeEntity.ShapeType.values().length];
  public static final int[] LINE_CAP;
  public static final int[] LINE_JOIN;

  static {
    SHAPE_TYPE[ShapeEntity.ShapeType.SHAPE.ordinal()] = 1;
    SHAPE_TYPE[ShapeEntity.ShapeType.RECT.ordinal()] = 2;
    SHAPE_TYPE[ShapeEntity.ShapeType.ELLIPSE.ordinal()] = 3;
    SHAPE_TYPE[ShapeEntity.ShapeType.KEEP.ordinal()] = 4;
    // LINE_CAP and LINE_JOIN are blank finals, so this static block must create each array before
    // filling it.
    LINE_CAP = new int[ShapeEntity.ShapeStyle.LineCap.values().length];
    LINE_CAP[ShapeEntity.ShapeStyle.LineCap.LineCap_BUTT.ordinal()] = 1;
    LINE_CAP[ShapeEntity.ShapeStyle.LineCap.LineCap_ROUND.ordinal()] = 2;
    LINE_CAP[ShapeEntity.ShapeStyle.LineCap.LineCap_SQUARE.ordinal()] = 3;
    LINE_JOIN = new int[ShapeEntity.ShapeStyle.LineJoin.values().length];
    LINE_JOIN[ShapeEntity.ShapeStyle.LineJoin.LineJoin_BEVEL.ordinal()] = 1;
    LINE_JOIN[ShapeEntity.ShapeStyle.LineJoin.LineJoin_MITER.ordinal()] = 2;
    LINE_JOIN[ShapeEntity.ShapeStyle.LineJoin.LineJoin_ROUND.ordinal()] = 3;
  }
}
