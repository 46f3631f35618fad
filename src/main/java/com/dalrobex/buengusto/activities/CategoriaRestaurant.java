/*
 * Presents twenty-three cuisine categories, each a drawable and a Spanish label, as rows of a
 * vertical RecyclerView fed by AdaptadorDeCategoriaF. onCreate inflates the layout, reads the
 * saved city from the default preferences, builds the list in display order and then wires the
 * layout manager and the adapter onto the reciclador view.
 */
package com.dalrobex.buengusto.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.adapter.AdaptadorDeCategoriaF;
import com.dalrobex.buengusto.getset.CFood;

import java.util.ArrayList;
import java.util.List;

public class CategoriaRestaurant extends AppCompatActivity {
    SharedPreferences settings;
    private RecyclerView recycler;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;
    private String ciudad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria_restaurant);
        // Uses the app-wide default preferences file, the same one the other category screens read
        // CIUDAD from.
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to an empty string if no city has been stored.
        ciudad = settings.getString("CIUDAD", "");
        List<CFood> items = new ArrayList<>();
        // Labels run in alphabetical order, ignoring accents, so position 0 shows Árabe and the
        // last row, position 22, shows Vegetariana.
        items.add(new CFood(R.drawable.arabe, "Árabe"));
        items.add(new CFood(R.drawable.asiatica, "Asiática"));
        items.add(new CFood(R.drawable.carnes, "Carne y Parrilla"));
        items.add(new CFood(R.drawable.ceviche, "Ceviches"));
        items.add(new CFood(R.drawable.espanhola, "Española"));
        items.add(new CFood(R.drawable.francesa, "Francesa"));
        items.add(new CFood(R.drawable.gourmet, "Gourmet"));
        items.add(new CFood(R.drawable.hamburguesas, "Hamburguesas"));
        items.add(new CFood(R.drawable.hindu, "Hindú"));
        items.add(new CFood(R.drawable.latina, "Latina"));
        items.add(new CFood(R.drawable.mariscos, "Mariscos"));
        items.add(new CFood(R.drawable.mexicana, "Mexicana"));
        items.add(new CFood(R.drawable.nacional, "Nacional"));
        items.add(new CFood(R.drawable.otros, "Otros"));
        items.add(new CFood(R.drawable.pasta, "Pastas y Pizzas"));
        items.add(new CFood(R.drawable.pollos, "Pollo"));
        items.add(new CFood(R.drawable.rapida, "Rápida"));
        items.add(new CFood(R.drawable.europa, "Resto de Europa"));
        items.add(new CFood(R.drawable.saltenha, "Salteñas y Tucumanas"));
        items.add(new CFood(R.drawable.saludable, "Saludable"));
        items.add(new CFood(R.drawable.sandwiches, "Sandwiches"));
        items.add(new CFood(R.drawable.texmex, "Tex Mex"));
        items.add(new CFood(R.drawable.vegetariana, "Vegetariana"));
        recycler = (RecyclerView) findViewById(R.id.reciclador);
        // Content changes do not resize the RecyclerView, so it can skip requesting a new layout
        // of itself.
        recycler.setHasFixedSize(true);
        lManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(lManager);
        // The adapter is set after the layout manager so the first layout has both in place.
        adapter = new AdaptadorDeCategoriaF(items);
        recycler.setAdapter(adapter);
    }


}
