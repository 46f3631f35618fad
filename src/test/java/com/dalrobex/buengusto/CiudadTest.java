/*
 * Robolectric tests for the city screens: events, promotions, the branch map, contact and about.
 * Before each test, Servidor starts and "scz" is saved as CIUDAD, so screens that read the city
 * get data for it; Servidor stops afterwards. Tests that load data in the background call
 * Servidor.esperar with a condition before they assert. Row and resource helpers are shared from
 * LugaresTest, and card taps come from NavegacionTest. The local helpers read a row's text and
 * collect only the Marker overlays of a map.
 */
package com.dalrobex.buengusto;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalrobex.buengusto.activities.Acerca;
import com.dalrobex.buengusto.activities.Contacto;
import com.dalrobex.buengusto.activities.Eventos;
import com.dalrobex.buengusto.activities.Mapa;
import com.dalrobex.buengusto.activities.MenuTipo;
import com.dalrobex.buengusto.activities.Promocion;
import com.dalrobex.buengusto.activities.SucursalMapa;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.dalrobex.buengusto.LugaresTest.abrir;
import static com.dalrobex.buengusto.LugaresTest.assertArrayEquals;
import static com.dalrobex.buengusto.LugaresTest.campo;
import static com.dalrobex.buengusto.LugaresTest.fila;
import static com.dalrobex.buengusto.LugaresTest.filas;
import static com.dalrobex.buengusto.LugaresTest.reciclada;
import static com.dalrobex.buengusto.LugaresTest.recurso;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events, promotions, maps, contact and about. */
@RunWith(RobolectricTestRunner.class)
public class CiudadTest {

    /**
     * Runs before each test, so the city is saved before any activity reads it in onCreate.
     */
    @Before
    public void ciudad() throws Exception {
        Servidor.iniciar();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CIUDAD", "scz").commit();
    }

    /**
     * Stops the server after each test, so every test starts with a fresh one.
     */
    @After
    public void detener() {
        Servidor.detener();
    }

