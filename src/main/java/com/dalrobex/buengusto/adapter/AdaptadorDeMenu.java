/*
 * Fills menu list rows from Menu records. The id, name, description, price, promotion and validity
 * go into item_lista_menu, and the picture is decoded from Base64 or replaced by a bundled
 * drawable. Validity and promotion are checked for null or empty before display, and every view is
 * written on each call, so a recycled row is fully refreshed.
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
import com.dalrobex.buengusto.getset.Menu;

import java.util.List;

public class AdaptadorDeMenu extends ArrayAdapter<Menu> {

    public AdaptadorDeMenu(Context context, List<Menu> objects)
    {
        // Resource id 0 is passed because getView supplies its own layout rather than
        // ArrayAdapter's default text view.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when the ListView has none to reuse.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_lista_menu,
                    parent, false);

        }

        TextView menuId = (TextView) convertView.findViewById(R.id.lbl_menu_id);
        TextView menuNombre = (TextView) convertView.findViewById(R.id.lbl_menu_titulo);
        TextView menuSpecs = (TextView) convertView.findViewById(R.id.lbl_menu_specs);
        ImageView menuImagen = (ImageView) convertView.findViewById(R.id.iv_photo);
        TextView menuPrecio = (TextView) convertView.findViewById(R.id.lbl_menu_precio);
        TextView menuFecha = (TextView) convertView.findViewById(R.id.lbl_menu_validez);
        TextView menuPromo = (TextView) convertView.findViewById(R.id.lbl_menu_promo);

        Menu item = getItem(position);
        menuId.setText(item.getId());
        menuNombre.setText(item.getNombre());
        menuSpecs.setText(item.getDescripcion());
        // Unlike the event and promotion rows, the price is shown exactly as stored, with no
        // currency prefix.
        menuPrecio.setText(item.getPrecio());
        menuPromo.setText(item.getPromocion());
        // A missing validity date shows as empty text.
        if (item.getValidez() == null)
        {
            menuFecha.setText("");
        }
        else
        {
            menuFecha.setText(item.getValidez());
        }
        if (item.getPromocion() == null || item.getPromocion()=="")
        {

            // Clears the promotion text written a few lines above.
            menuPromo.setText("");
        }
        else
        {
            menuFecha.setText(item.getValidez());
        }
        // Without an image the row shows the layout's placeholder, also when it is recycled.
        if(item.getImagen()!=null)
        {
            // A malformed string makes decode throw IllegalArgumentException. Bytes that are not
            // an image make decodeByteArray return null, which leaves the view blank.
            byte[] imageBytes = Base64.decode(item.getImagen(), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            menuImagen.setImageBitmap(decodedImage);
        }
        else
        {
            // Menu rows fall back to the generic drawable otros.
            menuImagen.setImageResource(R.drawable.otros);
        }



        return convertView;
    }
}
