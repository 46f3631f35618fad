"""Replacement of the app's PHP backend, for runs and tests: an in-memory SQLite
database seeded from seed.sql, answering by the last path segment of the request.

Usage: python3 stubs/servidor.py PORT  -- serves on 127.0.0.1:PORT. The app reaches it as an
HTTP proxy (http.proxyHost/http.proxyPort), so host and folder of the URL do not matter.
A query parameter absent from the request filters nothing; all JSON values are strings or null.
A list with no rows comes as {"estado": "2", ...}, except the login's, which is [].
"""
import json
import os
import sqlite3
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

DB = sqlite3.connect(":memory:", check_same_thread=False)
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.sql"), encoding="utf-8") as f:
    DB.executescript(f.read())
LOCK = threading.Lock()

PARAMS = ("s_ciudad", "e_tipo", "idempresa", "idsucursal", "p_validez", "u_mail", "u_password")
EMPRESA = "e.idempresa, e.e_nombre, e.e_imagen, e.e_logo"
SUCURSAL = ("s.idsucursal, s.s_nombre, s.s_fono, s.s_fono_dos, s.s_whatsapp, s.s_direccion, s.s_lat, s.s_long,"
            " s.s_horario_a, s.s_horario_c, s.s_ciudad, s.idempresa")
PRODUCTO = "p.idproducto, p.p_nombre, p.p_descripcion, p.p_promocion, p.p_precio, p.p_validez, p.p_imagen"
# products of branches, joined with their company; :clase is 'producto', 'evento' or 'promocion'
DE_SUCURSAL = (" FROM producto p JOIN sucursal s ON s.idsucursal = p.idsucursal"
               " JOIN empresa e ON e.idempresa = s.idempresa WHERE p.p_clase = :clase")
CIUDAD = " AND (:s_ciudad IS NULL OR s.s_ciudad = :s_ciudad)"
POSTRES = ("Cafe", "Crepes", "Dulces", "Heladeria", "Panaderia", "Pasteleria")

# last path segment -> (SQL, fixed parameters, key wrapping the list or None)
CONSULTAS = {
    "obtener_empresa.php": (
        "SELECT e.idempresa, e.e_nombre, e.e_fono, e.e_imagen, e.e_logo, e.e_tipo FROM empresa e"
        " ORDER BY e.idempresa", {}, "empresa"),
    "obtener_cualquiera.php": (
        "SELECT DISTINCT " + EMPRESA + " FROM empresa e JOIN sucursal s ON s.idempresa = e.idempresa"
        " WHERE (:e_tipo IS NULL OR e.e_tipo = :e_tipo)" + CIUDAD + " ORDER BY e.idempresa", {}, None),
    "obtener_menu_empresa.php": (
        "SELECT " + SUCURSAL + " FROM sucursal s WHERE (:idempresa IS NULL OR s.idempresa = :idempresa)"
        + CIUDAD + " ORDER BY s.idsucursal", {}, None),
    "obtener_menu.php": (
        "SELECT " + PRODUCTO + DE_SUCURSAL + CIUDAD + " AND (:idempresa IS NULL OR s.idempresa = :idempresa)"
        " AND (:idsucursal IS NULL OR s.idsucursal = :idsucursal) ORDER BY p.idproducto",
        {"clase": "producto"}, None),
    "obtener_postre.php": (
        "SELECT " + PRODUCTO + DE_SUCURSAL + CIUDAD + " AND e.e_tipo IN ("
        + ", ".join(":t%d" % i for i in range(len(POSTRES))) + ") ORDER BY p.idproducto",
        dict({"clase": "producto"}, **{"t%d" % i: t for i, t in enumerate(POSTRES)}), None),
    "obtener_menu_usuario.php": (
        "SELECT " + PRODUCTO + DE_SUCURSAL + " AND (:idsucursal IS NULL OR s.idsucursal = :idsucursal)"
        " ORDER BY p.idproducto", {"clase": "producto"}, None),
    "obtener_fechas.php": (
        "SELECT p.p_validez FROM producto p WHERE p.p_clase = :clase ORDER BY p.idproducto",
        {"clase": "evento"}, "producto"),
    "obtener_evento.php": (
        "SELECT " + PRODUCTO + ", e.e_nombre" + DE_SUCURSAL + CIUDAD + " ORDER BY p.idproducto",
        {"clase": "evento"}, None),
    "obtener_evento_fecha.php": (
        "SELECT " + PRODUCTO + ", e.e_nombre" + DE_SUCURSAL + CIUDAD
        + " AND (:p_validez IS NULL OR p.p_validez = :p_validez) ORDER BY p.idproducto", {"clase": "evento"}, None),
    "obtener_promocion.php": (
        "SELECT " + PRODUCTO + ", e.e_nombre" + DE_SUCURSAL + CIUDAD + " ORDER BY p.idproducto",
        {"clase": "promocion"}, None),
    # login: a missing mail or password matches nothing (NULL = x is never true)
    "iniciar_sesion.php": (
        "SELECT u.idusuario, u.u_nombre, s.s_ciudad, u.u_mail, u.u_password, u.u_privilegio, u.idsucursal,"
        " s.s_nombre FROM usuario u LEFT JOIN sucursal s ON s.idsucursal = u.idsucursal"
        " WHERE u.u_mail = :u_mail AND u.u_password = :u_password ORDER BY u.idusuario", {}, None),
}

