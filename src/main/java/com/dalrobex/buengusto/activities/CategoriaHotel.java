/*
 * Shows six lodging and supply categories, each an image resource with a label, in a vertical
 * RecyclerView backed by AdaptadorDeCategoriaH. The layout is inflated first so findViewById can
 * locate the reciclador view, and the stored city is read from the default preferences beforehand.
 */
package com.dalrobex.buengusto.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeCategoriaH;
import com.dalrobex.buengusto.getset.CHotel;

import java.util.ArrayList;
import java.util.List;

public class CategoriaHotel extends AppCompatActivity {
    SharedPreferences settings;

    private RecyclerView recycler;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    private String ciudad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria_hotel);
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string is the default when CIUDAD has never been saved.
        ciudad = settings.getString("CIUDAD", "");
        List<CHotel> items = new ArrayList<>();

        // List order here is the on-screen order, from top to bottom.
        items.add(new CHotel(R.drawable.alojamientos, "Alojamientos"));
        items.add(new CHotel(R.drawable.hostal, "Hostales"));
        items.add(new CHotel(R.drawable.hotel, "Hoteles"));
        items.add(new CHotel(R.drawable.moteles, "Moteles"));
        items.add(new CHotel(R.drawable.supermercados, "Supermercados"));
        items.add(new CHotel(R.drawable.distribuidora, "Distribuidoras"));


        recycler = (RecyclerView) findViewById(R.id.reciclador);
        recycler.setHasFixedSize(true);

        // A LinearLayoutManager built with no orientation argument lays rows out vertically.
        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);

        adapter = new AdaptadorDeCategoriaH(items);
        // The adapter is attached last, after the layout manager, so the first layout pass has
        // both in place.
        recycler.setAdapter(adapter);

    }
}
