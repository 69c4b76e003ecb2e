package com.selretra.gui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.selretra.clasescontrol.OthelloDialogPinInterface;
import com.selretra.clasesothello.ControlServicios;
import com.selretra.clasesothello.EntornoApp;

/**
 * Pide el PIN. Aceptar avisa al listener con la conexión disponible sólo cuando el PIN es el
 * último con el que se conectó, hay red y hay una conexión al servicio.
 */
public class OthelloDialogPin extends Dialog
{
    public enum DialogBotonPresionado {
        BotonAceptar,
        BotonCancelar
    }

    public OthelloDialogPin(AppCompatActivity Actividad, EntornoApp Entorno, OthelloDialogPinInterface.OnOthelloDialogPinButtonClickListener Listener, ControlServicios.Servicios Servicio, String UltimoPin, boolean Opcion1, boolean Opcion2, boolean Opcion3)
    {
        super(Actividad);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.othellodialogpin);
        // Los tres valores se guardan tal como llegan; ninguna llamada muestra todavía su uso.
        this.Opciones = new boolean[]{Opcion1, Opcion2, Opcion3};
        EditText Ed_Pin = findViewById(R.id.Ed_DialogPin);
        // Sin conexión indicada se usa la del entorno.
        ControlServicios.Servicios Conexion = Servicio != null ? Servicio : Entorno.ServicioConexion;

        findViewById(R.id.Bt_DialogPinAceptar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Pin = Ed_Pin.getText().toString();
                boolean Disponible = Pin.equals(UltimoPin) && Conexion != null && Entorno.isNetworkAvailable("");
                Listener.onOthelloDialogPinButtonClick(OthelloDialogPin.this, view, DialogBotonPresionado.BotonAceptar, Pin, Pin, Disponible, Conexion);
            }
        });
        findViewById(R.id.Bt_DialogPinCancelar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Listener.onOthelloDialogPinButtonClick(OthelloDialogPin.this, view, DialogBotonPresionado.BotonCancelar, null, "", false, Conexion);
            }
        });
    }

    boolean[] Opciones;
}
