/*
 * Keeps one food-product record as seven strings. The constructor assigns them, and matching
 * getters and setters read or overwrite them. No field is validated, trimmed or converted, so
 * callers receive exactly what was stored, null included.
 */
package com.dalrobex.buengusto.getset;

public class Food {

    /**
     * The product id and the price are plain text here. Converting them to numbers for sorting or
     * totals has to be done by the reader.
     */
    private String idproducto, p_nombre, p_descripcion, p_promocion, p_precio, p_validez, p_imagen;

    /**
     * The seven Strings are positional: idproducto, name, description, promotion (pp), price
     * (pp2), validity and image. Exchanging pp and pp2 would still compile.
     */
    public Food(String idproducto, String pn, String pd, String pp, String pp2, String pv, String pi) {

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
