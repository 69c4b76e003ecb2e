package com.selretra.gui;

import android.view.View;

/**
 * Toque y toque largo sobre una fila de una lista, por su posición.
 */
public interface ItemClickListener
{
    void onItemClick(View view, int position);
    void onLongItemClick(View view, int position);
}
