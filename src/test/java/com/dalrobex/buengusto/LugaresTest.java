/*
 * Robolectric tests for the place listings, a place's menu and branches, bars, cafés, and the
 * screens' failure paths. Servidor.iniciar runs before each test and Servidor.detener after it.
 * Each test opens a screen with string extras through abrir and reads the list through filas. Rows
 * are built straight from the adapter with getView, so no layout pass is needed. Clicks go through
 * performItemClick or a listener called directly, and the started intent is read from the
 * application shadow. PersonalTest reuses the static helpers through static imports.
 */
package com.dalrobex.buengusto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrobex.buengusto.activities.Bares;
import com.dalrobex.buengusto.activities.Eventos;
import com.dalrobex.buengusto.activities.MenuBar;
import com.dalrobex.buengusto.activities.MenuPostre;
import com.dalrobex.buengusto.activities.MenuRestaurant;
import com.dalrobex.buengusto.activities.MenuUsuario;
import com.dalrobex.buengusto.activities.Postres;
import com.dalrobex.buengusto.activities.Promocion;
import com.dalrobex.buengusto.activities.Restaurantes;
import com.dalrobex.buengusto.activities.SucursalMapa;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A category's places, a place's menu and branches, bars and cafés. */
@RunWith(RobolectricTestRunner.class)
public class LugaresTest {

    /**
     * The city "scz" is stored before any screen is built, because the listings expected below are
     * the ones for that city.
     */
    @Before
    public void ciudad() throws Exception {
        Servidor.iniciar();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CIUDAD", "scz").commit();
    }

    /**
     * This runs after every test, including a failed one, so Servidor.detener is always called
     * before the next test's setup.
     */
    @After
    public void detener() {
        Servidor.detener();
    }

    /**
     * The screen is driven through setup(), so create, start and resume have all run before it is
     * returned, including any load the screen starts on creation.
     */
    static <T extends Activity> T abrir(Class<T> pantalla, String... extras) {
        return Robolectric.buildActivity(pantalla, intent(pantalla, extras)).setup().get();
    }

