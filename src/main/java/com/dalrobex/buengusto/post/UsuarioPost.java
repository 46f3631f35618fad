/*
 * Holds a user's name, phone, mail and password as strings, plus Integer u_privilegio and
 * idsucursal, each read and written through plain accessors without validation.
 */
package com.dalrobex.buengusto.post;

public class UsuarioPost {
    private String u_nombre;
    private String u_fono;
    private String u_mail;
    private String u_password;
    /**
     * u_privilegio and idsucursal are Integer objects, so both may be null, and unboxing either
     * into an int throws NullPointerException when unset.
     */
    private Integer u_privilegio;
    private Integer idsucursal;

    public String getNombre() {
        return u_nombre;
    }

    public void setNombre(String u_nombre) {
        this.u_nombre = u_nombre;
    }

    public String getFono() {
        return u_fono;
    }

    public void setFono(String u_fono) {
        this.u_fono = u_fono;
    }

    public String getMail() {
        return u_mail;
    }

    public void setMail(String u_mail) {
        this.u_mail = u_mail;
    }

    public String getPassword() {
        return u_password;
    }

    public void setPassword(String u_password) {
        this.u_password = u_password;
    }

    public Integer getPrivilegio() {
        return u_privilegio;
    }

    public void setPrivilegio(Integer u_privilegio) {
        this.u_privilegio = u_privilegio;
    }

    public Integer getIdsucursal() {
        return idsucursal;
    }

    public void setIdsucursal(Integer idsucursal) {
        this.idsucursal = idsucursal;
    }

    @Override
    public String toString() {
        // Concatenates every field, u_password included, so the returned text carries whatever
        // password was set.
        return "usuario [u_nombre=" + u_nombre + ", u_fono=" + u_fono
                + ", u_mail=" + u_mail + ", u_password=" + u_password
                + ", u_privilegio=" + u_privilegio + ", idsucursal=" + idsucursal + "]";
    }
}
