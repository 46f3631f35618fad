/*
 * Robolectric tests for the home screen MenuTipo, its navigation drawer, and the category screens
 * whose RecyclerView cards open listings. Cards are clicked through tocarTarjeta, which scrolls a
 * card into place, lets the main looper lay it out and clicks its item view. Drawer entries are
 * triggered by id through the drawer menu. Each test reads the next started activity to check
 * which screen opened, and checks a category through the CATEGORIA extra.
 */
package com.dalrobex.buengusto;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dalrobex.buengusto.activities.Acerca;
import com.dalrobex.buengusto.activities.Bares;
import com.dalrobex.buengusto.activities.CategoriaBar;
import com.dalrobex.buengusto.activities.CategoriaPostre;
import com.dalrobex.buengusto.activities.CategoriaRestaurant;
import com.dalrobex.buengusto.activities.CategoriaSalud;
import com.dalrobex.buengusto.activities.Contacto;
import com.dalrobex.buengusto.activities.LoginUsuario;
import com.dalrobex.buengusto.activities.MenuTipo;
import com.dalrobex.buengusto.activities.Postres;
import com.dalrobex.buengusto.activities.Restaurantes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen with its drawer, and the category lists. */
@RunWith(RobolectricTestRunner.class)
public class NavegacionTest {

    /**
     * Scrolling and then idling the main looper is needed because findViewHolderForAdapterPosition
     * returns null for a card that has not been laid out, and the click would then throw
     * NullPointerException.
     */
    static Intent tocarTarjeta(Activity pantalla, int posicion) {
        RecyclerView recycler = pantalla.findViewById(R.id.reciclador);
        recycler.scrollToPosition(posicion);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(posicion).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheCityHeaderAndItsCardsAndDrawerOpenTheirScreens() {
        // scz is stored before MenuTipo is built, and that city is why the header must be
        // tipo_scz.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CIUDAD", "scz").commit();
        MenuTipo menu = Robolectric.buildActivity(MenuTipo.class).setup().get();
        ImageView cabecera = menu.findViewById(R.id.img_tipo);
        assertEquals(R.drawable.tipo_scz, shadowOf(cabecera.getDrawable()).getCreatedFromResId());
        // Card 3 on the home screen opens CategoriaRestaurant.
        assertEquals(CategoriaRestaurant.class.getName(), tocarTarjeta(menu, 3).getComponent().getClassName());

        NavigationView cajon = menu.findViewById(R.id.nav_view);
        // Each drawer entry is triggered by its id, and the start is read from the menu activity's
        // shadow right after, so each assertion sees only that entry's start.
        cajon.getMenu().performIdentifierAction(R.id.nav_contacto, 0);
        assertEquals(Contacto.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        cajon.getMenu().performIdentifierAction(R.id.nav_acerca, 0);
        assertEquals(Acerca.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        cajon.getMenu().performIdentifierAction(R.id.nav_login, 0);
        assertEquals(LoginUsuario.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // The cba entry replaces the stored CIUDAD with "cba", starts a new MenuTipo and finishes
        // this one, so the home screen is rebuilt for the new city.
        cajon.getMenu().performIdentifierAction(R.id.nav_cba, 0);
        assertEquals("cba", PreferenceManager.getDefaultSharedPreferences(menu).getString("CIUDAD", ""));
        assertEquals(MenuTipo.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void categoryCardsOpenTheirListWithTheirCategory() {
        // Card 3 of the restaurant categories is Ceviches, while bars and cafés are checked at
        // card 0.
        Intent abierta = tocarTarjeta(Robolectric.buildActivity(CategoriaRestaurant.class).setup().get(), 3);
        assertEquals(Restaurantes.class.getName(), abierta.getComponent().getClassName());
        assertEquals("Ceviches", abierta.getStringExtra("CATEGORIA"));

        abierta = tocarTarjeta(Robolectric.buildActivity(CategoriaBar.class).setup().get(), 0);
        assertEquals(Bares.class.getName(), abierta.getComponent().getClassName());
        assertEquals("Bares", abierta.getStringExtra("CATEGORIA"));

        abierta = tocarTarjeta(Robolectric.buildActivity(CategoriaPostre.class).setup().get(), 0);
        assertEquals(Postres.class.getName(), abierta.getComponent().getClassName());
        assertEquals("Cafe", abierta.getStringExtra("CATEGORIA"));

        // Every health card opens Restaurantes with its own category, in this order at positions 0
        // to 4. A single CategoriaSalud serves all five clicks, each card scrolled into place in
        // turn.
        CategoriaSalud salud = Robolectric.buildActivity(CategoriaSalud.class).setup().get();
        String[] categorias = {"Catering", "Gym", "Jugos", "Spa", "Suplementos"};
        for (int i = 0; i < categorias.length; i++) {
            abierta = tocarTarjeta(salud, i);
            assertEquals(Restaurantes.class.getName(), abierta.getComponent().getClassName());
            assertEquals(categorias[i], abierta.getStringExtra("CATEGORIA"));
        }
    }
}
