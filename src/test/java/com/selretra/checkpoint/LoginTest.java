/*
 * Checks login on PageMain. A known user with the right PIN fills the department list and the
 * session data in Entorno. A missing connection or a wrong PIN leaves the list empty and shows the
 * matching snackbar.
 */
package com.selretra.checkpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class LoginTest extends BasePrueba
{
    @Test
    public void UsuarioYPinCorrectosListanSusDepartamentos() {
        PageMain Page = AbrirPageMain();
        GuardarConexion();
        Login(Page, "ana", "1234");

        RecyclerView Deptos = Page.findViewById(R.id.RecyclerDeptos);
        assertEquals(2, Deptos.getAdapter().getItemCount());
        assertEquals("Restaurante Buffet", TextoFila(Deptos, 0, R.id.Ed_Texto));
        assertEquals("Bar Piscina", TextoFila(Deptos, 1, R.id.Ed_Texto));
        assertEquals(2, PageMain.Entorno.DeptosUsuario.size());
        assertEquals(Integer.valueOf(1), PageMain.Entorno.UserHeader.ID_Usuario);
        assertEquals("1234", PageMain.Entorno.LastPinConected);
    }

    @Test
    public void PinErroneoOSinConexionNoListanNada() {
        PageMain Page = AbrirPageMain();
        RecyclerView Deptos = Page.findViewById(R.id.RecyclerDeptos);

        // The first login runs before GuardarConexion, so this is the no-connection case. The
        // second runs with a saved connection but a wrong PIN.
        Login(Page, "ana", "1234");
        EsperarSnackbar(Page, R.string.SinConexion);
        assertEquals(0, Deptos.getAdapter().getItemCount());

        GuardarConexion();
        Login(Page, "ana", "0000");
        EsperarSnackbar(Page, R.string.ErrorLogin);
        assertEquals(0, Deptos.getAdapter().getItemCount());
        assertNull(PageMain.Entorno.UserHeader);
    }
}
