// Stand-in for androidx.camera.core.UseCase (androidx.camera:camera-core, not served; the camera is a device).
package androidx.camera.core;

public abstract class UseCase {
    private CameraSelector camera;

    public CameraSelector getCamera() {
        return camera;
    }

    public void bindToCamera(CameraSelector cameraSelector) {
        camera = cameraSelector;
    }

    public void unbindFromCamera() {
        camera = null;
    }
}
