/*
 * Shows a dialog without a title bar that holds a title text, a message and two buttons. Each
 * press goes to the listener along with the id and context object given at construction, so one
 * listener can serve several dialogs.
 */
package com.selretra.gui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selretra.clasescontrol.OthelloDialogInterface;

/**
 * Diálogo de pregunta con Aceptar y Cancelar. Cada botón avisa al listener con su id y su
 * contexto; cerrar el diálogo queda a cargo del listener.
 */
public class OthelloDialog extends Dialog
{
    public OthelloDialog(Context context, OthelloDialogInterface.OnOthelloDialogButtonClickListener Listener, int Id_Dialog, String Titulo, String Mensaje, Object Contexto)
    {
        super(context);
        // This call must come before setContentView, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.othellodialog);
        ((TextView) findViewById(R.id.Lb_DialogTitulo)).setText(Titulo);
        ((TextView) findViewById(R.id.Lb_DialogMensaje)).setText(Mensaje);

        findViewById(R.id.Bt_DialogAceptar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Aceptar reports true and Cancelar reports false; the id and context are passed
                // back unchanged.
                Listener.onOthelloDialogButtonClick(OthelloDialog.this, true, Id_Dialog, Contexto);
            }
        });
        findViewById(R.id.Bt_DialogCancelar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Listener.onOthelloDialogButtonClick(OthelloDialog.this, false, Id_Dialog, Contexto);
            }
        });
    }
}
