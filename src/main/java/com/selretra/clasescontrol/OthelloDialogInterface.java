package com.selretra.clasescontrol;

import com.selretra.gui.OthelloDialog;

public interface OthelloDialogInterface
{
    /**
     * Botón pulsado en un OthelloDialog: Aceptar true o false, con el id y el contexto del diálogo.
     */
    interface OnOthelloDialogButtonClickListener
    {
        void onOthelloDialogButtonClick(OthelloDialog SD, boolean Aceptar, int Id_Dialog, Object Contexto);
    }
}
