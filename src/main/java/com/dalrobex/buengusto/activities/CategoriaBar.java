/*
 * Builds a fixed list of six bar and nightlife categories, each a drawable plus a label, and shows
 * it in a vertical RecyclerView through AdaptadorDeCategoriaB. The saved city is read from the
 * default shared preferences before the list is built.
 */
package com.dalrobex.buengusto.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeCategoriaB;
import com.dalrobex.buengusto.getset.CBar;

import java.util.ArrayList;
import java.util.List;

public class CategoriaBar extends AppCompatActivity {
    SharedPreferences settings;
    private RecyclerView recycler;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    private String ciudad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria_bar);
        settings= PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to an empty string when no CIUDAD value has been stored yet.
        ciudad=settings.getString("CIUDAD","");
        List<CBar> items = new ArrayList<>();

        // Rows appear in the order added here, and the list is handed to the adapter as built.
        items.add(new CBar(R.drawable.bares, "Bares y Pubs"));
        items.add(new CBar(R.drawable.discotecas, "Discotecas"));
        items.add(new CBar(R.drawable.karaoke, "Karaokes"));
        items.add(new CBar(R.drawable.licorerias, "Licorerías"));
        items.add(new CBar(R.drawable.event, "Salones de Evento"));
        items.add(new CBar(R.drawable.vinos, "Vinos"));

        recycler = (RecyclerView) findViewById(R.id.reciclador);
        // A fixed size lets RecyclerView skip remeasuring itself when the adapter contents change.
        recycler.setHasFixedSize(true);

        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);

        adapter = new AdaptadorDeCategoriaB(items);
        recycler.setAdapter(adapter);

    }


}
