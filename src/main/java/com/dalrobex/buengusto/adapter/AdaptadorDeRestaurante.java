/*
 * Fills restaurant list rows from Restaurante records. Only the id and name are shown as text, and
 * two images are built independently: a background and a logo, each decoded from its own Base64
 * string or replaced by its own bundled drawable.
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
import com.dalrobex.buengusto.getset.Restaurante;

import java.util.List;

public class AdaptadorDeRestaurante extends ArrayAdapter<Restaurante> {

    public AdaptadorDeRestaurante(Context context, List<Restaurante> objects)
    {
        // Id 0 is passed because getView inflates item_lista_restaurantes itself.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated only when there is none to reuse, and both images are always reset
        // below.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_lista_restaurantes,
                    parent, false);

        }

        TextView idRestaurante = (TextView)convertView.findViewById(R.id.txt_restaurant_id);
        TextView nombreRestaurante = (TextView)convertView.findViewById(R.id.txt_restaurant_nombre);
        // The background goes to img_restaurante_back and the logo to img_restaurante_logo; the
        // two views are filled separately.
        ImageView backRestaurante = (ImageView) convertView.findViewById(R.id.img_restaurante_back);
        ImageView imagenRestaurante = (ImageView) convertView.findViewById(R.id.img_restaurante_logo);


        Restaurante item = getItem(position);
        // The id is bound into the row as text alongside the name.
        idRestaurante.setText(item.getId());
        nombreRestaurante.setText(item.getNombre());

        // Background and logo are decoded separately; a null on either side shows that view's
        // placeholder from the layout, also in a recycled row.
        if(item.getBackground()!=null)
        {
            // A malformed background string throws IllegalArgumentException here, before the logo
            // is handled.
            byte[] imageBytes = Base64.decode(item.getBackground(), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            backRestaurante.setImageBitmap(decodedImage);
        }
        else
        {
            // A missing background shows the restaurante drawable.
            backRestaurante.setImageResource(R.drawable.restaurante);
        }
        if(item.getLogo()!=null)
        {
            byte[] imageBytes = Base64.decode(item.getLogo(), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            imagenRestaurante.setImageBitmap(decodedImage);
        }
        else
        {
            // A missing logo shows the generic drawable otros, so a row with neither image shows
            // two different placeholders.
            imagenRestaurante.setImageResource(R.drawable.otros);
        }


        return convertView;
    }
}
