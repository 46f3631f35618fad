/*
 * Shows one restaurant's screen: its name from the launch extras, a background image and logo, a
 * list of its branches, and a grid of its dishes for the city code stored under "CIUDAD". onCreate
 * starts three AsyncTasks. DownloadJSON fetches the company list and decodes the matching entry's
 * base64 images. JsonTaskInfo and JsonTask fetch branches and dishes from URLs built from the city
 * and restaurant ID, and each keeps its loading dialog in dialogos so onDestroy can close it. A
 * long press on a dish copies that cell's texts and image into the p_ fields and opens a detail
 * dialog built from them.
 */
package com.dalrobex.buengusto.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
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

public class MenuRestaurant extends AppCompatActivity {

    private String Nombre;
    /**
     * Restaurant ID from the "ID" extra. It selects the company entry in DownloadJSON and fills
     * the idempresa parameter of both list URLs.
     */
    String ID_Restaurante;

    String savedItemClicked;
    /**
     * Holds whichever adapter was set last, because JsonTaskInfo and JsonTask both assign it.
     */
    ArrayAdapter adaptador;
    ImageView back_empresa;
    TextView titulo;
    CircleImageView logo_empresa;
    //Lista que muestra la info de las sucursales
    private ListView lista_sucursal;
    private ExpandableHeightGridView grid_menu;
    FloatingActionButton fab;
    private String ids;
    /**
     * City code read from preferences, or empty when none was stored. It is sent as s_ciudad in
     * both list requests.
     */
    private String ciudad;
    public String background;
    //Las siguientes variables sirven para llevar el menú a un dialog
    String p_titulo,p_specs,p_precio,p_promo,p_fecha;
    Bitmap p_imagen;

    //Para mostrar la info de las sucursales
    HttpURLConnection con;

