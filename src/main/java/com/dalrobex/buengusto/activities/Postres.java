/*
 * Lists the restaurants of one category in the city saved under CIUDAD in default preferences,
 * loaded from a web endpoint into a ListView. The category comes from the CATEGORIA extra of the
 * starting intent. onCreate and the swipe-to-refresh handler both build the query from city and
 * category, check for a connection and start a JsonTask. That task shows a loading dialog, fetches
 * and parses the JSON in the background, and sets a new AdaptadorDeRestaurante on the list.
 * Tapping a row opens MenuPostre with that row's id and name and finishes this screen. onDestroy
 * closes any loading dialog still listed in dialogos.
 */
package com.dalrobex.buengusto.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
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

public class Postres extends AppCompatActivity {


    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created with the activity on the main thread, so refreshContent can use it to stop the
     * spinner after a delay.
     */
    final Handler handler = new Handler();
    private ListView lista_postre;
    /**
     * Each JsonTask sets this from its background thread and closes it in its finally block, so
     * every task of this screen uses this one field.
     */
    HttpURLConnection con;
    ArrayAdapter adaptador;
    /**
     * Stays null when the intent has no extras, and string concatenation then puts the text "null"
     * into the query.
     */
    public String categoria;
    /**
     * Empty string when no city was saved, and it is sent that way.
     */
    private String ciudad;

    FloatingActionButton fab;
    // Loading dialogs of this screen's tasks, closed with the screen.
    final List<Dialog> dialogos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postres);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getString returns null if the extras lack the CATEGORIA key.
            categoria = extras.getString("CATEGORIA");
            Log.e("CATEGORIA", categoria);
        }

        //OBTENEMOS LA CIUDAD GUARDADA EN LAS PREFERENCIAS
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        ciudad = sPrefs.getString("CIUDAD", "");


        //SERVICIOS
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        // A swipe starts the same request as onCreate through refreshContent.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh items
                refreshContent();
            }
        });

        //LISTA DONDE SE CARAGAN LOS DATOS
        lista_postre = (ListView) findViewById(R.id.lista_postre);
        lista_postre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras sent below take the id from the row's label.
                TextView idrestaurante = (TextView) view.findViewById(R.id.txt_restaurant_id);
                TextView nombre = (TextView) view.findViewById(R.id.txt_restaurant_nombre);
                ImageView logo = (ImageView) view.findViewById(R.id.img_restaurante_logo);

                String p_id = idrestaurante.getText().toString();
                String p_nombre = nombre.getText().toString();
                Bitmap bitmap = ((BitmapDrawable) logo.getDrawable()).getBitmap();

                // MenuPostre receives the id and name as Strings under ID and R_NOMBRE.
                Intent intent = new Intent(Postres.this, MenuPostre.class);
                intent.putExtra("ID", p_id);
                intent.putExtra("R_NOMBRE", p_nombre);
                startActivity(intent);
                // Finishing removes this list from the back stack, so going back from MenuPostre
                // does not return here.
                finish();

            }
        });

        //SERVICIOS
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so both checks are
            // needed. Without a connection only a toast is shown.
            if (networkInfo != null && networkInfo.isConnected()) {
                // City and category are appended as is, with no URL encoding.
                String url = "http://menu-api.example/buengusto/obtener_cualquiera.php?s_ciudad=" + ciudad + "&e_tipo=" + categoria;
                new JsonTask().execute(new URL(url));
            } else {
                Toast.makeText(this, "Error de conexión", Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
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
     * Repeats the onCreate request. The spinner is stopped 5000 ms later whether or not the load
     * has finished, and a swipe during a load starts a second task with its own dialog.
     */
    private void refreshContent() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                String url = "http://menu-api.example/buengusto/obtener_cualquiera.php?s_ciudad=" + ciudad + "&e_tipo=" + categoria;
                new JsonTask().execute(new URL(url));
            } else {
                Toast.makeText(getApplication(), "Error de conexión", Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 5000);

    }

    /**
     * Shows a loading dialog, downloads and parses the restaurant list in the background, and then
     * fills the list on the main thread.
     */
    public class JsonTask extends AsyncTask<URL, Void, List<Restaurante>> {

        //AQUI CADA VEZ QUE HACEMOS UNA PETICION SE GENERA UN LOADING
        private Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = ProgressDialog.show(Postres.this, "", "Cargando...");
            // Kept so that onDestroy can close the dialog if the screen goes away before
            // onPostExecute runs.
            dialogos.add(loadingDialog);
        }

        /**
         * Returns the parsed list on HTTP 200. Any other status gives a one-element list whose
         * first field is "Error", and a thrown exception gives null.
         */
        @Override
        protected List<Restaurante> doInBackground(URL... params) {
            //ACA EJECUTAMOS LA PETICION AL SERVIDOR
            List<Restaurante> restaurantes = null;
            try {
                con = (HttpURLConnection) params[0].openConnection();
                con.setConnectTimeout(15000); //Tiempo de espera conexion
                con.setReadTimeout(10000); //Tiempo de espera de respuesta
                // getResponseCode sends the request and waits for the status, under the connect
                // and read timeouts set above.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //Lectura de datos, en JSON se requieren dos lectores : BufferedReader y JsonReader, con GSON solo se requiere
                    //la instancia al InputStream
                    InputStream is = new BufferedInputStream(con.getInputStream());
                    GsonRestaurantParser parser = new GsonRestaurantParser();
                    restaurantes = parser.leerFlujoJson(is);
                } else {
                    //Crea una lista con un elemento de error si no hubo respuesta correcta
                    restaurantes = new ArrayList<>();
                    // The error entry goes to the adapter like a real restaurant, so it shows as a
                    // row and not as the toast.
                    restaurantes.add(new Restaurante("Error", null, null, null));
                }
            } catch (Exception e) {
                // The exception is only logged, and restaurantes keeps the null it started with.
                e.printStackTrace();
            } finally {
                //ES IMPOSORTANTE DESCONECTAR
                con.disconnect();
            }
            return restaurantes;
        }

        /**
         * Still overrides AsyncTask's onPostExecute without the annotation, because the parameter
         * matches the task's result type, so it runs on the main thread after doInBackground.
         */
        protected void onPostExecute(List<Restaurante> postres) {
            loadingDialog.dismiss();
            //AQUI MANIPULAMOS LA INFORMACION
            if (postres != null) {
                //AQUI MANIPULAMOS LOS DATOS Y LOS ENVIAMOS EN UN ADAPTADOR
                adaptador = new AdaptadorDeRestaurante(getBaseContext(), postres);
                lista_postre.setAdapter(adaptador);
            } else {
                // Reached only for a null result, which here comes from an exception during the
                // request or the parse.
                Toast.makeText(getBaseContext(), "Aún no se introdujo un grupo", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
