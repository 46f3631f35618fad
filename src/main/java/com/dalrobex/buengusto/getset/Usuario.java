/*
 * Holds one user record as eight strings: identity, login data, privilege, and the branch the user
 * belongs to. The constructor sets them, and getter and setter pairs keep each value exactly as
 * given.
 */
package com.dalrobex.buengusto.getset;

public class Usuario {

    /**
     * s_ciudad and s_nombre are the city and branch name copied as text beside the idsucursal
     * link. They are not refreshed if the branch record changes.
     */
    private String idusuario, u_nombre, s_ciudad, u_mail, u_password, u_privilegio, idsucursal, s_nombre;

    /**
     * The order is id, name, city, mail, password, privilege, branch id and branch name.
     */
    public Usuario(String pid, String pn, String pci, String pm, String pp, String pPv, String pIdS, String ps) {

        this.idusuario = pid;
        this.u_nombre = pn;
        this.s_ciudad = pci;
        this.u_mail = pm;
        this.u_password = pp;
        this.u_privilegio = pPv;
        this.idsucursal = pIdS;
        this.s_nombre = ps;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getNombre() {
        return u_nombre;
    }

    public void setNombre(String u_nombre) {
        this.u_nombre = u_nombre;
    }

    public String getCiudad() {
        return s_ciudad;
    }

    public void setCiudad(String s_ciudad) {
        this.s_ciudad = s_ciudad;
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

    /**
     * The privilege is plain text, and this class enforces no set of allowed values.
     */
    public String getPrivilegio() {
        return u_privilegio;
    }

    public void setPrivilegio(String u_privilegio) {
        this.u_privilegio = u_privilegio;
    }

    public String getIdsucursal() {
        return idsucursal;
    }

    public void setIdsucursal(String idsucursal) {

        this.idsucursal = idsucursal;
    }

    /**
     * Returns the branch name, while getIdsucursal returns the branch id.
     */
    public String getSucursal() {
        return s_nombre;
    }

    public void setSucursal(String s_nombre) {

        this.s_nombre = s_nombre;
    }
}
