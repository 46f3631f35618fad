package com.dalrobex.buengusto.getset;

/**
 * One card of the health and wellness category list.
 */
public class CSalud extends Tipo {

    /**
     * imagen is a drawable resource id, shown with nombre on the card.
     */
    public CSalud(int imagen, String nombre) {
        super(imagen, nombre);
    }
}
