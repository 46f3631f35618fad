/*
 * Robolectric tests for the staff side: logging in, listing a branch's products, and adding or
 * editing one. Each test runs between Servidor.iniciar and Servidor.detener. The branch comes from
 * the ID_SUCURSAL preference, which the login stores and the other tests set directly before
 * opening a screen. LugaresTest's helpers open screens, wait for grids and bind rows, and
 * CiudadTest.texto reads a row's text. Each save is awaited by waiting for its screen to finish,
 * and a newly opened product grid must then show the change.
 */
package com.dalrobex.buengusto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrobex.buengusto.activities.AddProducto;
import com.dalrobex.buengusto.activities.EditProducto;
import com.dalrobex.buengusto.activities.LoginUsuario;
import com.dalrobex.buengusto.activities.MenuUsuario;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.dalrobex.buengusto.CiudadTest.texto;
import static com.dalrobex.buengusto.LugaresTest.abrir;
import static com.dalrobex.buengusto.LugaresTest.assertArrayEquals;
import static com.dalrobex.buengusto.LugaresTest.fila;
import static com.dalrobex.buengusto.LugaresTest.filas;
import static com.dalrobex.buengusto.LugaresTest.reciclada;
import static com.dalrobex.buengusto.LugaresTest.recurso;
import static com.dalrobex.buengusto.LugaresTest.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Staff login, a branch's products, adding and editing one. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * These are the same default preferences the screens write, read here for ID_SUCURSAL.
     */
    private final SharedPreferences preferencias =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void iniciar() throws Exception {
        Servidor.iniciar();
    }

    @After
    public void detener() {
        Servidor.detener();
    }

    /**
     * The view with that id is cast to EditText, so any other kind of view throws
     * ClassCastException.
     */
    static void escribir(Activity pantalla, int id, String texto) {
        ((EditText) pantalla.findViewById(id)).setText(texto);
    }

    @Test
    public void theStaffLoginStoresItsBranchAndAWrongPasswordIsRefused() throws Exception {
        LoginUsuario login = abrir(LoginUsuario.class);
        escribir(login, R.id.txt_mail, "staff@buengusto.example");
        escribir(login, R.id.txt_password, "otra");
        login.findViewById(R.id.btn_ingresar).performClick();
        // The first toast is awaited before its text is compared. After the refusal, no branch id
        // may be stored and the login must stay open.
        Servidor.esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Correo o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        assertFalse(preferencias.contains("ID_SUCURSAL"));
        assertFalse(login.isFinishing());

        // Only the password changes. With the right one, branch 1 is stored and MenuUsuario is
        // started.
        escribir(login, R.id.txt_password, "clave123");
        login.findViewById(R.id.btn_ingresar).performClick();
        // The screen finishing marks that the answer arrived, so ID_SUCURSAL is read only after
        // that.
        Servidor.esperar(login::isFinishing);
        assertEquals("1", preferencias.getString("ID_SUCURSAL", ""));
        assertEquals(MenuUsuario.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    static AdapterView<?> productos() {
        // Each call builds a new MenuUsuario, so its grid reflects what was saved before the call.
        return abrir(MenuUsuario.class).findViewById(R.id.gridView);
    }

    @Test
    public void aBranchsProductsOpenTheEditorAndTheButtonTheNewProductForm() throws Exception {
        preferencias.edit().putString("ID_SUCURSAL", "1").commit();
        MenuUsuario menu = abrir(MenuUsuario.class);
        AdapterView<?> grid = menu.findViewById(R.id.gridView);
        // Branch 1 has products 1, 2 and 3. Product 2 has no picture, so bound into product 0's
        // row it must show otros.
        assertArrayEquals(new String[]{"1", "2", "3"}, filas(grid, R.id.lbl_menu_id));
        assertEquals(R.drawable.otros, recurso(reciclada(grid, 0, 2), R.id.iv_photo));

        // The row is built before the click, so the intent's extras can be compared with the text
        // that row shows.
        View producto = fila(grid, 0);
        Intent edicion = tocar(grid, 0);
        assertEquals(EditProducto.class.getName(), edicion.getComponent().getClassName());
        assertEquals("1", edicion.getStringExtra("ID_PRODUCTO"));
        // Each extra must equal the text of its field in the row: title, specs, price, validity
        // and promo.
        assertEquals(texto(producto, R.id.lbl_menu_titulo), edicion.getStringExtra("P_TITULO"));
        assertEquals(texto(producto, R.id.lbl_menu_specs), edicion.getStringExtra("P_SPECS"));
        assertEquals(texto(producto, R.id.lbl_menu_precio), edicion.getStringExtra("P_PRECIO"));
        assertEquals(texto(producto, R.id.lbl_menu_validez), edicion.getStringExtra("P_FECHA"));
        assertEquals(texto(producto, R.id.lbl_menu_promo), edicion.getStringExtra("P_PROMO"));

        // The floating button must open AddProducto, the form for a new product.
        menu.findViewById(R.id.fab).performClick();
        assertEquals(AddProducto.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewProductWithItsPictureIsListedForTheBranch() throws Exception {
        // Branch 2 is used, so the new product joins that branch's list, checked below as ids 4, 5
        // and 33.
        preferencias.edit().putString("ID_SUCURSAL", "2").commit();
        AddProducto alta = abrir(AddProducto.class);
        escribir(alta, R.id.txt_nombre, "Leche de tigre");
        escribir(alta, R.id.txt_descripcion, "Con choclo");
        escribir(alta, R.id.txt_promocion, "2x1");
        escribir(alta, R.id.txt_precio, "40");
        escribir(alta, R.id.txt_validez, "31/12/2026");

        // The image button starts a pick for a result. The result is then delivered by hand with a
        // content uri whose stream is registered on the resolver, so the screen reads the 6 by 6
        // PNG built here.
        alta.findViewById(R.id.btn_imagen).performClick();
        Intent galeria = shadowOf(alta).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, galeria.getAction());
        Uri foto = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Android ignores the quality of 100 for PNG, which is lossless. The 6-pixel width is what
        // the listed product is checked against.
        Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(alta.getContentResolver()).registerInputStream(foto, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(alta).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(foto));

        // Saving finishes the screen once the answer arrives, and only then is the success toast
        // checked.
        alta.findViewById(R.id.btn_guardar).performClick();
        Servidor.esperar(alta::isFinishing);
        assertEquals("Producto guardado", ShadowToast.getTextOfLatestToast());

        AdapterView<?> grid = productos();
        // The new product is listed with id 33, after the branch's products 4 and 5.
        assertArrayEquals(new String[]{"4", "5", "33"}, filas(grid, R.id.lbl_menu_id));
        View nuevo = fila(grid, 2);
        assertEquals("Leche de tigre", texto(nuevo, R.id.lbl_menu_titulo));
        assertEquals("40", texto(nuevo, R.id.lbl_menu_precio));
        ImageView imagen = nuevo.findViewById(R.id.iv_photo);
        // A width of 6 shows that the picked picture itself was stored and loaded back, not a
        // default drawable.
        assertEquals(6, ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void anEditedPriceIsListedForTheBranch() throws Exception {
        preferencias.edit().putString("ID_SUCURSAL", "1").commit();
        AdapterView<?> grid = productos();
        // The result is ignored; the call only waits until the grid is filled, so row 1 exists
        // before it is clicked.
        filas(grid, R.id.lbl_menu_id);
        // Clicking row 1 starts EditProducto with that product's extras, which must fill the form
        // fields.
        EditProducto edicion = Robolectric.buildActivity(EditProducto.class, tocar(grid, 1)).setup().get();
        assertEquals("Ceviche mixto", ((EditText) edicion.findViewById(R.id.txt_nombre)).getText().toString());
        assertEquals("60", ((EditText) edicion.findViewById(R.id.txt_precio)).getText().toString());
        // Only the price changes, from 60 to 75. The reopened list must show 75 under the same id
        // 2 and name.
        escribir(edicion, R.id.txt_precio, "75");
        edicion.findViewById(R.id.btn_guardar).performClick();
        Servidor.esperar(edicion::isFinishing);

        grid = productos();
        // This call again only waits, here for the fresh grid to fill before row 1 is bound.
        filas(grid, R.id.lbl_menu_id);
        View producto = fila(grid, 1);
        assertEquals("2", texto(producto, R.id.lbl_menu_id));
        assertEquals("75", texto(producto, R.id.lbl_menu_precio));
        assertEquals("Ceviche mixto", texto(producto, R.id.lbl_menu_titulo));
    }
}
