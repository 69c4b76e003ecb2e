/*
 * Holds the plain data classes exchanged with the hotel service, which ServiceDeviceApp writes and
 * reads by reflection over their public fields. A request or response element matches a field only
 * when its name equals the field name exactly, so renaming a field changes what is sent and read.
 * Classes marked with DataContrato have their fields written under the hotel namespace, while the
 * others keep the prefix of the element that contains them.
 */
package com.selretra.clasesothello;

import java.util.Date;
import java.util.List;

/**
 * Clases de datos que se intercambian con el servicio del hotel. Se escriben y se leen por sus
 * campos públicos, con el nombre que tienen aquí.
 */
public class ClasesGenerales
{
    /**
     * Given to DataContrato on CUserHeader and RsvAccesoTramo, so the fields of those two classes
     * go out with prefix a: and this namespace is declared on their enclosing element.
     */
    public static final String NAMESPACE_HOTEL = "http://schemas.datacontract.org/2004/07/HotelWCF";

    //region Login
    public static class CPreloginAndroid {
        public int ID_Empresa;
        public String NombreHotel;
    }

    public static class CResultadoOthello {
        public boolean Correcto;
        public String Mensaje;
    }

    /**
     * getFields also returns the inherited public fields Correcto and Mensaje, so a login response
     * fills all three.
     */
    public static class CResultadoOthelloLogin extends CResultadoOthello {
        public int ID_Usuario;
    }

    public static class CCnfUsuario {
        public int ID_Usuario;
        public String Nombre;
    }

    @DataContrato(NameSpace = NAMESPACE_HOTEL)
    public static class CUserHeader {
        /**
         * Integer fields left null are not written to the request, but ID_Empresa is a primitive
         * and is always written, as 0 if never set.
         */
        public Integer ID_Usuario;
        public long ID_Empresa;
        public String Device;
        public Integer ID_Depto;
    }
    //endregion

    public static class CnfDeptoHotel {
        public int ID_Depto;
        public String Descripcion;
    }

    @DataContrato(NameSpace = NAMESPACE_HOTEL)
    public static class RsvAccesoTramo {
        public int ID_LINEA_ACCESO;
        public int ID_RESERVA;
        public int ID_ESTANCIA;
        public int ID_TRAMO;
        public int ID_DEPTO;
        public int CANTIDAD;
        public Date FECHA;
        public Date FREAL;
    }

    public static class RsvInfoTpvTablet {
        public int ID_Reserva;
        public int ID_Estancia;
        public String NumHabit;
        public String Titular;
        public String Pax;
        public Date FInicio;
        public Date FFinal;
        public int Estado;
    }

    /**
     * A single-field wrapper: a response child named _Valor is converted to double and stored
     * here.
     */
    public static class ValorDecimal {
        public double _Valor;
    }

    public static class RsvInfoTpvCheckPointTablet extends RsvInfoTpvTablet {
        public int ID_Tramo;
        public String Tarifa;
        public String Package;
        public ValorDecimal Tpv_LimiteRestante;
        public List<RsvServicioInfoTpvTablet> ServiciosPension;
        public String ObsRestauracion;
        public List<NamePaxTpvCheckPoint> namepax;
        public List<RsvAccesoTramo> AccesoTramo;
        public int FueraTramo;
        public int TotalActualPax;
    }

    public static class RsvServicioInfoTpvTablet {
        public String Fecha;
        public int Cantidad;
        public String Servicio;
    }

    public static class NamePaxTpvCheckPoint {
        public String nombre;
    }

    public static class InfoTpvDepto {
        public int PaxNow;
        public int TotalPaxDia;
        public int TotalToHab;
        public int TotalPaxAloj;
        public int ServDesaPrev;
        public int ServDesaAccedidos;
        public int ServAlmPrev;
        public int ServAlmAccedidos;
        public int ServCenaPrev;
        public int ServCenaAccedidos;
        public String DescTramoAct;
        public int AccesoTramoPax;
    }

    /**
     * ServiceDeviceApp writes and reads enums by constant name, so the text is Si rather than 1,
     * and code is not used there.
     */
    public enum SiNo
    {
        No(0),
        Si(1);

        SiNo(int Valor)
        {
            this.code =Valor;
        }
        public int code;
    }

    public enum EstadosRSv
    {
        Prevista(0),
        Entrada(1),
        Salida(2);

        EstadosRSv(int Valor)
        {
            this.code =Valor;
        }
        public int code;
    }
}
