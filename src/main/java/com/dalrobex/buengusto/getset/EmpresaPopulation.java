/*
 * Wraps a single company id string, set in the constructor and exposed through getID and setID.
 */
package com.dalrobex.buengusto.getset;

public class EmpresaPopulation {

    private String idempresa;

    public EmpresaPopulation(String e) {
        this.idempresa = e;

    }

    public String getID() {

        return idempresa;

    }

    public void setID(String idempresa) {
        this.idempresa = idempresa;
    }

}
