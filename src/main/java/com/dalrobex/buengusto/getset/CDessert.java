package com.dalrobex.buengusto.getset;

/**
 * One card of the café and sweets category list.
 */
public class CDessert extends Tipo {

    /**
     * imagen is a drawable resource id, shown with nombre on the card.
     */
    public CDessert(int imagen, String nombre) {
        super(imagen, nombre);
    }
}
