/*
 * Holds one promoted product as eight strings. These are the seven product fields used by the
 * other product classes plus a company name. The constructor sets each field, and a getter and
 * setter pair reads or replaces it without checks.
 */
package com.dalrobex.buengusto.getset;

public class Promo {

    /**
     * e_nombre carries the company name as copied text, not an Empresa object. Later changes to a
     * company are not reflected here.
     */
    private String idproducto, p_nombre, p_descripcion, p_promocion, p_precio, p_validez, p_imagen, e_nombre;

    /**
     * Eight positional Strings. pp is the promotion and pp2 the price, and the last argument, pe,
     * becomes the company name that getEmpresa returns.
     */
    public Promo(String idproducto, String pn, String pd, String pp, String pp2, String pv, String pi, String pe) {

        this.idproducto = idproducto;
        this.p_nombre = pn;
        this.p_descripcion = pd;
        this.p_promocion = pp;
        this.p_precio = pp2;
        this.p_validez = pv;
        this.p_imagen = pi;
        this.e_nombre = pe;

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

    /**
     * Returns the stored company name, not an id.
     */
    public String getEmpresa() {
        return e_nombre;
    }

    public void setEmpresa(String e_nombre) {
        this.e_nombre = e_nombre;
    }

}
