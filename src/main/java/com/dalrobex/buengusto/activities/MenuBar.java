/*
 * Shows one place's menu. It takes the place ID and name from the launching intent and the city
 * from default shared preferences. DownloadJSON always runs, finds the matching company in a full
 * company list and decodes its base64 background and logo into the header. When a network is
 * connected, JsonTaskInfo fills the branch list and JsonTask fills the dish grid; each shows a
 * loading dialog kept in dialogos so onDestroy can close it. A long press on a grid cell copies
 * that cell's shown text and bitmap into the p_ fields, which Dialog then reads to build a detail
 * popup.
 */
package com.dalrobex.buengusto.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeMenuRestaurante;
import com.dalrobex.buengusto.adapter.AdaptadorDeSucursal;
import com.dalrobex.buengusto.adapter.ExpandableHeightGridView;
import com.dalrobex.buengusto.getset.Food;
import com.dalrobex.buengusto.getset.Sucursal;
import com.dalrobex.buengusto.gson.GsonMenuRestaurantParser;
import com.dalrobex.buengusto.gson.GsonSucursalParser;
import com.dalrobex.buengusto.json.ServiceHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuBar extends AppCompatActivity {

    private ListView lista_sucursal;
    private ExpandableHeightGridView grid_bar;
    /**
     * Shared by both list tasks: each replaces it with its own adapter before attaching it, so it
     * ends up holding whichever adapter was set last.
     */
    ArrayAdapter adaptador;
    /**
     * Shared by JsonTask and JsonTaskInfo: each opens its request into this field and disconnects
     * it in its finally block.
     */
    HttpURLConnection con;

    private String Nombre;
    private String ciudad;

    /**
     * Bitmap of the long-pressed cell, handed from the grid listener to Dialog together with the
     * p_ strings below.
     */
    Bitmap p_imagen;

    TextView titulo;

    FloatingActionButton fab;

    String ID_Restaurante;
    /**
     * Requested with no query parameters; DownloadJSON picks the company out of the whole returned
     * list by ID_Restaurante.
     */
    String URL_CATEGORIES = "http://menu-server.example/buengusto/obtener_empresa.php";

    ImageView back_empresa;
    CircleImageView logo_empresa;
    private Bitmap Logo;
    private Bitmap Back;
    private String ids;

    JSONObject jsonobject;
    JSONArray jsonarray;

    /**
     * Written by DownloadJSON on a worker thread and applied in its onPostExecute; each stays null
     * when lookup or decoding fails.
     */
    Bitmap decodedImagen;
    Bitmap decodedLogo;
    // Loading dialogs of this screen's tasks, closed with the screen.
    final List<Dialog> dialogos = new ArrayList<>();

    /**
     * Set only by the long-press listener, just before Dialog runs, so they always describe the
     * cell that was pressed.
     */
    String p_titulo;
    String p_specs;
    String p_precio;
    String p_promo;
    public String background;
    String p_fecha;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same views as a restaurant's menu.
        setContentView(R.layout.activity_menu_restaurant);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ID_Restaurante = extras.getString("ID");
            Nombre = extras.getString("R_NOMBRE");
            Log.e("ID",ID_Restaurante);
        }

        // Cargar la ciudad de las SharedPreferences
        SharedPreferences sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(this);

        this.ciudad = sharedPrefs.getString("CIUDAD","");

        // Started before the views are looked up, but its onPostExecute runs later on the main
        // thread, after this onCreate has already set back_empresa and logo_empresa.
        new DownloadJSON().execute();

        // Inicializar el titulo y mostrar el nombre del restaurante elegido
        this.titulo = (TextView) findViewById(R.id.lbl_menu_restaurant);
        this.titulo.setText(Nombre);

        // Inicializar referencia al CircleImageview
        this.logo_empresa = (CircleImageView) findViewById(R.id.img_empresa_logo);

        //Iniciar referencia al ImageView donde se cargara la imagen del restaurant
        this.back_empresa = (ImageView) findViewById(R.id.img_menu_restaurant_back);

        // Inicializar el listview
        this.lista_sucursal = (ListView) findViewById(R.id.lista_sucursal);

        // inicializar el gridview
        this.grid_bar = (ExpandableHeightGridView) findViewById(R.id.gridView);
        this.grid_bar.setExpanded(true);
        // Values are read back from the cell's own views rather than from the adapter's list, so
        // the popup shows exactly what the cell displays.
        this.grid_bar.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                TextView menuTitulo = (TextView) view.findViewById(R.id.lbl_restaurant_titulo);
                TextView menuSpecs = (TextView) view.findViewById(R.id.lbl_restaurant_specs);
                ImageView menuImagen = (ImageView) view.findViewById(R.id.iv_photo);
                TextView menuPrecio = (TextView) view.findViewById(R.id.lbl_restaurant_precio);
                TextView menuPromo = (TextView) view.findViewById(R.id.lbl_restaurant_promo);

                p_titulo = menuTitulo.getText().toString();
                p_specs = menuSpecs.getText().toString();
                p_precio = menuPrecio.getText().toString();
                // Requires the cell's image drawable to be a BitmapDrawable for this cast.
                p_imagen = ((BitmapDrawable)menuImagen.getDrawable()).getBitmap();
                p_promo = menuPromo.getText().toString();

                // Agregar respuesta háptica al dejar presionada una celda
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                Dialog();

                // Returning false leaves the long press unconsumed, so a regular item click could
                // also fire; this grid has no click listener.
                return false;
            }
        });

        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            // Offline, only the toast appears; DownloadJSON, started above, runs either way.
            if(networkInfo != null && networkInfo.isConnected()) {

                JsonTaskInfo info_empresa_menu = new JsonTaskInfo();
                // Both URLs carry the same city and place ID; this one feeds the branch list, the
                // one below feeds the dish grid.
                URL infoEmpresaUrl = new URL("http://menu-server.example/buengusto/obtener_menu_empresa.php?s_ciudad=" + ciudad + "&idempresa="+ID_Restaurante);

                JsonTask task = new JsonTask();
                URL url = new URL("http://menu-server.example/buengusto/obtener_menu.php?s_ciudad=" + ciudad + "&idempresa=" + ID_Restaurante);

                // With execute, tasks queue on AsyncTask's serial executor, so the company images,
                // then branches, then dishes load one after another.
                info_empresa_menu.execute(infoEmpresaUrl);  // Aqui va mi info restaurante

                task.execute(url);

            } else {
                Toast.makeText(this, "Error de conexión",Toast.LENGTH_LONG).show();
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
     * Builds and shows a cancelable popup from the p_ fields; it must run after the long-press
     * listener has filled them, because p_promo is dereferenced directly.
     */
    private Dialog Dialog()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,R.style.CustomDialog);

        dialogBuilder.setCancelable(true);

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_detalle, null);
        ImageView detalle_imagen = (ImageView)dialogLayout.findViewById(R.id.img_detalle);
        TextView detalle_titulo = (TextView)dialogLayout.findViewById(R.id.detalle_titulo);
        TextView detalle_specs = (TextView)dialogLayout.findViewById(R.id.detalle_spec);
        TextView detalle_precio = (TextView)dialogLayout.findViewById(R.id.detalle_precio);
        TextView detalle_promo = (TextView)dialogLayout.findViewById(R.id.detalle_promo);


        detalle_imagen.setImageBitmap(p_imagen);
        detalle_titulo.setText(p_titulo);
        detalle_specs.setText(p_specs);
        detalle_precio.setText(p_precio);

        // A promo of "" or "none" is shown as an empty line; for example a cell whose promo reads
        // "none" gives a blank promo in the popup.
        if(!p_promo.equals("") && !p_promo.equals("none"))
        {
            detalle_promo.setText(p_promo);
        }
        else {
            detalle_promo.setText("");
        }

        dialogBuilder.setView(dialogLayout);

        final AlertDialog dialog = dialogBuilder.show();

        return dialog;
    }

    //TASK JSON PARA EMPRESA ESPECIFICA SELECCIONADA (LOGO, BACKGROUND)
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread and leaves its results in the activity's fields instead of
         * returning them.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Create an instance of the ServiceHandler class
            ServiceHandler jsonParser = new ServiceHandler();
            // Get json string from url
            String json = jsonParser.makeServiceCall(URL_CATEGORIES,
                    ServiceHandler.GET);
            try {
                // If parsing fails, jsonobject keeps its earlier value, and the lookups in the
                // next block then throw into its catch.
                jsonobject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Get JSON Array from URL
                jsonarray = jsonobject.getJSONArray("empresa");
                // The company whose idempresa is this bar's ID. Without one, the lookups below
                // throw, are caught, and both bitmaps stay null.
                for (int i = 0; i < jsonarray.length(); i++) {
                    // Later matches overwrite earlier ones; with entries whose idempresa is 3, 7
                    // and 3 and an ID of "3", jsonobject ends on the third entry.
                    if (jsonarray.getJSONObject(i).optString("idempresa").equals(ID_Restaurante)) {
                        jsonobject = jsonarray.getJSONObject(i);
                    }
                }

                // Imagen de fondo del restaurante, se recibe como String base64
                String imgcode = jsonobject.getString("e_imagen");
                // Logo del restaurante, se recibe como String base64
                String logoimg = jsonobject.getString("e_logo");

                // BitmapFactory returns null for bytes it cannot decode, which leaves that image
                // view empty.
                byte[] decodedString = Base64.decode(imgcode, Base64.DEFAULT);
                decodedImagen = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                byte[] decodedStringLogo = Base64.decode(logoimg, Base64.DEFAULT);
                decodedLogo = BitmapFactory.decodeByteArray(decodedStringLogo, 0, decodedStringLogo.length);

            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            // Adjuntar los drawable generados a las views correspondientes
            back_empresa.setImageBitmap(decodedImagen);

            logo_empresa.setImageBitmap(decodedLogo);
        }
    }

    // IMPLEMENTACION DE CLASE ASYNCTASK
    public class JsonTask extends AsyncTask<URL, Void, List<Food>>
    {

        private Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread and registered in dialogos before the network call begins.
            loadingDialog = ProgressDialog.show(MenuBar.this, "", "Cargando...");
            dialogos.add(loadingDialog);
        }

        @Override
        protected List<Food> doInBackground(URL... params) {

            List<Food> comidas = null;

            try {
                con = (HttpURLConnection) params[0].openConnection();
                // Allows 15 s to connect and 10 s per read; a timeout lands in the catch and
                // leaves comidas null.
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);
                int statusCode = con.getResponseCode();

                if (statusCode ==  HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(con.getInputStream());
                    GsonMenuRestaurantParser parser = new GsonMenuRestaurantParser();
                    comidas = parser.leerFlujoJson(in);
                } else {
                    // A non-200 reply becomes a one-item list named "Error", so the grid shows
                    // that item instead of the empty-menu toast.
                    comidas = new ArrayList<>();
                    comidas.add(new Food("Error", null, null, null, null, null, null));

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                con.disconnect();
            }

            // Null only when the request threw an exception.
            return comidas;

        }

        @Override
        protected void onPostExecute(List<Food> result) {

            loadingDialog.dismiss();

            // The toast appears only for the null case; any parsed list, even a single error item,
            // gets an adapter.
            if (result != null) {

                adaptador = new AdaptadorDeMenuRestaurante(getBaseContext(), result);
                grid_bar.setAdapter(adaptador);

            } else {
                Toast.makeText(getBaseContext(), "Aún no se introdujo ningúna comida", Toast.LENGTH_SHORT).show();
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
            // Same handling as in JsonTask: the dialog is shown and kept in dialogos before the
            // request begins.
            loadingDialog = ProgressDialog.show(MenuBar.this, "", "Cargando...");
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

            loadingDialog.dismiss();

            if (result != null) {

                adaptador = new AdaptadorDeSucursal(getBaseContext(), result);
                lista_sucursal.setAdapter(adaptador);

            } else {

                // Reached only when the request threw, since a non-200 reply still yields the
                // placeholder list.
                Toast.makeText(getBaseContext(), "ERROR", Toast.LENGTH_SHORT).show();

            }
        }
    }

}
