/*
 * Builds ListView rows for event records. Each Thing's id, title, description, price with a "Bs. "
 * prefix, date with an "El día: " prefix and company fill item_lista_evento, and the picture is
 * decoded from a Base64 string or replaced by a bundled drawable.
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
import com.dalrobex.buengusto.getset.Thing;

import java.util.List;

public class AdaptadorDeEvento extends ArrayAdapter<Thing> {

    public AdaptadorDeEvento(Context context, List<Thing> objects)
    {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default text view.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The ListView offers recycled rows; a new one is inflated only when none is offered.
        // Every field is then rewritten, so a reused row keeps nothing from its previous event.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_lista_evento,
                    parent, false);

        }

        TextView eventoId = (TextView) convertView.findViewById(R.id.lbl_evento_id);
        TextView eventoNombre = (TextView) convertView.findViewById(R.id.lbl_evento_titulo);
        TextView eventoSpec = (TextView) convertView.findViewById(R.id.lbl_evento_spec);
        TextView eventoPrecio = (TextView) convertView.findViewById(R.id.lbl_evento_precio);
        ImageView eventoImagen=(ImageView) convertView.findViewById(R.id.iv_photo);
        TextView eventoFecha = (TextView) convertView.findViewById(R.id.lbl_evento_fecha);
        TextView eventoEmpresa = (TextView) convertView.findViewById(R.id.lbl_evento_empresa);

        Thing item = getItem(position);
        eventoId.setText(item.getId());
        eventoNombre.setText(item.getNombre());
        eventoSpec.setText(item.getDescripcion());
        // String concatenation turns a null price into the text "Bs. null" instead of throwing.
        eventoPrecio.setText("Bs. "+item.getPrecio());
        eventoFecha.setText("El día: "+item.getValidez());
        eventoEmpresa.setText(item.getEmpresa());

        // Without an image the row shows the layout's placeholder, also when it is recycled.
        if(item.getImagen()!=null)
        {
            // With Base64.DEFAULT, line breaks in the string are accepted. Malformed input makes
            // decode throw IllegalArgumentException, and bytes that are not an image make
            // decodeByteArray return null, which leaves the ImageView empty.
            byte[] imageBytes = Base64.decode(item.getImagen(), Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            eventoImagen.setImageBitmap(decodedImage);
        }
        else
        {
            eventoImagen.setImageResource(R.drawable.eventos);
        }


        return convertView;
    }
}
