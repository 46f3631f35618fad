/*
 * Binds each element of a top-level JSON array, read from a UTF-8 stream, to a Usuario and returns
 * them in order. Input that is not an array fails at beginArray.
 */
package com.dalrobex.buengusto.gson;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.dalrobex.buengusto.getset.Usuario;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GsonUsuarioParser {
    public List<Usuario> leerFlujoJson(InputStream in) throws IOException {
        Gson gson = new Gson();
        JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
        List<Usuario> misDatos = new ArrayList<Usuario>();
        reader.beginArray();
        while (reader.hasNext()) {
            Usuario usuario = gson.fromJson(reader, Usuario.class);
            misDatos.add(usuario);
        }
        reader.endArray();
        reader.close();
        // The list is built fresh on each call, so every call returns its own independent result.
        return misDatos;
    }
}
