/*
 * Builds one animation frame's alpha, layout size, affine transform, clip path and shapes from
 * either a JSON object or a protobuf FrameEntity. Both constructors use the same steps and
 * defaults, so equal input gives equal fields. Anything absent keeps its declared default, such as
 * the identity matrix or the empty shape list.
 */
package app.svga.mapping

import android.graphics.Matrix
import billing.ViewHolderBinding
import com.opensource.svgaplayer.entities.SVGAVideoShapeEntity
import com.opensource.svgaplayer.proto.FrameEntity
import geometry.LayoutSize
import org.json.JSONObject

class VideoFrameEntity {

    var alpha: Double = 0.0
    var layoutSize: LayoutSize = LayoutSize(0.0, 0.0)
    var transformMatrix = Matrix()
    var shapes: List<SVGAVideoShapeEntity> = emptyList()
    var clipPathData: ViewHolderBinding? = null

    /**
     * Optional numbers that are missing default to 0, except the transform's a and d, which
     * default to 1.
     */
    constructor(obj: JSONObject) {
        alpha = obj.optDouble("alpha", 0.0)
        val layoutObj = obj.optJSONObject("layout")
        if (layoutObj != null) {
            val x = layoutObj.optDouble("x", 0.0).toFloat()
            val y = layoutObj.optDouble("y", 0.0).toFloat()
            val width = layoutObj.optDouble("width", 0.0)
            val height = layoutObj.optDouble("height", 0.0)
            layoutSize = LayoutSize(width, height)
        }
        obj.optJSONObject("transform")?.let { transform ->
            val transformValues = FloatArray(9)
            val a = transform.optDouble("a", 1.0).toFloat()
            val b = transform.optDouble("b", 0.0).toFloat()
            val c = transform.optDouble("c", 0.0).toFloat()
            val d = transform.optDouble("d", 1.0).toFloat()
            val tx = transform.optDouble("tx", 0.0).toFloat()
            val ty = transform.optDouble("ty", 0.0).toFloat()
            // Matrix values are row-major, so this is [a c tx; b d ty; 0 0 1]. For example, a=2,
            // d=1, tx=10 maps the point (3,4) to (2·3+10, 4) = (16,4).
            transformValues[0] = a
            transformValues[1] = c
            transformValues[2] = tx
            transformValues[3] = b
            transformValues[4] = d
            transformValues[5] = ty
            transformValues[6] = 0.0f
            transformValues[7] = 0.0f
            transformValues[8] = 1.0f
            transformMatrix.setValues(transformValues)
        }
        // A missing or empty clipPath leaves clipPathData null.
        val clipPath = obj.optString("clipPath")
        if (clipPath != null && clipPath.isNotEmpty()) {
            clipPathData = ViewHolderBinding(clipPath)
        }
        val shapesArray = obj.optJSONArray("shapes")
        val shapeList = mutableListOf<SVGAVideoShapeEntity>()
        if (shapesArray != null) {
            var i = 0
            val j = shapesArray.length()
            while (i < j) {
                // Entries that are not JSON objects are skipped, so shapes can be shorter than the
                // array.
                shapesArray.optJSONObject(i)?.let {
                    shapeList.add(SVGAVideoShapeEntity(it))
                }
                ++i
            }
        }
        // Stored as a read-only copy of the built list.
        shapes = shapeList.toList()
    }

    /**
     * Each null proto field falls back to the same default as in the JSON constructor.
     */
    constructor(entity: FrameEntity) {
        alpha = entity.alpha?.toDouble() ?: 0.0
        val layoutInfo = entity.layout
        if (layoutInfo != null) {
            val x = layoutInfo.x?.toFloat() ?: 0.0f
            val y = layoutInfo.y?.toFloat() ?: 0.0f
            val width = layoutInfo.width?.toDouble() ?: 0.0
            val height = layoutInfo.height?.toDouble() ?: 0.0
            layoutSize = LayoutSize(width, height)
        }
        entity.transform?.let { transform ->
            val transformValues = FloatArray(9)
            // Missing scale terms default to 1, so an absent value leaves that axis unscaled.
            val a = transform.a?.toFloat() ?: 1.0f
            val b = transform.b?.toFloat() ?: 0.0f
            val c = transform.c?.toFloat() ?: 0.0f
            val d = transform.d?.toFloat() ?: 1.0f
            val tx = transform.tx?.toFloat() ?: 0.0f
            val ty = transform.ty?.toFloat() ?: 0.0f
            transformValues[0] = a
            transformValues[1] = c
            transformValues[2] = tx
            transformValues[3] = b
            transformValues[4] = d
            transformValues[5] = ty
            transformValues[6] = 0.0f
            transformValues[7] = 0.0f
            transformValues[8] = 1.0f
            transformMatrix.setValues(transformValues)
        }
        val clipPath = entity.clipPath
        if (clipPath != null && clipPath.isNotEmpty()) {
            clipPathData = ViewHolderBinding(clipPath)
        }
        // Every proto shape is mapped in order. Unlike the JSON path, none are skipped.
        shapes = entity.shapes.map { SVGAVideoShapeEntity(it) }
    }
}
