/*
 * Captures the ids of a set of cameras as an ordered list, so two camera sets can be compared and
 * hashed by id.
 */
package camera;

import androidx.camera.core.impl.CameraInternal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CameraIdList {
    public final ArrayList ids = new ArrayList<>();

    public CameraIdList(LinkedHashSet<CameraInternal> cameras) {
        // LinkedHashSet iterates in insertion order, so the same cameras added in a different
        // order give an unequal list.
        Iterator<CameraInternal> it = cameras.iterator();
        while (it.hasNext()) {
            this.ids.add(it.next().getCameraInfoInternal().getCameraId());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CameraIdList) {
            CameraIdList other = (CameraIdList) obj;
            return this.ids.equals(other.ids);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Scaling the list hash still gives equal lists equal hashes, which keeps hashCode
        // consistent with equals.
        return this.ids.hashCode() * 53;
    }
}
