/*
 * Builds a product from five text fields and an optional gallery picture, then posts it as JSON to
 * the server for the branch stored at login. The picture button starts the gallery with
 * ELEGIR_IMAGEN, and onActivityResult decodes the chosen image, shows it, and keeps it as Base64
 * JPEG text. The save button calls guardar, which fills a ProductoPost and hands the URL and JSON
 * to EnviarTask. EnviarTask posts them off the main thread and closes the screen only on a
 * non-empty reply. EditProducto subclasses this screen, so the fields, guardar and EnviarTask are
 * package-visible for it.
 */
package com.dalrobex.buengusto.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.json.ServiceHandler;
import com.dalrobex.buengusto.post.ProductoPost;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

/**
 * Adds a product to the branch saved under "ID_SUCURSAL": its fields, and a picture chosen from
 * the gallery that is sent as Base64 text.
 */
public class AddProducto extends AppCompatActivity {

    /**
     * Request code that ties the gallery result back to onActivityResult; results carrying any
     * other code are ignored there.
     */
    static final int ELEGIR_IMAGEN = 1;

    EditText nombre, descripcion, promocion, precio, validez;
    ImageView imagen;
    /**
     * Stays null until a picture is read, and Gson leaves null fields out of the JSON by default,
     * so a product saved without a picture carries no image value.
     */
    String imagenBase64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_producto);
        nombre = (EditText) findViewById(R.id.txt_nombre);
        descripcion = (EditText) findViewById(R.id.txt_descripcion);
        promocion = (EditText) findViewById(R.id.txt_promocion);
        precio = (EditText) findViewById(R.id.txt_precio);
        validez = (EditText) findViewById(R.id.txt_validez);
        imagen = (ImageView) findViewById(R.id.img_producto);

        findViewById(R.id.btn_imagen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ELEGIR_IMAGEN);
            }
        });
        findViewById(R.id.btn_guardar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guardar();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data leaves the previous picture and its Base64
        // text as they were.
        if (requestCode == ELEGIR_IMAGEN && resultCode == RESULT_OK && data != null) {
            try {
                // Any failure from here on, such as a stream that will not open or a picture that
                // will not decode, ends in the toast below, and imagenBase64 keeps its earlier
                // value.
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                imagen.setImageBitmap(bitmap);
                ByteArrayOutputStream salida = new ByteArrayOutputStream();
                // The bitmap is re-encoded as JPEG at quality 80 of 100, so the gallery file's own
                // format does not matter and the upload is smaller.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, salida);
                // NO_WRAP keeps the Base64 text free of line breaks, so it goes into a single JSON
                // string value as it is.
                imagenBase64 = Base64.encodeToString(salida.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                Toast.makeText(this, "No se pudo leer la imagen", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Package-private so EditProducto can override it; the save button calls whichever version the
     * running screen has.
     */
    void guardar() {
        ProductoPost producto = new ProductoPost();
        producto.setNombre(nombre.getText().toString());
        producto.setDescripcion(descripcion.getText().toString());
        producto.setPromocion(promocion.getText().toString());
        // Price and validity are sent exactly as typed; no number or date check happens here.
        producto.setPrecio(precio.getText().toString());
        producto.setValidez(validez.getText().toString());
        producto.setImagen(imagenBase64);
        // LoginUsuario stores the branch id as a string, and it is turned into an integer here, so
        // this screen expects a successful login to have run first.
        producto.setIdSucursal(Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("ID_SUCURSAL", "")));
        // The order of the arguments matters: the URL becomes datos[0] and the JSON becomes
        // datos[1] in doInBackground.
        new EnviarTask().execute("http://servidor.example/buengusto/insertar_producto.php", new Gson().toJson(producto));
    }

    /**
     * Posts the JSON text to the URL; an empty answer means the request failed.
     */
    public class EnviarTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... datos) {
            // This runs on a background thread. ServiceHandler returns an empty string instead of
            // throwing when the request fails.
            return new ServiceHandler().makeServiceCall(datos[0], ServiceHandler.POST, datos[1], "application/json; charset=utf-8");
        }

        @Override
        protected void onPostExecute(String respuesta) {
            // onPostExecute runs on the main thread, so showing toasts and finishing the screen
            // are allowed here.
            if (respuesta.isEmpty()) {
                Toast.makeText(getBaseContext(), "Error de conexión", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getBaseContext(), "Producto guardado", Toast.LENGTH_SHORT).show();
                // The screen closes only after a non-empty reply, so a failed save leaves the form
                // filled for another try.
                finish();
            }
        }
    }
}
