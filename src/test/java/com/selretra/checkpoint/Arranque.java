/*
 * Launches PageMain under Robolectric with a fresh static environment. It prints the title, each
 * visible text, or the hint in parentheses when the text is empty, and then the options menu
 * titles. It asserts nothing.
 */
package com.selretra.checkpoint;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * Arranca la app (PageMain) en Robolectric e imprime los textos de su pantalla. No es una prueba:
 * sólo se ejecuta cuando se nombra, como dice el README.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque
{
    @Test
    public void ArrancarPageMain() {
        // Drops any environment left in the static field by an earlier run in the same process.
        PageMain.Entorno = null;
        PageMain Page = Robolectric.buildActivity(PageMain.class).setup().get();
        System.out.println("== " + Page.getTitle());
        Imprimir(Page.getWindow().getDecorView());
        RoboMenu Menu = new RoboMenu(Page);
        Page.onCreateOptionsMenu(Menu);
        for (int i = 0; i < Menu.size(); i++)
            System.out.println("[menú] " + Menu.getItem(i).getTitle());
    }

    /**
     * Depth first; an invisible view skips its whole subtree.
     */
    private static void Imprimir(View Vista) {
        if (Vista.getVisibility() != View.VISIBLE)
            return;
        if (Vista instanceof TextView) {
            TextView Texto = (TextView) Vista;
            // An empty text falls back to the hint, and if there is no hint either, nothing is
            // printed.
            if (Texto.getText().length() > 0)
                System.out.println(Texto.getText());
            else if (Texto.getHint() != null)
                System.out.println("(" + Texto.getHint() + ")");
        }
        if (Vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) Vista).getChildCount(); i++)
                Imprimir(((ViewGroup) Vista).getChildAt(i));
    }
}
