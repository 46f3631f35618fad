/*
 * Fills branch rows for a place from Sucursal records. It shows the address, two phone numbers and
 * opening hours, and sets the WhatsApp icon from the item's flag. Each row also wires two buttons:
 * one opens SucursalMapa with the branch coordinates as string extras, and one places a direct
 * call to the first number, but only if CALL_PHONE has already been granted. New listeners are
 * attached on every getView call, so a recycled row always acts on the branch it currently shows.
 */
package com.dalrobex.buengusto.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.activities.SucursalMapa;
import com.dalrobex.buengusto.getset.Sucursal;

import java.util.List;

public class AdaptadorDeSucursal extends ArrayAdapter<Sucursal> {

    /**
     * Kept for the call button. It is the same context given to the superclass, which getContext
     * also returns.
     */
    private Context context;
    public AdaptadorDeSucursal(Context context, List<Sucursal> objects)
    {
        super(context, 0, objects);
        this.context=context;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
        {
            // Inflated only when the ListView offers no row to reuse.
            convertView = inflater.inflate(R.layout.item_lista_sucursales,
                    parent, false);
        }
        TextView idsucursal = (TextView) convertView.findViewById(R.id.txt_sucursal_id);
        TextView nombre = (TextView) convertView.findViewById(R.id.lbl_sucursal_titulo);
        TextView direccion = (TextView) convertView.findViewById(R.id.lbl_sucursal_direccion);
        TextView fono = (TextView) convertView.findViewById(R.id.lbl_sucursal_fono);
        TextView fono_dos = (TextView) convertView.findViewById(R.id.lbl_sucursal_fono_dos);
        final ImageView wpp =  (ImageView) convertView.findViewById(R.id.img_sucursal_wpp);
        TextView horario_a = (TextView) convertView.findViewById(R.id.lbl_sucursal_a);
        TextView horario_c = (TextView) convertView.findViewById(R.id.lbl_sucursal_c);
        Button mapa = (Button) convertView.findViewById(R.id.btn_mapa);
        Button llamar = (Button) convertView.findViewById(R.id.btn_llamar);

        final Sucursal item = getItem(position);
        idsucursal.setText(item.getIdSucursal());
        nombre.setText(item.getNombre());
        direccion.setText("Dirección: "+item.getDireccion());
        // Both phone lines carry the same "Fono: " label. A null number shows as "Fono: null".
        fono.setText("Fono: "+item.getFono());
        fono_dos.setText("Fono: "+item.getFonoDos());
        horario_a.setText("Atención: "+item.getHorario_a());
        // The closing hours are shown as stored, with no label, unlike the opening hours above.
        horario_c.setText(item.getHorario_c());

        // setOnClickListener replaces any listener from the row's previous use, so the map always
        // opens for the current item.
        mapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),SucursalMapa.class);
                // Whatever getLat and getLong return is sent in string form under the keys LAT and
                // LONG.
                intent.putExtra("LAT", String.valueOf(item.getLat()));
                intent.putExtra("LONG", String.valueOf(item.getLong()));
                // The row's context is not an activity, so the map needs a task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });

        llamar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first number is dialed; for example, a fono of 4441234 becomes the URI
                // tel:4441234. ACTION_CALL dials straight away, without the dialer screen.
                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+item.getFono()));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only call when the permission has already been granted
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(call);
                }
            }
        });

        // The WhatsApp icon is on only for the exact lowercase value "si"; null (the "Error" row)
        // shows it off.
        if("si".equals(item.getWhatsapp()))
        {
            wpp.setImageResource(R.drawable.ic_whatsapp);
        }else
        {
            wpp.setImageResource(R.drawable.ic_whatsapp_off);
        }

        return convertView;
    }
}
