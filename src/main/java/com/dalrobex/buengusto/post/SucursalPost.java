/*
 * Gathers the values for a sucursal record: a name, s_fono and s_fono_dos, s_whatsapp, an address,
 * latitude and longitude, s_horario_a and s_horario_c, a city, and the Integer idempresa. Every
 * setter stores its value exactly as given, with no trimming, parsing or checks, and toString
 * renders all eleven fields.
 */
package com.dalrobex.buengusto.post;

public class SucursalPost {
    private String s_nombre;
    private String s_fono;
    private String s_fono_dos;
    private String s_whatsapp;
    private String s_direccion;
    /**
     * Coordinates are held as text, so a value like "-33.45" is stored verbatim and nothing checks
     * that it is numeric or within range.
     */
    private String s_lat;
    private String s_long;
    private String s_horario_a;
    private String s_horario_c;
    private String s_ciudad;
    /**
     * Integer, not int, so it is null until setIdEmpresa is called; unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer idempresa;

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

    /**
     * getLong returns the s_long text, not a numeric long; the name only mirrors the field.
     */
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

    public Integer getIdEmpresa() {
        return idempresa;
    }

    public void setIdEmpresa(Integer idempresa) {
        this.idempresa = idempresa;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order ending with idempresa; null fields print as the
        // word null.
        return "sucursal [s_nombre=" + s_nombre + ", s_fono=" + s_fono
                + ", s_fono_dos=" + s_fono_dos + ", s_whatsapp=" + s_whatsapp
                + ", s_direccion=" + s_direccion + ", s_lat=" + s_lat
                + ", s_long=" + s_long + ", s_horario_a=" + s_horario_a
                + ", s_horario_c=" + s_horario_c + ", s_ciudad=" + s_ciudad
                + ", idempresa=" + idempresa + "]";
    }
}
