/*
 * Loads the saved city's promotions into a grid while showing a loading dialog. onCreate checks
 * the network and starts JsonTask. The task registers its dialog in the shared dialogos list
 * before fetching, parses the reply in the background, and fills the grid or shows a toast on the
 * main thread. onDestroy dismisses every registered dialog, so none stays attached to a closed
 * screen.
 */
package com.dalrobex.buengusto.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.Toast;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDePromocion;
import com.dalrobex.buengusto.getset.Promo;
import com.dalrobex.buengusto.gson.GsonPromocionParser;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the promotions of the city saved under "CIUDAD".
 */
public class Promocion extends AppCompatActivity {

    /**
     * Filled once, by the task's onPostExecute.
     */
    private GridView grid_promocion;
    // Loading dialogs of this screen's tasks, closed with the screen.
    final List<Dialog> dialogos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocion);
        grid_promocion = (GridView) findViewById(R.id.gridView);

        // An empty string when no city has been saved; it is sent in the query as it is.
        String ciudad = PreferenceManager.getDefaultSharedPreferences(this).getString("CIUDAD", "");
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // With no active network, no task starts, so no dialog is ever shown.
            if (networkInfo != null && networkInfo.isConnected()) {
                new JsonTask().execute(new URL("http://servidor.example/buengusto/obtener_promocion.php?s_ciudad=" + ciudad));
            } else {
                Toast.makeText(this, "Error de conexión", Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here covers tasks that are still running when the screen closes.
        super.onDestroy();
        // A task still loading keeps no dialog on a screen that is gone; its own dismiss then does
        // nothing.
        for (Dialog dialogo : dialogos) {
            dialogo.dismiss();
        }
    }

    /**
     * Loads the promotions: null on any exception, a single "Error" item on a status other than
     * 200.
     */
    public class JsonTask extends AsyncTask<URL, Void, List<Promo>> {
        /**
         * Each task instance owns one dialog, created in onPreExecute and closed in onPostExecute.
         */
        private Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before doInBackground starts, with an empty title and the
            // text "Cargando...".
            loadingDialog = ProgressDialog.show(Promocion.this, "", "Cargando...");
            // Registering the dialog lets onDestroy reach it even though it belongs to this task.
            dialogos.add(loadingDialog);
        }

        @Override
        protected List<Promo> doInBackground(URL... params) {
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) params[0].openConnection();
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);
                // Only a 200 status reaches the parser; its result, even an empty list, goes
                // straight to the grid.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return new GsonPromocionParser().leerFlujoJson(new BufferedInputStream(con.getInputStream()));
                }
                // On a non-200 status the grid gets one item whose first field is "Error" and
                // whose other fields are null, instead of the toast below.
                List<Promo> promos = new ArrayList<Promo>();
                promos.add(new Promo("Error", null, null, null, null, null, null, null));
                return promos;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            // Reached only after an exception, because both paths in the try block return first.
            return null;
        }

        @Override
        protected void onPostExecute(List<Promo> promos) {
            // The dialog is always closed, before either branch below runs.
            loadingDialog.dismiss();
            if (promos != null) {
                // getBaseContext is passed to the adapter rather than the activity itself.
                grid_promocion.setAdapter(new AdaptadorDePromocion(getBaseContext(), promos));
            } else {
                // Every null result, whatever exception caused it, shows this no-promotions
                // message.
                Toast.makeText(getBaseContext(), "Aún no existe ninguna promoción", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
