package com.selretra.checkpoint.clasesothello;

import android.os.AsyncTask;
import android.util.Log;

import com.selretra.checkpoint.clasesothello.ClasesGenerales.InfoCheckPointHab;
import com.selretra.clasesothello.AsyncTaskCompleteListener;
import com.selretra.clasesothello.ClasesGenerales.CUserHeader;
import com.selretra.clasesothello.ClasesGenerales.CnfDeptoHotel;
import com.selretra.clasesothello.ClasesGenerales.InfoTpvDepto;
import com.selretra.clasesothello.ClasesGenerales.RsvAccesoTramo;
import com.selretra.clasesothello.ClasesGenerales.RsvInfoTpvCheckPointTablet;
import com.selretra.clasesothello.ClasesGenerales.RsvInfoTpvTablet;
import com.selretra.clasesothello.ControlServicios;
import com.selretra.clasesothello.ServiceDeviceApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Clase que define la estructura de los métodos que se comunican por HTTP
 * para conexión con Info TPV tablet
 */
public class ServiceDevice extends ServiceDeviceApp {

    /**
     * Constructor de la clase
     * @param vContexto: Interface para llamadas desde la clase que implementa el método
     * @param vServicios: Servicios de control de la conexión
     * @param vOtherListener: Interface para atender a Callback de vuelta
     */
    public ServiceDevice(EntornoTablet vContexto, ControlServicios.Servicios vServicios, AsyncTaskCompleteListener<Object> vOtherListener) {
        // All connection handling and the completion listener are kept by the base class; each
        // method here only chooses the operation name and its parameters.
        super(vContexto, vServicios, vOtherListener);
    }

    //**********************************************************************************************
    //************************************** FUNCIONES PUBLICAS ************************************
    //**********************************************************************************************

    // ********* Funciones para obtener información del servidor (Comunicación HTTP) *************
    // ****************************************************************************************

