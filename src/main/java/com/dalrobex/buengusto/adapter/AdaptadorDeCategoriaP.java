/*
 * Shows dessert categories as cards in a RecyclerView and opens a listing screen for the one
 * tapped. The adapter fills each card's image and name from a CDessert list. The view holder
 * handles taps by itself: it maps the card's adapter position to a fixed category string and
 * passes it to Postres under the extra key "CATEGORIA". The mapping uses the position, not the
 * bound item, so the list passed in must keep the same order as the seven branches in onClick, or
 * a card's label and the category it opens will differ.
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
import com.dalrobex.buengusto.activities.MenuTipo;
import com.dalrobex.buengusto.activities.Postres;
import com.dalrobex.buengusto.getset.CDessert;

import java.util.List;

public class AdaptadorDeCategoriaP extends RecyclerView.Adapter<AdaptadorDeCategoriaP.CategoriaViewHolder> {
    /**
     * Read by position in both getItemCount and onBindViewHolder. The list is kept by reference,
     * so later changes to it show only after the adapter is notified.
     */
    private List<CDessert> items;
    private OnItemClickListener escucha;
    interface OnItemClickListener{
        void onClick(RecyclerView.ViewHolder viewHolder, int posicion);
    }


    public AdaptadorDeCategoriaP(List<CDessert> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AdaptadorDeCategoriaP.CategoriaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the card itself. The parent is
        // still passed so that the card's layout params apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_categoria_restaurante, viewGroup, false);
        return new AdaptadorDeCategoriaP.CategoriaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdaptadorDeCategoriaP.CategoriaViewHolder viewHolder, int i) {
        // getImagen supplies a drawable resource id, so the picture comes from the app's resources
        // rather than from decoded bytes as in the list adapters.
        viewHolder.imagen.setImageResource(items.get(i).getImagen());
        viewHolder.nombre.setText(items.get(i).getNombre());
    }

    /**
     * Each holder reads the saved city once, when it is created. It registers itself as the click
     * listener of the whole card, so taps are handled here and not in the adapter.
     */
    public static class CategoriaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private String ciudad;
        public ImageView imagen;
        public TextView nombre;
        private final Context context;

        public CategoriaViewHolder(View v){
         super(v);
         imagen = (ImageView) v.findViewById(R.id.imagen);
         nombre = (TextView) v.findViewById(R.id.nombre);
         v.setOnClickListener(this);
            // itemView is the view given to super, so this is the RecyclerView's context; onClick
            // later uses it to start activities.
            context = itemView.getContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The empty-string default keeps ciudad non-null when no city has been saved yet.
            ciudad = preferences.getString("CIUDAD","");
            Log.e("CIUDAD",ciudad);
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            // The position is read at tap time, so a card moved by later updates maps to its
            // current slot. For example, tapping the fourth card (position 3) opens Postres with
            // CATEGORIA "Heladeria".
            if (getAdapterPosition() == 0) {
                intent = new Intent(context, Postres.class );
                intent.putExtra("CATEGORIA","Cafe");
            }
                else if (getAdapterPosition() == 1)
                {
                    intent = new Intent(context, Postres.class);
                    intent.putExtra("CATEGORIA","Crepes");
                }
                else if (getAdapterPosition() == 2)
                {
                    intent = new Intent(context, Postres.class);
                    intent.putExtra("CATEGORIA","Dulces");
                }
                else if (getAdapterPosition() == 3)
                {
                    intent = new Intent(context, Postres.class);
                    intent.putExtra("CATEGORIA","Heladeria");
                }
                else if (getAdapterPosition() == 4)
                {
                    intent = new Intent(context, Postres.class);
                    intent.putExtra("CATEGORIA","Panaderia");
                }
                else if (getAdapterPosition() == 5)
                {
                    intent = new Intent(context, Postres.class);
                    intent.putExtra("CATEGORIA","Pasteleria");
                }
                else if (getAdapterPosition() == 6)
                {
                    intent = new Intent(context, Postres.class);
                    intent.putExtra("CATEGORIA","Nacional");
                }
                else {
                    // Position 7 and above, and RecyclerView.NO_POSITION (-1) returned while the
                    // adapter is updating, land here and open MenuTipo with no extra.
                    intent = new Intent(context, MenuTipo.class);
                }

            context.startActivity(intent);

        }
    }

}
