/*
 * Holds a restaurant's id, name, background image and logo as strings. getBackground and
 * setBackground work on the e_imagen field, not on a separate field.
 */
package com.dalrobex.buengusto.getset;

public class Restaurante {

    private String idempresa, e_nombre, e_imagen, e_logo;

    /**
     * The arguments go in the order id, name, image, logo. All are Strings, so the order alone
     * decides which field each fills.
     */
    public Restaurante(String id, String e, String ei, String el) {

        this.idempresa = id;
        this.e_nombre = e;
        this.e_imagen = ei;
        this.e_logo = el;

    }

    public String getId() {

        return idempresa;

    }

    public void setId(String id) {

        this.idempresa = id;

    }

    public String getNombre() {

        return e_nombre;
    }

    public void setNombre(String nombre) {
        e_nombre = nombre;
    }

    public String getBackground() {
        return e_imagen;
    }

    public void setBackground(String background) {
        e_imagen = background;
    }
    public String getLogo() {
        return e_logo;
    }

    public void setLogo(String e_logo) {
        this.e_logo = e_logo;
    }
}
