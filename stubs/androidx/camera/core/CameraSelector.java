// Stand-in for androidx.camera.core.CameraSelector (androidx.camera:camera-core, not served; the camera is a device).
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
