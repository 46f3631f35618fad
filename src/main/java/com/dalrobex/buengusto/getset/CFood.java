package com.dalrobex.buengusto.getset;

/**
 * One card of the restaurant category list.
 */
public class CFood extends Tipo {

    /**
     * imagen is a drawable resource id, shown with nombre on the card.
     */
    public CFood(int imagen, String nombre) {
        super(imagen, nombre);
    }
}
