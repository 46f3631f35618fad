/*
 * Lists the places of one category in the saved city and shows them in a ListView, after fetching
 * them as JSON from a server. onCreate and a swipe-to-refresh both check connectivity and then
 * start a JsonTask with the same URL, built from the CATEGORIA extra and the CIUDAD preference.
 * Each task shows a loading dialog and registers it in dialogos so that onDestroy can close it. It
 * parses the reply off the main thread and installs a fresh AdaptadorDeRestaurante with the
 * result. Tapping a row opens the screen that destino returns, passing the row's id and name.
 */
package com.dalrobex.buengusto.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeRestaurante;
import com.dalrobex.buengusto.getset.Restaurante;
import com.dalrobex.buengusto.gson.GsonRestaurantParser;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Restaurantes extends AppCompatActivity {
    private ListView lista_restaurante;
    ArrayAdapter adaptador;
    public String categoria;
    /**
     * Connection of the latest task: every JsonTask writes this one activity field and disconnects
     * it in its finally block.
     */
    HttpURLConnection con;
    /**
     * City read once in onCreate; refreshes reuse this value, so a city changed in the preferences
     * takes effect only when the screen is created again.
     */
    private String ciudad;
    SwipeRefreshLayout mSwipeRefreshLayout;
    FloatingActionButton fab;
    /**
     * Created on the main thread, so the delayed Runnable in refreshContent runs there and may
     * touch the refresh view.
     */
    final Handler handler = new Handler();
    // Loading dialogs of this screen's tasks, closed with the screen.
    final List<Dialog> dialogos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurantes);
        // Obtenemos la categoria enviada por la Card View
        Bundle extras = getIntent().getExtras();
        // Without extras categoria stays null, and string concatenation then puts the text null
        // into the URL as e_tipo.
        if (extras != null) {
            categoria = extras.getString("CATEGORIA");
            Log.v("CATEGORIA", categoria);
        }

        // Recuperar la ciudad
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Restaurantes.this);
        // An unset city gives an empty string, so the query carries s_ciudad= with no value.
        ciudad = settings.getString("CIUDAD", "");

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });

        lista_restaurante = (ListView) findViewById(R.id.lista_restaurante);
        lista_restaurante.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Id and name are read back from the row's own views rather than from the
                // adapter's data, so the row layout of AdaptadorDeRestaurante has to contain both
                // of these TextViews.
                TextView idrestaurante = (TextView) view.findViewById(R.id.txt_restaurant_id);
                TextView nombre = (TextView) view.findViewById(R.id.txt_restaurant_nombre);
                String r_id = idrestaurante.getText().toString();
                String r_nombre = nombre.getText().toString();
                Intent intent = new Intent( Restaurantes.this, destino());
                intent.putExtra("ID", r_id);
                intent.putExtra("R_NOMBRE", r_nombre);
                startActivity(intent);
            }
        });

        // Verificar conexion a Internet
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, hence the null check
            // before isConnected.
            if (networkInfo != null && networkInfo.isConnected()) {
                // fetch data
                new JsonTask().execute(new URL("http://servidor.example/buengusto/obtener_cualquiera.php?s_ciudad=" + ciudad + "&e_tipo=" + categoria));
            }
            else {
                // display error
                Toast.makeText(this, "Error de conexión", Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
            // Reached only if the URL text is malformed; then no task starts and no message is
            // shown, so the list stays empty.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A task still loading keeps no dialog on a screen that is gone; its own dismiss then does
        // nothing.
        for (Dialog dialogo : dialogos) {
            dialogo.dismiss();
        }
    }

    /**
     * The screen that a tapped row opens.
     */
    protected Class<?> destino() {
        // Being protected, this can be overridden by a subclass to send taps to another screen
        // with the same ID and R_NOMBRE extras.
        return MenuRestaurant.class;
    }

    /**
     * Repeats the connection check and request from onCreate, so a pull reloads the whole list and
     * its result replaces the adapter instead of merging with it.
     */
    private void refreshContent() {
        // Verificar conexion a Internet
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // fetch data
                new JsonTask().execute(new URL("http://servidor.example/buengusto/obtener_cualquiera.php?s_ciudad=" + ciudad + "&e_tipo=" + categoria));
            }
            else {
                // display error
                Toast.makeText(getApplication(), "Error de conexión", Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Stops the spinner after a fixed 5000 ms whether or not the task has finished; a slower
        // reply is still shown when it arrives, and until then the loading dialog is the only sign
        // of progress.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 5000);

    }

    /**
     * Each execute shows its own dialog; if a pull happens during the first load, two tasks run
     * and each dismisses only its own dialog.
     */
    public class JsonTask extends AsyncTask<URL, Void, List<Restaurante>> {
        private Dialog loadingDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = ProgressDialog.show(Restaurantes.this, "", "Cargando...");
            // Registered so onDestroy can dismiss it if the screen goes away before onPostExecute;
            // entries are never removed, so the list grows by one with every load.
            dialogos.add(loadingDialog);
        }

        protected List<Restaurante> doInBackground(URL... params) {
            List<Restaurante> lista = null;
            try {
                con = (HttpURLConnection) params[0].openConnection();
                // Waits at most 15 s to connect and 10 s between reads; a timeout throws, is
                // caught below and leaves lista null.
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);
                int status_code = con.getResponseCode();
                if (status_code == HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(con.getInputStream());
                    GsonRestaurantParser gson = new GsonRestaurantParser();
                    lista = gson.leerFlujoJson(in);
                } else {
                    // Any status other than 200, for example 404 or 500, yields a one-item list
                    // built from the text Error and three nulls, so a row appears instead of the
                    // null toast.
                    lista = new ArrayList<Restaurante>();
                    lista.add(new Restaurante("Error", null, null, null));
                }
            } catch (Exception e) {
                // lista is assigned only after a successful parse, so any exception in the try
                // block returns null.
                e.printStackTrace();
            } finally {
                con.disconnect();
            }
            return lista;
        }


        protected void onPostExecute(List<Restaurante>result) {
            // Dismissed before the result check, so the dialog closes on success and on failure
            // alike.
            loadingDialog.dismiss();
            if(result != null) {
                // A new adapter is set on every load, so no rows from an earlier load remain.
                adaptador = new AdaptadorDeRestaurante(getBaseContext(), result);
                lista_restaurante.setAdapter(adaptador);
            }
            else{
                // Shown when doInBackground returned null, that is, after a network or parse
                // exception.
                Toast.makeText(getBaseContext(), "Aún no se introdujo un grupo",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
