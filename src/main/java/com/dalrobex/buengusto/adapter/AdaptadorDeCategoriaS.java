/*
 * Shows one card per CSalud item, using the restaurant category card layout. Each holder listens
 * for taps on its whole card. A tap maps the holder's adapter position to a category name, puts it
 * in the CATEGORIA extra, and opens Restaurantes; any other position opens MenuTipo.
 */
package com.dalrobex.buengusto.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.activities.MenuTipo;
import com.dalrobex.buengusto.activities.Restaurantes;
import com.dalrobex.buengusto.getset.CSalud;

import java.util.List;

/**
 * Cards for health and wellness categories; they also open Restaurantes, so these categories use
 * the same server query as food.
 */
public class AdaptadorDeCategoriaS extends RecyclerView.Adapter<AdaptadorDeCategoriaS.CategoriaViewHolder>{
    /**
     * The list passed to the constructor is kept as the same object, so changes the caller makes
     * to it show after the next refresh.
     */
    private List<CSalud> items;

    // Creamos el constructor de la clase AdaptadorDeCategoriaS que recibe una lista de objetos del tipo CSalud
    public AdaptadorDeCategoriaS(List<CSalud> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CategoriaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses the restaurant category card, so the imagen and nombre ids must exist in that
        // layout.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_categoria_restaurante, viewGroup, false);
        return new CategoriaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoriaViewHolder viewHolder, int i) {
        // getImagen holds a drawable resource id, not a URL.
        viewHolder.imagen.setImageResource(items.get(i).getImagen());
        viewHolder.nombre.setText(items.get(i).getNombre());
    }

    public static class CategoriaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Campos respectivos de un item
        public ImageView imagen;
        public TextView nombre;
        /**
         * Taken from the inflated card, and used to start the chosen screen.
         */
        private final Context context;

        public CategoriaViewHolder(View v) {
            super(v);
            imagen = (ImageView) v.findViewById(R.id.imagen);
            nombre = (TextView) v.findViewById(R.id.nombre);
            // The whole card is the click target.
            v.setOnClickListener(this);
            context = itemView.getContext();
        }

        @Override
        public void onClick(View view) {
            Intent intent;
            // Positions 0 to 4 must match the CSalud list order: Catering, Gym, Jugos, Spa,
            // Suplementos.
            if (getAdapterPosition() == 0) {
                intent = new Intent(context, Restaurantes.class);
                // This name is sent as the CATEGORIA extra, which Restaurantes uses as its
                // category.
                intent.putExtra("CATEGORIA", "Catering");
            } else if (getAdapterPosition() == 1) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Gym");
            } else if (getAdapterPosition() == 2) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Jugos");
            } else if (getAdapterPosition() == 3) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Spa");
            } else if (getAdapterPosition() == 4) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Suplementos");
            } else {
                // Positions 5 and above fall here, and so does RecyclerView's NO_POSITION of -1,
                // which getAdapterPosition returns for a holder that is no longer bound.
                intent = new Intent(context, MenuTipo.class);
            }
            // The intent has no extra flags, so it is started from the card's context as it is.
            context.startActivity(intent);
        }
    }
}
