/*
 * Robolectric tests for ActividadPrincipal. Each test gives every media source a 1000 ms length,
 * registers an accelerometer and sets up the activity. Tests then click the button, feed
 * accelerometer events or advance the main looper clock. They read the player from the private
 * mediaPlayer field and count interstitials by the log lines the ad stub writes.
 */
package com.nordator.tdfwthebestbutton;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.*;
import android.os.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ActividadPrincipalTest {
    private final SensorManager sensores = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    private ActividadPrincipal actividad;

    @Before
    public void lanzar() {
        // Duration 1000 ms and no preparation delay, so any audio source the activity sets can be
        // prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Added before setup so the activity finds a default accelerometer when it starts.
        shadowOf(sensores).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        actividad = Robolectric.buildActivity(ActividadPrincipal.class).setup().get();
    }

    private android.media.MediaPlayer reproductor() {
        return org.robolectric.util.ReflectionHelpers.getField(actividad, "mediaPlayer");
    }

    private int pulsar(long ms) {
        actividad.findViewById(R.id.boton).performClick();
        return esperar(ms);
    }

    private int esperar(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        // The count covers the whole test, not just this wait.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void arranque() {
        android.widget.TextView mensaje = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(actividad.getText(R.string.mensaje_shake), mensaje.getText());
        assertEquals("subscribed to general", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }

    @Test
    public void boton() {
        pulsar(0);
        var primero = reproductor();
        assertEquals(R.raw.audio, shadowOf(primero).getSourceResId());
        pulsar(0);
        // A second click must release the previous player rather than reuse it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(primero).getState());
        assertTrue(reproductor().isPlaying());
    }

    @Test
    public void sacudida() {
        // Two bursts, at 3 g and then 4 g, each nine events 50 ms apart; timestamps are in
        // nanoseconds.
        for (int g = 3; g <= 4; g++) {
            // No sound may start before the second burst.
            assertNull(reproductor());
            for (long t = g * 1000; t < g * 1000 + 450; t += 50)
                shadowOf(sensores).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[] {g * 9.81f, 0, 0})
                        .setSensor(sensores.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setTimestamp(t * 1000000).build());
        }
        assertTrue(reproductor().isPlaying());
        // Destroying a second activity must remove only its own listener and keep the first one's.
        Robolectric.buildActivity(ActividadPrincipal.class).setup().destroy();
        assertEquals(1, shadowOf(sensores).getListeners().size());
    }

    @Test
    public void intersticial() {
        // The counts add up: the second quick click shows no new ad, but after 20 more seconds the
        // third click does.
        assertEquals(1, pulsar(1500));
        assertEquals(1, pulsar(1500));
        esperar(20000);
        assertEquals(2, pulsar(1500));
    }
}
