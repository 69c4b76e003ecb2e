/*
 * Drives the check point page end to end against the stub service. Each test logs in through
 * BasePrueba, opens a department row, and then presses the keypad, Check, the dialogs and the
 * confirm button. Whenever the page calls the service on another thread, the test waits on the
 * main looper. The expected names, pax, counts and colours are the data the stub returns for rooms
 * 101, 102, 205 and 310. Row 0 opens a department where access can be granted, and row 1 one that
 * reports SinTramo.
 */
package com.selretra.checkpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selretra.checkpoint.clasesothello.ServiceDevice;
import com.selretra.clasesothello.ClasesGenerales;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.Calendar;

public class CheckPointTest extends BasePrueba
{
    /**
     * Index i holds the button for digit i, so Teclear can map a character with Digito - '0'.
     */
    private static final int[] DIGITOS = {R.id.Bt_Cantidad0, R.id.Bt_Cantidad1, R.id.Bt_Cantidad2, R.id.Bt_Cantidad3, R.id.Bt_Cantidad4,
            R.id.Bt_Cantidad5, R.id.Bt_Cantidad6, R.id.Bt_Cantidad7, R.id.Bt_Cantidad8, R.id.Bt_Cantidad9};

    private static String Texto(View Vista, int Id) {
        return ((TextView) Vista.findViewById(Id)).getText().toString();
    }

    private static String Texto(PageCheckPoint Check, int Id) {
        return Texto(Check.getWindow().getDecorView(), Id);
    }

    /**
     * Takes digits only; any other character would index outside DIGITOS.
     */
    private static void Teclear(PageCheckPoint Check, String Habitacion) {
        for (char Digito : Habitacion.toCharArray())
            Check.findViewById(DIGITOS[Digito - '0']).performClick();
    }

    /**
     * Teclea la habitación y los pax y pulsa Check; espera a que se muestre la estancia.
     */
    private static void Chequear(PageCheckPoint Check, String Habitacion, int Pax) {
        Teclear(Check, Habitacion);
        // Steps pax one press at a time, reading the field back each time; for example, going from
        // the default 2 to 4 takes two plus presses.
        while (Integer.parseInt(Texto(Check, R.id.Ed_Pax)) < Pax)
            Check.findViewById(R.id.Bt_CantidadMas).performClick();
        while (Integer.parseInt(Texto(Check, R.id.Ed_Pax)) > Pax)
            Check.findViewById(R.id.Bt_CantidadMenos).performClick();
        Check.findViewById(R.id.Bt_Check).performClick();
        // Fails after BasePrueba's 15-second limit if the stay panel never appears.
        Esperar(() -> Check.findViewById(R.id.PanelDatosEstancia).getVisibility() == View.VISIBLE);
    }

    private static void Confirmar(PageCheckPoint Check) {
        Check.findViewById(R.id.Bt_ConfirmarEntrada).performClick();
        // The cleared room field shows that the page is back at rest after the save.
        EsperarSnackbar(Check, R.string.AccesoGuardado);
        Esperar(() -> Texto(Check, R.id.Ed_Habitacion).isEmpty());
    }

    private static int ColorFondo(PageCheckPoint Check, int Id) {
        // Assumes a plain colour background; any other drawable makes the cast throw.
        return ((ColorDrawable) Check.findViewById(Id).getBackground()).getColor();
    }

    @Test
    public void ElTecladoEscribeLaHabitacionYLosPax() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        assertEquals("2", Texto(Check, R.id.Ed_Pax));
        Teclear(Check, "1025");
        // Borrar removes only the last digit: 1025 becomes 102.
        Check.findViewById(R.id.Bt_Borrar).performClick();
        assertEquals("102", Texto(Check, R.id.Ed_Habitacion));
        Check.findViewById(R.id.Bt_Limpiar).performClick();
        assertEquals("", Texto(Check, R.id.Ed_Habitacion));
        // Borrar on an empty field leaves it empty without error.
        Check.findViewById(R.id.Bt_Borrar).performClick();
        assertEquals("", Texto(Check, R.id.Ed_Habitacion));

        Check.findViewById(R.id.Bt_CantidadMenos).performClick();
        // Two minus presses from 2 still give 1, so pax stops at 1.
        Check.findViewById(R.id.Bt_CantidadMenos).performClick();
        assertEquals("1", Texto(Check, R.id.Ed_Pax));
        Check.findViewById(R.id.Bt_CantidadMas).performClick();
        assertEquals("2", Texto(Check, R.id.Ed_Pax));

