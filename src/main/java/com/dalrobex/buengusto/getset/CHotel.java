package com.dalrobex.buengusto.getset;

/**
 * One card of the lodging and store category list.
 */
public class CHotel extends Tipo {

    /**
     * imagen is a drawable resource id, shown with nombre on the card.
     */
    public CHotel(int imagen, String nombre) {
        super(imagen, nombre);
    }
}