    /**
     * Obtiene la información de un departamento
     * @param vUsuario: Datos del usuario que ejecuta la acción (Seguridad y log)
     * @param vID_Depto: ID Departamento a consultar
     * @return Objeto con la información del departamento
     */
    CnfDeptoHotel BuscarDepartamentoUsuarioDevice(CUserHeader vUsuario, int vID_Depto) {
        // Returns null both when no service URL is available (value 0 or less) and when anything
        // fails, including an interrupted wait for the response. A caller cannot tell those cases
        // apart.
        try {
            int vURL = GetURLConexionServicio();
            // This empty instance tells GetResponseHttp which type to build from the response
            // text.
            CnfDeptoHotel vDepartamento = new CnfDeptoHotel();

            // The request runs as a task, but get() then blocks the calling thread for the whole
            // round trip. The operation name is used both to build the request and to read the
            // response, so the two must stay the same string.
            if (vURL > 0) {
                // Nombre de servicio que se quiere ejecutar
                String vOperacion = "GetDepartamentoUsuarioDevice";

                // LinkedHashMap keeps insertion order, so GetRequestXml receives the parameters in
                // the order they are put here.
                LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
                // Parámetros necesarios para la operación
                hmParam.put("Usuario", vUsuario);
                hmParam.put("ID_Depto", vID_Depto);
                // Se realiza la operación
                AsyncTask<?, ?, ?> resultado_Departamento = execute(vOperacion, GetRequestXml(vOperacion, hmParam));
                // Esperar la respuesta del servicio y convertirla al objeto esperado
                return (CnfDeptoHotel) GetResponseHttp(vOperacion, vDepartamento, (String) resultado_Departamento.get());
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Obtiene el listado de departamentos asociados a un usuario
     * @param vUsuario: Datos del usuario que ejecuta la acción (Seguridad y log)
     * @return Listado de departamentos
     */
    public List<CnfDeptoHotel> GetDepartamentoUsuario(CUserHeader vUsuario){
        String vRespuesta = null;
        // Returns null when there is no service URL, when the service answers null, or on any
        // exception. Only the exception case is logged.
        try {
            int vURL = GetURLConexionServicio();
            List<CnfDeptoHotel> vListaDepartamentos = null;

            if(vURL > 0) {
                // Nombre de servicio que se quiere ejecutar
                String vOperacion = "GetDepartamentosRestauracionUsuarioDevice";
                LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
                // Parámetros necesarios para la operación
                hmParam.put("Usuario", vUsuario);
                AsyncTask<?, ?, ?> resultado_Departamentos = execute(vOperacion, GetRequestXml(vOperacion, hmParam));
                // Esperar a obtener información del servicio
                vRespuesta = (String) resultado_Departamentos.get();
                // Se convierte la respuesta al tipo de objeto esperado
                if(vRespuesta != null){
                    // The element class is passed separately because the generic type of the empty
                    // list is erased at run time. A result that is not an ArrayList throws
                    // ClassCastException, which the catch turns into null.
                    vListaDepartamentos = (ArrayList<CnfDeptoHotel>) GetResponseHttp(vOperacion, new ArrayList<CnfDeptoHotel>(), CnfDeptoHotel.class, vRespuesta);
                }
            }
            return vListaDepartamentos;
        } catch (Exception e) {
            Log.d("GetDepartamentoUsuario", String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * Obtiene la información asociada a una habitación
     * @param vUsuario: Objeto con los datos de usuario que realiza la operación
     * @param vNumHabit: Número de habitación a consultar
     * @param vID_Depto: ID Departamento a consultar
     * @return Objeto con la información de la habitación
     */
    public RsvInfoTpvCheckPointTablet GeRsvInfoTpvCheckPoint(CUserHeader vUsuario, int vNumHabit, int vID_Depto) {
        // Same contract as BuscarDepartamentoUsuarioDevice: null without a service URL or on any
        // failure. The room is sent as a number together with its department ID.
        try {
            int vURL = GetURLConexionServicio();
            RsvInfoTpvCheckPointTablet vRsvInfoTpv = new RsvInfoTpvCheckPointTablet();

            if (vURL > 0) {
                // Nombre de servicio que se quiere ejecutar
                String vOperacion = "GeRsvInfoTpvCheckPointUsuarioDevice";

                LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
                // Parámetros necesarios para la operación
                hmParam.put("Usuario", vUsuario);
                hmParam.put("NumHabit", vNumHabit);
                hmParam.put("ID_Depto", vID_Depto);
                // Se realiza la operación
                AsyncTask<?, ?, ?> resultado_InfoTpv = execute(vOperacion, GetRequestXml(vOperacion, hmParam));
                // Esperar la respuesta del servicio y convertirla al objeto esperado
                return (RsvInfoTpvCheckPointTablet) GetResponseHttp(vOperacion, vRsvInfoTpv, (String) resultado_InfoTpv.get());
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Obtiene la información general de operaciones asociadas al departamento
     * @param vUsuario: Objeto con los datos de usuario que realiza la operación
     * @param vID_Depto: ID de departamneto para obtener la información
     * @return Objeto con la información del departamento
     */
    public InfoTpvDepto GetRsvInfoTpvDeptoCheckPointUsuarioDevice(CUserHeader vUsuario, int vID_Depto) {
        // Null without a service URL or on any failure. Otherwise it returns whatever
        // GetResponseHttp builds into an InfoTpvDepto.
        try {
            int vURL = GetURLConexionServicio();
            InfoTpvDepto vInfoDepto = new InfoTpvDepto();

            if (vURL > 0) {
                // Nombre de servicio que se quiere ejecutar
                String vOperacion = "GeRsvInfoTpvDeptoCheckPointUsuarioDevice";

                LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
                // Parámetros necesarios para la operación
                hmParam.put("Usuario", vUsuario);
                hmParam.put("ID_Depto", vID_Depto);
                // Se realiza la operación
                AsyncTask<?, ?, ?> resultado_InfoDepto = execute(vOperacion, GetRequestXml(vOperacion, hmParam));
                // Esperar la respuesta del servicio y convertirla al objeto esperado
                return (InfoTpvDepto) GetResponseHttp(vOperacion, vInfoDepto, (String) resultado_InfoDepto.get());
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Obtiene el listado de todos los tramos de la habitación
     * @param vUsuario: Objeto con los datos de usuario que realiza la operación
     * @param vNumHabit: Número de habitación a consultar
     * @return Listado de tramos de la habitación
     */
    public List<RsvInfoTpvTablet> GetEstanciasNumHabDia(CUserHeader vUsuario, int vNumHabit) {
        // Unlike the methods that call execute, this request is submitted to
        // AsyncTask.THREAD_POOL_EXECUTOR, whose threads can run tasks concurrently. The following
        // get() still blocks this caller until the answer arrives. A null answer gives a null
        // list.
        try {
            String vRespuesta = null;
            int vURL = GetURLConexionServicio();
            List<RsvInfoTpvTablet> vInfoEstancias = null;

            if (vURL > 0) {
                // Nombre de servicio que se quiere ejecutar
                String vOperacion = "GetEstanciasNumHabDiaUsuarioDevice";

                LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
                // Parámetros necesarios para la operación
                hmParam.put("Usuario", vUsuario);
                hmParam.put("NumHabit", vNumHabit);
                // Se realiza la operación en el pool de hilos
                AsyncTask<?, ?, ?> strGetEstanciasNumHabDiaResponse = executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, vOperacion, GetRequestXml(vOperacion, hmParam));
                // Esperar a obtener la respuesta del servicio
                vRespuesta = (String) strGetEstanciasNumHabDiaResponse.get();

                if(vRespuesta != null){
                    vInfoEstancias = (ArrayList<RsvInfoTpvTablet>) GetResponseHttp(vOperacion, new ArrayList<RsvInfoTpvTablet>(), RsvInfoTpvTablet.class, vRespuesta);
                }
            }
            return vInfoEstancias;
        } catch (Exception e) {
            Log.d("GetEstanciasNumHabDia", String.valueOf(e.getMessage()));
            return null;
        }
    }

    /**
     * Graba en la base de datos un tramo de acceso a un restaurante / bar / cafetería a un cliente
     * @param vUsuario: Objeto con los datos de usuario que realiza la operación
     * @param vRsvAccesoTramo: Información de acceso del cliente (IDs llaves)
     * @return Valor correcto al guardar el tramo de acceso
     */
    public Integer GrabarRsvAccesoTramo(CUserHeader vUsuario, RsvAccesoTramo vRsvAccesoTramo) {
        // Three outcomes reach the caller: the service's Integer, null when no service URL is
        // available, and -1 on any exception. A caller that unboxes the result to int must check
        // for null first. The 0 here is boxed when passed and only tells GetResponseHttp to
        // convert the answer to an Integer.
        int vRespuesta = 0;
        try {
            int vURL = GetURLConexionServicio();

            if (vURL > 0) {
                // Nombre de servicio que se quiere ejecutar
                String vOperacion = "GrabarRsvAccesoTramoUsuarioDevice";

                LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
                // Parámetros necesarios para la operación
                hmParam.put("Usuario", vUsuario);
                hmParam.put("Tramo", vRsvAccesoTramo);

                AsyncTask<?, ?, ?> resultado_Grabar = execute(vOperacion, GetRequestXml(vOperacion, hmParam));
                // An answer the converter does not turn into an Integer throws ClassCastException,
                // and the catch then returns -1.
                return (Integer) GetResponseHttp(vOperacion, vRespuesta, (String) resultado_Grabar.get());
            }
            return null;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Elimina en la base de datos el último tramo de acceso a un restaurante / bar / cafetería de
     * un cliente determinado
     * @param vUsuario: Objeto con los datos de usuario que realiza la operación
     * @param vID_Linea_Acceso: ID de Línea de Acceso (Usuario / fecha operación)
     * @param vID_Reserva: ID de reserva del cliente
     * @param vID_Estancia: ID de estancia del cliente en la reserva
     * @param vID_Tramo: ID del último tramo de acceso
     * @param vID_Depto: ID del departamento de acceso
     * @return Resultado de la eliminación del tramo de acceso
     */
    public Integer EliminarRsvAccesoTramo(CUserHeader vUsuario, int vID_Linea_Acceso, int vID_Reserva, int vID_Estancia, int vID_Tramo, int vID_Depto) {
        // Same three outcomes as GrabarRsvAccesoTramo: the service result, null without a service
        // URL, or -1 on failure.
        int vRespuesta = 0;
        try {
            int vURL = GetURLConexionServicio();

            if (vURL > 0) {
                // Nombre de servicio que se quiere ejecutar
                String vOperacion = "EliminarRsvAccesoTramoUsuarioDevice";

                LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
                // Parámetros necesarios para la operación
                hmParam.put("Usuario", vUsuario);
                // The five IDs are sent exactly as given; none of them is checked here before the
                // request is built.
                hmParam.put("ID_Linea_Acceso", vID_Linea_Acceso);
                hmParam.put("ID_Reserva", vID_Reserva);
                hmParam.put("ID_Estancia", vID_Estancia);
                hmParam.put("ID_Tramo", vID_Tramo);
                hmParam.put("ID_Depto", vID_Depto);

                AsyncTask<?, ?, ?> resultado_Eliminar = execute(vOperacion, GetRequestXml(vOperacion, hmParam));
                return (Integer) GetResponseHttp(vOperacion, vRespuesta, (String) resultado_Eliminar.get());
            }

            return null;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Obtiene la información de las habitaciones incluidas en un departamento.
     * @param vUsuario: Datos del usuario que ejecuta la acción (Seguridad y log)
     * @param vID_Depto: ID del departamento
     * @param vEstadoAcceso: Estado de acceso por el que se filtran las habitaciones
     * @return Listado de habitaciones
     */
    public List<InfoCheckPointHab> GetRsvInfoHabCheckPoint(CUserHeader vUsuario, int vID_Depto, int vEstadoAcceso) {
        // Like GetEstanciasNumHabDia, this request runs on AsyncTask.THREAD_POOL_EXECUTOR and
        // get() blocks until it finishes. The result is null without a service URL, on a null
        // answer, or on any exception.
        try {
            String vRespuesta = null;
            int vURL = GetURLConexionServicio();
            List<InfoCheckPointHab> vInfoHabs = null;

            if (vURL > 0) {
                // Nombre de servicio que se quiere ejecutar
                String vOperacion = "GetRsvInfoHabCheckPointUsuarioDevice";

                LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
                // Parámetros necesarios para la operación
                hmParam.put("Usuario", vUsuario);
                hmParam.put("ID_Depto", vID_Depto);
                // vEstadoAcceso is passed through unchanged; which values it may take is not
                // checked here.
                hmParam.put("EstadoAcceso", vEstadoAcceso);
                // Se realiza la operación en el pool de hilos
                AsyncTask<?, ?, ?> strGetRsvInfoHabCheckPointResponse = executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, vOperacion, GetRequestXml(vOperacion, hmParam));
                // Esperar a obtener la respuesta del servicio
                vRespuesta = (String) strGetRsvInfoHabCheckPointResponse.get();

                if(vRespuesta != null){
                    vInfoHabs = (ArrayList<InfoCheckPointHab>) GetResponseHttp(vOperacion, new ArrayList<InfoCheckPointHab>(), InfoCheckPointHab.class, vRespuesta);
                }
            }
            return vInfoHabs;
        } catch (Exception e) {
            Log.d("GetRsvInfoHabCheckPoint", String.valueOf(e.getMessage()));
            return null;
        }
    }
}
