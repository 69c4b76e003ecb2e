/*
 * Runs ServicioHotel in a separate JVM for the tests and stops it. Arrancar stops any earlier
 * process and recompiles the source when it is newer than its class file. It then takes a free
 * port, starts the process and reads its output until it reports listening, returning the service
 * URL. Parar destroys the process and waits for it.
 */
package com.selretra.checkpoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * Arranca stubs/ServicioHotel (el sustituto del servicio del hotel) en un puerto libre de
 * 127.0.0.1, con sus datos recién leídos, y lo para.
 */
public class ServicioStub
{
    static Process Proceso;

    public static String Arrancar() throws Exception {
        Parar();
        String Bin = System.getProperty("java.home") + "/bin/";
        File Fuente = new File("stubs/ServicioHotel.java");
        File Clase = new File("target/stub-classes/ServicioHotel.class");
        if (Clase.lastModified() < Fuente.lastModified()
                && new ProcessBuilder(Bin + "javac", "-d", "target/stub-classes", Fuente.getPath()).inheritIO().start().waitFor() != 0)
            throw new IllegalStateException("No compila " + Fuente);
        int Puerto;
        // Port 0 makes the system choose a free port. The socket is closed right away so the child
        // process can bind that port.
        try (ServerSocket Libre = new ServerSocket(0)) {
            Puerto = Libre.getLocalPort();
        }
        Proceso = new ProcessBuilder(Bin + "java", "-cp", "target/stub-classes", "ServicioHotel", String.valueOf(Puerto), "stubs/datos.txt").redirectErrorStream(true).start();
        BufferedReader Salida = new BufferedReader(new InputStreamReader(Proceso.getInputStream()));
        for (String Linea = Salida.readLine(); !Linea.contains("escuchando"); Linea = Salida.readLine()) {
        }
        return "http://127.0.0.1:" + Puerto + "/Service.svc";
    }

    public static void Parar() throws Exception {
        if (Proceso != null) {
            Proceso.destroy();
            Proceso.waitFor();
            Proceso = null;
        }
    }
}
