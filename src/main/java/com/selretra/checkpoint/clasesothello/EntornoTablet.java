/*
 * Specializes the shared app environment for this app. It fixes the database folder and file name
 * given to the base class, creates the checkpoint and version-change controls once in the
 * constructor, and keeps the user's departments and the chosen department. Service calls go
 * through ServicioTablet, which reuses one connection fetched lazily from the default and wraps it
 * in a new ServiceDevice on each call.
 */
package com.selretra.checkpoint.clasesothello;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.selretra.clasesothello.ControlServicios;
import com.selretra.clasesothello.EntornoApp;

import java.util.List;

public class EntornoTablet extends EntornoApp
{

    public EntornoTablet(Context context, AppCompatActivity activity, String appId) {

        super(context, activity, PATHBASEDATOS, NOMBREBD, appId);
        // Runs only after the base constructor has finished; creating the version control here
        // already calls UpdateVersionBD.
        InicializarControles();
    }

    public static String AplicationID="com.selretra.checkpoint";

    /**
     * The app's private data folder, built from the package id and passed to the base constructor
     * together with NOMBREBD.
     */
    private static String PATHBASEDATOS = "/data/data/com.selretra.checkpoint/";
    private static String NOMBREBD="othellocheckpoint.sqlite";

    @Override
    public void Inicializar() {
        super.Inicializar();

    }

    private ControlCambioVersionTablet ControlCambioVersiontableta;
    public ControlCheckPoint Controlcheckpoint = null;
    public  List<com.selretra.clasesothello.ClasesGenerales.CnfDeptoHotel> DeptosUsuario = null;

    private com.selretra.clasesothello.ClasesGenerales.CnfDeptoHotel DeptoActual = null;

    private void InicializarControles()
    {
        if (Controlcheckpoint == null) {
            Controlcheckpoint = new ControlCheckPoint(this);
        }

        if (ControlCambioVersiontableta == null) {
            ControlCambioVersiontableta = new ControlCambioVersionTablet(this);
        }

    }

    public void ReniciarCambioVersion()
    {
        if (ControlCambioVersiontableta!=null) {
            ControlCambioVersiontableta.ReiniciarCambioVersion();
        }
    }


    public com.selretra.clasesothello.ClasesGenerales.CnfDeptoHotel GetDeptoActual() {
        return DeptoActual;
    }

    public void SetDeptoActual(com.selretra.clasesothello.ClasesGenerales.CnfDeptoHotel oDeptoActual) {
        this.DeptoActual = oDeptoActual;
        if (this.DeptoActual!=null) {
            // The header's department id follows the chosen department and is reset to null when
            // none is chosen.
            UserHeader.ID_Depto =this.DeptoActual.ID_Depto;
        }
        else {
            UserHeader.ID_Depto =null;
        }

    }

    public ServiceDevice ServicioTablet()
    {
        ServicioConexionTablet();
        return new ServiceDevice(this, this.ServicioConexion, this.ActualCallBack);
    }


    public ControlServicios.Servicios ServicioConexionTablet()
    {
        // Fetched only on first use and then kept, so every ServiceDevice shares the same
        // connection object.
        if (this.ServicioConexion==null) {
            this.ServicioConexion = ControlServicio.GetServicioConexionDefault();
        }
        return ServicioConexion;
    }


    public void ClearConfiguraciones()
    {
        System.gc();
        Controlcheckpoint.ClearConfiguraciones();
    }

}