INSERTAR = ("INSERT INTO producto (p_nombre, p_descripcion, p_promocion, p_precio, p_validez, p_imagen, p_clase,"
            " idsucursal) VALUES (:p_nombre, :p_descripcion, :p_promocion, :p_precio, :p_validez, :p_imagen,"
            " :clase, :idsucursal)")
ACTUALIZAR = ("UPDATE producto SET p_nombre = COALESCE(:p_nombre, p_nombre),"
              " p_descripcion = COALESCE(:p_descripcion, p_descripcion),"
              " p_promocion = COALESCE(:p_promocion, p_promocion), p_precio = COALESCE(:p_precio, p_precio),"
              " p_validez = COALESCE(:p_validez, p_validez) WHERE idproducto = :idproducto")
CAMPOS = ("idproducto", "p_nombre", "p_descripcion", "p_promocion", "p_precio", "p_validez", "p_imagen", "idsucursal")


def texto(v):
    return None if v is None else str(v)


def consultar(sql, args):
    with LOCK:
        cur = DB.execute(sql, args)
        nombres = [d[0] for d in cur.description]
        return [{n: texto(v) for n, v in zip(nombres, fila)} for fila in cur.fetchall()]


def escribir(sql, args):
    with LOCK:
        cur = DB.execute(sql, args)
        DB.commit()
        return cur.rowcount


class Manejador(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def responder(self, estado, cuerpo):
        datos = json.dumps(cuerpo, ensure_ascii=False).encode("utf-8")
        self.send_response(estado)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(datos)))
        self.end_headers()
        self.wfile.write(datos)

    def do_GET(self):
        # the request line is read as latin-1; unencoded UTF-8 in it is recovered here
        url = urlsplit(self.path.encode("latin-1", "replace").decode("utf-8", "replace"))
        nombre = url.path.rstrip("/").rsplit("/", 1)[-1]
        params = dict(parse_qsl(url.query, keep_blank_values=True))
        largo = int(self.headers.get("Content-Length") or 0)
        cuerpo = self.rfile.read(largo).decode("utf-8", "replace") if largo > 0 else ""
        if nombre in ("insertar_producto.php", "actualizar_producto.php"):
            try:
                datos = json.loads(cuerpo)
            except ValueError:
                return self.responder(400, {"estado": "0", "error": "JSON mal formado"})
            insertar = nombre == "insertar_producto.php"
            if not isinstance(datos, dict) or ("idsucursal" if insertar else "idproducto") not in datos:
                return self.responder(400, {"estado": "0", "error": "faltan datos"})
            args = {k: texto(datos.get(k)) for k in CAMPOS}
            if insertar:
                escribir(INSERTAR, dict(args, clase="producto"))
                return self.responder(200, {"estado": "1"})
            return self.responder(200, {"estado": "1" if escribir(ACTUALIZAR, args) else "0"})
        if nombre not in CONSULTAS:
            return self.responder(404, {"error": "no encontrado"})
        if nombre == "iniciar_sesion.php" and cuerpo:
            params.update(parse_qsl(cuerpo, keep_blank_values=True))
        sql, fijos, clave = CONSULTAS[nombre]
        args = dict.fromkeys(PARAMS)
        args.update(params)
        args.update(fijos)
        filas = consultar(sql, args)
        if not filas and not clave and nombre != "iniciar_sesion.php":
            # as the app expects, a list with no rows comes as a message: its screens then say so
            return self.responder(200, {"estado": "2", "mensaje": "sin resultados"})
        self.responder(200, {clave: filas} if clave else filas)

    do_POST = do_GET


if __name__ == "__main__":
    puerto = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    servidor = ThreadingHTTPServer(("127.0.0.1", puerto), Manejador)
    print("listening on", puerto, flush=True)
    servidor.serve_forever()
