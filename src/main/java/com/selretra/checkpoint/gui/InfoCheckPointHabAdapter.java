package com.selretra.checkpoint.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selretra.checkpoint.R;
import com.selretra.checkpoint.clasesothello.ClasesGenerales;
import com.selretra.checkpoint.clasesothello.ItemInfoCheckPointHabInterface;
import com.selretra.gui.ItemClickListener;

import java.util.List;

/**
 * Adapter de la lista de información de habitaciones en el Check Point
 */
public class InfoCheckPointHabAdapter extends RecyclerView.Adapter<InfoCheckPointHabAdapter.InfoCheckPointHabViewHolder> implements ItemClickListener {
    private final Context context;                              // Contexto del activity en la que se ejecuta
    /**
     * The adapter keeps the caller's own list, not a copy. It must be non-null because
     * getItemCount reads its size, and rows update only after the adapter is notified of changes.
     */
    private List<ClasesGenerales.InfoCheckPointHab> items;      // Listado de habitaciones
    // Interface retorno
    public ItemInfoCheckPointHabInterface.OnItemInfoCheckPointHabClickListener callback;

    /**
     * Constructor de la clase
     * @param vContext: Contexto desde el que se realiza la llamada
     * @param vItems: Listado de habitaciones
     * @param vCallback: Interfaz de vuelta al activity que realiza la llamada
     */
    public InfoCheckPointHabAdapter(Context vContext, List<ClasesGenerales.InfoCheckPointHab> vItems, ItemInfoCheckPointHabInterface.OnItemInfoCheckPointHabClickListener vCallback) {
        this.context = vContext;
        this.items= vItems;
        callback = vCallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public InfoCheckPointHabAdapter.InfoCheckPointHabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_infocheckpointhab, parent, false);
        // The adapter passes itself to the holder as its ItemClickListener. A tap therefore comes
        // back here as a position, which is turned into an item before callback sees it.
        return new InfoCheckPointHabAdapter.InfoCheckPointHabViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(InfoCheckPointHabViewHolder holder, int position) {
        // en este método se indica en qué posición tiene que aparecer cada celda
        ClasesGenerales.InfoCheckPointHab item = items.get(position);

        // Numbers go through String.valueOf because an int passed straight to setText is read as a
        // string resource ID.
        holder.Ed_NumHab.setText(String.valueOf(item.NumHab));
        holder.Ed_TotalPax.setText(String.valueOf(item.TotalPax));
        holder.Ed_Accedido.setText(String.valueOf(item.Accedido));

    }

    // Listener del evento click del item
    @Override
    public void onItemClick(View view, int position) {
        // Ignores a position past the end of the list, which can arise if the list shrinks before
        // the adapter is notified, and NO_POSITION (-1) from a row being removed.
        if(items != null && position >= 0 && position < items.size()){
            callback.onItemInfoCheckPointHabClick( items.get(position), position);
        }
    }

    // Listener del evento click largo del item
    @Override
    public void onLongItemClick(View view, int position) {
        if(items != null && position >= 0 && position < items.size()){
            callback.onLongItemInfoCheckPointHabClick(items.get(position), position);
        }
    }

    public static class InfoCheckPointHabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView Ed_NumHab;
        TextView Ed_TotalPax;
        TextView Ed_Accedido;

        ItemClickListener listener;        // Listener que usará la actividad

        public InfoCheckPointHabViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            Ed_NumHab = itemView.findViewById(R.id.Ed_NumHab);
            Ed_TotalPax = itemView.findViewById(R.id.Ed_TotalPax);
            Ed_Accedido = itemView.findViewById(R.id.Ed_Accedido);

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
            // fire for the same touch.
            return true;
        }
    }
}
