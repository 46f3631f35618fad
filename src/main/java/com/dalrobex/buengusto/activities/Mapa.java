/*
 * Extends the single-branch map so it shows every branch of the saved city instead. super.onCreate
 * prepares the map view. When a network is active, JsonTask fetches the branch list in the
 * background. onPostExecute parses each branch's text coordinates, adds a titled marker through
 * the inherited agregarMarcador, and centres the map only while no overlay exists yet.
 */
package com.dalrobex.buengusto.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.dalrobex.buengusto.getset.Sucursal;
import com.dalrobex.buengusto.gson.GsonSucursalParser;

import org.osmdroid.util.GeoPoint;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Map of every branch in the city saved under "CIUDAD", one marker titled with each branch's
 * name; the map is centred on the first branch.
 */
public class Mapa extends SucursalMapa {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it creates mapa, which onPostExecute uses.
        super.onCreate(savedInstanceState);
        // With no saved city the value is empty, and it goes into the query string as it is.
        String ciudad = PreferenceManager.getDefaultSharedPreferences(this).getString("CIUDAD", "");
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so that check comes
            // before isConnected.
            if (networkInfo != null && networkInfo.isConnected()) {
                new JsonTask().execute(new URL("http://servidor.example/buengusto/obtener_menu_empresa.php?s_ciudad=" + ciudad));
            } else {
                Toast.makeText(this, "Error de conexión", Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the city's branches; null on any failure or a status other than 200.
     */
    public class JsonTask extends AsyncTask<URL, Void, List<Sucursal>> {

        @Override
        protected List<Sucursal> doInBackground(URL... params) {
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) params[0].openConnection();
                // Timeouts are 15 s to connect and 10 s to read. A timeout throws, is caught, and
                // produces null.
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);
                // Any status other than 200 skips parsing and ends in the null return below.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return new GsonSucursalParser().leerFlujoJson(new BufferedInputStream(con.getInputStream()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null) {
                    // The finally block also runs after the return inside try, but only once
                    // parsing has produced the list, so the stream is read before the disconnect.
                    con.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Sucursal> sucursales) {
            if (sucursales == null) {
                Toast.makeText(getBaseContext(), "No se pudo cargar el mapa", Toast.LENGTH_SHORT).show();
                return;
            }
            for (Sucursal sucursal : sucursales) {
                // Coordinates arrive as text and are parsed here; latitude comes first, as
                // GeoPoint expects.
                GeoPoint punto = new GeoPoint(Double.parseDouble(sucursal.getLat()), Double.parseDouble(sucursal.getLong()));
                // The overlays are empty only before the first marker, so the centre is set once,
                // on the first branch. If the intent carried LAT and LONG, super has already added
                // a marker and the centre stays there.
                if (mapa.getOverlays().isEmpty()) {
                    mapa.getController().setCenter(punto);
                }
                agregarMarcador(punto, sucursal.getNombre());
            }
            // One redraw after all the markers are added, instead of one per branch.
            mapa.invalidate();
        }
    }
}
