/*
 * Fills promotion list rows from Promo records. The id, name, description, price prefixed "Bs. ",
 * end date prefixed "Hasta: " and company go into item_lista_promo. The picture is decoded from a
 * Base64 string or replaced by the promos drawable.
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
import com.dalrobex.buengusto.getset.Promo;

import java.util.List;

public class AdaptadorDePromocion extends ArrayAdapter<Promo> {

    public AdaptadorDePromocion(Context context, List<Promo> objects)
    {
        // Id 0 is passed because getView supplies its own row layout.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled rows are reused when offered; all fields are overwritten below, so no data is
        // left from the previous promotion.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_lista_promo,
                    parent, false);

        }

        TextView promoId = (TextView) convertView.findViewById(R.id.lbl_promo_id);
        TextView promoNombre = (TextView) convertView.findViewById(R.id.lbl_promo_titulo);
        TextView promoSpecs = (TextView) convertView.findViewById(R.id.lbl_promo_spec);
        TextView promoPrecio = (TextView) convertView.findViewById(R.id.lbl_promo_precio);
        ImageView promoImagen = (ImageView) convertView.findViewById(R.id.iv_photo);
        // The view with id lbl_promo_fecha holds the end date built below.
        TextView promoDetalle = (TextView) convertView.findViewById(R.id.lbl_promo_fecha);
        TextView promoEmpresa = (TextView) convertView.findViewById(R.id.lbl_promo_empresa);

        Promo item = getItem(position);
        promoId.setText(item.getId());
        promoNombre.setText(item.getNombre());
        promoSpecs.setText(item.getDescripcion());
        promoPrecio.setText("Bs. "+item.getPrecio());
        // A null validity is shown as "Hasta: null", because concatenation does not throw.
        promoDetalle.setText("Hasta: "+item.getValidez());
        promoEmpresa.setText(item.getEmpresa());

        // Without an image the row shows the layout's placeholder, also when it is recycled.
        if(item.getImagen()!=null)
        {
            // Malformed Base64 throws IllegalArgumentException. A null bitmap from undecodable
            // bytes leaves the view empty.
            byte[] imageBytes = Base64.decode(item.getImagen(), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            promoImagen.setImageBitmap(decodedImage);
        }
        else
        {
            // Promotions without a picture show the promos drawable.
            promoImagen.setImageResource(R.drawable.promos);
        }




        return convertView;
    }
}
