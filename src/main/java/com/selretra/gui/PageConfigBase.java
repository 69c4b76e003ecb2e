/*
 * Fills a host activity's configuration screen with the stored default connection, saves edits
 * through ControlServicios and makes the saved connection the current one in EntornoApp.
 * MontarPaginaGeneral must run after the activity's layout is set, because it looks up the edit
 * fields and the button by id. SetOptionsMenu is meant for the activity's menu creation.
 */
package com.selretra.gui;

import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selretra.clasesothello.ControlServicios;
import com.selretra.clasesothello.EntornoApp;

/**
 * Página de configuración: edita y guarda la conexión por defecto con el servicio del hotel.
 */
public class PageConfigBase
{
    /**
     * Las nueve opciones se guardan tal como llegan; ninguna llamada muestra todavía su uso.
     */
    public PageConfigBase(EntornoApp Entorno, AppCompatActivity Actividad, boolean Opcion1, boolean Opcion2, boolean Opcion3, boolean Opcion4, boolean Opcion5, boolean Opcion6, boolean Opcion7, boolean Opcion8, boolean Opcion9)
    {
        this.Entorno =Entorno;
        this.Actividad =Actividad;
        this.Opciones = new boolean[]{Opcion1, Opcion2, Opcion3, Opcion4, Opcion5, Opcion6, Opcion7, Opcion8, Opcion9};
    }

    EntornoApp Entorno;
    AppCompatActivity Actividad;
    boolean[] Opciones;

    public void MontarPaginaGeneral()
    {
        // The up arrow is shown only when the activity has a support action bar.
        if (Actividad.getSupportActionBar() != null)
            Actividad.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        EditText Ed_Nombre = Actividad.findViewById(R.id.Ed_ConfigNombre);
        EditText Ed_Direccion = Actividad.findViewById(R.id.Ed_ConfigDireccion);
        // When no default connection is stored, the fields keep whatever text the layout gives
        // them.
        ControlServicios.Servicios Servicio = Entorno.ControlServicio.GetServicioConexionDefault();
        if (Servicio != null) {
            Ed_Nombre.setText(Servicio.Nombre);
            Ed_Direccion.setText(Servicio.Direccion);
        }

        // Text is trimmed before saving, so an address made only of spaces is saved empty, and
        // ServiceDeviceApp then treats it as having no address.
        Actividad.findViewById(R.id.Bt_ConfigGuardar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // La conexión guardada pasa a ser la del entorno.
                Entorno.ServicioConexion = Entorno.ControlServicio.GuardarServicioConexionDefault(Ed_Nombre.getText().toString().trim(), Ed_Direccion.getText().toString().trim());
                Entorno.showSnackBarEstatico(view, Actividad.getString(R.string.ConexionGuardada));
            }
        });
    }

    public boolean SetOptionsMenu(Menu menu)
    {
        // Adds one item with id 1; returning true lets the menu be shown.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.ReiniciarVersion);
        return true;
    }
}
