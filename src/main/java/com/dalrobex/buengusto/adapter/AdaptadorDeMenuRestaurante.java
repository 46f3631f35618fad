/*
 * Fills restaurant menu rows from Food records. Id, name, price with a "Bs. " prefix, description
 * and promotion go into item_lista_menu_restaurant, and the dish picture is decoded from a Base64
 * string or replaced by the restaurant drawable.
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
import com.dalrobex.buengusto.getset.Food;

import java.util.List;

public class AdaptadorDeMenuRestaurante extends ArrayAdapter<Food> {

    public AdaptadorDeMenuRestaurante(Context context, List<Food> objects)
    {
        // Id 0 is passed because getView inflates item_lista_menu_restaurant itself.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused as offered, and each field below is overwritten, so nothing
        // carries over from the previous dish.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_lista_menu_restaurant,
                    parent, false);

        }

        TextView foodId = (TextView) convertView.findViewById(R.id.lbl_restaurant_id);
        TextView foodNombre = (TextView) convertView.findViewById(R.id.lbl_restaurant_titulo);
        TextView foodPrecio = (TextView) convertView.findViewById(R.id.lbl_restaurant_precio);
        TextView foodSpec = (TextView) convertView.findViewById(R.id.lbl_restaurant_specs);
        ImageView foodImagen = (ImageView) convertView.findViewById(R.id.iv_photo);
        TextView foodPromo = (TextView) convertView.findViewById(R.id.lbl_restaurant_promo);

        Food item = getItem(position);
        foodId.setText(item.getId());
        foodNombre.setText(item.getNombre());
        // A null price is shown as "Bs. null", because string concatenation does not throw.
        foodPrecio.setText("Bs. "+item.getPrecio());
        foodSpec.setText(item.getDescripcion());
        // The promotion is written as stored, with no null or empty check, unlike AdaptadorDeMenu.
        foodPromo.setText(item.getPromocion());

        // Without an image the row shows the layout's placeholder, also when it is recycled.
        if(item.getImagen()!=null)
        {
            // Invalid Base64 throws IllegalArgumentException; undecodable bytes give a null bitmap
            // and an empty image.
            byte[] imageBytes = Base64.decode(item.getImagen(), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            foodImagen.setImageBitmap(decodedImage);
        }
        else
        {
            // Dishes without a picture show the restaurant drawable.
            foodImagen.setImageResource(R.drawable.restaurante);
        }


        return convertView;
    }

}
