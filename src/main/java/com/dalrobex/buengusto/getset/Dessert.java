/*
 * Holds one dessert-product record as seven strings. The constructor fills them once, and paired
 * getters and setters then read or replace each one. No value is checked, converted or defaulted,
 * so nulls and empty strings are kept exactly as passed.
 */
package com.dalrobex.buengusto.getset;

public class Dessert {

    /**
     * Every field is a String, so the id and the price stay as text. Any parsing, arithmetic or
     * formatting must happen in calling code.
     */
    private String idproducto, p_nombre, p_descripcion, p_promocion, p_precio, p_validez, p_imagen;

    /**
     * The arguments are positional and all Strings, so a swap still compiles. pp fills the
     * promotion and pp2 fills the price.
     */
    public Dessert(String idproducto, String pn, String pd, String pp, String pp2, String pv, String pi) {

        this.idproducto = idproducto;
        this.p_nombre = pn;
        this.p_descripcion = pd;
        this.p_promocion = pp;
        this.p_precio = pp2;
        this.p_validez = pv;
        this.p_imagen = pi;

    }

    public String getId() {
        return idproducto;
    }

    public void setId(String idproducto) {
        this.idproducto = idproducto;
    }

    public String getNombre() {
        return p_nombre;
    }

    public void setNombre(String p_nombre) {
        this.p_nombre = p_nombre;
    }

    public String getDescripcion() {
        return p_descripcion;
    }

    public void setDescripcion(String p_descripcion) {
        this.p_descripcion = p_descripcion;
    }

    public String getPromocion() {
        return p_promocion;
    }

    public void setPromocion(String p_promocion) {
        this.p_promocion = p_promocion;
    }

    public String getPrecio() {
        return p_precio;
    }

    public void setPrecio(String p_precio) {
        this.p_precio = p_precio;
    }

    public String getValidez() {
        return p_validez;
    }

    public void setValidez(String p_validez) {
        this.p_validez = p_validez;
    }

    public String getImagen() {
        return p_imagen;
    }

    public void setImagen(String p_imagen) {
        this.p_imagen = p_imagen;
    }

}
