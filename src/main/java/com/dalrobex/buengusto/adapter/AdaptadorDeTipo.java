/*
 * Shows the main section cards in a RecyclerView and opens the screen for the card that is tapped.
 * The adapter fills each card's image and name from a Tipo list. The view holder maps the tapped
 * card's adapter position to one of eight fixed activities: map, events, promotions, then five
 * category screens. The mapping ignores the bound item, so the order of the list must match those
 * eight branches.
 */
package com.dalrobex.buengusto.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.activities.CategoriaBar;
import com.dalrobex.buengusto.activities.CategoriaHotel;
import com.dalrobex.buengusto.activities.CategoriaPostre;
import com.dalrobex.buengusto.activities.CategoriaRestaurant;
import com.dalrobex.buengusto.activities.CategoriaSalud;
import com.dalrobex.buengusto.activities.Eventos;
import com.dalrobex.buengusto.activities.Mapa;
import com.dalrobex.buengusto.activities.MenuTipo;
import com.dalrobex.buengusto.activities.Promocion;
import com.dalrobex.buengusto.getset.Tipo;

import java.util.List;

public  class AdaptadorDeTipo extends RecyclerView.Adapter<AdaptadorDeTipo.TipoViewHolder>{

    /**
     * Read by index in getItemCount and onBindViewHolder. Changes to this list appear only after
     * the adapter is notified.
     */
    private List<Tipo> items;
    private OnItemClickListener escucha;

    interface OnItemClickListener {
        void onClick(RecyclerView.ViewHolder viewHolder, int posicion);
    }


    public AdaptadorDeTipo(List<Tipo> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TipoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params, and attachToRoot is false because the
        // RecyclerView adds the card itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_menu_tipo, viewGroup, false);
        return new TipoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TipoViewHolder viewHolder, int i) {
        // getImagen supplies a drawable resource id, so no decoding is needed.
        viewHolder.imagen.setImageResource(items.get(i).getImagen());
        viewHolder.nombre.setText(items.get(i).getNombre());
    }


    /**
     * Registers itself as its card's click listener in the constructor, so taps are resolved here
     * from the card's position.
     */
    public static class TipoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private String ciudad;
        public ImageView imagen;
        public TextView nombre;
        private final Context context;

        public TipoViewHolder(View v) {
            super(v);
            imagen = (ImageView) v.findViewById(R.id.imagen);
            nombre = (TextView) v.findViewById(R.id.nombre);
            v.setOnClickListener(this);
            // Taken from itemView, the inflated card, so it is the RecyclerView's context used to
            // start the next screen.
            context = itemView.getContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The city is read once per holder; an empty string stands in when none is saved.
            ciudad = preferences.getString("CIUDAD", "");
        }

        @Override
        public void onClick(View view) {
            Intent intent;
            // The position is read at tap time. For example, tapping the sixth card (position 5)
            // opens CategoriaPostre.
            if (getAdapterPosition() == 0) {
                intent = new Intent(context, Mapa.class);
            } else if (getAdapterPosition() == 1) {
                intent = new Intent(context, Eventos.class);
            } else if (getAdapterPosition() == 2) {
                intent = new Intent(context, Promocion.class);
            } else if (getAdapterPosition() == 3) {
                intent = new Intent(context, CategoriaRestaurant.class);
            } else if (getAdapterPosition() == 4) {
                intent = new Intent(context, CategoriaBar.class);
            } else if (getAdapterPosition() == 5) {
                intent = new Intent(context, CategoriaPostre.class);
            } else if (getAdapterPosition() == 6) {
                intent = new Intent(context, CategoriaSalud.class);
            } else if (getAdapterPosition() == 7) {
                intent = new Intent(context, CategoriaHotel.class);
            } else {
                // Position 8 and above, and NO_POSITION (-1) during updates, open MenuTipo.
                intent = new Intent(context, MenuTipo.class);

            }

            context.startActivity(intent);
        }
    }
}
