package com.selretra.gui;

import android.content.Context;

/**
 * Separador entre las filas de una lista; lo dibuja el de androidx.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration
{
    public DividerItemDecoration(Context context, int orientation)
    {
        super(context, orientation);
    }
}
