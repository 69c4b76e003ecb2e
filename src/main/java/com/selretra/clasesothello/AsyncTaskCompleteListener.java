package com.selretra.clasesothello;

/**
 * Recibe el resultado de una petición al servicio cuando termina.
 */
public interface AsyncTaskCompleteListener<T>
{
    void onTaskComplete(T result);
}
