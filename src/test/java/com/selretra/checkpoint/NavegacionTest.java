/*
 * Covers moving between pages. Choosing a department in PageMain's list opens PageCheckPoint for
 * that department. Back on the check point asks for a PIN in a dialog and closes the page only
 * with the last PIN used. Pages created without going through PageMain finish at once.
 */
package com.selretra.checkpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NavegacionTest extends BasePrueba
{
    @Test
    public void ElegirDepartamentoAbreElCheckPointConElHotel() {
        // The controller is kept so the page can later go through pause, stop, restart and resume,
        // as when the user comes back to it.
        ActivityController<PageMain> Controlador = Robolectric.buildActivity(PageMain.class).setup();
        PageMain Page = Controlador.get();
        GuardarConexion();
        Login(Page, "ana", "1234");
        RecyclerView Deptos = Medir(Page.findViewById(R.id.RecyclerDeptos));

        // Position 1 is the second department, which is why department ID 2 is checked in both
        // Entorno and UserHeader below.
        Deptos.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, Page.findViewById(R.id.BarraProgreso).getVisibility());
        EsperarSnackbar(Page, R.string.CargandoDataApp);
        PageCheckPoint Check = Abrir(Page, PageCheckPoint.class);
        assertEquals(HOTEL, ((TextView) Check.findViewById(R.id.Ed_Hotel)).getText().toString());
        assertEquals(2, PageMain.Entorno.GetDeptoActual().ID_Depto);
        assertEquals(Integer.valueOf(2), PageMain.Entorno.UserHeader.ID_Depto);

        // Mientras se cierra la página PIN otro toque no abre nada; al volver a ella, sí.
        Deptos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This tap starts no activity. The lifecycle round trip that follows sets the progress bar
        // to GONE, and after it a tap opens a page again.
        assertNull(shadowOf(Page).getNextStartedActivity());
        Controlador.pause().stop().restart().start().resume();
        assertEquals(View.GONE, Page.findViewById(R.id.BarraProgreso).getVisibility());
        Deptos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Abrir(Page, PageCheckPoint.class);
        assertEquals(1, PageMain.Entorno.GetDeptoActual().ID_Depto);
    }

    /**
     * Presses back, which must show the PIN dialog, and types the PIN without pressing a button,
     * so each caller chooses Accept or Cancel.
     */
    private static Dialog PedirPin(PageCheckPoint Check, String Pin) {
        Check.onBackPressed();
        Dialog Pedir = ShadowDialog.getLatestDialog();
        assertTrue(Pedir.isShowing());
        ((TextView) Pedir.findViewById(R.id.Ed_DialogPin)).setText(Pin);
        return Pedir;
    }

    @Test
    public void AtrasSoloSaleConElUltimoPin() {
        PageCheckPoint Check = AbrirCheckPoint(0);

        // 0000 is a wrong PIN and 1234 is the one used at login. Only accepting 1234 finishes the
        // page; cancelling with the right PIN leaves it open.
        Dialog Pedir = PedirPin(Check, "0000");
        Pedir.findViewById(R.id.Bt_DialogPinAceptar).performClick();
        assertFalse(Pedir.isShowing());
        assertFalse(Check.isFinishing());

        Pedir = PedirPin(Check, "1234");
        Pedir.findViewById(R.id.Bt_DialogPinCancelar).performClick();
        assertFalse(Pedir.isShowing());
        assertFalse(Check.isFinishing());

        Pedir = PedirPin(Check, "1234");
        Pedir.findViewById(R.id.Bt_DialogPinAceptar).performClick();
        assertFalse(Pedir.isShowing());
        assertTrue(Check.isFinishing());
    }

    /**
     * El sistema puede rehacer el proceso en una página que no es la de inicio: sin entorno, se
     * cierra y deja paso a PageMain.
     */
    @Test
    public void SinEntornoLasPaginasSeCierran() {
        assertTrue(Robolectric.buildActivity(PageConfig.class).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(PageCheckPoint.class).create().get().isFinishing());
    }
}
