package com.selretra.checkpoint.gui;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selretra.checkpoint.R;
import com.selretra.checkpoint.clasesothello.ItemTramosInterface;
import com.selretra.clasesothello.ClasesGenerales;
import com.selretra.gui.ItemClickListener;

import java.util.List;

/**
 * Adapter de la lista de tramos de acceso de un cliente
 */
public class TramosAdapter extends RecyclerView.Adapter<TramosAdapter.TramosViewHolder> implements ItemClickListener {
    private final Context context;                              // Contexto del activity en la que se ejecuta
    /**
     * The adapter keeps the caller's own list; it must be non-null because getItemCount reads its
     * size.
     */
    private List<ClasesGenerales.RsvAccesoTramo> items;         // Listado de tramos
    // Interface retorno
    public ItemTramosInterface.OnItemTramosClickListener callback;

    /**
     * Constructor de la clase
     * @param vContext: Contexto desde el que se realiza la llamada
     * @param vItems: Listado de tramos
     * @param vCallback: Interfaz de vuelta al activity que realiza la llamada
     */
    public TramosAdapter(Context vContext, List<ClasesGenerales.RsvAccesoTramo> vItems, ItemTramosInterface.OnItemTramosClickListener vCallback) {
        this.context = vContext;
        this.items= vItems;
        callback = vCallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TramosAdapter.TramosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tramo, parent, false);
        // The adapter passes itself to the holder, so taps are resolved to a tramo here before
        // reaching callback.
        return new TramosAdapter.TramosViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(TramosViewHolder holder, int position) {
        // en este método se indica en qué posición tiene que aparecer cada celda
        ClasesGenerales.RsvAccesoTramo item = items.get(position);
        // Fecha real del tramo
        String fecha = DateFormat.format("dd/MM HH:mm:ss", item.FREAL).toString();

        // FREAL is shown as day/month with 24-hour time and no year. For example, 5 March at
        // 14:07:09 shows as 05/03 14:07:09.
        holder.TextoFecha.setText(fecha);
        holder.TextoCantidad.setText(String.valueOf(item.CANTIDAD));
        // The description is cleared on every bind so that a recycled row never keeps text from an
        // earlier item.
        holder.TextoDescrip.setText("");
    }

    // Listener del evento click del item
    @Override
    public void onItemClick(View view, int position) {
        // Ignores a position past the end of the list, which can arise if the list shrinks before
        // the adapter is notified, and NO_POSITION (-1) from a row being removed.
        if(items != null && position >= 0 && position < items.size()){
            callback.onItemTramoClick( items.get(position), position);
        }
    }

    // Listener del evento click largo del item
    @Override
    public void onLongItemClick(View view, int position) {
        if(items != null && position >= 0 && position < items.size()){
            callback.onLongItemTramoClick( items.get(position), position);
        }
    }

    public static class TramosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView TextoFecha;
        TextView TextoDescrip;
        TextView TextoCantidad;

        ItemClickListener listener;        // Listener que usará la actividad

        public TramosViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            TextoFecha = itemView.findViewById(R.id.Ed_Fecha);
            TextoDescrip = itemView.findViewById(R.id.Ed_Servicio);
            TextoCantidad = itemView.findViewById(R.id.Ed_Cantidad);

            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onLongItemClick(view, getAdapterPosition());
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        }
    }
}
