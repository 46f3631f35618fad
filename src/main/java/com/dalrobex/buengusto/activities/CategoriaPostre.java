/*
 * Lists seven dessert and café categories as image-and-label rows in a vertical RecyclerView,
 * using AdaptadorDeCategoriaP as the adapter. The city saved in the default shared preferences is
 * loaded into a field while the screen is created.
 */
package com.dalrobex.buengusto.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeCategoriaP;
import com.dalrobex.buengusto.getset.CDessert;

import java.util.ArrayList;
import java.util.List;

public class CategoriaPostre extends AppCompatActivity {
    SharedPreferences settings;
    private RecyclerView recycler;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    private String ciudad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById below, otherwise reciclador would not be found and recycler
        // would be null.
        setContentView(R.layout.activity_categoria_postre);
        settings= PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string stands for no saved city.
        ciudad=settings.getString("CIUDAD","");
        List<CDessert> items = new ArrayList<>();

        // Each entry pairs a drawable id with its display text, giving seven entries in the order
        // shown.
        items.add(new CDessert(R.drawable.cafes, "Café y Té"));
        items.add(new CDessert(R.drawable.crepes, "Crepes"));
        items.add(new CDessert(R.drawable.dulces, "Dulces"));
        items.add(new CDessert(R.drawable.heladeria, "Heladería"));
        items.add(new CDessert(R.drawable.panaderia, "Panadería"));
        items.add(new CDessert(R.drawable.pasteleria, "Pastelería"));
        items.add(new CDessert(R.drawable.r_nacional, "Repostería Nacional"));

        recycler = (RecyclerView) findViewById(R.id.reciclador);
        // Marks the view size as independent of adapter content, avoiding extra layout passes on
        // updates.
        recycler.setHasFixedSize(true);

        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);

        adapter = new AdaptadorDeCategoriaP(items);
        recycler.setAdapter(adapter);

    }


}
