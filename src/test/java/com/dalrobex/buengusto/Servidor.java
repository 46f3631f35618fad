package com.dalrobex.buengusto;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the backend replacement (stubs/servidor.py) with its seed data on a free
 * port and points the JVM's HTTP proxy at it, so the app's URLs reach it whatever their host.
 */
public final class Servidor {

    private static Process proceso;

    private Servidor() {
    }

    /** A fresh replacement, with the seed data only. */
    public static synchronized void iniciar() throws Exception {
        // Stops any earlier process first, so a second call never leaves the old server running
        // with no handle to it.
        detener();
        int puerto = puertoLibre();
        proceso = new ProcessBuilder("python3", "stubs/servidor.py", String.valueOf(puerto))
                .redirectErrorStream(true).start();
        // Blocks until the script prints its first line; with stderr merged, a startup traceback
        // also lands here and is shown in the exception.
        String linea = new BufferedReader(new InputStreamReader(proceso.getInputStream())).readLine();
        if (linea == null || !linea.startsWith("listening")) {
            throw new IllegalStateException("stubs/servidor.py did not start: " + linea);
        }
        proxy(puerto);
    }

    /** Points the proxy at a server that answers every request with this status. */
    public static HttpServer respondiendo(int status) throws Exception {
        // A latch counted at zero is already open, so every await returns at once.
        return respondiendo(status, new CountDownLatch(0));
    }

    /** As above, but each answer waits until the latch opens. */
    public static HttpServer respondiendo(int status, CountDownLatch suelta) throws Exception {
        // Port 0 lets the system choose a free port, read back below.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/", intercambio -> {
            try {
                suelta.await();
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; the response is still sent.
                Thread.currentThread().interrupt();
            }
            // Length -1 means no body.
            intercambio.sendResponseHeaders(status, -1);
            intercambio.close();
        });
        servidor.start();
        proxy(servidor.getAddress().getPort());
        return servidor;
    }

    /** Points the proxy at a port where nothing listens, so every request fails. */
    public static void sinServidor() throws Exception {
        proxy(puertoLibre());
    }

    public static synchronized void detener() {
        if (proceso != null) {
            proceso.destroy();
            proceso = null;
        }
    }

    /** Runs the main looper until the condition holds (AsyncTask results are posted to it). */
    public static void esperar(java.util.function.BooleanSupplier condicion) throws InterruptedException {
        // 200 rounds of 25 ms give about five seconds before failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for the screen to load");
    }

    private static int puertoLibre() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void proxy(int puerto) {
        // These JVM-wide properties stay set until the next call overwrites them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(puerto));
    }
}
