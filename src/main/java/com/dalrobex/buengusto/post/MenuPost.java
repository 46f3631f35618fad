/*
 * Collects a menu entry's name, description, promotion, price and validity together with
 * idsucursal and idmenu, all as strings, through setters that store values verbatim.
 */
package com.dalrobex.buengusto.post;

public class MenuPost {
    private String m_nombre;
    private String m_descripcion;
    private String m_promocion;
    /**
     * Price is text, so formatting such as decimal separators is left to whoever fills or reads
     * it; nothing in this class parses it.
     */
    private String m_precio;
    private String m_validez;
    /**
     * Both ids here are String, so a caller holding numeric ids must convert them before calling
     * the setters.
     */
    private String idsucursal;
    private String idmenu;

    public String getIdmenu() {
        return idmenu;
    }

    public void setIdmenu(String idmenu) {
        this.idmenu = idmenu;
    }

    public String getNombre() {
        return m_nombre;
    }

    public void setNombre(String m_nombre) {
        this.m_nombre = m_nombre;
    }

    public String getDescripcion() {
        return m_descripcion;
    }

    public void setDescripcion(String m_descripcion) {
        this.m_descripcion = m_descripcion;
    }

    public String getPromocion() {
        return m_promocion;
    }

    public void setPromocion(String m_promocion) {
        this.m_promocion = m_promocion;
    }

    public String getPrecio() {
        return m_precio;
    }

    public void setPrecio(String m_precio) {
        this.m_precio = m_precio;
    }

    public String getValidez() {
        return m_validez;
    }

    public void setValidez(String m_validez) {
        this.m_validez = m_validez;
    }

    public String getIdsucursal() {
        return idsucursal;
    }

    public void setIdsucursal(String idsucursal) {
        this.idsucursal = idsucursal;
    }

    @Override
    public String toString() {
        // Puts idmenu before the five m_ fields and idsucursal last; some entries are separated by
        // a bare comma with no space, and nulls print as null.
        return "empresa [idmenu=" + idmenu + ", m_nombre=" + m_nombre
                + ",m_descripcion=" + m_descripcion + ",m_promocion="
                + m_promocion + ",m_precio=" + m_precio + ",m_validez="
                + m_validez + ", idsucursal=" + idsucursal + "]";
    }

}
