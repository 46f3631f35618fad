/*
 * Holds the values for a user update (id, name, phone, mail, password, privilege and branch id) as
 * a mutable bean that is filled through setters and read through getters, with no validation and
 * no shared state.
 */
package com.dalrobex.buengusto.post;

public class UsuarioUpdate {

    private String idusuario;
    private String u_nombre;
    private String u_fono;
    private String u_mail;
    private String u_password;
    private Integer u_privilegio;
    private Integer idsucursal;

    /**
     * Leaves every field null, so the two Integer fields read as null rather than zero until their
     * setters are called.
     */
    public UsuarioUpdate() {

    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    /**
     * The accessors drop the u_ prefix, so the bean properties are nombre, fono, mail, password
     * and privilegio.
     */
    public String getNombre() {
        return u_nombre;
    }

    public void setNombre(String nombre) {
        this.u_nombre = nombre;
    }

    public String getFono() {
        return u_fono;
    }

    public void setFono(String fono) {
        this.u_fono = fono;
    }

    public String getMail() {
        return u_mail;
    }

    public void setMail(String mail) {
        this.u_mail = mail;
    }

    public String getPassword() {
        return u_password;
    }

    public void setPassword(String password) {
        this.u_password = password;
    }

    public Integer getPrivilegio() {
        return u_privilegio;
    }

    public void setPrivilegio(Integer privilegio) {
        this.u_privilegio = privilegio;
    }

    public Integer getIdsucursal() {
        return idsucursal;
    }

    public void setIdsucursal(Integer idsucursal) {
        this.idsucursal = idsucursal;
    }

    @Override
    public String toString() {
        return "usuario [idusuario=" + idusuario + "u_nombre=" + u_nombre + ", u_fono=" + u_fono + ", u_mail=" + u_mail
                + ", u_password=" + u_password + ", u_privilegio=" + u_privilegio + ", idsucursal=" + idsucursal + "]";
    }

}
