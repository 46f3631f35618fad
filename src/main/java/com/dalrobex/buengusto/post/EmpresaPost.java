/*
 * Mutable carrier for five text values of a company record, each stored and read through a
 * matching getter and setter pair, with no checks or conversion.
 */
package com.dalrobex.buengusto.post;

public class EmpresaPost {
        /**
         * Fields keep the e_ prefix while the accessors drop it, so a field-based serializer would
         * see e_nombre rather than nombre.
         */
        private String e_nombre;
        private String e_fono;
        private String e_imagen;
        private String e_logo;
        private String e_tipo;

        public String getNombre() {
                return e_nombre;
        }

        public void setNombre(String e_nombre) {
                this.e_nombre = e_nombre;
        }

        public String getFono() {
                return e_fono;
        }

        public void setFono(String e_fono) {
                this.e_fono = e_fono;
        }

        public String getImagen() {
                return e_imagen;
        }

        public void setImagen(String e_imagen) {
                this.e_imagen = e_imagen;
        }

        public String getLogo() {
                return e_logo;
        }

        public void setLogo(String e_logo) {
                this.e_logo = e_logo;
        }

        public String getTipo() {
                return e_tipo;
        }

        public void setTipo(String e_tipo) {
                this.e_tipo = e_tipo;
        }

        @Override
        public String toString() {
                // Lists all five fields in declaration order; unset fields print as null, since
                // string concatenation renders null references that way.
                return "empresa [e_nombre=" + e_nombre + ", e_fono="
                        + e_fono + ", e_imagen=" + e_imagen + ", e_logo="
                        + e_logo + ", e_tipo=" + e_tipo + "]";
        }

}
