/*
 * Wraps a single branch id string, set in the constructor and exposed through getID and setID.
 */
package com.dalrobex.buengusto.getset;

public class SucursalPopulation {

    private String idsucursal;

    public SucursalPopulation(String s) {
        this.idsucursal = s;

    }

    public String getID() {

        return idsucursal;

    }

    public void setID(String idsucursal) {
        this.idsucursal = idsucursal;
    }

}
