/*
 * Shows the Texto of each ItemSimple in a row inflated from item_simple, and forwards taps and
 * long taps to an optional ItemClickListener along with the row's adapter position. The adapter
 * keeps the list reference it receives, so the owner edits that list and then calls a notify
 * method. Each holder reaches callback through its adapter at click time, so a listener assigned
 * later also works for rows that already exist.
 */
package com.selretra.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selretra.clasescontrol.ItemSimple;

import java.util.List;

/**
 * Adapter de una lista de textos simples
 */
public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.SimpleViewHolder> {
    private final Context context;                  // Contexto del activity en la que se ejecuta
    private List<ItemSimple> items;                 // Listado de elementos
    // Interface retorno, puede ser null si las filas no se pueden tocar
    public ItemClickListener callback;

    public SimpleAdapter(Context vContext, List<ItemSimple> vItems, ItemClickListener vCallback) {
        this.context = vContext;
        this.items = vItems;
        callback = vCallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple, parent, false);
        return new SimpleViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.Texto.setText(items.get(position).Texto);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView Texto;
        SimpleAdapter adapter;

        public SimpleViewHolder(View itemView, SimpleAdapter adapter) {
            super(itemView);
            Texto = itemView.findViewById(R.id.Ed_Texto);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (adapter.callback != null)
                adapter.callback.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (adapter.callback != null)
                adapter.callback.onLongItemClick(view, getAdapterPosition());
            // Returns true even without a callback, so the long press is consumed and no plain
            // click follows it.
            return true;
        }
    }
}
