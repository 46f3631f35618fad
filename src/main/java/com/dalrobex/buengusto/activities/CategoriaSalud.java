/*
 * Displays five health and wellness categories as image-plus-label rows in a vertical RecyclerView
 * driven by AdaptadorDeCategoriaS. Before building the list it loads the saved city from the
 * default shared preferences into a field.
 */
package com.dalrobex.buengusto.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeCategoriaS;
import com.dalrobex.buengusto.getset.CSalud;

import java.util.ArrayList;
import java.util.List;

public class CategoriaSalud extends AppCompatActivity {
    SharedPreferences settings;
    private RecyclerView recycler;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    private String ciudad;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria_salud);
        settings= PreferenceManager.getDefaultSharedPreferences(this);
        // An unset CIUDAD key yields an empty string rather than null.
        ciudad=settings.getString("CIUDAD","");
        List<CSalud> items = new ArrayList<>();

        // Five rows, shown top to bottom in the order added.
        items.add(new CSalud(R.drawable.catering, "Catering"));
        items.add(new CSalud(R.drawable.gym, "Gym"));
        items.add(new CSalud(R.drawable.jugos, "Jugos"));
        items.add(new CSalud(R.drawable.spa, "Spa"));
        items.add(new CSalud(R.drawable.suplementos, "Suplementos"));

        recycler = (RecyclerView) findViewById(R.id.reciclador);
        // The size is declared fixed so adapter updates do not trigger a relayout of the
        // RecyclerView itself.
        recycler.setHasFixedSize(true);

        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);

        adapter = new AdaptadorDeCategoriaS(items);
        recycler.setAdapter(adapter);

    }
}
