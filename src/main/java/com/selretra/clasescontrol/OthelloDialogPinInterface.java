package com.selretra.clasescontrol;

import android.app.Dialog;
import android.view.View;

import com.selretra.clasesothello.ControlServicios;
import com.selretra.gui.OthelloDialogPin;

public interface OthelloDialogPinInterface
{
    /**
     * Botón pulsado en el diálogo PIN, con el PIN tecleado y si la conexión está disponible.
     */
    interface OnOthelloDialogPinButtonClickListener
    {
        void onOthelloDialogPinButtonClick(Dialog dialog, View v_Aceptar, OthelloDialogPin.DialogBotonPresionado DialogPressButton, Object PinTecleado, String PinVisible, boolean Disponible_Connect, ControlServicios.Servicios Servicio);
    }
}
