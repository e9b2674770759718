/*
 * Wraps a non-empty list of capture stages as a StageProvider. createDefaultBundle builds the
 * one-stage bundle that FutureChain's take-picture branch uses.
 */
package app.callback;

import androidx.camera.core.impl.CaptureStage;

import camera.StageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CaptureBundles {

    public static final class CaptureBundle implements StageProvider {

        public final List<CaptureStage> stages;

        public CaptureBundle(List<CaptureStage> stages) {
            // Both null and an empty list are rejected, so every bundle has at least one stage.
            if (stages == null || stages.isEmpty()) {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
            // The list is copied before it is wrapped, so later changes to the caller's list do
            // not reach the bundle, and callers of getStages cannot modify it.
            this.stages = Collections.unmodifiableList(new ArrayList<>(stages));
        }

        @Override
        public List<CaptureStage> getStages() {
            return stages;
        }
    }

    public static CaptureBundle createDefaultBundle() {
        // A single stage keeps FutureChain's "size > 1" rejection from triggering for the default
        // bundle.
        return new CaptureBundle(Arrays.asList(new CaptureStage.a_2()));
    }
}
