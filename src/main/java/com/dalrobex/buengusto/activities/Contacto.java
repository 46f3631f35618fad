/*
 * Backs a contact screen whose handlers start a direct phone call, compose an email to one of two
 * addresses, or open SucursalMapa at a fixed location. Each handler takes a View and is public and
 * void, the shape that android:onClick requires.
 */
package com.dalrobex.buengusto.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.dalrobex.buengusto.R;

public class Contacto extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacto);
    }

    public void Llamada(View v){
        // ACTION_CALL dials at once without showing the dialer, which is why the CALL_PHONE check
        // below is needed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:70000001"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // When CALL_PHONE is not granted, the method just returns, so no call is started and
        // nothing is shown.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            return;
        }else {
            startActivity(intent);
        }
    }
    public void Llamada2(View v){
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:70000002"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            return;
        }else {
            startActivity(intent);
        }
    }
    public void Mail(View v) {
        // SENDTO with a mailto URI limits the targets to email apps, and the address goes in the
        // scheme-specific part of the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","contacto1@empresa.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Buen Gusto");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            // If the launch fails with ActivityNotFoundException, a short toast reports that no
            // email client is installed instead of letting the exception propagate.
            startActivity(Intent.createChooser(intent, "Enviar un mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No existen clientes de Email instalados.", Toast.LENGTH_SHORT).show();
        }
    }
    public void Mail2(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","contacto2@empresa.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Buen Gusto");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        try {
            startActivity(Intent.createChooser(intent, "Enviar un mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No existen clientes de Email instalados.", Toast.LENGTH_SHORT).show();
        }
    }
    public void Localizacion(View v){
        Intent myIntent = new Intent(v.getContext(), SucursalMapa.class);

        // The coordinates travel as String extras, so the receiver must read LAT and LONG as
        // strings and parse them.
        myIntent.putExtra("LAT", "-16.500000");
        myIntent.putExtra("LONG", "-68.100000");
        startActivity(myIntent);
    }
}
