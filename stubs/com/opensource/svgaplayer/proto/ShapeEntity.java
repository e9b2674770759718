// Stand-in for the SVGA player's ShapeEntity proto message (library not served): its shape type
// and stroke style enums, and the type of one shape.
package com.opensource.svgaplayer.proto;

public final class ShapeEntity {
    public enum ShapeType { SHAPE, RECT, ELLIPSE, KEEP }

    public final ShapeType type;

    public ShapeEntity(ShapeType type) {
        this.type = type;
    }

    public static final class ShapeStyle {
        public enum LineCap { LineCap_BUTT, LineCap_ROUND, LineCap_SQUARE }

        public enum LineJoin { LineJoin_MITER, LineJoin_ROUND, LineJoin_BEVEL }
    }
}
