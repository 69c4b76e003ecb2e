/*
 * Drives the configuration page under Robolectric. It opens the page from PageMain's menu, saves
 * the connection form twice and reads the default connection back through PageMain.Entorno. It
 * then checks that menu item 1 rewrites the stored app version and that the home item closes the
 * page.
 */
package com.selretra.checkpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.selretra.clasesothello.ControlServicios;

import org.junit.Test;

public class ConfiguracionTest extends BasePrueba
{
    @Test
    public void LaPaginaGuardaLaConexionPorDefectoYReiniciaLaVersion() {
        PageMain Page = AbrirPageMain();
        shadowOf(Page).clickMenuItem(PageMain.PageBase.IdConfiguracion);
        PageConfig Config = Abrir(Page, PageConfig.class);

        ((TextView) Config.findViewById(R.id.Ed_ConfigNombre)).setText("Otro hotel");
        ((TextView) Config.findViewById(R.id.Ed_ConfigDireccion)).setText(Direccion);
        Config.findViewById(R.id.Bt_ConfigGuardar).performClick();
        // Guardar otra vez cambia la misma conexión, no crea otra.
        ((TextView) Config.findViewById(R.id.Ed_ConfigNombre)).setText(HOTEL);
        Config.findViewById(R.id.Bt_ConfigGuardar).performClick();

        ControlServicios.Servicios Servicio = PageMain.Entorno.ControlServicio.GetServicioConexionDefault();
        assertEquals(HOTEL, Servicio.Nombre);
        assertEquals(Direccion, Servicio.Direccion);
        // An ID of 1 after two saves means the record from the first save was updated, since the
        // test starts from no saved connection.
        assertEquals(1, Servicio.ID);
        EsperarSnackbar(Config, R.string.ConexionGuardada);

        // Storing 5 first makes the reset visible: after menu item 1, the version read back with
        // -1 as fallback must equal this build's VERSION_CODE.
        PageMain.Entorno.SaveVersionApp(PageMain.Entorno.NameApp, 5);
        shadowOf(Config).clickMenuItem(1);
        assertEquals(BuildConfig.VERSION_CODE, PageMain.Entorno.GetVersionApp(PageMain.Entorno.NameApp, -1));
        assertFalse(Config.isFinishing());

        shadowOf(Config).clickMenuItem(android.R.id.home);
        assertTrue(Config.isFinishing());
    }
}
