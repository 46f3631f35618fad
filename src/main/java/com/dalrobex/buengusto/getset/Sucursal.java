/*
 * Holds a branch record of twelve strings. They run from the branch id through phone numbers,
 * messaging contact, address, coordinates, two schedule values and city, to the id of the owning
 * company. The constructor fills them, and getter and setter pairs store and return each value
 * unchanged.
 */
package com.dalrobex.buengusto.getset;

public class Sucursal {

    /**
     * Latitude and longitude are text, so map or distance code must parse them first. idempresa is
     * a plain copy of a company id, not a reference to a company object.
     */
    private String idsucursal, s_nombre, s_fono, s_fono_dos, s_whatsapp, s_direccion, s_lat, s_long, s_horario_a, s_horario_c, s_ciudad, idempresa;

    /**
     * Twelve String parameters in a fixed order. slat is latitude and sl is longitude, sh and sh2
     * fill s_horario_a and s_horario_c, sc is the city and ie is the company id. A swapped pair
     * compiles without error.
     */
    public Sucursal(String id, String sn, String sf, String sf2, String sw, String sd, String slat, String sl, String sh, String sh2, String sc, String ie) {

        this.idsucursal = id;
        this.s_nombre = sn;
        this.s_fono = sf;
        this.s_fono_dos = sf2;
        this.s_whatsapp = sw;
        this.s_direccion = sd;
        this.s_lat = slat;
        this.s_long = sl;
        this.s_horario_a = sh;
        this.s_horario_c = sh2;
        this.s_ciudad = sc;
        this.idempresa = ie;

    }

    public String getIdSucursal() {
        return idsucursal;
    }

    public void setIdSucursal(String idsucursal) {
        this.idsucursal = idsucursal;
    }

    public String getNombre() {
        return s_nombre;
    }

    public void setNombre(String s_nombre) {
        this.s_nombre = s_nombre;
    }

    public String getFono() {
        return s_fono;
    }

    public void setFono(String s_fono) {
        this.s_fono = s_fono;
    }

    public String getFonoDos() {
        return s_fono_dos;
    }

    public void setFonoDos(String s_fono_dos) {
        this.s_fono_dos = s_fono_dos;
    }

    public String getWhatsapp() {
        return s_whatsapp;
    }

    public void setWhatsapp(String s_whatsapp) {
        this.s_whatsapp = s_whatsapp;
    }

    public String getDireccion() {
        return s_direccion;
    }

    public void setDireccion(String s_direccion) {
        this.s_direccion = s_direccion;
    }

    public String getLat() {
        return s_lat;
    }

    public void setLat(String s_lat) {
        this.s_lat = s_lat;
    }

    public String getLong() {
        return s_long;
    }

    public void setLong(String s_long) {
        this.s_long = s_long;
    }

    public String getHorario_a() {
        return s_horario_a;
    }

    public void setHorario_a(String s_horario_a) {
        this.s_horario_a = s_horario_a;
    }

    public String getHorario_c() {
        return s_horario_c;
    }

    public void setHorario_c(String s_horario_c) {
        this.s_horario_c = s_horario_c;
    }

    public String getCiudad() {
        return s_ciudad;
    }

    public void setCiudad(String s_ciudad) {
        this.s_ciudad = s_ciudad;
    }

    public String getIdEmpresa() {
        return idempresa;
    }

    public void setIdEmpresa(String idempresa) {
        this.idempresa = idempresa;
    }

}
