/*
 * Shows the products of the branch saved under ID_SUCURSAL in default preferences, loaded from a
 * web endpoint into a grid. Both onCreate and the swipe-to-refresh handler check for an active
 * connection and then start a JsonTask with the branch id as a query parameter. The task shows a
 * loading dialog and fetches and parses the JSON in the background. Back on the main thread, it
 * closes the dialog and sets a new AdaptadorDeMenu on the grid. Tapping a cell opens EditProducto
 * with that cell's texts, the floating button opens AddProducto, and onDestroy closes any loading
 * dialog still listed in dialogos.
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
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeMenu;
import com.dalrobex.buengusto.getset.Menu;
import com.dalrobex.buengusto.gson.GsonMenuParser;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MenuUsuario extends AppCompatActivity {

    boolean doubleBackToExitPressedOnce = false;
    public static int OVERLAY_METHOD = 1;
    public static String CONTINUE_METHOD = "continue_method";
    /**
     * Created with the activity on the main thread, so refreshContent can use it to stop the
     * spinner after a delay.
     */
    final Handler handler = new Handler();
    SwipeRefreshLayout mSwipeRefreshLayout;
    FloatingActionButton fab;
    private int mChosenContinueMethod;
    private View parentView;

    private static final String SHOWCASE_ID = "MenuUsuario";


    private GridView grid_menu;
    /**
     * Each JsonTask sets this from its background thread and closes it in its finally block, so
     * every task of this screen uses this one field.
     */
    HttpURLConnection con;
    /**
     * Replaced by a new adapter on each load that returns a list.
     */
    ArrayAdapter adaptador;
    /**
     * Read once in onCreate. It is an empty string when the preference was never saved, and it is
     * sent that way in the query.
     */
    private String idsucursal;
    // Loading dialogs of this screen's tasks, closed with the screen.
    final List<Dialog> dialogos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_usuario);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //OBTENEMOS EL ID DE SUCURSAL GUARDADO EN LAS PREFERENCIAS PARA CUANDO
        //EL USUARIO CLICKE EN UN PRODUCTO TENGAMOS EL ID
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        idsucursal = sPrefs.getString("ID_SUCURSAL", "");

        //SERVICIOS
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // A swipe starts the same request as onCreate through refreshContent.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh items
                refreshContent();
            }
        });

        //LISTA DONDE SE CARAGAN LOS DATOS
        grid_menu = (GridView) findViewById(R.id.gridView);
        // The extras are taken from the text of the tapped cell's labels, so they carry what the
        // adapter displayed rather than the Menu object at that position.
        grid_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView menuID = (TextView) view.findViewById(R.id.lbl_menu_id);
                TextView menuTitulo = (TextView) view.findViewById(R.id.lbl_menu_titulo);
                TextView menuSpecs = (TextView) view.findViewById(R.id.lbl_menu_specs);
                TextView menuPrecio = (TextView) view.findViewById(R.id.lbl_menu_precio);
                TextView menuFecha = (TextView) view.findViewById(R.id.lbl_menu_validez);
                TextView menuPromo = (TextView) view.findViewById(R.id.lbl_menu_promo);

                String p_id = menuID.getText().toString();
                String p_titulo = menuTitulo.getText().toString();
                String p_specs = menuSpecs.getText().toString();
                String p_precio = menuPrecio.getText().toString();
                String p_fecha = menuFecha.getText().toString();
                String p_promo = menuPromo.getText().toString();

                // EditProducto gets every value as a String under the keys below, including the id
                // and the price.
                Intent intent = new Intent(MenuUsuario.this, EditProducto.class);
                intent.putExtra("ID_PRODUCTO", p_id);
                intent.putExtra("P_TITULO", p_titulo);
                intent.putExtra("P_SPECS", p_specs);
                intent.putExtra("P_PRECIO", p_precio);
                intent.putExtra("P_FECHA", p_fecha);
                intent.putExtra("P_PROMO", p_promo);
                startActivity(intent);

            }
        });

        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so both checks are
            // needed. Without a connection only a toast is shown, and the grid stays empty.
            if (networkInfo != null && networkInfo.isConnected()) {
                // The branch id is appended as is, with no URL encoding.
                String url_menu = "http://menu-api.example/buengusto/obtener_menu_usuario.php?idsucursal=" + idsucursal;
                // The URL becomes params[0] in doInBackground, where the request runs off the main
                // thread.
                new JsonTask().execute(new URL(url_menu));
            } else {
                Toast.makeText(this, "Error de conexión", Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        //ADD PRODUCTOS
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MenuUsuario.this, AddProducto.class);

                startActivity(intent);
            }
        });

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
     * Repeats the onCreate request. The spinner is stopped 3000 ms later whether or not the load
     * has finished, and a swipe during a load starts a second task with its own dialog.
     */
    private void refreshContent() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                String url_menu = "http://menu-api.example/buengusto/obtener_menu_usuario.php?idsucursal=" + idsucursal;
                new JsonTask().execute(new URL(url_menu));
            } else {
                // The application context is used here for the toast instead of the activity.
                Toast.makeText(getApplication(), "Error de conexión", Toast.LENGTH_LONG).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        handler.postDelayed(new Runnable() {
            @Override public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 3000);

    }

    /**
     * Shows a loading dialog, downloads and parses the menu list in the background, and then fills
     * the grid on the main thread.
     */
    public class JsonTask extends AsyncTask<URL, Void, List<Menu>> {
        //AQUI CADA VEZ QUE HACEMOS UNA PETICION SE GENERA UN LOADING
        private Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is dismissed in onPostExecute, or with the screen, so it stays up for the
            // whole request, up to the 15 s connect plus 10 s read timeouts.
            loadingDialog = ProgressDialog.show(MenuUsuario.this, "", "Cargando...");
            dialogos.add(loadingDialog);
        }

        /**
         * Returns the parsed list on HTTP 200. Any other status gives a one-element list whose
         * first field is "Error", and a thrown exception (timeout, I/O or parse error) gives null.
         */
        @Override
        protected List<Menu> doInBackground(URL... params) {
            //ACA EJECUTAMOS LA PETICION AL SERVIDOR
            List<Menu> listado = null;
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
                    GsonMenuParser parser = new GsonMenuParser();
                    listado = parser.leerFlujoJson(is);
                } else {
                    //Crea una lista con un elemento de error si no hubo respuesta correcta
                    listado = new ArrayList<>();
                    // The error entry goes to the adapter like real data, so it shows as a grid
                    // cell and not as the empty-list toast.
                    listado.add(new Menu("Error", null, null, null, null, null, null));
                }
            } catch (Exception e) {
                // The exception is only logged, and listado keeps the null it started with.
                e.printStackTrace();
            } finally {
                //ES IMPOSORTANTE DESCONECTAR
                con.disconnect();
            }
            return listado;
        }

        /**
         * Runs on the main thread after doInBackground, with its return value.
         */
        @Override
        protected void onPostExecute(List<Menu> menus) {
            loadingDialog.dismiss();
            //AQUI MANIPULAMOS LA INFORMACION
            if (menus != null) {
                //AQUI MANIPULAMOS LOS DATOS Y LOS ENVIAMOS EN UN ADAPTADOR
                adaptador = new AdaptadorDeMenu(getBaseContext(), menus);
                grid_menu.setAdapter(adaptador);
            } else {
                // Reached only for a null result, which here comes from an exception during the
                // request or the parse.
                Toast.makeText(getBaseContext(), "Aún no se introdujo ningún producto", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
