/*
 * A first launch with no database must create the file, store the installed version code, show the
 * PIN field, hide the clear-configurations button, and add the configuration menu item.
 */
package com.selretra.checkpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class ArranqueTest extends BasePrueba
{
    @Test
    public void PageMainCreaElEntornoYMuestraLaPaginaPin() {
        // Preparar in BasePrueba deletes the file before each test, so this checks a clean start.
        assertFalse(BD.exists());
        PageMain Page = AbrirPageMain();

        assertTrue(BD.exists());
        assertFalse(PageMain.Entorno.ExistiaBD);
        // ControlCambioVersionTablet deja guardado el código de versión instalado.
        assertEquals(BuildConfig.VERSION_CODE, PageMain.Entorno.GetVersionApp(PageMain.Entorno.NameApp, -1));
        assertEquals(View.VISIBLE, Page.findViewById(R.id.Ed_Pin).getVisibility());
        assertEquals(View.GONE, Page.findViewById(R.id.Bt_ClearConfigs).getVisibility());

        Menu menu = new RoboMenu(Page);
        assertTrue(Page.onCreateOptionsMenu(menu));
        assertNotNull(menu.findItem(PageMain.PageBase.IdConfiguracion));
        // Looks up id 1 directly, so this passes only if PageMain hands id 1 to SetOptionsMenu.
        assertEquals(Page.getString(R.string.Configuracion), menu.findItem(1).getTitle().toString());
    }
}
