// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (androidx.camera:camera-lifecycle, not served; the camera is a device).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> boundUseCases = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * CameraX returns a Camera and ties the use cases to the owner's lifecycle; this stub ignores
     * the owner and returns nothing.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (!boundUseCases.contains(useCase)) {
                useCase.bindToCamera(cameraSelector);
                boundUseCases.add(useCase);
            }
        }
    }

    public void unbindAll() {
        for (UseCase useCase : boundUseCases) useCase.unbindFromCamera();
        boundUseCases.clear();
    }
}
