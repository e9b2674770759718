// Stand-in for the SVGA player's SVGAVideoShapeEntity (library not served): one shape of a frame,
// read from the JSON form ("type" and "args") or from the proto form.
package com.opensource.svgaplayer.entities;

import com.opensource.svgaplayer.proto.ShapeEntity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class SVGAVideoShapeEntity {
    public ShapeEntity.ShapeType type = ShapeEntity.ShapeType.SHAPE;
    public final Map<String, Object> args = new HashMap<>();

    public SVGAVideoShapeEntity(JSONObject obj) {
        String t = obj.optString("type");
        for (ShapeEntity.ShapeType st : ShapeEntity.ShapeType.values()) {
            if (st.name().equalsIgnoreCase(t)) {
                type = st;
            }
        }
        JSONObject a = obj.optJSONObject("args");
        if (a != null) {
            for (Iterator<String> it = a.keys(); it.hasNext(); ) {
                String k = it.next();
                args.put(k, a.opt(k));
            }
        }
    }

    public SVGAVideoShapeEntity(ShapeEntity entity) {
        if (entity.type != null) {
            type = entity.type;
        }
    }
}
