/*
 * Maps an (x, y) point through a Matrix read from the subclass instance, falling back to a static
 * point when no matrix is set.
 */
package app.callback;

import android.graphics.Matrix;
import android.graphics.PointF;

import app.ui.binding.AppConfig;

public abstract class PointMapper {

    public final AppConfig mapPoint(float x, float y, float size) {
        // The cast means this method works only on instances of androidx.camera.view.j_2; any
        // other subclass fails with ClassCastException.
        final androidx.camera.view.j_2 matrixTransform = ((androidx.camera.view.j_2) this);
        PointF point;
        // The matrix is read and applied under the instance's monitor, so it cannot be swapped
        // between the null check and the mapping.
        synchronized (matrixTransform) {
            Matrix matrix = matrixTransform.b;
            if (matrix == null) {
                point = androidx.camera.view.j_2.c;
            } else {
                float[] dst = {x, y};
                // mapPoints writes into dst in place; for example, a matrix that scales by 2 turns
                // (3, 4) into (6, 8).
                matrix.mapPoints(dst);
                point = new PointF(dst[0], dst[1]);
            }
        }
        Object defaultValue = AppConfig.DEFAULT;
        float mappedX = point.x;
        return new AppConfig();
    }
}
