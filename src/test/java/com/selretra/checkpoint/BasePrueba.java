package com.selretra.checkpoint;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Cada prueba arranca la app sin base de datos y con el sustituto del servicio recién arrancado.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BasePrueba
{
    static final File BD = new File("/data/data/com.selretra.checkpoint/othellocheckpoint.sqlite");
    static final String HOTEL = "Hotel Mar Azul";
    protected String Direccion;

    @Before
    public void Preparar() throws Exception {
        PageMain.Entorno = null;
        PageMain.PageBase = null;
        BD.delete();
        // SnackbarManager es estático: un Snackbar de otra prueba que no llegó a mostrarse
        // retendría los de esta.
        Field Gestor = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        Gestor.setAccessible(true);
        Gestor.set(null, null);
        Direccion = ServicioStub.Arrancar();
    }

    @After
    public void Terminar() throws Exception {
        ServicioStub.Parar();
        if (PageMain.Entorno != null)
            PageMain.Entorno.BaseDatos.close();
    }

    protected static PageMain AbrirPageMain() {
        return Robolectric.buildActivity(PageMain.class).setup().get();
    }

    protected void GuardarConexion() {
        PageMain.Entorno.ControlServicio.GuardarServicioConexionDefault(HOTEL, Direccion);
    }

    protected static void Login(PageMain Page, String Usuario, String Pin) {
        ((TextView) Page.findViewById(R.id.Ed_Usuario)).setText(Usuario);
        ((TextView) Page.findViewById(R.id.Ed_Pin)).setText(Pin);
        Page.findViewById(R.id.Bt_Aceptar).performClick();
        Esperar(() -> Page.findViewById(R.id.BarraProgreso).getVisibility() == View.GONE);
    }

    /**
     * Conexión guardada, login de ana y el departamento de la fila dada: la página que se abre.
     */
    PageCheckPoint AbrirCheckPoint(int Fila) {
        PageMain Page = AbrirPageMain();
        GuardarConexion();
        Login(Page, "ana", "1234");
        RecyclerView Deptos = Medir(Page.findViewById(R.id.RecyclerDeptos));
        Deptos.findViewHolderForAdapterPosition(Fila).itemView.performClick();
        EsperarSnackbar(Page, R.string.CargandoDataApp);
        return Abrir(Page, PageCheckPoint.class);
    }

    static <T extends Activity> T Abrir(Activity Origen, Class<T> Pagina) {
        Intent intent = shadowOf(Origen).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(Pagina.getName()))
            fail("No se abrió " + Pagina.getSimpleName());
        return Robolectric.buildActivity(Pagina, intent).setup().get();
    }

    /**
     * Procesa el hilo principal hasta que se cumple la condición (los hilos de la app le mandan
     * sus resultados).
     */
    static void Esperar(BooleanSupplier Condicion) {
        long Fin = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Condicion.getAsBoolean())
                return;
            if (System.currentTimeMillis() > Fin)
                fail("La condición no se cumplió a tiempo");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Espera a que la actividad muestre un Snackbar con ese texto y a que se cierre:
     * SnackbarManager guarda el siguiente sólo con una referencia débil mientras espera, y el GC
     * puede perderlo.
     */
    static void EsperarSnackbar(Activity Actividad, int IdTexto) {
        Esperar(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView Texto = Actividad.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return Texto != null && Texto.getText().toString().equals(Actividad.getString(IdTexto));
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    static RecyclerView Medir(RecyclerView Lista) {
        Lista.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        Lista.layout(0, 0, 1000, 4000);
        return Lista;
    }

    static String TextoFila(RecyclerView Lista, int Fila, int Id) {
        return ((TextView) Medir(Lista).findViewHolderForAdapterPosition(Fila).itemView.findViewById(Id)).getText().toString();
    }
}
