// Replacement for the shake detector library.
package safety.com.br.android_shake_detector.core;

public interface ShakeCallback {
    void onShake();
}
