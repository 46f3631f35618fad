package com.dalrobex.buengusto.activities;

/**
 * Lists the bars of one category in the saved city, as Restaurantes does; a tapped row opens
 * MenuBar.
 */
public class Bares extends Restaurantes {

    /**
     * Only the screen a tapped row opens differs from Restaurantes.
     */
    @Override
    protected Class<?> destino() {
        return MenuBar.class;
    }
}
