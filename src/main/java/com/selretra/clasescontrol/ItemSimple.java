package com.selretra.clasescontrol;

/**
 * Elemento de las listas simples: un identificador y el texto que se muestra.
 */
public class ItemSimple
{
    public ItemSimple(int Id, String Texto, int IdImagen, int IdColor)
    {
        this.Id =Id;
        this.Texto =Texto;
        this.IdImagen =IdImagen;
        this.IdColor =IdColor;
    }

    public int Id;
    public String Texto;
    public int IdImagen;
    public int IdColor;
}
