/*
 * Shows a dessert place's branches and desserts; the place ID and name come from the launching
 * intent, and the name becomes the toolbar title. The city comes from default shared preferences.
 * When a network is connected, onCreate starts JsonTaskInfo for the branch list, with a loading
 * dialog kept in dialogos, and JsonTask for the dessert grid. A pull to refresh reruns JsonTask
 * against a city-wide dessert URL and hides its spinner on a fixed 5-second timer rather than when
 * the load finishes. Both tasks share con and adaptador, and each reports failure as a null list
 * or a single "Error" item.
 */
package com.dalrobex.buengusto.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDePostre;
import com.dalrobex.buengusto.adapter.AdaptadorDeSucursal;
import com.dalrobex.buengusto.getset.Dessert;
import com.dalrobex.buengusto.getset.Sucursal;
import com.dalrobex.buengusto.gson.GsonPostreParser;
import com.dalrobex.buengusto.gson.GsonSucursalParser;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MenuPostre extends AppCompatActivity {

    private GridView grid_desserts;

    private ListView lista_sucursal;
    ArrayAdapter adaptador;
    /**
     * Shared by both tasks: each opens its request into this field and disconnects it in its
     * finally block.
     */
    HttpURLConnection con;

    private String Nombre;
    private String ciudad;

    SwipeRefreshLayout mSwipeRefreshLayout;

    String ID_Restaurante;

    private Bitmap Logo;
    private Bitmap Back;

    /**
     * Created during construction on the main thread, so Runnables posted to it run there and may
     * touch views.
     */
    final Handler handler = new Handler();

    SharedPreferences settings;
    // Loading dialogs of this screen's tasks, closed with the screen.
    final List<Dialog> dialogos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ID_Restaurante = extras.getString("ID");
            Nombre = extras.getString("R_NOMBRE");
            Log.e("DATOS",ID_Restaurante);
        }



        setContentView(R.layout.activity_menu_postre);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Set before setSupportActionBar so the action bar takes this title instead of the
        // activity label.
        toolbar.setTitle(Nombre);
        setSupportActionBar(toolbar);


        // The up arrow leads to onSupportNavigateUp below, which behaves like Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        settings = PreferenceManager.getDefaultSharedPreferences(this);


        // Empty when no city has been saved, which gives "s_ciudad=" with no value in every URL
        // built here.
        ciudad = settings.getString("CIUDAD","");

        Log.e("CITY" , ciudad);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // A pull loads the city's desserts; refreshContent hides the spinner after 5 s.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
        });

        // Inicializar el listview
        this.lista_sucursal = (ListView) findViewById(R.id.lista_sucursal);

        // inicializar el gridview
        this.grid_desserts = (GridView) findViewById(R.id.gridView);
        this.grid_desserts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Proximamente se podrán realizar busquedas", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });


        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            // Offline, neither task starts, so the grid and the branch list stay empty until a
            // refresh succeeds.
            if(networkInfo != null && networkInfo.isConnected()) {

                JsonTaskInfo info_empresa_menu = new JsonTaskInfo();
                // The branches and desserts of the tapped place in the saved city.
                URL infoEmpresaUrl = new URL("http://menu-server.example/buengusto/obtener_menu_empresa.php?idempresa=" + ID_Restaurante + "&s_ciudad="+ciudad);

                JsonTask task = new JsonTask();
                // refreshContent later loads the desserts of the whole city.
                URL url = new URL("http://menu-server.example/buengusto/obtener_menu.php?s_ciudad=" + ciudad + "&idempresa=" + ID_Restaurante);

                // With execute, both tasks queue on AsyncTask's serial executor, so branches load
                // before desserts.
                info_empresa_menu.execute(infoEmpresaUrl);  // Aqui va mi info restaurante

                task.execute(url);

            } else {
                Toast.makeText(this, "Error de conexión",Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


    }

    /**
     * Each pull builds a new JsonTask, because an AsyncTask instance can be executed only once.
     */
    private void refreshContent() {

        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if(networkInfo != null && networkInfo.isConnected()) {
                JsonTask task = new JsonTask();
                // Agrega la ciudad guardada en las SharedPreference a la url de php a la que se conectará AsyncTask
                URL url = new URL("http://menu-server.example/buengusto/obtener_postre.php?s_ciudad=" +ciudad);
                task.execute(url);
            } else {
                Toast.makeText(getApplication(), "Error de conexión",Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Espera 5 segundos al recibir la información
        handler.postDelayed(new Runnable() {
            @Override public void run() {

                // Oculta el circle revelador del SwipeToRefresh
                mSwipeRefreshLayout.setRefreshing(false);

            }
        }, 5000);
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

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // True reports that the up navigation was handled.
        return true;
    }

    // INFLA SEARCH MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // True lets the inflated menu appear in the toolbar.
        return true;
    }

    // IMPLEMENTACION DE CLASE ASYNCTASK
    public class JsonTask extends AsyncTask<URL, Void, List<Dessert>>
    {

        @Override
        protected List<Dessert> doInBackground(URL... params) {

            List<Dessert> postres = null;

            try {
                con = (HttpURLConnection) params[0].openConnection();
                // Allows 15 s to connect and 10 s per read; a timeout goes to the catch and leaves
                // postres null.
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);
                int statusCode = con.getResponseCode();

                if (statusCode ==  HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(con.getInputStream());
                    GsonPostreParser parser = new GsonPostreParser();
                    postres = parser.leerFlujoJson(in);
                } else {
                    // A non-200 reply becomes a one-item list named "Error", which the grid shows
                    // in place of the empty toast.
                    postres = new ArrayList<>();
                    postres.add(new Dessert("Error", null, null, null, null, null, null));

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                con.disconnect();
            }

            return postres;

        }

        @Override
        protected void onPostExecute(List<Dessert> result) {

            // Null only when the request threw; a parsed list of any size replaces the grid's
            // adapter, including on refresh.
            if (result != null) {

                adaptador = new AdaptadorDePostre(getBaseContext(), result);
                grid_desserts.setAdapter(adaptador);

            } else {
                Toast.makeText(getBaseContext(), "Aún no existe nigún postre", Toast.LENGTH_SHORT).show();
            }
        }

    }

    // IMPLEMENTACION DE CLASE ASYNCTASK (INFO EMPRESAS)
    public class JsonTaskInfo extends AsyncTask<URL, Void, List<Sucursal>>
    {

        private Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread and registered in dialogos before the request starts.
            loadingDialog = ProgressDialog.show(MenuPostre.this, "", "Cargando...");
            dialogos.add(loadingDialog);
        }

        @Override
        protected List<Sucursal> doInBackground(URL... params) {

            List<Sucursal> sucursales = null;

            try {
                con = (HttpURLConnection) params[0].openConnection();
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);
                int statusCode = con.getResponseCode();

                if (statusCode ==  HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(con.getInputStream());
                    GsonSucursalParser parser = new GsonSucursalParser();
                    sucursales = parser.leerFlujoJson(in);
                } else {
                    sucursales = new ArrayList<>();
                    // Placeholder branch named "Error" for a non-200 reply, with every other field
                    // null.
                    sucursales.add(new Sucursal("Error", null, null, null, null, null, null, null, null, null, null, null));

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                con.disconnect();
            }
            return sucursales;
        }

        @Override
        protected void onPostExecute(List<Sucursal> result) {

            // Closed whether the load succeeded or failed, before the result is checked.
            loadingDialog.dismiss();

            if (result != null) {

                adaptador = new AdaptadorDeSucursal(getBaseContext(), result);
                lista_sucursal.setAdapter(adaptador);

            } else {

                // Reached only when the request threw, since a non-200 reply still produces the
                // placeholder list.
                Toast.makeText(getBaseContext(), "ERROR", Toast.LENGTH_SHORT).show();

            }
        }
    }

}
