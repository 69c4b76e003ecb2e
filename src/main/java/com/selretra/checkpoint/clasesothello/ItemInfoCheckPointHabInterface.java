/*
 * Callback contract for taps and long presses on a room checkpoint item, each reporting the item
 * and its list position.
 */
package com.selretra.checkpoint.clasesothello;

public interface ItemInfoCheckPointHabInterface
{
    interface OnItemInfoCheckPointHabClickListener
    {
        void onItemInfoCheckPointHabClick(ClasesGenerales.InfoCheckPointHab item, int position);
        void onLongItemInfoCheckPointHabClick(ClasesGenerales.InfoCheckPointHab item, int position);
    }

}
