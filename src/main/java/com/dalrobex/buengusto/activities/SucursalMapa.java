/*
 * Shows one osmdroid map at zoom 15. When the intent carries LAT and LONG strings, it centres
 * there and adds an untitled marker. Mapa extends this class and reuses mapa and agregarMarcador
 * for its own markers.
 */
package com.dalrobex.buengusto.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.dalrobex.buengusto.R;

import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * Map of one branch: centred on the "LAT" and "LONG" string extras, with a marker there.
 */
public class SucursalMapa extends AppCompatActivity {

    /**
     * Package-private so Mapa can add markers and set the centre.
     */
    MapView mapa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // osmdroid keeps its settings (user agent, tile cache) in the default preferences.
        Configuration.getInstance().load(this, PreferenceManager.getDefaultSharedPreferences(this));
        setContentView(R.layout.activity_mapa);
        mapa = (MapView) findViewById(R.id.mapa);
        // Enables pinch zoom and rotation gestures.
        mapa.setMultiTouchControls(true);
        // Zoom 15.0 is fixed for both this screen and Mapa.
        mapa.getController().setZoom(15.0);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no centre and no marker, which leaves the overlays empty for
        // Mapa's first-branch check.
        if (extras != null) {
            GeoPoint punto = new GeoPoint(Double.parseDouble(extras.getString("LAT")),
                    Double.parseDouble(extras.getString("LONG")));
            mapa.getController().setCenter(punto);
            // A null title gives the marker no label text.
            agregarMarcador(punto, null);
        }
    }

    /**
     * Adds to the overlay list without redrawing, so a caller adding several markers invalidates
     * the map once at the end.
     */
    void agregarMarcador(GeoPoint punto, String titulo) {
        Marker marker = new Marker(mapa);
        marker.setPosition(punto);
        marker.setTitle(titulo);
        mapa.getOverlays().add(marker);
    }
}
