/*
 * Fills dessert list rows from Dessert records: id, name, price and promotion go into
 * item_lista_menu_postre. The picture is decoded from a Base64 string or replaced by the postres
 * drawable; a description is not shown.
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
import com.dalrobex.buengusto.getset.Dessert;

import java.util.List;

public class AdaptadorDePostre extends ArrayAdapter<Dessert> {

    public AdaptadorDePostre(Context context, List<Dessert> objects)
    {
        // Id 0 is passed because getView always inflates item_lista_menu_postre itself.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated only when the ListView has none to recycle. Every field is rewritten
        // afterwards.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_lista_menu_postre,
                    parent, false);

        }

        TextView postreId = (TextView) convertView.findViewById(R.id.lbl_postre_id);
        TextView postreNombre = (TextView) convertView.findViewById(R.id.lbl_postre_titulo);
        TextView postrePrecio = (TextView) convertView.findViewById(R.id.lbl_postre_precio);
        ImageView postreImagen = (ImageView) convertView.findViewById(R.id.iv_photo);
        TextView postrePromo = (TextView) convertView.findViewById(R.id.lbl_postre_promo);

        Dessert item = getItem(position);
        postreId.setText(item.getId());
        postreNombre.setText(item.getNombre());
        // The price is set without the "Bs. " prefix used by the restaurant menu rows.
        postrePrecio.setText(item.getPrecio());
        postrePromo.setText(item.getPromocion());

        // Without an image the row shows the layout's placeholder, also when it is recycled.
        if(item.getImagen()!=null)
        {
            // Base64 errors throw IllegalArgumentException from decode. Bytes that are not an
            // image make decodeByteArray return null, leaving the view empty.
            byte[] imageBytes = Base64.decode(item.getImagen(), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            postreImagen.setImageBitmap(decodedImage);
        }
        else
        {
            // Desserts without a picture show the postres drawable.
            postreImagen.setImageResource(R.drawable.postres);
        }




        return convertView;
    }
}
