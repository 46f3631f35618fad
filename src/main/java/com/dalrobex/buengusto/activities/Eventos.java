/*
 * Shows a month calendar that marks event dates, and under it a grid of event cards for the city
 * saved in preferences. onCreate starts two independent background loads when the device is
 * online: JsonTask fills the grid with the city's events, and DownloadJSON turns a list of dates
 * into red calendar markers. Tapping a day runs JsonTaskDia for that date and replaces the grid's
 * adapter. Long-pressing a card copies its texts and bitmap into the p_ fields, which Dialog()
 * then reads to build a detail popup. Every loading dialog is recorded in dialogos so that
 * onDestroy can close any still open.
 */
package com.dalrobex.buengusto.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeEvento;
import com.dalrobex.buengusto.adapter.ExpandableHeightGridView;
import com.dalrobex.buengusto.getset.Thing;
import com.dalrobex.buengusto.gson.GsonEventoParser;
import com.dalrobex.buengusto.json.ServiceHandler;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Eventos extends AppCompatActivity {

    private static final String SHOWCASE_ID = "Galeria";
    CompactCalendarView compactCalendarView;
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Day pattern used both in the log and as the p_validez query value; DownloadJSON parses dates
     * with this same pattern.
     */
    private SimpleDateFormat dateFormatForDisplaying = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    /**
     * Calendar markers, built on a background thread by DownloadJSON and handed to the calendar
     * only in its onPostExecute.
     */
    List<Event> events;
    /**
     * Filled in step with lista_eventos by DownloadJSON, one entry per JSON item, so index i in
     * both lists refers to the same item.
     */
    ArrayList<Long> lista_fechas;
    ArrayList<String> lista_eventos;
    /**
     * Reused by DownloadJSON: it first holds the whole response and is then overwritten with each
     * array item in turn.
     */
    JSONObject jsonobject;
    JSONArray jsonarray;
    TextView mes;
    SharedPreferences settings;
    /**
     * Read from the "CIUDAD" preference with an empty default; the value is inserted as is into
     * both event query strings.
     */
    private String ciudad;
    private ExpandableHeightGridView grid_evento;
    private AdaptadorDeEvento adaptador;
    /**
     * Shared by JsonTask and JsonTaskDia; each task assigns it in doInBackground and disconnects
     * it in its finally block.
     */
    HttpURLConnection con;
    /**
     * Written by the long-press handler just before Dialog() reads them, so they always describe
     * the card pressed last.
     */
    String p_titulo, p_specs, p_fecha, p_precio, p_promo;
    Bitmap p_imagen;
    // Loading dialogs of this screen's tasks, closed with the screen.
    final List<Dialog> dialogos = new ArrayList<>();

    private String URL_CATEGORIES = "http://eventos.example/buengusto/obtener_fechas.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evento);

        mes = (TextView) findViewById(R.id.lbl_mes);
        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        // Show the month currently displayed by the calendar
        mes.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // The label follows the clicked day's month as well as the scrolled month.
                mes.setText(dateFormatForMonth.format(dateClicked));
                Log.d("Eventos:", "inside onclick " + dateFormatForDisplaying.format(dateClicked));
                try {
                    ConnectivityManager connMgr = (ConnectivityManager)
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    // Only a connected network starts the day query; otherwise a toast is shown
                    // and the grid keeps its current cards.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        new JsonTaskDia().execute(
                                new URL("http://eventos.example/buengusto/obtener_evento_fecha.php?s_ciudad="+ ciudad + "&p_validez=" + dateFormatForDisplaying.format(dateClicked))
                        );
                    } else {
                        Toast.makeText(Eventos.this, "Error de conexión", Toast.LENGTH_LONG).show();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                mes.setText(dateFormatForMonth.format(firstDayOfNewMonth));
            }
        });



        // The city is read after the listener is set but before any task starts; the listener
        // reads the field at click time, so it sees this value too.
        settings = PreferenceManager.getDefaultSharedPreferences(Eventos.this);
        ciudad = settings.getString("CIUDAD", "");
        Log.e("CITY",ciudad);


        grid_evento = (ExpandableHeightGridView) findViewById(R.id.gridView);
        grid_evento.setExpanded(true);
        grid_evento.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                TextView menuTitulo = (TextView) view.findViewById(R.id.lbl_evento_titulo);
                TextView menuSpecs = (TextView) view.findViewById(R.id.lbl_evento_spec);
                ImageView menuImagen = (ImageView) view.findViewById(R.id.iv_photo);
                TextView menuPrecio = (TextView) view.findViewById(R.id.lbl_evento_precio);
                TextView menuFecha = (TextView) view.findViewById(R.id.lbl_evento_fecha);
                TextView menuPromo = (TextView) view.findViewById(R.id.lbl_evento_empresa);

                // The dialog is filled from the card's displayed texts rather than from the
                // adapter's data, so it shows exactly what the card shows.
                p_titulo = menuTitulo.getText().toString();
                p_specs = menuSpecs.getText().toString();
                p_precio = menuPrecio.getText().toString();
                // The image is taken as the bitmap behind the view's BitmapDrawable.
                p_imagen = ((BitmapDrawable) menuImagen.getDrawable()).getBitmap();
                p_fecha = menuFecha.getText().toString();
                p_promo = menuPromo.getText().toString();

                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                Dialog();

                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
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
            if (networkInfo != null && networkInfo.isConnected()) {

                // The two tasks are independent, so the grid and the calendar markers may finish
                // loading in either order.
                new JsonTask().execute(
                        new URL("http://eventos.example/buengusto/obtener_evento.php?s_ciudad="+ciudad)
                );


                new DownloadJSON().execute();

            } else {
                // Offline at start, neither task runs, so the grid and the calendar stay empty
                // until a day is tapped with a connection.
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

    private Dialog Dialog() {
        // Builds a cancelable popup from the p_ fields; it must run after the long-press handler
        // has set them. builder.show() both creates and displays the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        builder.setCancelable(true);

        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_detalle, null);
        ImageView imagen = (ImageView) dialogLayout.findViewById(R.id.img_detalle);
        TextView titulo = (TextView) dialogLayout.findViewById(R.id.detalle_titulo);
        TextView specs = (TextView) dialogLayout.findViewById(R.id.detalle_spec);
        TextView precio = (TextView) dialogLayout.findViewById(R.id.detalle_precio);
        TextView promo = (TextView) dialogLayout.findViewById(R.id.detalle_promo);

        imagen.setImageBitmap(p_imagen);
        titulo.setText(p_titulo);
        specs.setText(p_specs);
        precio.setText(p_precio);
        // A promo of "" or "none" is shown as blank text.
        if(!p_promo.equals("") && !p_promo.equals("none"))
            promo.setText(p_promo);
        else
            promo.setText("");


        builder.setView(dialogLayout);
        return builder.show();

    }


    /**
     * Sets total height of a ListView with all items inside it
     * "listView" is your ListView
     */
    public static void getTotalHeightofListView(ListView listView) {

        // The list's height is computed by inflating and measuring every row with no size limit,
        // then adding one divider for each gap between rows.
        ListAdapter mAdapter = listView.getAdapter();

        int totalHeight = 0;

        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);

            // UNSPECIFIED in both directions lets each row report its natural height.
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            totalHeight += mView.getMeasuredHeight();
            Log.w("HEIGHT" + i, String.valueOf(totalHeight));

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304; Math.max keeps
        // an empty adapter at 0 rather than subtracting a divider.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1));

        listView.setLayoutParams(params);

        listView.requestLayout();

    }

    /**
     * Fetches the list of event dates, with no city parameter, and turns each date into a calendar
     * marker.
     */
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {


            // Fresh lists are created on each run, so entries from an earlier run are not carried
            // over.
            lista_eventos = new ArrayList<String>();
            lista_fechas = new ArrayList<Long>();
            events = new ArrayList<>();

            ServiceHandler jsonParser = new ServiceHandler();
            String json = jsonParser.makeServiceCall(URL_CATEGORIES, ServiceHandler.GET);

            // One try block covers the whole loop, so a missing key or an unparsable date stops
            // the loop; markers already built remain in events and are still added.
            try {
                jsonobject = new JSONObject(json);
                jsonarray = jsonobject.getJSONArray("producto");

                for (int i = 0; i <	jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);
                    lista_eventos.add(jsonobject.optString("p_validez"));
                    String fecha = jsonobject.optString("p_validez");
                    // The date is parsed with the default locale and time zone, so the marker
                    // falls at local midnight of that day.
                    Date date = new SimpleDateFormat("dd/MM/yyyy").parse(fecha);

                    long milliseconds = date.getTime();
                    lista_fechas.add(milliseconds);


                    // Each date gets its own red marker, so a date listed twice gets two markers.
                    Event ev1 = new Event(Color.RED, milliseconds, "Some extra data that I want to store.");
                    events.add(ev1);
                }

                Log.d("TAG", "Events: " + events);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            // Runs on the UI thread, which is why the calendar is updated here and not in
            // doInBackground.
            compactCalendarView.addEvents(events);
        }


    }

    /**
     * Loads all events for the saved city into the grid behind a "Cargando..." dialog.
     */
    public class JsonTask extends AsyncTask<URL, Void, List<Thing>> {
        private Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is registered in dialogos so that onDestroy can close it if the screen
            // goes away first.
            loadingDialog = ProgressDialog.show(Eventos.this, "", "Cargando...");
            dialogos.add(loadingDialog);
        }

        @Override
        protected List<Thing> doInBackground(URL... params) {
            List<Thing> events = null;

            try {
                con = (HttpURLConnection) params[0].openConnection();
                // The connection times out after 15 s, and each read after 10 s.
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);
                // A non-200 reply becomes a single "Error" item, so the grid shows one card
                // instead of the "no events" toast.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(con.getInputStream());
                    GsonEventoParser gsonParser = new GsonEventoParser();
                    events = gsonParser.leerFlujoJson(in);
                } else {
                    events = new ArrayList<Thing>();
                    events.add(new Thing("Error", null,null, null, null, null,
                            null,null));
                }
            } catch (Exception e) {
                // An exception leaves events null, which onPostExecute treats as "no events".
                e.printStackTrace();
            } finally {
                con.disconnect();
            }
            return events;
        }

        @Override
        protected void onPostExecute(List<Thing> itemList) {
            loadingDialog.dismiss();
            if(itemList!=null) {
                // A new adapter replaces whatever the grid showed before.
                adaptador = new AdaptadorDeEvento(getBaseContext(), itemList);
                grid_evento.setAdapter(adaptador);
            } else {
                Toast.makeText(getBaseContext(), "Aún no existe ningún evento", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Same flow as JsonTask, but it uses the day-filtered URL from onDayClick and, when nothing is
     * returned, empties the grid.
     */
    public class JsonTaskDia extends AsyncTask<URL, Void, List<Thing>> {
        private Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = ProgressDialog.show(Eventos.this, "", "Cargando...");
            dialogos.add(loadingDialog);
        }

        @Override
        protected List<Thing> doInBackground(URL... params) {
            List<Thing> events = null;

            try {
                con = (HttpURLConnection) params[0].openConnection();
                con.setConnectTimeout(15000);
                con.setReadTimeout(10000);
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(con.getInputStream());
                    GsonEventoParser gsonParser = new GsonEventoParser();
                    events = gsonParser.leerFlujoJson(in);
                } else {
                    events = new ArrayList<Thing>();
                    events.add(new Thing("Error", null,null, null, null, null,
                            null,null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                con.disconnect();
            }
            return events;
        }

        @Override
        protected void onPostExecute(List<Thing> itemList) {
            loadingDialog.dismiss();
            if(itemList!=null) {
                adaptador = new AdaptadorDeEvento(getBaseContext(), itemList);
                grid_evento.setAdapter(adaptador);
            } else {
                Toast.makeText(getBaseContext(), "Aún no existe ningún evento para ese día", Toast.LENGTH_SHORT).show();
                // Clearing the adapter keeps the previous day's cards from staying on screen under
                // the "no events for that day" message.
                grid_evento.setAdapter(null);
            }
        }

    }


}
