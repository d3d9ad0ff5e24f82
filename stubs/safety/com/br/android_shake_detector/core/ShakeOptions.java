// Replacement for the shake detector library.
package safety.com.br.android_shake_detector.core;

public class ShakeOptions {
    int interval, shakeCount;
    float sensibility;

    /**
     * Ignores the flag, unlike the library's background mode.
     */
    public ShakeOptions background(boolean background) { return this; }
    public ShakeOptions interval(int interval) { this.interval = interval; return this; }
    public ShakeOptions shakeCount(int shakeCount) { this.shakeCount = shakeCount; return this; }
    public ShakeOptions sensibility(float sensibility) { this.sensibility = sensibility; return this; }
}
