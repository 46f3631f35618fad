/*
 * Holds a company record of five strings: name, phone, image, logo and type. The constructor sets
 * them, and each field has a getter and setter that store values unchecked.
 */
package com.dalrobex.buengusto.getset;

public class Empresa {

    private String e_nombre, e_fono, e_imagen, e_logo, e_tipo;

    /**
     * The parameters en, ef, ei, el and et map to name, phone, image, logo and type in that order.
     * All are Strings, so a swap compiles silently.
     */
    public Empresa(String en, String ef, String ei, String el, String et) {

        this.e_nombre = en;
        this.e_fono = ef;
        this.e_imagen = ei;
        this.e_logo = el;
        this.e_tipo = et;
    }

    public String getNombre() {
        return e_nombre;
    }

    public void setNombre(String e_nombre) {
        this.e_nombre = e_nombre;
    }

    public String getFono() {
        return e_fono;
    }

    public void setFono(String e_fono) {
        this.e_fono = e_fono;
    }

    public String getImagen() {
        return e_imagen;
    }

    public void setImagen(String e_imagen) {
        this.e_imagen = e_imagen;
    }
    public String getLogo(){
        return e_logo;
    }

    public void setLogo(String e_logo) {
        this.e_logo = e_logo;
    }

    public String getTipo(){
        return e_tipo;
    }

    public void setTipo(String e_tipo){
        this.e_tipo= e_tipo;
    }
}
