/*
 * Lets the user pick a city from animated bubbles. On a choice it stores a short city code under
 * CIUDAD in default preferences and opens MenuTipo. The bubbles come from resource arrays read in
 * onCreate, with titles from ciudades and icons from activado, and every bubble gets the same
 * footer background color. The city is recognised in the deselect callback by comparing the
 * bubble's icon with each known city drawable. The picker is resumed and paused together with the
 * activity.
 */
package com.dalrobex.buengusto.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.PickerItem;
import com.igalata.bubblepicker.rendering.BubblePicker;
import com.dalrobex.buengusto.R;

import org.jetbrains.annotations.NotNull;

public class Principal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Titles and icons are matched by position, and getTotalCount uses the titles length, so
        // activado needs at least as many entries as ciudades.
        final String[] titles = getResources().getStringArray(R.array.ciudades);
        TypedArray colors = getResources().obtainTypedArray(R.array.colors);
        // Declared final so the adapter below can read it in getItem for each bubble after
        // onCreate returns.
        final TypedArray images = getResources().obtainTypedArray(R.array.activado);

        picker = (BubblePicker) findViewById(R.id.picker);
        picker.setBubbleSize(30);

        //AQUI SE ENCUENTRA EL LISTADO
        picker.setAdapter(new BubblePickerAdapter() {
            // One bubble per title; with ten titles the picker asks getItem for positions 0 to 9.
            @Override public int getTotalCount() {
                return titles.length ;
            }

            @NotNull @Override
            public PickerItem getItem(int position) {
                PickerItem item = new PickerItem();
                item.setTitle(titles[position]);
                item.setColor(ContextCompat.getColor(Principal.this, R.color.background_footer));
                // The entry of activado at this position must be a drawable reference. That
                // drawable is what the deselect callback compares against.
                item.setIcon(ContextCompat.getDrawable(Principal.this, images.getResourceId(position, 0)));

                return item;
            }
        });

        // Selecting a bubble does nothing here, and the city is taken only when a bubble is
        // deselected.
        picker.setListener(new BubblePickerListener() {
            @Override
            public void onBubbleSelected(@NotNull PickerItem item) {

            }

            // Context.getDrawable(int), used in the checks below, exists only from API 21.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onBubbleDeselected(@NotNull PickerItem item) {
                // If this icon matches none of the ten drawables checked below, nothing is saved
                // and no screen opens.
                Drawable icono = item.getIcon();

                // Drawables loaded from the same resource share a ConstantState, while each
                // getDrawable call returns a new Drawable object. Comparing states therefore tells
                // whether the icon came from lpz_a. For example, an icon loaded from cba_a fails
                // this check and passes the next one, which stores "cba".
                if (icono.getConstantState().equals(getDrawable(R.drawable.lpz_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    datos.putString("CIUDAD", "lpz");
                    // commit writes synchronously, so the code is already saved when MenuTipo
                    // starts and reads it.
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }

                // Each check is a separate if rather than an else-if, so every city drawable is
                // compared on each deselect.
                if (icono.getConstantState().equals(getDrawable(R.drawable.cba_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    datos.putString("CIUDAD", "cba");
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }

                if (icono.getConstantState().equals(getDrawable(R.drawable.scz_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    datos.putString("CIUDAD", "scz");
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }

                if (icono.getConstantState().equals(getDrawable(R.drawable.alto_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    datos.putString("CIUDAD", "alto");
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }

                if (icono.getConstantState().equals(getDrawable(R.drawable.beni_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    // The saved code is not always the drawable's prefix: beni_a stores "bni", and
                    // the later checks store "scre", "pot", "pnd", "oru" and "tja".
                    datos.putString("CIUDAD", "bni");
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }

                if (icono.getConstantState().equals(getDrawable(R.drawable.sucre_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    datos.putString("CIUDAD", "scre");
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }

                if (icono.getConstantState().equals(getDrawable(R.drawable.potosi_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    datos.putString("CIUDAD", "pot");
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }

                if (icono.getConstantState().equals(getDrawable(R.drawable.pando_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    datos.putString("CIUDAD", "pnd");
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }

                if (icono.getConstantState().equals(getDrawable(R.drawable.oruro_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    datos.putString("CIUDAD", "oru");
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }

                if (icono.getConstantState().equals(getDrawable(R.drawable.tarija_a).getConstantState())) {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Principal.this);
                    SharedPreferences.Editor datos = settings.edit();
                    datos.putString("CIUDAD", "tja");
                    datos.commit();

                    Intent intent = new Intent(Principal.this, MenuTipo.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Assigned in onCreate, which runs before onResume and onPause use it.
     */
    BubblePicker picker;

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to the picker so it restarts together with the screen.
        picker.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity's pause to the picker so it stops together with the screen.
        picker.onPause();
    }

}
