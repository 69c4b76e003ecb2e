/*
 * Callback contract for taps and long presses on an RsvAccesoTramo item, each reporting the item
 * and its list position.
 */
package com.selretra.checkpoint.clasesothello;

public interface ItemTramosInterface
{
    interface OnItemTramosClickListener
    {
        void onItemTramoClick(com.selretra.clasesothello.ClasesGenerales.RsvAccesoTramo item, int position);
        void onLongItemTramoClick(com.selretra.clasesothello.ClasesGenerales.RsvAccesoTramo item, int position);
    }

}