    /**
     * Parses dates as day/month/year in the default time zone, matching the calendar days queried
     * below.
     */
    static Date fecha(String texto) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy").parse(texto);
    }

    @Test
    public void theCalendarMarksEveryEventAndADayListsItsOwn() throws Exception {
        Eventos eventos = abrir(Eventos.class);
        CompactCalendarView calendario = eventos.findViewById(R.id.compactcalendar_view);
        AdapterView<?> grid = eventos.findViewById(R.id.gridView);
        // With no day chosen, the grid lists all four events, in id order 25 to 28.
        assertArrayEquals(new String[]{"25", "26", "27", "28"}, filas(grid, R.id.lbl_evento_id));
        assertEquals(R.drawable.eventos, recurso(reciclada(grid, 0, 3), R.id.iv_photo));
        Date navidad = fecha("24/12/2026");
        // Calendar events arrive in the background, so the test waits until Christmas Eve has some
        // before counting.
        Servidor.esperar(() -> !calendario.getEvents(navidad).isEmpty());
        // Per-day counts: two events on the 24th, one on the 27th and two on the 31st.
        assertEquals(2, calendario.getEvents(navidad).size());
        assertEquals(1, calendario.getEvents(fecha("27/12/2026")).size());
        assertEquals(2, calendario.getEvents(fecha("31/12/2026")).size());

        // Reaches the listener inside the calendar's controller by reflection, so a day tap can be
        // simulated without touch events.
        CompactCalendarView.CompactCalendarViewListener oyente = (CompactCalendarView.CompactCalendarViewListener)
                campo(campo(calendario, CompactCalendarView.class, "compactCalendarController"),
                        Class.forName("com.github.sundeepk.compactcalendarview.CompactCalendarController"), "listener");
        // Saves the current adapter, so the wait below can tell when the grid has been given a new
        // one.
        Object antes = grid.getAdapter();
        oyente.onDayClick(navidad);
        Servidor.esperar(() -> grid.getAdapter() != antes);
        // Tapping the 24th shows only that day's two events, 25 and 26, which matches the count of
        // 2 above.
        assertArrayEquals(new String[]{"25", "26"}, filas(grid, R.id.lbl_evento_id));

        View evento = fila(grid, 1);
        // A long press on the second row opens a detail dialog whose title must equal the row's
        // title.
        grid.getOnItemLongClickListener().onItemLongClick(grid, evento, 1, 1);
        assertEquals(((TextView) evento.findViewById(R.id.lbl_evento_titulo)).getText().toString(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.detalle_titulo)).getText().toString());

        // A day with no events clears the grid's adapter and shows the no-events toast.
        oyente.onDayClick(fecha("02/12/2026"));
        Servidor.esperar(() -> grid.getAdapter() == null);
        assertEquals("Aún no existe ningún evento para ese día", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theThirdHomeCardListsTheCitysPromotions() throws Exception {
        // The third home card, index 2, must point at Promocion; its intent is then used to start
        // that screen.
        Intent abierta = NavegacionTest.tocarTarjeta(Robolectric.buildActivity(MenuTipo.class).setup().get(), 2);
        assertEquals(Promocion.class.getName(), abierta.getComponent().getClassName());
        AdapterView<?> grid = Robolectric.buildActivity(Promocion.class, abierta).setup().get().findViewById(R.id.gridView);
        // The city's two promotions appear with ids 30 and 31.
        assertArrayEquals(new String[]{"30", "31"}, filas(grid, R.id.lbl_promo_id));
        assertEquals(R.drawable.promos, recurso(reciclada(grid, 0, 1), R.id.iv_photo));
        View promo = fila(grid, 0);
        // Only the currency prefix of the price is checked, not the amount.
        assertTrue(texto(promo, R.id.lbl_promo_precio).startsWith("Bs. "));
        assertEquals("Hasta: 15/12/2026", texto(promo, R.id.lbl_promo_fecha));
        assertEquals("La Cevichería del Mar", texto(promo, R.id.lbl_promo_empresa));
    }

    static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    /**
     * Keeps only Marker overlays, so other layers on the map do not change the counts.
     */
    static List<Marker> marcadores(MapView mapa) {
        List<Marker> marcadores = new ArrayList<>();
        for (Overlay capa : mapa.getOverlays()) {
            if (capa instanceof Marker) {
                marcadores.add((Marker) capa);
            }
        }
        return marcadores;
    }

    @Test
    public void theFirstHomeCardMapsEveryBranchOfTheCity() throws Exception {
        // The first home card, index 0, opens Mapa.
        Intent abierta = NavegacionTest.tocarTarjeta(Robolectric.buildActivity(MenuTipo.class).setup().get(), 0);
        assertEquals(Mapa.class.getName(), abierta.getComponent().getClassName());
        MapView mapa = Robolectric.buildActivity(Mapa.class, abierta).setup().get().findViewById(R.id.mapa);
        // Markers are added after the background load, so the test waits for at least one.
        Servidor.esperar(() -> !marcadores(mapa).isEmpty());
        List<String> titulos = new ArrayList<>();
        for (Marker marcador : marcadores(mapa)) {
            titulos.add(marcador.getTitle());
            // Every marker must have a latitude between -18 and -17.5.
            assertTrue(marcador.getPosition().getLatitude() > -18 && marcador.getPosition().getLatitude() < -17.5);
        }
        // Nine branches means nine markers, so the home card's intent carries no LAT or LONG that
        // would add one more.
        assertEquals(9, titulos.size());
        assertTrue(titulos.toString(), titulos.contains("El Puerto Equipetrol"));
    }

    @Test
    public void contactCallsOnlyWithPermissionMailsAndLocatesTheOffice() throws Exception {
        Contacto contacto = abrir(Contacto.class);
        contacto.findViewById(R.id.btn_llamada).performClick();
        // Without the CALL_PHONE permission, tapping call starts nothing.
        assertNull(shadowOf(contacto).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contacto.findViewById(R.id.btn_llamada).performClick();
        Intent llamada = shadowOf(contacto).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        assertEquals(Uri.parse("tel:70000001"), llamada.getData());

        contacto.findViewById(R.id.btn_mail).performClick();
        // The first mail button opens a chooser wrapping a mailto intent.
        Intent selector = shadowOf(contacto).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Uri mail = ((Intent) selector.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("mailto", mail.getScheme());
        assertEquals("contacto1@empresa.example", mail.getSchemeSpecificPart());
        // From here on, Robolectric fails to start an intent that no activity resolves, so the
        // second mail button reaches its no-client toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contacto.findViewById(R.id.btn_mail2).performClick();
        assertEquals("No existen clientes de Email instalados.", ShadowToast.getTextOfLatestToast());

        contacto.findViewById(R.id.btn_localizacion).performClick();
        Intent ubicacion = shadowOf(contacto).getNextStartedActivity();
        // The location button's intent is started as SucursalMapa, which centres on -16.5, -68.1
        // with exactly one marker.
        MapView mapa = Robolectric.buildActivity(SucursalMapa.class, ubicacion).setup().get().findViewById(R.id.mapa);
        assertEquals(-16.5, mapa.getMapCenter().getLatitude(), 1e-4);
        assertEquals(-68.1, mapa.getMapCenter().getLongitude(), 1e-4);
        assertEquals(1, marcadores(mapa).size());
        assertEquals(-16.5, marcadores(mapa).get(0).getPosition().getLatitude(), 1e-6);
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        Acerca acerca = abrir(Acerca.class);
        ArrayList<View> nombre = new ArrayList<>();
        // Exactly one view in the content must show the app name.
        acerca.findViewById(android.R.id.content).findViewsWithText(nombre, "Buen Gusto", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, nombre.size());
        // The version label reads "Versión 1.0", the version format string filled with the build's
        // version name.
        assertEquals("Versión 1.0", texto(acerca.getWindow().getDecorView(), R.id.lbl_version));
    }
}