    /**
     * Company list endpoint, fetched by DownloadJSON and searched for this restaurant's entry.
     */
    String URL_CATEGORIES = "http://menu-service.example/api/obtener_empresa.php";
    //Underlying JSON object
    JSONObject jsonobject;
    //Underlying JSONArray
    JSONArray jsonarray;
    /**
     * Background and logo bitmaps. They are written in DownloadJSON's background step and shown in
     * its onPostExecute, and stay null when any step there fails.
     */
    Bitmap decodedImagen,decodedLogo;
    // Loading dialogs of this screen's tasks, closed with the screen.
    final List<Dialog> dialogos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_restaurant);

        Bundle extras = getIntent().getExtras();
        // Without extras, ID_Restaurante and Nombre stay null, so the title shows nothing and
        // string concatenation puts the text "null" into both URLs.
        if(extras !=null)
        {
            ID_Restaurante = extras.getString("ID");
            Nombre         = extras.getString("R_NOMBRE");
            Log.e("ID",ID_Restaurante);
        }
        //Obtener la variable global de sharedpreferences para mostrar los menús de cada ciudad
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        ciudad = settings.getString("CIUDAD","");

        // Starting this before the views are looked up works because onPostExecute runs on the
        // main thread, which stays busy in onCreate until it returns, so back_empresa and
        // logo_empresa are set by then.
        new DownloadJSON().execute();

        titulo             = (TextView) findViewById(R.id.lbl_menu_restaurant);
        titulo.setText(Nombre);
        logo_empresa       = (CircleImageView) findViewById(R.id.img_empresa_logo);
        back_empresa       = (ImageView) findViewById(R.id.img_menu_restaurant_back);
        lista_sucursal     = (ListView) findViewById(R.id.lista_sucursal);
        grid_menu          = (ExpandableHeightGridView) findViewById(R.id.gridView);
        grid_menu.setExpanded(true);
        grid_menu.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog reads its data from the pressed cell's own views.
                TextView lbl_titulo = (TextView) view.findViewById(R.id.lbl_restaurant_titulo);
                TextView lbl_specs = (TextView) view.findViewById(R.id.lbl_restaurant_specs);
                ImageView img = (ImageView) view.findViewById(R.id.iv_photo);
                TextView  lbl_precio = (TextView) view.findViewById(R.id.lbl_restaurant_precio);
                TextView  lbl_promo = (TextView) view.findViewById(R.id.lbl_restaurant_promo);
                // The dialog shows these copies, so it matches what the cell displays rather than
                // the adapter's data.
                p_titulo = lbl_titulo.getText().toString();
                p_specs  = lbl_specs.getText().toString();
                p_precio = lbl_precio.getText().toString();
                p_imagen = ((BitmapDrawable) img.getDrawable()).getBitmap();
                p_promo  = lbl_promo.getText().toString();

                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                // Dialog() reads the p_ fields, so they must be filled before this call.
                Dialog();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        try {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // Without an active connection, neither list task starts and only the toast appears,
            // while DownloadJSON has already been started above.
            if (networkInfo != null && networkInfo.isConnected()) {


                // Started before JsonTask, so with the default serial AsyncTask executor the
                // branch list is fetched before the dishes, and the two tasks never hold the
                // shared con field at the same time.
                new JsonTaskInfo().execute(new URL("http://menu-service.example/api/obtener_menu_empresa.php?s_ciudad=" + ciudad + "&idempresa=" + ID_Restaurante));
                new JsonTask().execute(new URL("http://menu-service.example/api/obtener_menu.php?s_ciudad=" + ciudad + "&idempresa=" + ID_Restaurante));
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
     * Builds and shows a cancelable detail dialog from the p_ fields captured by the long press,
     * and returns the dialog that is shown. A promo of "" or "none" is displayed blank, while any
     * other value is shown as it is.
     */
    private Dialog Dialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.CustomDialog);
        alert.setCancelable(true);

        LayoutInflater inflater = this.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_detalle, null);

        ImageView imagen      = (ImageView) dialogLayout.findViewById(R.id.img_detalle);
        TextView titulo       = (TextView) dialogLayout.findViewById(R.id.detalle_titulo);
        TextView specs        = (TextView) dialogLayout.findViewById(R.id.detalle_spec);
        TextView precio        = (TextView) dialogLayout.findViewById(R.id.detalle_precio);
        TextView promo         = (TextView) dialogLayout.findViewById(R.id.detalle_promo);

        imagen.setImageBitmap(p_imagen);
        titulo.setText(p_titulo);
        specs.setText(p_specs);
        precio.setText(p_precio);
        //Toask llama por defecto un string vacío si no introduje ninguna precio promocional
        if(p_promo.equals("") || p_promo.equals("none") )
        {
            promo.setText("");
        }
        else promo.setText(p_promo);


        alert.setView(dialogLayout);

        return alert.show();
    }

    /**
     * Downloads the dish list for the grid. The result takes one of three shapes: the parsed list
     * on HTTP 200, a single Food named "Error" on any other status, or null when opening, reading
     * or parsing throws.
     */
    public class JsonTask extends AsyncTask<URL, Void, List<Food>> {

        private Dialog loadingDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Recording the dialog lets onDestroy close it if the screen goes away before
            // onPostExecute runs.
            loadingDialog = ProgressDialog.show(MenuRestaurant.this, "", "Cargando...");
            dialogos.add(loadingDialog);
        }

        protected List<Food> doInBackground(URL... params) {
            try {
                //(1) Crear conexión
                con = (HttpURLConnection) params[0].openConnection();
                // The task waits at most 15 s to connect and 10 s between reads. A timeout throws,
                // which leads to the null result.
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);

                //(1.1) Obtener código respuesta
                if(con.getResponseCode() == HttpURLConnection.HTTP_OK){
                    //(2) Se obtiene el flujo de entrada del servicio web
                    InputStream in = new BufferedInputStream(con.getInputStream());

                    //(3) Llamar al parser Gson para parsear la respuesta
                    GsonMenuRestaurantParser parser = new GsonMenuRestaurantParser();
                    return parser.leerFlujoJson(in);
                }
                else{
                    List<Food> comidas = new ArrayList<Food>();
                    //Si la respuesta no regresa OK, devolver un elemento predefinido
                    comidas.add(new Food("Error", null,null,null,null,null,null));
                    return comidas;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                con.disconnect();
            }

            // Reached only after an exception was caught above.
            return null;
        }

        @Override
        protected void onPostExecute(List<Food> result) {
            // A null result shows the "no dish yet" toast. The single "Error" item, by contrast,
            // reaches the adapter like real data and is drawn as a cell.
            loadingDialog.dismiss();
            if(result != null){
                adaptador = new AdaptadorDeMenuRestaurante(getBaseContext(), result);
                grid_menu.setAdapter(adaptador);
            }
            else Toast.makeText(getBaseContext(), "Aún no se introdujo ningúna comida", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same request flow and result shapes as JsonTask, but for branches. The response
     * is parsed by GsonSucursalParser, and a non-200 status yields a single Sucursal named
     * "Error".
     */
    public class JsonTaskInfo extends AsyncTask<URL, Void, List<Sucursal>> {

        private Dialog loadingDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog = ProgressDialog.show(MenuRestaurant.this, "", "Cargando...");
            dialogos.add(loadingDialog);
        }

        protected List<Sucursal> doInBackground(URL... params) {
            try {
                //(1) Crear conexión
                con = (HttpURLConnection) params[0].openConnection();
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);

                //(1.1) Obtener código respuesta
                int statusCode = con.getResponseCode();

                //(1.2) Evaluar código respuesta
                if(statusCode == HttpURLConnection.HTTP_OK){
                    //(2) Se obtiene el flujo de entrada del servicio web
                    InputStream in = new BufferedInputStream(con.getInputStream());

                    //(3) Llamar al parser Gson para parsear la respuesta
                    GsonSucursalParser parser = new GsonSucursalParser();
                    return parser.leerFlujoJson(in);
                }
                else{
                    List<Sucursal> sucursales = new ArrayList<Sucursal>();
                    //Si la respuesta no regresa OK, devolver un elemento predefinido
                    sucursales.add(new Sucursal("Error", null,null,null,null,null,null,null,null,null,null,null));
                    return sucursales;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally{
                con.disconnect();
            }

            return null;
        }

        @Override
        protected void onPostExecute(List<Sucursal> result) {
            loadingDialog.dismiss();
            if(result != null){
                adaptador = new AdaptadorDeSucursal(getBaseContext(), result);
                lista_sucursal.setAdapter(adaptador);
                // The height can only be computed after the adapter is set, because it measures
                // the adapter's rows.
                getTotalHeightofListView(lista_sucursal);
            }
            else Toast.makeText(getBaseContext(), "ERROR", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the list's height to the sum of its row heights plus the dividers between rows. For
     * example, 3 rows of 100px with 2px dividers give 300 + 2*2 = 304. An empty adapter gives 0.
     */
    public  static  void getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();

        int totalHeight = 0;

        for (int i = 0; i < mAdapter.getCount(); i++) {
            // With no recycled view, getView builds a fresh row for each position, used here only
            // for measuring.
            View mView = mAdapter.getView(i, null, listView);

            // UNSPECIFIED lets each row take its natural height regardless of the list's current
            // size.
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            totalHeight += mView.getMeasuredHeight();
            Log.w("HEIGHT" + i, String.valueOf(totalHeight));
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * Downloads the whole company list and decodes the background and logo of this restaurant's
     * entry. Every exception is logged and leaves the bitmaps as they were.
     */
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Retrieve JSON Objects from the given URL address
            ServiceHandler jsonParser = new ServiceHandler();

            // If this text does not parse, jsonobject keeps its earlier value (null on the first
            // run), and the next block's failure is caught and logged.
            String json = jsonParser.makeServiceCall(URL_CATEGORIES, ServiceHandler.GET);

            try {
                jsonobject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                jsonarray = jsonobject.getJSONArray("empresa");
                // The company whose idempresa is this place's ID.
                for (int i = 0; i < jsonarray.length(); i++) {
                    // When several entries match, the last one wins. With no match, jsonobject is
                    // still the whole response, so reading e_imagen below throws and is caught.
                    if (jsonarray.getJSONObject(i).optString("idempresa").equals(ID_Restaurante)) {
                        jsonobject = jsonarray.getJSONObject(i);
                    }
                }
                //imagen en string
                String Imagen = jsonobject.getString("e_imagen");
                String Logo = jsonobject.getString("e_logo");
                //decodificar la imagen de base64 a bytes
                byte[] decodedString = Base64.decode(Imagen, Base64.DEFAULT);
                // decodeByteArray gives null for bytes that are not an image. onPostExecute then
                // sets null, which leaves the view without an image.
                decodedImagen = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                //decodificar el logo de base64 a bytes
                byte[] decodedStringLogo = Base64.decode(Logo, Base64.DEFAULT);
                decodedLogo = BitmapFactory.decodeByteArray(decodedStringLogo, 0, decodedStringLogo.length);


            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            // Set the bitmap into ImageView
            back_empresa.setImageBitmap(decodedImagen);
            logo_empresa.setImageBitmap(decodedLogo);
        }
    }

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    // We can be in one of these 3 states
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode = NONE;

    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
}
