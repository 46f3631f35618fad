/*
 * Shows bar and nightlife categories as cards in a RecyclerView and, on a tap, opens Bares with
 * the category name that belongs to the tapped card's position. The adapter binds each card's
 * image and name from a CBar, while the holder handles the click by position alone. The order of
 * the list given to the constructor therefore has to match the order of the branches in onClick.
 */
package com.dalrobex.buengusto.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.activities.Bares;
import com.dalrobex.buengusto.activities.MenuTipo;
import com.dalrobex.buengusto.getset.CBar;

import java.util.List;

public class AdaptadorDeCategoriaB extends RecyclerView.Adapter<AdaptadorDeCategoriaB.CategoriaViewHolder>{
    private List<CBar> items;
    private AdaptadorDeCategoriaF.OnItemClickListener escucha;

    // Creamos el constructor de la clase AdaptadorDeCategoriaB que recibe una lista de objetos del tipo CBar
    public AdaptadorDeCategoriaB(List<CBar> items) {
        // Keeps the caller's list itself, so later changes to it show only after the adapter is
        // notified.
        this.items = items;
    }

    interface OnItemClickListener {
        void onClick(RecyclerView.ViewHolder item, int i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CategoriaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_categoria_bar, viewGroup, false);
        return new CategoriaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoriaViewHolder viewHolder, int i) {
        // getImagen is used as a drawable resource id, not a bitmap.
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
            // itemView is the view passed to super, so this is the context it was inflated with.
            context = itemView.getContext();
            // Recuperar la ciudad
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // Read from the default preferences and logged each time a holder is created.
            ciudad = settings.getString("CIUDAD", "");
            Log.e("CIUDAD", ciudad);

        }

        @Override
        public void onClick(View view) {
            Intent intent;
            // Positions 0 to 5 map to six fixed category names; for example, position 2 sends
            // Karaokes. Any other position, including NO_POSITION (-1) while the list is being
            // updated, opens MenuTipo with no extra.
            if (getAdapterPosition() == 0) {
                intent = new Intent(context, Bares.class);
                intent.putExtra("CATEGORIA", "Bares");
            } else if (getAdapterPosition() == 1) {
                intent = new Intent(context, Bares.class);
                intent.putExtra("CATEGORIA", "Discotecas");
            } else if (getAdapterPosition() == 2) {
                intent = new Intent(context, Bares.class);
                intent.putExtra("CATEGORIA", "Karaokes");
            } else if (getAdapterPosition() == 3) {
                intent = new Intent(context, Bares.class);
                intent.putExtra("CATEGORIA", "Licorerias");
            } else if (getAdapterPosition() == 4) {
                intent = new Intent(context, Bares.class);
                intent.putExtra("CATEGORIA", "Salones");
            } else if (getAdapterPosition() == 5) {
                intent = new Intent(context, Bares.class);
                intent.putExtra("CATEGORIA", "Vinos");
            } else {
                intent = new Intent(context, MenuTipo.class);
            }
            // Started from the item view's context, so the new screen opens from whatever hosts
            // the RecyclerView.
            context.startActivity(intent);
        }
    }
}