        // Con una estancia en pantalla el teclado no cambia nada.
        Chequear(Check, "310", 1);
        // While a stay is shown, digits, Borrar and plus are all ignored.
        Teclear(Check, "5");
        Check.findViewById(R.id.Bt_Borrar).performClick();
        Check.findViewById(R.id.Bt_CantidadMas).performClick();
        assertEquals("310", Texto(Check, R.id.Ed_Habitacion));
        assertEquals("1", Texto(Check, R.id.Ed_Pax));
    }

    @Test
    public void CheckMuestraLaEstanciaYPermiteLaEntrada() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        Chequear(Check, "101", 2);

        assertEquals("Garcia Lopez, Maria", Texto(Check, R.id.Ed_DialogTitular));
        assertEquals("101", Texto(Check, R.id.Ed_DialogInfoNumHab));
        assertEquals("2+1", Texto(Check, R.id.Ed_DialogPax));
        Calendar Llegada = Calendar.getInstance();
        // Arrival is expected two days before today, in day-month format.
        Llegada.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(DateFormat.format("dd-MM", Llegada).toString(), Texto(Check, R.id.Ed_Dialogllegada));
        assertEquals("BAR-2026", Texto(Check, R.id.Ed_DialogTarifa));
        assertEquals("Romantico", Texto(Check, R.id.Ed_DialogPaquete));
        // Formatted with the default locale, like the page, so the decimal separator matches.
        assertEquals(String.format("%.2f", 150.5), Texto(Check, R.id.Ed_DialogCreditoRest));
        assertEquals("Sin gluten", Texto(Check, R.id.Ed_DialogObsRest));
        RecyclerView Servicios = Check.findViewById(R.id.RecyclerServicios);
        assertEquals(2, Servicios.getAdapter().getItemCount());
        assertEquals("Desayuno", TextoFila(Servicios, 0, R.id.Ed_Servicio));
        assertEquals("3", TextoFila(Servicios, 0, R.id.Ed_Cantidad));
        assertEquals(Check.getResources().getColor(R.color.md_blue_500), ColorFondo(Check, R.id.Lb_Titular));

        assertEquals("0 " + Check.getString(R.string.Accesos), Texto(Check, R.id.Ed_Accesos));
        assertEquals(Check.getString(R.string.AccesoPermitido), Texto(Check, R.id.Lb_Resultado));
        assertTrue(Check.findViewById(R.id.Bt_ConfirmarEntrada).isEnabled());
    }

    @Test
    public void PermitidoHastaElTotalDePaxDeLaEstancia() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        // Room 101 allows 3 and denies 4, so the limit equals the stay's total guests.
        Chequear(Check, "101", 3);
        assertEquals(Check.getString(R.string.AccesoPermitido), Texto(Check, R.id.Lb_Resultado));

        // Cancel comes first because the keypad is locked while a stay is shown.
        Check.findViewById(R.id.Bt_Cancelar).performClick();
        Chequear(Check, "101", 4);
        assertEquals(Check.getString(R.string.AccesoDenegado), Texto(Check, R.id.Lb_Resultado));
        assertFalse(Check.findViewById(R.id.Bt_ConfirmarEntrada).isEnabled());
        assertEquals(Check.getResources().getColor(R.color.md_red_600), ((androidx.cardview.widget.CardView) Check.findViewById(R.id.CardEstadoOperacion)).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void ElPanelSigueALaEstancia() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        // Un paquete sin tarifa se muestra igual.
        Chequear(Check, "102", 2);
        assertEquals("", Texto(Check, R.id.Ed_DialogTarifa));
        assertEquals("Golf", Texto(Check, R.id.Ed_DialogPaquete));

        // Una estancia en salida pone las etiquetas en rojo.
        Check.findViewById(R.id.Bt_Cancelar).performClick();
        Chequear(Check, "205", 1);
        assertEquals(Check.getResources().getColor(R.color.md_red_500), ColorFondo(Check, R.id.Lb_Titular));
    }

    @Test
    public void FueraDeTramoSeDeniega() {
        PageCheckPoint Check = AbrirCheckPoint(1);
        Chequear(Check, "101", 1);
        // Outside a slot, the count field shows SinTramo instead of a number, and both confirm and
        // the access list are disabled.
        assertEquals(Check.getString(R.string.SinTramo), Texto(Check, R.id.Ed_Accesos));
        assertEquals(Check.getString(R.string.AccesoDenegado), Texto(Check, R.id.Lb_Resultado));
        assertFalse(Check.findViewById(R.id.Bt_ConfirmarEntrada).isEnabled());
        assertFalse(Check.findViewById(R.id.Bt_VerAccesos).isEnabled());
    }

    @Test
    public void SinHabitacionPideRevisar() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        Check.findViewById(R.id.Bt_Check).performClick();
        EsperarSnackbar(Check, R.string.ReviseValoresChecquear);
        assertEquals(View.GONE, Check.findViewById(R.id.PanelDatosEstancia).getVisibility());

        // Un número que no cabe en un int tampoco se consulta.
        Teclear(Check, "12345678901");
        Check.findViewById(R.id.Bt_Check).performClick();
        EsperarSnackbar(Check, R.string.ReviseValoresChecquear);
        assertEquals(View.GONE, Check.findViewById(R.id.PanelDatosEstancia).getVisibility());
    }

    @Test
    public void ConfirmarEntradaGrabaElAccesoYSeCuenta() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        Chequear(Check, "310", 2);
        Confirmar(Check);
        assertEquals(View.GONE, Check.findViewById(R.id.PanelDatosEstancia).getVisibility());
        // After a confirmation, pax resets to 2.
        assertEquals("2", Texto(Check, R.id.Ed_Pax));

        Chequear(Check, "310", 1);
        // The two guests just confirmed count as 2 accesses, and one more is denied, so room 310's
        // allowance is used up.
        assertEquals("2 " + Check.getString(R.string.Accesos), Texto(Check, R.id.Ed_Accesos));
        assertEquals(Check.getString(R.string.AccesoDenegado), Texto(Check, R.id.Lb_Resultado));
    }

    /**
     * Abre la lista de accesos, pulsa largo la primera fila y acepta el diálogo de confirmación.
     */
    private static RecyclerView EliminarPrimerAcceso(PageCheckPoint Check) {
        Check.findViewById(R.id.Bt_VerAccesos).performClick();
        Dialog Accesos = ShadowDialog.getLatestDialog();
        RecyclerView Lista = Medir(Accesos.findViewById(R.id.Recycler_DialogAccesos));
        // Expects exactly one access row, with quantity 1.
        assertEquals(1, Lista.getAdapter().getItemCount());
        assertEquals("1", TextoFila(Lista, 0, R.id.Ed_Cantidad));
        Lista.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog Pregunta = ShadowDialog.getLatestDialog();
        assertEquals(Check.getString(R.string.QuestionCancelar), Texto(Pregunta.getWindow().getDecorView(), R.id.Lb_DialogMensaje));
        Pregunta.findViewById(R.id.Bt_DialogAceptar).performClick();
        // The question closes at once while the deletion goes on in the background, so callers
        // wait for its result.
        assertFalse(Pregunta.isShowing());
        return Lista;
    }

    @Test
    public void VerYEliminarAccesos() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        Chequear(Check, "101", 1);
        Confirmar(Check);
        Chequear(Check, "101", 3);
        // One confirmed guest plus three more would exceed room 101's three guests, so access is
        // denied.
        assertEquals(Check.getString(R.string.AccesoDenegado), Texto(Check, R.id.Lb_Resultado));

        RecyclerView Lista = EliminarPrimerAcceso(Check);
        // Keeps the row view before it is removed, to press it afterwards.
        View Fila = Lista.getChildAt(0);
        Esperar(() -> Lista.getAdapter().getItemCount() == 0);
        // La fila ya quitada no responde a otra pulsación.
        int Dialogos = ShadowDialog.getShownDialogs().size();
        Fila.performLongClick();
        assertEquals(Dialogos, ShadowDialog.getShownDialogs().size());
        // The question is the last dialog shown, so the access list is the one just before it.
        Dialog Accesos = ShadowDialog.getShownDialogs().get(Dialogos - 2);
        Accesos.findViewById(R.id.Bt_DialogVolver).performClick();
        assertEquals("0 " + Check.getString(R.string.Accesos), Texto(Check, R.id.Ed_Accesos));
        // With the only access deleted, the count returns to 0 and access is allowed again.
        assertEquals(Check.getString(R.string.AccesoPermitido), Texto(Check, R.id.Lb_Resultado));

        // El servicio ya no lo tiene.
        Check.findViewById(R.id.Bt_Cancelar).performClick();
        // Checking again shows the service itself no longer holds the access.
        Chequear(Check, "101", 1);
        assertEquals("0 " + Check.getString(R.string.Accesos), Texto(Check, R.id.Ed_Accesos));
    }

    @Test
    public void UnBorradoQueElServicioRechazaSeAvisa() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        Chequear(Check, "102", 1);
        Confirmar(Check);
        Chequear(Check, "102", 1);
        // Otro puesto borra el acceso antes.
        ClasesGenerales.RsvAccesoTramo Acceso = Check.InfoHab.AccesoTramo.get(0);
        ServiceDevice Servicio = PageMain.Entorno.ServicioTablet();
        // Deleting from outside first makes the page's own delete fail; the stub returns 1 for
        // this one.
        assertEquals(Integer.valueOf(1), Servicio.EliminarRsvAccesoTramo(PageMain.Entorno.UserHeader, Acceso.ID_LINEA_ACCESO, Acceso.ID_RESERVA, Acceso.ID_ESTANCIA, Acceso.ID_TRAMO, Acceso.ID_DEPTO));

        RecyclerView Lista = EliminarPrimerAcceso(Check);
        EsperarSnackbar(Check, R.string.ErrorEliminarAcceso);
        // A rejected delete leaves the row in the list.
        assertEquals(1, Lista.getAdapter().getItemCount());
    }

    @Test
    public void NombresDeLosHuespedes() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        Chequear(Check, "101", 1);
        Check.findViewById(R.id.Bt_PaxNames).performClick();
        RecyclerView Lista = ShadowDialog.getLatestDialog().findViewById(R.id.Recycler_Dialog);
        // Room 101 has three guest names, and row 1 is the second.
        assertEquals(3, Lista.getAdapter().getItemCount());
        assertEquals("Juan Perez Ruiz", TextoFila(Lista, 1, R.id.Ed_Texto));
    }

    @Test
    public void TotalesDelDepartamento() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        Chequear(Check, "310", 2);
        Confirmar(Check);

        Check.findViewById(R.id.Bt_InfoTpv).performClick();
        Esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View Info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int Hora = LocalTime.now().getHour();
        // The slot follows the current hour: before 11 it is Desayuno, before 17 Almuerzo,
        // otherwise Cena. For example, 12:30 gives Almuerzo.
        String Tramo = Hora < 11 ? "Desayuno" : Hora < 17 ? "Almuerzo" : "Cena";
        assertEquals("2", Texto(Info, R.id.Ed_DialogTPVInfo_NComensalesActuales));
        assertEquals("2", Texto(Info, R.id.Ed_DialogTPVInfo_NComensalesDia));
        assertEquals("1", Texto(Info, R.id.Ed_DialogTPVInfo_NTicketsHabit));
        assertEquals("8", Texto(Info, R.id.Ed_DialogTPVInfo_NumPaxAloj));
        // Only the current slot counts the 2 guests just confirmed after the slash; the other
        // slots show /0.
        assertEquals(Tramo.equals("Desayuno") ? "8/2" : "8/0", Texto(Info, R.id.Ed_DialogTPVInfo_DesaPrevistos));
        assertEquals(Tramo.equals("Almuerzo") ? "4/2" : "4/0", Texto(Info, R.id.Ed_DialogTPVInfo_AlmuePrevistos));
        assertEquals(Tramo.equals("Cena") ? "7/2" : "7/0", Texto(Info, R.id.Ed_DialogTPVInfo_CenasPrevistos));
        assertEquals(Tramo, Texto(Info, R.id.Ed_DialogTPVInfo_Tramo));
        assertEquals("1", Texto(Info, R.id.Ed_DialogTPVInfo_AccesosTramo));
    }

    @Test
    public void HabitacionesDelDepartamentoPorEstado() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        Chequear(Check, "310", 2);
        Confirmar(Check);

        Check.findViewById(R.id.Bt_InfoHabs).performClick();
        Dialog Habs = ShadowDialog.getLatestDialog();
        RecyclerView Lista = Habs.findViewById(R.id.Recycler_DialogHabs);
        // The adapter is set after the service answers, so the test waits for it.
        Esperar(() -> Lista.getAdapter() != null);
        // Selection 0 lists four rooms.
        assertEquals(4, Lista.getAdapter().getItemCount());

        Spinner Estado = Habs.findViewById(R.id.Cb_Estado);
        // Keeps a row from the first list to press it after the filter changes.
        View Fila = Medir(Lista).getChildAt(0);
        Estado.setSelection(1);
        Esperar(() -> Lista.getAdapter().getItemCount() == 3);
        // Una fila de la lista anterior ya no está en ninguna posición.
        Fila.performClick();
        Fila.performLongClick();
        Estado.setSelection(2);
        Esperar(() -> Lista.getAdapter().getItemCount() == 1);
        // Selection 2 leaves only room 310, with its 2 accesses.
        assertEquals("310", TextoFila(Lista, 0, R.id.Ed_NumHab));
        assertEquals("2", TextoFila(Lista, 0, R.id.Ed_Accedido));
    }

    @Test
    public void CancelarVuelveALaEspera() {
        PageCheckPoint Check = AbrirCheckPoint(0);
        Chequear(Check, "101", 3);
        Check.findViewById(R.id.Bt_Cancelar).performClick();
        // Cancel hides the stay, shows the advert panel again, clears the holder name, resets pax
        // to 2 and unlocks the keypad.
        assertEquals(View.GONE, Check.findViewById(R.id.PanelDatosEstancia).getVisibility());
        assertEquals(View.VISIBLE, Check.findViewById(R.id.PanelPublicidad).getVisibility());
        assertEquals("", Texto(Check, R.id.Ed_DialogTitular));
        assertEquals("2", Texto(Check, R.id.Ed_Pax));
        Teclear(Check, "7");
        assertEquals("7", Texto(Check, R.id.Ed_Habitacion));
    }
}
