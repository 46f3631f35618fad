/*
 * Runs a first-launch introduction made of five coloured slides, and requests network, location
 * and phone-call permissions along the way. A "firstTimeRun" preference, true by default, decides
 * the flow. If the flag is already false, onCreate goes straight to Principal and finishes.
 * Otherwise the slides are shown, and either Done or getStarted calls loadMainActivity, which
 * stores false and opens Principal. The intro therefore appears only until it has been completed
 * once.
 */
package com.dalrobex.buengusto.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntro2Fragment;
import com.dalrobex.buengusto.R;

public class Intro extends AppIntro2 {

    SharedPreferences pref;
    String pais;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the slides draw behind the system bars while keeping the layout stable when the
        // bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setImmersiveMode(true);
        setColorTransitionsEnabled(true);
        // Swiping between slides is allowed, and with no skip button the user leaves only through
        // Done or getStarted.
        setSwipeLock(false);
        showSkipButton(false);

        addSlide(AppIntro2Fragment.newInstance("Bienvenido",
                "Conoce la variedad gastronómica, las mejores discotecas," +
                        " cuida tu salud y más gracias a la aplicación más completa de Bolivia \n"
                , R.drawable.intro1, Color.parseColor("#00BCD4")));


        addSlide(AppIntro2Fragment.newInstance("Mapas",
                "Ve los diferentes locales que se encuentran habilitados en nuestra " +
                        "aplicación más cercanos a ti \n"
                , R.drawable.intro2, Color.parseColor("#53ad72")));

        addSlide(AppIntro2Fragment.newInstance("Eventos y Promociones",
                "Entérate de los Eventos y Promociones que existe mes a mes en tu ciudad \n"
                , R.drawable.intro3, Color.parseColor("#FFC107")));

        addSlide(AppIntro2Fragment.newInstance("Explora",
                "Conoce la ubicación, números de teléfono, horarios de atención y más," +
                        " de los diferentes locales que tenemos registrados \n"
                , R.drawable.intro4, Color.parseColor("#212121")));

        addSlide(AppIntro2Fragment.newInstance("Contáctanos",
                "Quieres registrar tu negocio con nosotros, accede a los números de teléfono y emails. " +
                        "Contáctanos Ahora mismo \n"
                , R.drawable.intro5, Color.parseColor("#e06055")));

        // In AppIntro the second argument is the slide at which each permission is requested.
        askForPermissions(new String[]{Manifest.permission.ACCESS_NETWORK_STATE},2);
        askForPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},3);
        askForPermissions(new String[]{Manifest.permission.CALL_PHONE},4);

        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // A fresh install reads the default true and sees the slides; only after loadMainActivity
        // has stored false does launch jump to Principal.
        if (!(pref.getBoolean("firstTimeRun", true))) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("firstTimeRun", false);
            editor.commit();
            Intent mainIntent = new Intent(Intro.this, Principal.class);
            Intro.this.startActivity(mainIntent);
            Intro.this.finish();
        }

    }

    /**
     * commit() writes the flag synchronously before Principal starts, so the next launch sees it
     * already set to false.
     */
    private void loadMainActivity() {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("firstTimeRun", false);
        editor.commit();
        Intent intent = new Intent(this, Principal.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        loadMainActivity();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    /**
     * Takes a View, so it can serve as a layout onClick handler; it has the same effect as
     * pressing Done.
     */
    public void getStarted(View v) {
        loadMainActivity();
    }
}
