/*
 * Plays a bundled audio clip when the button is tapped or the device is shaken, and shows banner
 * and interstitial ads. onCreate loads the ads, subscribes to a messaging topic, shows an
 * instructions dialog, wires the button and starts the shake detector, which calls onShake. Each
 * new playback replaces a clip that is still playing. When a clip finishes, its player is released
 * and an interstitial may be shown, gated by debeMostrarPublicidad. onDestroy stops the detector
 * and releases any remaining player.
 */
package com.nordator.tdfwthebestbutton;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import safety.com.br.android_shake_detector.core.ShakeCallback;
import safety.com.br.android_shake_detector.core.ShakeDetector;
import safety.com.br.android_shake_detector.core.ShakeOptions;

public class ActividadPrincipal extends AppCompatActivity implements ShakeCallback
{

    /**
     * Holds the current clip's player, or null after it completes or before the first play.
     */
    private MediaPlayer mediaPlayer;

    private InterstitialAd interstitialAd;

    /**
     * Gates the interstitial: cleared when one is shown, then set true again by a task posted 20
     * seconds after each finished clip.
     */
    private boolean debeMostrarPublicidad = true;

    private ShakeDetector detector;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.actividad_principal);

        MobileAds.initialize(this,
                getString(R.string.admob_id_aplicacion));

        cargarPublicidad();

        FirebaseMessaging.getInstance().subscribeToTopic(
                getString(R.string.canal_firebase));

        if (!isFinishing())
            mostrarDialogoShake();

        ImageButton boton = findViewById(R.id.boton);

        boton.setOnClickListener(v -> reproducirAudio());

        inicializarShake();
    }

    private void inicializarShake()
    {
        // Detects shakes in the background, with a 1000 ms interval and one shake needed to
        // trigger.
        ShakeOptions opciones = new ShakeOptions()
                .background(true)
                .interval(1000)
                .shakeCount(1)
                .sensibility(3.5f);

        detector = new ShakeDetector(opciones);

        // Passes this activity as both context and callback, so each detected shake reaches
        // onShake.
        detector.start(this, this);
    }


    private void cargarPublicidad()
    {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(
                        "F5E67054CB0177296449518671B5754C"
                ).build();

        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.admob_intersticial_id));

        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(
                "F5E67054CB0177296449518671B5754C").build());

        // After an interstitial closes, a new one is requested so a later show finds one loaded.
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void mostrarIntersticial()
    {
        // Shows only when an ad has finished loading and the gate is open; otherwise the clip ends
        // with no ad.
        if (interstitialAd.isLoaded() && debeMostrarPublicidad)
        {
            interstitialAd.show();
            debeMostrarPublicidad = false;
        }

        // Allow the interstitial again after 20 seconds
        new Handler().postDelayed(() -> debeMostrarPublicidad = true, 20000);
    }

    private void mostrarDialogoShake()
    {
        AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialogo_shake, null);

        dialogo.setTitle("Shake It");
        dialogo.setMessage(R.string.mensaje_shake);

        dialogo.setView(dialogView);
        dialogo.setPositiveButton(R.string.aceptar, (dialog, which) -> dialog.dismiss())
                .create();
        dialogo.show();
    }


    @Override
    public void onShake()
    {
        reproducirAudio();
    }

    private void reproducirAudio()
    {
        // Only a clip that is still playing is stopped here; a finished one was already released
        // by its completion listener.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        mediaPlayer = MediaPlayer.create(this, R.raw.audio);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(mp ->
        {
            // Clearing the field after release keeps the next play and onDestroy from touching a
            // released player.
            mediaPlayer.release();
            mediaPlayer = null;

            mostrarIntersticial();
        });
    }

    @Override
    protected void onDestroy()
    {
        // The detector is always set in onCreate, so it is non-null here.
        detector.stop();
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.onDestroy();
    }

}
