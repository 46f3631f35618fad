/*
 * Turns a list of Drink objects into rows of the bar menu list, filling in the id, name, price and
 * promotion, plus an image decoded from Base64 text or a fixed drawable.
 */
package com.dalrobex.buengusto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.getset.Drink;

import java.util.List;

public class AdaptadorDeBar extends ArrayAdapter<Drink> {

    public AdaptadorDeBar(Context context, List<Drink> objects) {
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row comes back still holding the previous item's values, so every field is
        // set again below.
        View v = convertView;

        if (convertView == null) {
            v = inflater.inflate(R.layout.item_lista_menu_bar, parent, false);
        }

        // These lookups run on every call, and the layout has to define all five ids or the
        // setText calls below fail.
        TextView barId = (TextView) v.findViewById(R.id.lbl_bar_id);
        TextView barTitulo = (TextView) v.findViewById(R.id.lbl_bar_titulo);
        TextView barPrecio = (TextView) v.findViewById(R.id.lbl_bar_precio);
        ImageView barImagen = (ImageView) v.findViewById(R.id.iv_photo);
        TextView barPromo = (TextView) v.findViewById(R.id.lbl_bar_promo);

        Drink item = getItem(position);

        barId.setText(item.getId());
        barTitulo.setText(item.getNombre());
        barPrecio.setText(item.getPrecio());
        barPromo.setText(item.getPromocion());

        // Without an image the row shows the layout's placeholder, also when it is recycled.
        if (item.getImagen() != null) {
            // Invalid Base64 makes decode throw IllegalArgumentException.
            byte[] decodedByte = Base64.decode(item.getImagen(), Base64.DEFAULT);
            // decodeByteArray returns null for bytes it cannot decode as an image.
            Bitmap decode = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
            barImagen.setImageBitmap(decode);
        } else {
            barImagen.setImageResource(R.drawable.bebidas);
        }
        return v;
    }
}
