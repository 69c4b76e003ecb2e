package com.selretra.clasesothello;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/**
 * Entorno compartido por las pantallas de una aplicación: contexto, base de datos local, usuario
 * conectado y conexión con el servicio del hotel.
 */
public class EntornoApp
{
    public EntornoApp(Context context, AppCompatActivity activity, String Path, String NombreBD, String AppId)
    {
        Contexto =context;
        CurrentActivity =activity;
        NameApp =AppId;

        File FicheroBD = new File(Path + NombreBD);
        ExistiaBD = FicheroBD.exists();
        FicheroBD.getParentFile().mkdirs();
        BaseDatos = SQLiteDatabase.openOrCreateDatabase(FicheroBD, null);

        Inicializar();
    }

    public Context Contexto;
    public Activity CurrentActivity;
    public String NameApp;
    public boolean ExistiaBD;
    public SQLiteDatabase BaseDatos;
    public ClasesGenerales.CUserHeader UserHeader = null;
    public ControlServicios.Servicios ServicioConexion = null;
    public ControlServicios ControlServicio = null;
    public AsyncTaskCompleteListener<Object> ActualCallBack = null;
    public String LastPinConected = null;

    /**
     * Crea las tablas de la librería si faltan.
     */
    public void Inicializar()
    {
        BaseDatos.execSQL("CREATE TABLE IF NOT EXISTS VersionApp (App TEXT PRIMARY KEY, Version INTEGER)");
        BaseDatos.execSQL("CREATE TABLE IF NOT EXISTS Servicios (ID INTEGER PRIMARY KEY AUTOINCREMENT, Nombre TEXT, Direccion TEXT, PorDefecto INTEGER)");
        ControlServicio = new ControlServicios(this);
    }

    public void ClearConfiguraciones()
    {
        ServicioConexion = null;
    }

    public void Show(Activity Origen, Class<?> Pagina, Bundle Datos)
    {
        Intent intent = new Intent(Origen, Pagina);
        if (Datos != null)
            intent.putExtras(Datos);
        Origen.startActivity(intent);
    }

    /**
     * Dice si hay red; si no la hay y se da un mensaje, lo muestra.
     */
    public boolean isNetworkAvailable(String Mensaje)
    {
        ConnectivityManager cm = (ConnectivityManager) Contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo Red = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean Disponible = Red != null && Red.isConnected();
        if (!Disponible && Mensaje != null && !Mensaje.isEmpty() && CurrentActivity != null)
            showSnackBarEstatico(CurrentActivity.findViewById(android.R.id.content), Mensaje);
        return Disponible;
    }

    /**
     * Muestra el mensaje bajo la vista; se puede llamar desde cualquier hilo.
     */
    public void showSnackBarEstatico(View Vista, String Mensaje)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(Vista, Mensaje, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * La versión guardada de la aplicación; si no hay ninguna guarda y devuelve la dada.
     */
    public int GetVersionApp(String App, int VersionDefecto)
    {
        try (Cursor c = BaseDatos.rawQuery("SELECT Version FROM VersionApp WHERE App = ?", new String[]{App})) {
            if (c.moveToFirst())
                return c.getInt(0);
        }
        SaveVersionApp(App, VersionDefecto);
        return VersionDefecto;
    }

    public void SaveVersionApp(String App, int Version)
    {
        BaseDatos.execSQL("INSERT OR REPLACE INTO VersionApp (App, Version) VALUES (?, ?)", new Object[]{App, Version});
    }

    public static boolean EsUnicaActivityAbierta(Activity Actividad)
    {
        return Actividad.isTaskRoot();
    }

    /**
     * Si la aplicación ya estaba abierta y se vuelve a lanzar (p. ej. desde una notificación), se
     * trae al frente la pantalla que estaba en uso y se cierra la recién lanzada.
     */
    public static void AccesoDesdeNotificacion(Activity Actividad, Activity Actual, boolean Existia)
    {
        if (Existia && Actual != Actividad) {
            Intent intent = new Intent(Actividad, Actual.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            Actividad.startActivity(intent);
            Actividad.finish();
        }
    }
}
