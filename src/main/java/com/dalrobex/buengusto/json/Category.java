/*
 * Plain holder pairing an int id with a name, filled through the two-argument constructor or the
 * setters; the no-argument constructor leaves id at 0 and the name null.
 */
package com.dalrobex.buengusto.json;

@SuppressWarnings("unused")
public class Category {
    private int id;
    private String e_nombre;

    public Category() {
    }

    public Category(int id, String nombre) {
        this.id = id;
        this.e_nombre = nombre;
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
