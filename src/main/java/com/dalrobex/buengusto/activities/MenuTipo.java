/*
 * Home screen for the chosen city. onCreate reads the code stored under "CIUDAD", switches the
 * header image to match, and fills a vertical RecyclerView with eight fixed category cards through
 * AdaptadorDeTipo. In the navigation drawer, picking a city writes its code to the same preference
 * and restarts this screen so that onCreate reads it again. The drawer also opens sharing,
 * contact, about and login screens, or ends the app.
 */
package com.dalrobex.buengusto.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeTipo;
import com.dalrobex.buengusto.getset.Tipo;

import java.util.ArrayList;
import java.util.List;

public class MenuTipo extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    //VARIABLES DEL CARDVIEW
    private RecyclerView recycler;
    private RecyclerView.LayoutManager lManager;
    private RecyclerView.Adapter adapter;

    //VARIABLES PARA ACCEDER A LA CIUDAD SELCCIONADA
    SharedPreferences settings;
    SharedPreferences.Editor datos;
    /**
     * City code from preferences, or empty when none has been stored yet.
     */
    private String ciudad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_tipo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ImageView img_tipo = (ImageView) findViewById(R.id.img_tipo);

        //Obtener la variable global de sharedpreferences
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        ciudad = settings.getString("CIUDAD","");
        // Each known code picks its own header drawable. An empty or unknown code leaves the image
        // set in the layout. These codes must match the ones written in onNavigationItemSelected,
        // or a chosen city would keep that default image.
        if(ciudad.equals("lpz"))
        {
            img_tipo.setImageResource(R.drawable.tipo_lpz);
        }
        if(ciudad.equals("cba"))
        {
            img_tipo.setImageResource(R.drawable.tipo_cba);
        }
        if(ciudad.equals("scz"))
        {
            img_tipo.setImageResource(R.drawable.tipo_scz);
        }
        if(ciudad.equals("alto"))
        {
            img_tipo.setImageResource(R.drawable.tipo_alto);
        }
        if(ciudad.equals("bni"))
        {
            img_tipo.setImageResource(R.drawable.tipo_beni);
        }
        if(ciudad.equals("scre"))
        {
            img_tipo.setImageResource(R.drawable.tipo_sucre);
        }
        if(ciudad.equals("pot"))
        {
            img_tipo.setImageResource(R.drawable.tipo_potosi);
        }
        if(ciudad.equals("pnd"))
        {
            img_tipo.setImageResource(R.drawable.tipo_pando);
        }
        if(ciudad.equals("oru"))
        {
            img_tipo.setImageResource(R.drawable.tipo_oruro);
        }
        if(ciudad.equals("tja"))
        {
            img_tipo.setImageResource(R.drawable.tipo_tarija);
        }

        //CARDVIEW PARA MOSTRAR CATEGORIAS
        List<Tipo> items = new ArrayList<>();
        items.add(new Tipo(R.drawable.mapa,"Mapa"));
        items.add(new Tipo(R.drawable.eventos,"Eventos"));
        items.add(new Tipo(R.drawable.promos,"Promociones"));
        items.add(new Tipo(R.drawable.restaurante,"Restaurantes"));
        items.add(new Tipo(R.drawable.bebidas,"Bar, Bebidas y Fiestas"));
        items.add(new Tipo(R.drawable.postres,"Cafetería y Dulces"));
        items.add(new Tipo(R.drawable.salud,"Salud y Bienestar"));
        items.add(new Tipo(R.drawable.hoteles,"Hoteles y Otros"));

        recycler = (RecyclerView) findViewById(R.id.reciclador);
        // Fixed size lets RecyclerView skip resizing itself when its content changes. This list is
        // never changed after it is created.
        recycler.setHasFixedSize(true);

        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);

        adapter = new AdaptadorDeTipo(items);
        recycler.setAdapter(adapter);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle is registered as the drawer's listener so the toolbar icon follows the drawer
        // as it opens and closes, and syncState matches the icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Item taps in the drawer are handled by onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Every city item follows the same steps: store its code under "CIUDAD", start a fresh
        // MenuTipo, and finish this one. The new screen then rereads the code in onCreate, and
        // back does not return to the screen for the previous city.
        if (id == R.id.nav_lpz) {
            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "lpz");
            // commit stores the value synchronously and returns only afterwards, so the new code
            // is in place before the restarted screen reads it.
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_cba) {
            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "cba");
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_scz) {

            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "scz");
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_alto) {
            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "alto");
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_beni) {

            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "bni");
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_sucre) {

            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "scre");
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_potosi) {

            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "pot");
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_pando) {

            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "pnd");
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_oruro) {
            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "oru");
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.nav_tarija) {

            //Se establece la variable global para indicarle de donde stá trayendo sus restaurantes favoritos
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor datos = settings.edit();
            datos.putString("CIUDAD", "tja");
            datos.commit();
            Intent intent = new Intent(this, MenuTipo.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.nav_share) {
            // Shares the store link as plain text through the system chooser, which uses the
            // second argument as its title.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalrobex.buengusto");
            startActivity(Intent.createChooser(sharingIntent, "Donde deseas compartir?"));
        } else if (id == R.id.nav_contacto) {
            // Contact, about and login open on top without finishing this screen, so back returns
            // here.
            Intent intent = new Intent(this, Contacto.class);
            startActivity(intent);
        } else if (id == R.id.nav_acerca) {
            Intent intent = new Intent(this, Acerca.class);
            startActivity(intent);
        } else if(id == R.id.nav_login)
        {
                Intent intent = new Intent(this, LoginUsuario.class);
                startActivity(intent);
        }
        else if(id == R.id.nav_salir){
            // System.exit(0) ends the whole app process at once.
            System.exit(0);
            finish();
        }
        // The drawer is closed after every handled item, including the ones that finished this
        // screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected in the drawer.
        return true;
    }
}
