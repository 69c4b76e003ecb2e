/*
 * Holds the checkpoint data types: InfoCheckPointHab, a data-contract record with int fields
 * NumHab, TotalPax and Accedido, and EstadoAccesoCheckPointHab, whose three states carry codes 0,
 * 1 and 2.
 */
package com.selretra.checkpoint.clasesothello;

import com.selretra.clasesothello.DataContrato;

public class ClasesGenerales
{

    @DataContrato(NameSpace = "http://schemas.datacontract.org/2004/07/HotelWCF")
    public static class InfoCheckPointHab {

        public int NumHab;
        public int TotalPax;
        public int Accedido;

    }

    public enum EstadoAccesoCheckPointHab
    {
        Todos(0),
        Pendientes(1),
        Realizados(2);

        EstadoAccesoCheckPointHab(int Valor)
        {
            this.estado =Valor;
        }
        public int estado;
    }

}
