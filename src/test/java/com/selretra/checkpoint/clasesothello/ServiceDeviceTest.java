/*
 * Calls ServiceDevice through EntornoTablet after a login. It first checks room and department
 * lookups answered by the running service. It then makes calls that cannot reach a service: these
 * give null, or -1 for recording and deleting once the service process is stopped.
 */
package com.selretra.checkpoint.clasesothello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.format.DateFormat;

import com.selretra.checkpoint.BasePrueba;
import com.selretra.checkpoint.PageMain;
import com.selretra.checkpoint.ServicioStub;
import com.selretra.clasesothello.ClasesGenerales;
import com.selretra.clasesothello.ControlServicios;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

public class ServiceDeviceTest extends BasePrueba
{
    private EntornoTablet Conectar() {
        PageMain Page = AbrirPageMain();
        GuardarConexion();
        Login(Page, "ana", "1234");
        return PageMain.Entorno;
    }

    @Test
    public void EstanciasDeLaHabitacionYDepartamentoDesdeElServicio() {
        EntornoTablet Entorno = Conectar();
        List<ClasesGenerales.RsvInfoTpvTablet> Estancias = Entorno.ServicioTablet().GetEstanciasNumHabDia(Entorno.UserHeader, 101);
        assertEquals(1, Estancias.size());
        assertEquals(1001, Estancias.get(0).ID_Reserva);
        assertEquals("Garcia Lopez, Maria", Estancias.get(0).Titular);
        // The departure is three days after today. Only day, month and year are compared,
        // formatted the same way on both sides.
        Calendar Salida = Calendar.getInstance();
        Salida.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals(DateFormat.format("dd-MM-yyyy", Salida), DateFormat.format("dd-MM-yyyy", Estancias.get(0).FFinal));
        // Room 999 and department 5 have no data, so the list comes back empty and the lookup
        // comes back null instead of failing.
        assertTrue(Entorno.ServicioTablet().GetEstanciasNumHabDia(Entorno.UserHeader, 999).isEmpty());

        assertEquals("Bar Piscina", Entorno.ServicioTablet().BuscarDepartamentoUsuarioDevice(Entorno.UserHeader, 2).Descripcion);
        assertNull(Entorno.ServicioTablet().BuscarDepartamentoUsuarioDevice(Entorno.UserHeader, 5));
    }

    @Test
    public void SinDireccionOSinServicioNoHayRespuesta() throws Exception {
        EntornoTablet Entorno = Conectar();
        ClasesGenerales.RsvAccesoTramo Acceso = new ClasesGenerales.RsvAccesoTramo();

        // Both a Servicios with no address and a null Servicios make these calls return null
        // without contacting anything.
        ServiceDevice SinDireccion = new ServiceDevice(Entorno, new ControlServicios.Servicios(), null);
        assertNull(SinDireccion.GetEstanciasNumHabDia(Entorno.UserHeader, 101));
        assertNull(new ServiceDevice(Entorno, null, null).GrabarRsvAccesoTramo(Entorno.UserHeader, Acceso));

        // Stopping the process makes later calls on Entorno.ServicioTablet fail to connect. The
        // getters then return null, while recording and deleting return -1.
        ServicioStub.Parar();
        assertNull(Entorno.ServicioTablet().GetDepartamentoUsuario(Entorno.UserHeader));
        assertNull(Entorno.ServicioTablet().GeRsvInfoTpvCheckPoint(Entorno.UserHeader, 101, 1));
        assertEquals(Integer.valueOf(-1), Entorno.ServicioTablet().GrabarRsvAccesoTramo(Entorno.UserHeader, Acceso));
        assertEquals(Integer.valueOf(-1), Entorno.ServicioTablet().EliminarRsvAccesoTramo(Entorno.UserHeader, 1, 1001, 1, 1, 1));
    }
}
