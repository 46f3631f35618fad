package com.dalrobex.buengusto.getset;

/**
 * One card of the bar and nightlife category list.
 */
public class CBar extends Tipo {

    /**
     * imagen is a drawable resource id, shown with nombre on the card.
     */
    public CBar(int imagen, String nombre) {
        super(imagen, nombre);
    }
}