    /**
     * Extras come in pairs of key then value. For example ("ID","1","R_NOMBRE","X") puts ID=1 and
     * R_NOMBRE=X. An odd count throws ArrayIndexOutOfBoundsException when it reaches the last key.
     */
    static Intent intent(Class<? extends Activity> pantalla, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), pantalla);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Waits for the list to fill, then returns the text of each row's view with that id. */
    static String[] filas(AdapterView<?> lista, int id) throws InterruptedException {
        // The count is read only after the adapter is set, so rows the adapter gains after that
        // point are not included.
        Servidor.esperar(() -> lista.getAdapter() != null);
        String[] textos = new String[lista.getAdapter().getCount()];
        for (int i = 0; i < textos.length; i++) {
            // Each row is bound fresh and the view with that id is cast to TextView, so an id that
            // points to another kind of view throws ClassCastException.
            textos[i] = ((TextView) fila(lista, i).findViewById(id)).getText().toString();
        }
        return textos;
    }

    /**
     * A null convertView makes the adapter build a new row. The row is never attached to a window,
     * so only its bound content can be checked.
     */
    static View fila(AdapterView<?> lista, int posicion) {
        return lista.getAdapter().getView(posicion, null, lista);
    }

    /** Binds an item without a picture into the recycled row of an item with one. */
    static View reciclada(AdapterView<?> lista, int conImagen, int sinImagen) {
        Adapter adaptador = lista.getAdapter();
        // The row bound for conImagen is passed as convertView when binding sinImagen. The callers
        // then assert the default drawables, so any image left over from the earlier item shows up
        // as a failure.
        return adaptador.getView(sinImagen, adaptador.getView(conImagen, null, lista), lista);
    }

    static int recurso(View fila, int id) {
        // Returns the resource id Robolectric recorded when this drawable was made, which the
        // callers compare with an R.drawable id.
        return shadowOf(((ImageView) fila.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static Intent tocar(AdapterView<?> lista, int posicion) {
        // The freshly built row is passed as the clicked view, and the position doubles as the row
        // id. Reading the application's next started activity removes it from the queue, so each
        // call returns a new start.
        lista.performItemClick(fila(lista, posicion), posicion, posicion);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void placesOfTheCategoryInTheCityOpenTheirMenu() throws Exception {
        // Ceviches in scz must list exactly these two places, in this order.
        ListView lista = abrir(Restaurantes.class, "CATEGORIA", "Ceviches").findViewById(R.id.lista_restaurante);
        assertArrayEquals(new String[]{"Ceviche El Puerto", "La Cevichería del Mar"}, filas(lista, R.id.txt_restaurant_nombre));
        // Position 0 has pictures and position 1 does not. Binding 1 into 0's row must therefore
        // show the restaurante background and the otros logo.
        View sinImagenes = reciclada(lista, 0, 1);
        assertEquals(R.drawable.restaurante, recurso(sinImagenes, R.id.img_restaurante_back));
        assertEquals(R.drawable.otros, recurso(sinImagenes, R.id.img_restaurante_logo));

        Intent abierta = tocar(lista, 1);
        assertEquals(MenuRestaurant.class.getName(), abierta.getComponent().getClassName());
        // The id travels as a string, and the name is what MenuRestaurant shows, as the next test
        // checks.
        assertEquals("2", abierta.getStringExtra("ID"));
        assertEquals("La Cevichería del Mar", abierta.getStringExtra("R_NOMBRE"));
    }

    @Test
    public void aPlaceShowsItsImagesDishesAndBranches() throws Exception {
        MenuRestaurant menu = abrir(MenuRestaurant.class, "ID", "1", "R_NOMBRE", "Ceviche El Puerto");
        AdapterView<?> platos = menu.findViewById(R.id.gridView);
        ListView sucursales = menu.findViewById(R.id.lista_sucursal);
        // Place 1 must have five dishes and two branches.
        assertEquals(5, filas(platos, R.id.lbl_restaurant_titulo).length);
        assertEquals(2, filas(sucursales, R.id.lbl_sucursal_titulo).length);
        assertEquals("Ceviche El Puerto", ((TextView) menu.findViewById(R.id.lbl_menu_restaurant)).getText().toString());
        // The wait covers only the logo. Once the logo is a bitmap 4 pixels wide, the background
        // is expected to have the same width at once.
        Servidor.esperar(() -> ancho(menu.findViewById(R.id.img_empresa_logo)) == 4);
        assertEquals(4, ancho(menu.findViewById(R.id.img_menu_restaurant_back)));
        // Dish 2 has no picture, so bound into dish 0's row it must show restaurante.
        assertEquals(R.drawable.restaurante, recurso(reciclada(platos, 0, 2), R.id.iv_photo));
        // Place 11 is opened only to wait until its logo is loaded as well; nothing else on it is
        // asserted.
        MenuRestaurant hotel = abrir(MenuRestaurant.class, "ID", "11", "R_NOMBRE", "Hotel Tunari");
        Servidor.esperar(() -> ancho(hotel.findViewById(R.id.img_empresa_logo)) == 4);

        View plato = fila(platos, 0);
        // The long-click listener is called directly with dish 0's row, and the dialog it opens
        // must repeat that row's title and price.
        platos.getOnItemLongClickListener().onItemLongClick(platos, plato, 0, 0);
        // getRootView climbs to the dialog's top view, so the price field can be found from there
        // as well.
        View detalle = ShadowDialog.getLatestDialog().findViewById(R.id.detalle_titulo).getRootView();
        assertEquals(((TextView) plato.findViewById(R.id.lbl_restaurant_titulo)).getText().toString(),
                ((TextView) detalle.findViewById(R.id.detalle_titulo)).getText().toString());
        assertEquals(((TextView) plato.findViewById(R.id.lbl_restaurant_precio)).getText().toString(),
                ((TextView) detalle.findViewById(R.id.detalle_precio)).getText().toString());

        View sucursal = fila(sucursales, 0);
        // The map button of branch 0 must start SucursalMapa with its coordinates passed as
        // strings.
        sucursal.findViewById(R.id.btn_mapa).performClick();
        Intent mapa = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SucursalMapa.class.getName(), mapa.getComponent().getClassName());
        assertEquals("-17.765200", mapa.getStringExtra("LAT"));
        assertEquals("-63.196800", mapa.getStringExtra("LONG"));
        // Branch 0 must show ic_whatsapp and branch 1 ic_whatsapp_off, so the icon depends on each
        // branch's own data.
        assertEquals(R.drawable.ic_whatsapp, icono(sucursal));
        assertEquals(R.drawable.ic_whatsapp_off, icono(fila(sucursales, 1)));
    }

    /** A library's private field, where it offers no way to reach a listener. */
    static Object campo(Object objeto, Class<?> clase, String nombre) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones,
        // which is why the declaring class is passed apart from the object. setAccessible lifts
        // the private access check.
        Field campo = clase.getDeclaredField(nombre);
        campo.setAccessible(true);
        return campo.get(objeto);
    }

    static int ancho(ImageView imagen) {
        // Returns the width in pixels of the bitmap currently set. A drawable of any other type
        // throws ClassCastException here.
        return ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth();
    }

    static int icono(View sucursal) {
        return recurso(sucursal, R.id.img_sucursal_wpp);
    }

    @Test
    public void barsOfTheCategoryOpenTheirMenu() throws Exception {
        ListView lista = abrir(Bares.class, "CATEGORIA", "Bares").findViewById(R.id.lista_restaurante);
        // Bares in scz must list these two bars, and the first one opens MenuBar.
        assertArrayEquals(new String[]{"Bar La Esquina", "Taberna El Patio"}, filas(lista, R.id.txt_restaurant_nombre));
        Intent abierta = tocar(lista, 0);
        assertEquals(MenuBar.class.getName(), abierta.getComponent().getClassName());

        // MenuBar is built from the intent it was actually started with, so its extras come from
        // the listing row and not from this test.
        MenuBar bar = Robolectric.buildActivity(MenuBar.class, abierta).setup().get();
        // Bar 0's products are identified by 13 and 14, and it has a single branch.
        assertArrayEquals(new String[]{"13", "14"}, filas(bar.findViewById(R.id.gridView), R.id.lbl_restaurant_id));
        assertEquals(1, filas(bar.findViewById(R.id.lista_sucursal), R.id.lbl_sucursal_titulo).length);
        // The second bar is opened through its own row click, only to wait for its logo to load.
        MenuBar patio = Robolectric.buildActivity(MenuBar.class, tocar(lista, 1)).setup().get();
        Servidor.esperar(() -> ancho(patio.findViewById(R.id.img_empresa_logo)) == 4);
    }

    @Test
    public void cafesOpenTheirDessertsAndBranchesAndARefreshLoadsTheCitysDesserts() throws Exception {
        // Cafe in scz must list two cafés. The first opens MenuPostre, whose toolbar title is the
        // café's name.
        Postres postres = abrir(Postres.class, "CATEGORIA", "Cafe");
        ListView lista = postres.findViewById(R.id.lista_postre);
        assertArrayEquals(new String[]{"Café Ventura", "Dulce Aroma Café"}, filas(lista, R.id.txt_restaurant_nombre));
        Intent abierta = tocar(lista, 0);
        assertEquals(MenuPostre.class.getName(), abierta.getComponent().getClassName());

        MenuPostre cafe = Robolectric.buildActivity(MenuPostre.class, abierta).setup().get();
        assertEquals("Café Ventura", ((Toolbar) cafe.findViewById(R.id.toolbar)).getTitle().toString());
        AdapterView<?> grid = cafe.findViewById(R.id.gridView);
        assertArrayEquals(new String[]{"18", "19"}, filas(grid, R.id.lbl_postre_id));
        // Dessert 1 has no picture, so bound into dessert 0's row it must show postres.
        assertEquals(R.drawable.postres, recurso(reciclada(grid, 0, 1), R.id.iv_photo));
        assertArrayEquals(new String[]{"8"}, filas(cafe.findViewById(R.id.lista_sucursal), R.id.txt_sucursal_id));

        SwipeRefreshLayout swipe = cafe.findViewById(R.id.swiperefresh);
        // The adapter from before the refresh is kept by reference, so the test can wait until the
        // grid holds a different one.
        Object primero = grid.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) campo(swipe, SwipeRefreshLayout.class, "mListener")).onRefresh();
        Servidor.esperar(() -> grid.getAdapter() != primero);
        // After the refresh the grid must list five ids: 18 and 19, followed by 22, 23 and 24.
        assertArrayEquals(new String[]{"18", "19", "22", "23", "24"}, filas(grid, R.id.lbl_postre_id));
    }

    /** Destroyed while it loads, as on a rotation, a screen closes its loading dialogs with it. */
    @Test
    public void aScreenDestroyedWhileLoadingClosesItsLoadingDialogs() throws Exception {
        // Servidor.respondiendo receives 500 and this latch. Counting down in finally releases
        // whatever waits on the latch, even when an assertion fails.
        CountDownLatch suelta = new CountDownLatch(1);
        HttpServer lento = Servidor.respondiendo(500, suelta);
        try {
            // Every screen gets the same extras, which cover what each one reads. Right after
            // setup it must be showing at least one dialog, and after pause, stop and destroy none
            // of those dialogs may still be showing.
            for (Class<? extends Activity> pantalla : Arrays.asList(Restaurantes.class, Postres.class,
                    MenuRestaurant.class, MenuBar.class, MenuPostre.class, Eventos.class, Promocion.class, MenuUsuario.class)) {
                ActivityController<? extends Activity> controlador = Robolectric.buildActivity(pantalla,
                        intent(pantalla, "ID", "1", "R_NOMBRE", "Ceviche El Puerto", "CATEGORIA", "Ceviches")).setup();
                // The dialogs are copied, so the ones checked after destroy are exactly those that
                // were showing while loading.
                List<Dialog> cargando = new ArrayList<>(ShadowDialog.getShownDialogs());
                assertFalse(cargando.isEmpty());
                controlador.pause().stop().destroy();
                for (Dialog dialogo : cargando) {
                    // The screen's simple name is the failure message, so a failure shows which
                    // screen left a dialog open.
                    assertFalse(pantalla.getSimpleName(), dialogo.isShowing());
                }
            }
        } finally {
            suelta.countDown();
        }
        // Tasks run one after another: once this one is done, the held ones are too.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nada) {
                return null;
            }
        }.execute().get();
        // Runs the work those tasks posted to the main looper, such as their onPostExecute, before
        // the slow server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // stop(0) closes the server without waiting for open exchanges to finish.
        lento.stop(0);
    }

    @Test
    public void withoutNetworkNoRequestIsSent() {
        ConnectivityManager conexion = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen must show the connection toast and open no loading
        // dialog.
        shadowOf(conexion).setActiveNetworkInfo(null);
        abrir(Restaurantes.class, "CATEGORIA", "Ceviches");
        assertEquals("Error de conexión", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNon200AnswerShowsOneErrorRow() throws Exception {
        // The test stops its own server in finally, so the 500 answers do not carry over into
        // later tests.
        HttpServer error = Servidor.respondiendo(500);
        try {
            ListView lista = abrir(Restaurantes.class, "CATEGORIA", "Ceviches").findViewById(R.id.lista_restaurante);
            // Under a 500 answer, each list shows a single row whose id text is "Error", and that
            // branch row shows the off icon.
            assertArrayEquals(new String[]{"Error"}, filas(lista, R.id.txt_restaurant_id));
            MenuRestaurant menu = abrir(MenuRestaurant.class, "ID", "1", "R_NOMBRE", "Ceviche El Puerto");
            ListView sucursales = menu.findViewById(R.id.lista_sucursal);
            assertArrayEquals(new String[]{"Error"}, filas(sucursales, R.id.txt_sucursal_id));
            assertEquals(R.drawable.ic_whatsapp_off, icono(fila(sucursales, 0)));
        } finally {
            error.stop(0);
        }
    }

    @Test
    public void aFailedRequestShowsTheScreensToast() throws Exception {
        // After Servidor.sinServidor the toast is awaited instead of asserted at once, because it
        // appears only when the request has failed.
        Servidor.sinServidor();
        abrir(Restaurantes.class, "CATEGORIA", "Ceviches");
        Servidor.esperar(() -> "Aún no se introdujo un grupo".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void assertArrayEquals(String[] esperado, String[] real) {
        // The actual array is printed as the failure message, so a mismatch shows the whole list
        // that was received.
        org.junit.Assert.assertArrayEquals(java.util.Arrays.toString(real), esperado, real);
    }
}
