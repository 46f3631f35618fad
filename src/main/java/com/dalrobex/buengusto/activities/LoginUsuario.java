/*
 * Signs staff in by posting the typed mail and password as a form body, then reading the reply as
 * a list of users. LoginTask does the request and parsing off the main thread. Its onPostExecute
 * tells three outcomes apart: null for a failure, an empty list for no match, and otherwise the
 * first user. That user's branch id is saved for AddProducto, and MenuUsuario is opened.
 */
package com.dalrobex.buengusto.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrobex.buengusto.R;
import com.dalrobex.buengusto.getset.Usuario;
import com.dalrobex.buengusto.gson.GsonUsuarioParser;
import com.dalrobex.buengusto.json.ServiceHandler;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.List;

/**
 * Staff login: a mail and password that match a user store that user's branch under
 * "ID_SUCURSAL" and open MenuUsuario.
 */
public class LoginUsuario extends AppCompatActivity {

    private EditText mail, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_usuario);
        mail = (EditText) findViewById(R.id.txt_mail);
        password = (EditText) findViewById(R.id.txt_password);
        findViewById(R.id.btn_ingresar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read on the main thread, and only their strings are handed to
                // the background task.
                new LoginTask().execute(mail.getText().toString(), password.getText().toString());
            }
        });
    }

    /**
     * Posts the mail and password; the answer is the matching users, empty when none matches, or
     * null when the request or its answer failed.
     */
    public class LoginTask extends AsyncTask<String, Void, List<Usuario>> {

        @Override
        protected List<Usuario> doInBackground(String... datos) {
            try {
                // Each value is URL-encoded as UTF-8, so a password such as "a&b=c" is sent as
                // "a%26b%3Dc" and cannot split the form body.
                String cuerpo = "u_mail=" + URLEncoder.encode(datos[0], "UTF-8")
                        + "&u_password=" + URLEncoder.encode(datos[1], "UTF-8");
                String json = new ServiceHandler().makeServiceCall("http://servidor.example/buengusto/iniciar_sesion.php",
                        ServiceHandler.POST, cuerpo, "application/x-www-form-urlencoded");
                // Any exception during encoding, sending or parsing is caught below and becomes a
                // null result.
                return new GsonUsuarioParser().leerFlujoJson(new ByteArrayInputStream(json.getBytes("UTF-8")));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Usuario> usuarios) {
            // A null result covers both a failed request and an unreadable reply, so both show the
            // same connection message.
            if (usuarios == null) {
                Toast.makeText(getBaseContext(), "Error de conexión", Toast.LENGTH_LONG).show();
            } else if (usuarios.isEmpty()) {
                Toast.makeText(getBaseContext(), "Correo o contraseña incorrectos", Toast.LENGTH_LONG).show();
            } else {
                // Only the first matching user is used. commit writes synchronously, so the branch
                // id is stored before MenuUsuario starts.
                PreferenceManager.getDefaultSharedPreferences(LoginUsuario.this).edit()
                        .putString("ID_SUCURSAL", usuarios.get(0).getIdsucursal()).commit();
                startActivity(new Intent(LoginUsuario.this, MenuUsuario.class));
                // Finishing removes the login screen from the back stack, so pressing back in
                // MenuUsuario does not return to it.
                finish();
            }
        }
    }
}
