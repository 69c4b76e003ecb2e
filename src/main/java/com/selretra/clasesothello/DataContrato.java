package com.selretra.clasesothello;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Espacio de nombres con el que se escriben los campos de la clase en las peticiones al servicio.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataContrato
{
    String NameSpace();
}
