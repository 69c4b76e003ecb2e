package com.selretra.clasesothello;

/**
 * Base del control de versión de la base de datos local. El constructor no llama a
 * UpdateVersionBD: las subclases lo hacen cuando ya tienen sus propios campos.
 */
public class ControlCambioVersion
{
    public ControlCambioVersion(EntornoApp Entorno)
    {
        this.EntornoBase =Entorno;
    }

    EntornoApp EntornoBase;

    /**
     * Las tablas de la librería se crean en EntornoApp.Inicializar; aquí sólo se comprueba que la
     * base de datos sigue abierta.
     */
    public boolean UpdateVersionBD()
    {
        return EntornoBase.BaseDatos != null && EntornoBase.BaseDatos.isOpen();
    }

    /**
     * La librería no guarda nada propio que reiniciar; lo hace cada aplicación.
     */
    public void ReiniciarCambioVersion()
    {
    }
}
