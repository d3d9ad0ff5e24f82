// Replacement for the shake detector library, over seismic.
package safety.com.br.android_shake_detector.core;

import android.content.Context;
import android.hardware.SensorManager;

public class ShakeDetector {
    private final ShakeOptions options;
    private long first;
    private int count;
    private com.squareup.seismic.ShakeDetector detector;

    public ShakeDetector(ShakeOptions options) { this.options = options; }

    public void start(Context context, ShakeCallback callback) {
        detector = new com.squareup.seismic.ShakeDetector(() -> {
            long now = android.os.SystemClock.elapsedRealtime();
            if (count == 0 || now - first > options.interval) { first = now; count = 0; }
            if (++count >= options.shakeCount) { count = 0; callback.onShake(); }
        });
        detector.setSensitivity((int) (options.sensibility * SensorManager.STANDARD_GRAVITY));
        detector.start((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
    }

    public void stop() { detector.stop(); }
}
