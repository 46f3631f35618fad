/*
 * Reuses AddProducto's form and send task to change an existing product. onCreate fills the fields
 * from the intent extras and hides both picture controls. guardar posts a ProductoUpdate, keyed by
 * the product id, to the update script.
 */
package com.dalrobex.buengusto.activities;

import android.os.Bundle;
import android.view.View;

import com.dalrobex.buengusto.post.ProductoUpdate;
import com.dalrobex.buengusto.R;
import com.google.gson.Gson;

/**
 * Edits a product from the extras that MenuUsuario sends; the picture stays as it is.
 */
public class EditProducto extends AddProducto {

    private String idproducto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it inflates the layout and binds the fields used
        // below.
        super.onCreate(savedInstanceState);
        imagen.setVisibility(View.GONE);
        findViewById(R.id.btn_imagen).setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        // Without extras, every field stays empty and idproducto stays null.
        if (extras != null) {
            idproducto = extras.getString("ID_PRODUCTO");
            nombre.setText(extras.getString("P_TITULO"));
            descripcion.setText(extras.getString("P_SPECS"));
            precio.setText(extras.getString("P_PRECIO"));
            validez.setText(extras.getString("P_FECHA"));
            promocion.setText(extras.getString("P_PROMO"));
        }
    }

    @Override
    void guardar() {
        ProductoUpdate producto = new ProductoUpdate();
        producto.setIdproducto(idproducto);
        producto.setNombre(nombre.getText().toString());
        producto.setDescripcion(descripcion.getText().toString());
        producto.setPromocion(promocion.getText().toString());
        producto.setPrecio(precio.getText().toString());
        producto.setValidez(validez.getText().toString());
        // Neither a picture nor a branch id is sent. The inherited EnviarTask shows the result and
        // closes the screen on success.
        new EnviarTask().execute("http://servidor.example/buengusto/actualizar_producto.php", new Gson().toJson(producto));
    }
}
