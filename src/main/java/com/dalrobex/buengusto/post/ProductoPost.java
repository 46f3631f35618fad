/*
 * Carries a product's six text values plus an Integer idsucursal, each exposed by a plain getter
 * and setter pair with no validation or conversion.
 */
package com.dalrobex.buengusto.post;

public class ProductoPost {
    private String p_nombre;
    private String p_descripcion;
    private String p_promocion;
    private String p_precio;
    private String p_validez;
    private String p_imagen;
    /**
     * Integer rather than int, so it stays null until set; unboxing a null from getIdSucursal into
     * an int throws NullPointerException.
     */
    private Integer idsucursal;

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

    public Integer getIdSucursal() {
        return idsucursal;
    }

    /**
     * The accessors spell it IdSucursal while the field is idsucursal; a field-based serializer
     * would read the field name, not the accessor name.
     */
    public void setIdSucursal(Integer idSucursal) {
        this.idsucursal = idSucursal;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, with any field never set rendered as null.
        return "producto [p_nombre=" + p_nombre + ", p_descripcion="
                + p_descripcion + ", p_promocion=" + p_promocion + ", p_precio="
                + p_precio + ", p_validez=" + p_validez + ", p_imagen="
                + p_imagen + ", idsucursal=" + idsucursal + "]";
    }
}
