/*
 * Holds the environment it belongs to; PageMain calls its ClearConfiguraciones when a department
 * is chosen.
 */
package com.selretra.checkpoint.clasesothello;

public class ControlCheckPoint
{
    public ControlCheckPoint(EntornoTablet Entorno)
    {
        this.Entorno =Entorno;
    }

    EntornoTablet Entorno=null;

    public void ClearConfiguraciones() {
    }

}
