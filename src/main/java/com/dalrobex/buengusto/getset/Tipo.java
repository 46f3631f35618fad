package com.dalrobex.buengusto.getset;

/**
 * Holder for one card of a menu: a drawable resource id and the label shown beside it.
 */
public class Tipo {

    private int imagen;
    private String nombre;

    /**
     * Both values are fixed at construction, and there are no setters.
     */
    public Tipo(int imagen, String nombre) {
        this.imagen = imagen;
        this.nombre = nombre;
    }

    public int getImagen() {
        return imagen;
    }

    public String getNombre() {
        return nombre;
    }
}
