/*
 * Shows food categories as cards and, on a tap, opens Restaurantes with a CATEGORIA extra chosen
 * by the tapped card's position. Restaurantes puts that text unchanged into its server query as
 * e_tipo, so these names go to the server exactly as written here. Binding takes each card's image
 * and name from the CFood list. Clicks depend only on the position, so the list passed in has to
 * follow the order of the 23 branches of onClick.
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
import com.dalrobex.buengusto.getset.CFood;

import java.util.List;

public class AdaptadorDeCategoriaF extends RecyclerView.Adapter<AdaptadorDeCategoriaF.CategoriaViewHolder>{
    private List<CFood> items;
    /**
     * Declared with this class's own listener type; the bar and hotel adapters also use this type
     * for their fields.
     */
    private OnItemClickListener escucha;

    // Creamos el constructor de la clase AdaptadorDeCategoriaF que recibe una lista de objetos del tipo CFood
    public AdaptadorDeCategoriaF(List<CFood> items) {
        // Stores the caller's list without copying it, so the adapter shows changes to that list
        // only after a notify call.
        this.items = items;
    }

    /**
     * Package-private, so only classes in this package can implement or use it.
     */
    interface OnItemClickListener {
        void onClick(RecyclerView.ViewHolder item, int i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CategoriaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the restaurant card layout, the same one AdaptadorDeCategoriaH uses.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_categoria_restaurante, viewGroup, false);
        return new CategoriaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoriaViewHolder viewHolder, int i) {
        // getImagen supplies a drawable resource id, which setImageResource loads.
        viewHolder.imagen.setImageResource(items.get(i).getImagen());
        viewHolder.nombre.setText(items.get(i).getNombre());
    }

    public static class CategoriaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Campos respectivos de un item
        public ImageView imagen;
        public TextView nombre;
        private final Context context;
        private String ciudad;

        public CategoriaViewHolder(View v) {
            super(v);
            imagen = (ImageView) v.findViewById(R.id.imagen);
            nombre = (TextView) v.findViewById(R.id.nombre);
            v.setOnClickListener(this);
            // Taken once from itemView, so each tap reuses the same context.
            context = itemView.getContext();
        }

        @Override
        public void onClick(View view) {
            Intent intent;
            // getAdapterPosition is read again in each test. Positions 0 to 22 each map to one
            // category; for example, 7 sends Hamburguesas, and Restaurantes then requests
            // e_tipo=Hamburguesas.
            if (getAdapterPosition() == 0) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Arabe");
            } else if (getAdapterPosition() == 1) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Asiatica");
            } else if (getAdapterPosition() == 2) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Carne");
            } else if (getAdapterPosition() == 3) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Ceviches");
            } else if (getAdapterPosition() == 4) {
                intent = new Intent(context, Restaurantes.class);
                // Names are spelled without accents or ñ, as in Espanhola and Saltenhas, and reach
                // the URL in exactly that form.
                intent.putExtra("CATEGORIA", "Espanhola");
            } else if (getAdapterPosition() == 5) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Francesa");
            } else if (getAdapterPosition() == 6) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Gourmet");
            } else if (getAdapterPosition() == 7) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Hamburguesas");
            } else if (getAdapterPosition() == 8) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Hindu");
            } else if (getAdapterPosition() == 9) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Latina");
            } else if (getAdapterPosition() == 10) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Mariscos");
            } else if (getAdapterPosition() == 11) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Mexicana");
            } else if (getAdapterPosition() == 12) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Nacional");
            } else if (getAdapterPosition() == 13) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Otros");
            } else if (getAdapterPosition() == 14) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Pastas");
            } else if (getAdapterPosition() == 15) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Pollo");
            } else if (getAdapterPosition() == 16) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Rapida");
            } else if (getAdapterPosition() == 17) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Resto");
            } else if (getAdapterPosition() == 18) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Saltenhas");
            } else if (getAdapterPosition() == 19) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Saludable");
            } else if (getAdapterPosition() == 20) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Sandwiches");
            } else if (getAdapterPosition() == 21) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Texmex");
            } else if (getAdapterPosition() == 22) {
                intent = new Intent(context, Restaurantes.class);
                intent.putExtra("CATEGORIA", "Vegetariana");
            } else {
                // Reached for position 23 and beyond, or for NO_POSITION (-1); MenuTipo then
                // starts without a CATEGORIA extra.
                intent = new Intent(context, MenuTipo.class);
            }
            // Uses the context that created the holder, so the new screen opens from the list's
            // host.
            context.startActivity(intent);
        }
    }
}
