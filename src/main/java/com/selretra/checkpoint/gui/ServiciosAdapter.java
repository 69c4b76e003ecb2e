package com.selretra.checkpoint.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selretra.checkpoint.R;
import com.selretra.clasesothello.ClasesGenerales;

import java.util.List;

/**
 * Adapter de los servicios en la habitación
 */
public class ServiciosAdapter extends RecyclerView.Adapter<ServiciosAdapter.ServiciosViewHolder> {
    private final Context context;                                          // Contexto del activity en la que se ejecuta
    /**
     * The adapter uses the caller's own list and it must be non-null, since getItemCount reads its
     * size.
     */
    private List<ClasesGenerales.RsvServicioInfoTpvTablet> items;           // Listado de servicios

    /**
     * Constructor de la clase
     * @param vContext: Contexto desde el que se realiza la llamada
     * @param vItems: Listado de servicios de la habitación
     */
    public ServiciosAdapter(Context vContext, List<ClasesGenerales.RsvServicioInfoTpvTablet> vItems) {
        this.context = vContext;
        this.items= vItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ServiciosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servicio, parent, false);
        return new ServiciosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiciosViewHolder holder, int position) {
        // en este método se indica en qué posición tiene que aparecer cada celda
        ClasesGenerales.RsvServicioInfoTpvTablet item = items.get(position);

        holder.TextoFecha.setText(item.Fecha);
        // Cantidad goes through String.valueOf so that a numeric value is not taken by setText as
        // a string resource ID.
        holder.TextoCantidad.setText(String.valueOf(item.Cantidad));
        holder.TextoDescrip.setText(item.Servicio);

    }

    /**
     * Holds the three text views so each lookup happens once per created row rather than on every
     * bind.
     */
    public static class ServiciosViewHolder extends RecyclerView.ViewHolder {
        TextView TextoFecha;
        TextView TextoDescrip;
        TextView TextoCantidad;

        public ServiciosViewHolder(View itemView) {
            super(itemView);

            TextoFecha = itemView.findViewById(R.id.Ed_Fecha);
            TextoDescrip = itemView.findViewById(R.id.Ed_Servicio);
            TextoCantidad = itemView.findViewById(R.id.Ed_Cantidad);
        }
    }
}
