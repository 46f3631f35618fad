package com.dalrobex.buengusto.json;

@SuppressWarnings("unused")
public class Category {
    private int id;
    private String e_nombre;

    /**
     * The no-argument constructor leaves id at 0 and the name null.
     */
    public Category() {
    }

    /**
     * The second argument, posicion, is stored as the name.
     */
    public Category(int id, String posicion) {
        this.id = id;
        this.e_nombre = posicion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNombre(String nombre) {
        this.e_nombre = nombre;
    }

    public int getId() {
        return id;
    }

    public String getNombre() {
        return e_nombre;
    }
}
