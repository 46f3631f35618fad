/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalrobex.buengusto.getset;

public class Users {
}
