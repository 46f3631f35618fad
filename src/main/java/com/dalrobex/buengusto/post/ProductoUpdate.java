/*
 * Holds idproducto with five editable text values, all strings, set and read through plain
 * accessors; unlike ProductoPost it has no image or idsucursal field.
 */
package com.dalrobex.buengusto.post;

public class ProductoUpdate {
    /**
     * The id is a String, so an empty or non-numeric value passes through untouched.
     */
    private String idproducto;
    private String p_nombre;
    private String p_descripcion;
    private String p_promocion;
    /**
     * Price stays text; no numeric parsing or range check happens in this class.
     */
    private String p_precio;
    private String p_validez;

    public String getIdproducto() {
        return idproducto;
    }

    public void setIdproducto(String idproducto) {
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



    @Override
    public String toString() {
        // Prints idproducto and then the five p_ fields in declaration order; any field never set
        // shows as null.
        return "organizacion [idproducto=" + idproducto + ", p_nombre="
                + p_nombre + ", p_descripcion=" + p_descripcion
                + ", p_promocion=" + p_promocion + ", p_precio=" + p_precio
                + ", p_validez=" + p_validez + "]";
    }
}
