package com.selretra.clasesothello;

import android.database.Cursor;

/**
 * Conexiones guardadas con el servicio del hotel, en la tabla Servicios de la base de datos local.
 */
public class ControlServicios
{
    public ControlServicios(EntornoApp Entorno)
    {
        this.Entorno =Entorno;
    }

    EntornoApp Entorno;

    public static class Servicios {
        public int ID;
        public String Nombre;       // Nombre del hotel
        public String Direccion;    // Dirección del servicio, p. ej. http://127.0.0.1:8089/Service.svc
    }

    /**
     * La conexión por defecto, o null si no hay ninguna guardada.
     */
    public Servicios GetServicioConexionDefault()
    {
        try (Cursor c = Entorno.BaseDatos.rawQuery("SELECT ID, Nombre, Direccion FROM Servicios WHERE PorDefecto = 1 LIMIT 1", null)) {
            if (!c.moveToFirst())
                return null;
            Servicios Servicio = new Servicios();
            Servicio.ID = c.getInt(0);
            Servicio.Nombre = c.getString(1);
            Servicio.Direccion = c.getString(2);
            return Servicio;
        }
    }

    /**
     * Guarda la conexión por defecto: cambia la que hay o crea la primera.
     */
    public Servicios GuardarServicioConexionDefault(String Nombre, String Direccion)
    {
        Servicios Servicio = GetServicioConexionDefault();
        if (Servicio != null)
            Entorno.BaseDatos.execSQL("UPDATE Servicios SET Nombre = ?, Direccion = ? WHERE ID = ?", new Object[]{Nombre, Direccion, Servicio.ID});
        else
            Entorno.BaseDatos.execSQL("INSERT INTO Servicios (Nombre, Direccion, PorDefecto) VALUES (?, ?, 1)", new Object[]{Nombre, Direccion});
        return GetServicioConexionDefault();
    }
}
