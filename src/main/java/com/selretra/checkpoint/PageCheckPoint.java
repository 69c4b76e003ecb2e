/*
 * Runs a restaurant checkpoint screen: staff type a room number on an on-screen keypad, the page
 * fetches that stay from the tablet service on a worker thread, shows its details and decides
 * whether the chosen number of guests may enter. InfoHab holds the loaded stay, and the enabled
 * flag of PanelBotonera acts as the keypad lock while a stay is on screen. ReiniciarValores
 * returns the page to its empty, unlocked state. onCreate calls MontarPagina, which finds the
 * views and wires their listeners before the first reset, so every later handler relies on that
 * order. Dialogs list past accesses, guest names, department totals and rooms, and a long press on
 * an access asks for confirmation and then deletes it.
 */
package com.selretra.checkpoint;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selretra.checkpoint.clasesothello.EntornoTablet;
import com.selretra.checkpoint.clasesothello.ItemInfoCheckPointHabInterface;
import com.selretra.checkpoint.clasesothello.ItemTramosInterface;
import com.selretra.checkpoint.gui.InfoCheckPointHabAdapter;
import com.selretra.checkpoint.gui.ServiciosAdapter;
import com.selretra.checkpoint.gui.TramosAdapter;
import com.selretra.clasescontrol.ItemSimple;
import com.selretra.clasescontrol.OthelloDialogInterface;
import com.selretra.clasescontrol.OthelloDialogPinInterface;
import com.selretra.clasesothello.ClasesGenerales;
import com.selretra.clasesothello.ControlServicios;
import com.selretra.gui.DividerItemDecoration;
import com.selretra.gui.OthelloDialog;
import com.selretra.gui.OthelloDialogPin;
import com.selretra.gui.SimpleAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity implements the dialog and list listener interfaces so that the PIN dialog, the
 * confirmation dialog and the adapters call back into this page, passed as `this`.
 */
public class PageCheckPoint extends AppCompatActivity implements  OthelloDialogPinInterface.OnOthelloDialogPinButtonClickListener, OthelloDialogInterface.OnOthelloDialogButtonClickListener, ItemTramosInterface.OnItemTramosClickListener, ItemInfoCheckPointHabInterface.OnItemInfoCheckPointHabClickListener{

    /**
     * Shared environment copied from the static field of PageMain; it supplies the service client,
     * the user header, the current department, the context and the snackbar helper used
     * throughout.
     */
    EntornoTablet Entorno=null;
    /**
     * Its enabled flag doubles as the keypad lock: Check, the digit buttons, Limpiar, Borrar and
     * the plus and minus buttons all do nothing while it is disabled. MontarInfoEstancia disables
     * it and ReiniciarValores enables it.
     */
    LinearLayout PanelBotonera=null;
    LinearLayout PanelDatosEstancia=null;
    ConstraintLayout PanelPublicidad=null;

    TextView Ed_Hotel;
    TextView Ed_Habitacion;
    TextView Ed_Pax;
    TextView Ed_Titular;
    TextView Ed_NumHab;
    TextView Ed_InfoPax;
    TextView Ed_llegada;
    TextView Ed_Salida;
    TextView Ed_Tarifa;
    TextView Ed_Paquete;
    TextView Ed_CreditoRest;
    TextView Ed_ObsRest;


    /**
     * Shows the summed count of earlier accesses for the loaded stay, written by MontarInfoAcceso.
     */
    TextView Ed_Accesos;

    ImageView Bt_VerAccesos;

    TextView Lb_Titular;
    TextView Lb_Habitacion;
    TextView Lb_Pax;
    TextView Lb_llegada;
    TextView Lb_Salida;
    TextView Lb_Tarifa;
    TextView Lb_Paquete;
    TextView Lb_CreditoRest;
    TextView Lb_ObsRest;
    ImageView Img_VerPax;

    TextView Lb_Resultado;
    ImageView ImgOperacionResul;

    /**
     * Each of these dialogs is rebuilt every time it opens. The department-info and rooms dialogs
     * are also checked on open, so a second tap while one is showing returns early instead of
     * stacking a copy.
     */
    Dialog dialogAccesosHab=null;
    Dialog dialogTpvInfo=null;
    Dialog dialogPaxNames=null;
    Dialog dialogTpvInfoHabs=null;

    LinearLayout Bt_PaxNames;
    TextView Bt_Check;
    TextView Bt_InfoTpv;
    TextView Bt_InfoHabsTpv;
    Button Bt_Cantidad0;
    Button Bt_Cantidad1;
    Button Bt_Cantidad2;
    Button Bt_Cantidad3;
    Button Bt_Cantidad4;
    Button Bt_Cantidad5;
    Button Bt_Cantidad6;
    Button Bt_Cantidad7;
    Button Bt_Cantidad8;
    Button Bt_Cantidad9;

    ImageView Bt_Limpiar;

    Button Bt_Borrar;
    Button Bt_CantidadMas;
    Button Bt_CantidadMenos;
    Button Bt_ConfirmarEntrada;

    CardView CardEstadoOperacion;

    RecyclerView Recycler_Serv;
    /**
     * Busy indicator shared by every background request on this page.
     */
    ProgressBar Cursor=null;

    /**
     * Stay currently on screen, or null when none is loaded. The Check worker thread writes it,
     * and ReiniciarValores clears it; the dialogs, the access verdict and Confirm read it.
     */
    ClasesGenerales.RsvInfoTpvCheckPointTablet InfoHab;

    /**
     * Labels of the room-filter spinner. EstadoSeleccionado keeps the chosen label text, and
     * ActualizarRecyclerHabitaciones maps it back to a state code by string comparison.
     */
    String[] Estados;
    String EstadoSeleccionado="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Preparamos los distintos objeto que usaremos
        setContentView(R.layout.page_checkpoint);
        // PageMain must have set its static environment before this page opens.
        Entorno = PageMain.Entorno;
        // Without it (the system restarted the process on this page) the page closes and PageMain
        // starts the app again.
        if (Entorno==null) {
            finish();
            return;
        }
        // Registered as the current activity so that code reading the environment, such as the
        // guest-names dialog here, uses this page as its context.
        Entorno.CurrentActivity=this;
        // Keeps the tablet screen on for as long as this page is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come after setContentView, because MontarPagina looks up the views of that layout.
        MontarPagina();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the page directly: it opens the PIN dialog with this page as
        // listener, and onOthelloDialogPinButtonClick decides whether to finish.
        new OthelloDialogPin(PageCheckPoint.this, Entorno, this, null, Entorno.LastPinConected, false, false, true).show();
    }

    @Override
    protected void onDestroy() { super.onDestroy(); }

    /**
     * Registers this page as the current activity again, since another page may have taken that
     * role while this one was paused.
     */
    @Override
    protected void onResume() { super.onResume(); Entorno.CurrentActivity=this; }

    @Override
    protected void onPause() {super.onPause();}

    /**
     * Looks up every view and attaches the listeners. It has to run before ReiniciarValores, which
     * writes into the views found here.
     */
    private void GetComponentesPagina(){

        //Hacemos referencia a las distintas areas de pantalla
        PanelBotonera= findViewById(R.id.PanelDatosEstancia);
        PanelDatosEstancia= findViewById(R.id.PanelDatosEstancia);
        PanelPublicidad= findViewById(R.id.PanelPublicidad);

        // The text fields and labels below are filled by MontarInfoEstancia and emptied by
        // ReiniciarValores.
        Ed_Hotel=findViewById(R.id.Ed_Hotel);
        Ed_Habitacion=findViewById(R.id.Ed_Habitacion);
        Ed_Pax=findViewById(R.id.Ed_Pax);
        Ed_Titular=findViewById(R.id.Ed_DialogTitular);
        Ed_NumHab=findViewById(R.id.Ed_DialogInfoNumHab);
        Ed_InfoPax=findViewById(R.id.Ed_DialogPax);
        Ed_llegada=findViewById(R.id.Ed_Dialogllegada);
        Ed_Salida=findViewById(R.id.Ed_DialogSalida);
        Ed_Tarifa=findViewById(R.id.Ed_DialogTarifa);
        Ed_Paquete=findViewById(R.id.Ed_DialogPaquete);
        Ed_CreditoRest=findViewById(R.id.Ed_DialogCreditoRest);
        Ed_ObsRest=findViewById(R.id.Ed_DialogObsRest);

        Ed_Accesos=findViewById(R.id.Ed_Accesos);

        Lb_Titular=findViewById(R.id.Lb_Titular);
        Lb_Habitacion=findViewById(R.id.Lb_DialogInfoNumHab);
        Lb_Pax=findViewById(R.id.Lb_DialogPax);
        Lb_llegada=findViewById(R.id.Lb_Dialogllegada);
        Lb_Salida=findViewById(R.id.Lb_DialogSalida);
        Lb_Tarifa=findViewById(R.id.Lb_DialogTarifa);
        Lb_Paquete=findViewById(R.id.Lb_DialogPaquete);
        Lb_CreditoRest=findViewById(R.id.Lb_DialogCreditoResta);
        Lb_ObsRest=findViewById(R.id.Lb_DialogObsRest);
        Img_VerPax=findViewById(R.id.Img_VerPax);

        // Keypad, action buttons and the result card whose colour and text MontarInfoAcceso sets.
        Bt_Check=findViewById(R.id.Bt_Check);
        Bt_InfoTpv=findViewById(R.id.Bt_InfoTpv);
        Bt_InfoHabsTpv=findViewById(R.id.Bt_InfoHabs);
        Bt_Cantidad0=findViewById(R.id.Bt_Cantidad0);
        Bt_Cantidad1=findViewById(R.id.Bt_Cantidad1);
        Bt_Cantidad2=findViewById(R.id.Bt_Cantidad2);
        Bt_Cantidad3=findViewById(R.id.Bt_Cantidad3);
        Bt_Cantidad4=findViewById(R.id.Bt_Cantidad4);
        Bt_Cantidad5=findViewById(R.id.Bt_Cantidad5);
        Bt_Cantidad6=findViewById(R.id.Bt_Cantidad6);
        Bt_Cantidad7=findViewById(R.id.Bt_Cantidad7);
        Bt_Cantidad8=findViewById(R.id.Bt_Cantidad8);
        Bt_Cantidad9=findViewById(R.id.Bt_Cantidad9);

        Bt_Limpiar = findViewById(R.id.Bt_Limpiar);
        Bt_Borrar = findViewById(R.id.Bt_Borrar);
        Bt_CantidadMas = findViewById(R.id.Bt_CantidadMas);
        Bt_CantidadMenos = findViewById(R.id.Bt_CantidadMenos);
        Bt_VerAccesos=findViewById(R.id.Bt_VerAccesos);

        Bt_PaxNames=findViewById(R.id.Bt_PaxNames);
        CardEstadoOperacion=findViewById(R.id.CardEstadoOperacion);
        Lb_Resultado =findViewById(R.id.Lb_Resultado);
        ImgOperacionResul=findViewById(R.id.OperacionResul);
        Bt_ConfirmarEntrada=findViewById(R.id.Bt_ConfirmarEntrada);

        Recycler_Serv=findViewById(R.id.RecyclerServicios);

        Cursor =findViewById(R.id.Cursor);

        // Check parses the typed room, asks the service for that stay on a worker thread, and then
        // shows it on the UI thread.
        Bt_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while a stay is shown, because the keypad lock is off only after a
                // reset.
                if(PanelBotonera.isEnabled()){
                    if(Ed_Habitacion.getText()!=null && !Ed_Habitacion.getText().toString().isEmpty()) {
                        try {
                            // Parsed before the thread starts, so bad input gets a snackbar
                            // instead of a request. For example, "0123" is sent as room 123.
                            int valor = Integer.parseInt(Ed_Habitacion.getText().toString());
                            Cursor.setVisibility(View.VISIBLE);
                            Thread thread = new Thread(new Runnable() {
                                public void run() {
                                    // Network call made off the UI thread. If the service returns
                                    // null, MontarInfoEstancia does nothing, and the typed number
                                    // stays on screen with the keypad still unlocked.
                                    InfoHab = Entorno.ServicioTablet().GeRsvInfoTpvCheckPoint(Entorno.UserHeader, valor, Entorno.GetDeptoActual().ID_Depto);
                                    // View changes have to run on the main thread, so the result
                                    // is handed back through runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MontarInfoEstancia();
                                            Cursor.setVisibility(View.GONE);
                                        }
                                    });

                                }
                            });
                            thread.start();
                        }catch (NumberFormatException e) {
                            // A number too long for an int cannot be a room.
                            Entorno.showSnackBarEstatico(Ed_Habitacion, getString(R.string.ReviseValoresChecquear));
                        }finally {
                            Cursor.setVisibility(View.GONE);
                        }
                    }
                    else
                        Entorno.showSnackBarEstatico(Ed_Habitacion, getString(R.string.ReviseValoresChecquear));
                }
            }
        });

        // Opens the list of earlier accesses for the loaded stay.
        Bt_VerAccesos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MontarDetalleAcceso();
            }
        });

        // Opens the list of guest names of the loaded stay.
        Bt_PaxNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MontarDialogPendientes();
            }
        });

        // Cancel drops the loaded stay and resets the form for the next room.
        findViewById(R.id.Bt_Cancelar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReiniciarValores();
            }
        });

        // Confirm records one access line for the loaded stay with the guest count in Ed_Pax, then
        // resets the form.
        Bt_ConfirmarEntrada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Cursor.setVisibility(View.VISIBLE);
                    Thread thread = new Thread(new Runnable() {
                        public void run() {
                            // With no stay loaded, nothing is sent and the form is not reset. The
                            // stay is read once, as Cancel may clear InfoHab while this runs.
                            ClasesGenerales.RsvInfoTpvCheckPointTablet Estancia = InfoHab;
                            if (Estancia != null) {
                                ClasesGenerales.RsvAccesoTramo rsvAccesoTramo = new ClasesGenerales.RsvAccesoTramo();
                                // The line is tied to the current department and to the
                                // reservation, stay and time slot of the loaded stay.
                                rsvAccesoTramo.ID_DEPTO = Entorno.GetDeptoActual().ID_Depto;
                                rsvAccesoTramo.ID_RESERVA = Estancia.ID_Reserva;
                                rsvAccesoTramo.ID_LINEA_ACCESO = 0;
                                rsvAccesoTramo.ID_ESTANCIA = Estancia.ID_Estancia;
                                // FECHA and FREAL both take the device clock at the moment of
                                // saving.
                                rsvAccesoTramo.FECHA = Calendar.getInstance().getTime();
                                // Ed_Pax normally holds a whole number, because the reset writes
                                // "2" and the plus and minus buttons only write numbers of 1 or
                                // more.
                                rsvAccesoTramo.CANTIDAD = Integer.parseInt(Ed_Pax.getText().toString());
                                rsvAccesoTramo.ID_TRAMO = Estancia.ID_Tramo;
                                rsvAccesoTramo.FREAL = Calendar.getInstance().getTime();
                                // A result above zero counts as saved and shows a confirmation
                                // snackbar. Any other result shows no message, but the form is
                                // still reset below.
                                int Res = Entorno.ServicioTablet().GrabarRsvAccesoTramo(Entorno.UserHeader, rsvAccesoTramo);
                                if (Res > 0)
                                    Entorno.showSnackBarEstatico(Bt_Borrar, getString(R.string.AccesoGuardado));
                                // The reset runs on the UI thread after the write, whatever its
                                // result.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ReiniciarValores();
                                        Cursor.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    });
                    thread.start();
                }
                finally {
                    Cursor.setVisibility(View.GONE);
                }
                }
        });

        // All ten digit buttons share one listener, which appends the tag of the pressed button.
        Bt_Cantidad0.setOnClickListener(ClickCantidad);
        Bt_Cantidad1.setOnClickListener(ClickCantidad);
        Bt_Cantidad2.setOnClickListener(ClickCantidad);
        Bt_Cantidad3.setOnClickListener(ClickCantidad);
        Bt_Cantidad4.setOnClickListener(ClickCantidad);
        Bt_Cantidad5.setOnClickListener(ClickCantidad);
        Bt_Cantidad6.setOnClickListener(ClickCantidad);
        Bt_Cantidad7.setOnClickListener(ClickCantidad);
        Bt_Cantidad8.setOnClickListener(ClickCantidad);
        Bt_Cantidad9.setOnClickListener(ClickCantidad);

        Bt_Limpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Limpiar empties the room number, but only while the keypad is unlocked.
                if (PanelBotonera.isEnabled())
                    Ed_Habitacion.setText("");
            }
        });

        Bt_Borrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Borrar removes the last typed character, so "123" becomes "12". Empty text is
                // left as it is.
                if (PanelBotonera.isEnabled()) {
                    String cad = Ed_Habitacion.getText().toString();
                    if (!cad.isEmpty())
                        Ed_Habitacion.setText(cad.substring(0, cad.length() - 1));
                }
            }
        });

        // Plus adds one guest: empty text becomes "1", "2" becomes "3", and the value -1 becomes
        // 1.
        Bt_CantidadMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PanelBotonera.isEnabled()) {
                    int Entero;
                    if (Ed_Pax.getText().toString().isEmpty())
                        Ed_Pax.setText("1");
                    else {
                        Entero = Integer.parseInt(Ed_Pax.getText().toString());
                        if (Entero != -1) {
                            Entero += 1;
                        } else
                            Entero = 1;
                        Ed_Pax.setText(String.valueOf(Entero));
                    }
                }
            }
        });

        // Minus removes one guest but never goes below 1: "3" becomes "2", "1" stays "1", and
        // empty text becomes "1".
        Bt_CantidadMenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PanelBotonera.isEnabled()) {
                    int Entero;
                    if (!Ed_Pax.getText().toString().isEmpty())
                        Entero = Integer.parseInt(Ed_Pax.getText().toString());
                    else
                        Entero = 1;
                    if (Entero>1) Entero -= 1;
                    Ed_Pax.setText(String.valueOf(Entero));
                }
            }
        });

        Bt_InfoTpv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MontarInfoDepto();
            }
        });

        Bt_InfoHabsTpv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MontarInfoHabs();
            }
        });
    }

    /**
     * The digit comes from the button's tag, so the layout must give each digit button a String
     * tag. For example, tag "7" with "12" typed gives "127". A non-String tag throws
     * ClassCastException, which the empty catch swallows.
     */
    View.OnClickListener ClickCantidad= new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (PanelBotonera.isEnabled()) {
                    String Valor = (String) view.getTag();
                    if (Valor != null && !Valor.isEmpty()) {
                        Ed_Habitacion.setText(Ed_Habitacion.getText() + Valor);
                    }
                }
            }
            catch(Exception ex){

        }
        }
    };

    /**
     * Opens the accesses dialog. Closing it recalculates the verdict, because deletions made
     * inside the dialog change InfoHab.AccesoTramo.
     */
    private void MontarDetalleAcceso(){
        dialogAccesosHab = new Dialog(this);
        dialogAccesosHab.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAccesosHab.setContentView(R.layout.dialogaccesos);
        Button Bt_Salir = dialogAccesosHab.findViewById(R.id.Bt_DialogVolver);
        // Reads dialogAccesosHab, so the dialog must be assigned and its content set before this
        // call. It also needs a loaded stay, because it reads InfoHab.AccesoTramo.
        ActualizarRecyclerAccesos();
        Bt_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MontarInfoAcceso();
                dialogAccesosHab.dismiss();
            }
        });
        dialogAccesosHab.show();
    }

    /**
     * Rebuilds the adapter over InfoHab.AccesoTramo. It runs when the dialog opens and again after
     * a deletion succeeds, so the list always reflects the current contents of that list.
     */
    private void ActualizarRecyclerAccesos(){
        RecyclerView Recycler_Accesos =dialogAccesosHab.findViewById(R.id.Recycler_DialogAccesos);
        if(Recycler_Accesos!=null) {
            if(InfoHab.AccesoTramo!=null) {
                TramosAdapter adapter = new TramosAdapter(Entorno.Contexto, InfoHab.AccesoTramo, this);
                Recycler_Accesos.setHasFixedSize(true);
                Recycler_Accesos.setLayoutManager(new LinearLayoutManager(Entorno.Contexto, LinearLayoutManager.VERTICAL, false));

                // The divider is added only while no adapter is set yet, so later refreshes of the
                // same list do not stack extra dividers.
                if (Recycler_Accesos.getAdapter() == null) {
                    Recycler_Accesos.addItemDecoration(new DividerItemDecoration(Entorno.Contexto, LinearLayoutManager.VERTICAL));
                }
                Recycler_Accesos.setAdapter(adapter);
            }
        }
    }

    /**
     * Shows the guest names of the loaded stay. With no stay, or no names, the dialog opens with
     * an empty list.
     */
    private void MontarDialogPendientes(){
        dialogPaxNames = new Dialog(this);
        dialogPaxNames.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPaxNames.setContentView(R.layout.dialogpaxnames);
        Button Bt_Salir = dialogPaxNames.findViewById(R.id.Bt_DialogVolver);
        RecyclerView Recycler_Pendientes = dialogPaxNames.findViewById(R.id.Recycler_Dialog);

        if (Recycler_Pendientes != null) {
            List<ItemSimple> listaPax = new ArrayList<>();
            // Each name gets its position in namepax as its id, counting from 0.
            int indice = 0;
            if (InfoHab!=null && InfoHab.namepax != null && InfoHab.namepax.size()>0)
                for (ClasesGenerales.NamePaxTpvCheckPoint ped : InfoHab.namepax) {
                    listaPax.add(new ItemSimple(indice, ped.nombre, -1, -1));
                    indice++;
                }
            // Uses the registered current activity, which onCreate sets to this page, as the
            // adapter and layout context.
            SimpleAdapter adapter = new SimpleAdapter(Entorno.CurrentActivity, listaPax , null);
            Recycler_Pendientes.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(Entorno.CurrentActivity);
            Recycler_Pendientes.setLayoutManager(layoutManager);
            Recycler_Pendientes.setAdapter(adapter);
        }

        Bt_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPaxNames.dismiss();
            }
        });
        dialogPaxNames.show();
    }

    //region funciones de control en el proceso de entrada a la habitacion
    private void MontarInfoAcceso(){
        // The verdict runs when a stay is shown and when the accesses dialog closes, using the
        // Ed_Pax value at that moment.
        if (InfoHab != null) {
            // A stay outside the current time slot is always denied: the accesses button and
            // Confirm are disabled and greyed, and the card turns red.
            if(InfoHab.FueraTramo== ClasesGenerales.SiNo.Si.code){
                Ed_Accesos.setText(getString(R.string.SinTramo));
                Bt_VerAccesos.setEnabled(false);
                Bt_VerAccesos.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
                Lb_Resultado.setText(getString(R.string.AccesoDenegado));
                ImgOperacionResul.setImageResource(R.mipmap.baseline_cancel_white_48);
                CardEstadoOperacion.setCardBackgroundColor(getResources().getColor(R.color.md_red_600));
                Bt_ConfirmarEntrada.setEnabled(false);
                Bt_ConfirmarEntrada.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            }
            else{
                int PaxAcceso=Integer.parseInt(Ed_Pax.getText().toString());
                int Accesos=0;
                // Adds up CANTIDAD over every earlier access line of this stay; a null list counts
                // as 0.
                if(InfoHab.AccesoTramo!=null && InfoHab.AccesoTramo.size()>=0) {
                    for (ClasesGenerales.RsvAccesoTramo acceso : InfoHab.AccesoTramo)
                        Accesos= Accesos+acceso.CANTIDAD;
                }

                Ed_Accesos.setText(String.valueOf(Accesos) +" "+ getString(R.string.Accesos));
                Bt_VerAccesos.setEnabled(true);
                Bt_VerAccesos.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));

                // Entry is allowed while the stay's current guest total covers the earlier
                // accesses plus the requested ones. For example, total 4, earlier 1+1 and request
                // 2 gives 4 >= 4, which is allowed; a request of 3 gives 5, which is denied.
                if(InfoHab.TotalActualPax >= (PaxAcceso+Accesos)) {
                    Lb_Resultado.setText(getString(R.string.AccesoPermitido));
                    ImgOperacionResul.setImageResource(R.mipmap.ic_check_circle_grey600_48dp);
                    CardEstadoOperacion.setCardBackgroundColor(getResources().getColor(R.color.md_green_600));
                    Bt_ConfirmarEntrada.setEnabled(true);
                    Bt_ConfirmarEntrada.setBackgroundColor(getResources().getColor(R.color.md_blue_800));
                }
                else{
                    Lb_Resultado.setText(getString(R.string.AccesoDenegado));
                    ImgOperacionResul.setImageResource(R.mipmap.baseline_cancel_white_48);
                    CardEstadoOperacion.setCardBackgroundColor(getResources().getColor(R.color.md_red_600));
                    Bt_ConfirmarEntrada.setEnabled(false);
                    Bt_ConfirmarEntrada.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
                }
            }
        }
    }
    //endregion

    void MontarBotonesSegunEstado(boolean Habilitado){
        if(Habilitado) {
            Bt_Check.setBackgroundColor(getResources().getColor(R.color.md_blue_600));
            Bt_Cantidad0.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Cantidad1.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Cantidad2.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Cantidad3.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Cantidad4.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Cantidad5.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Cantidad6.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Cantidad7.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Cantidad8.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Cantidad9.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Limpiar.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_Borrar.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_CantidadMas.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
            Bt_CantidadMenos.setBackground(getResources().getDrawable(R.drawable.selectorcolorprimario));
        }
        else {
            Bt_Check.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad0.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad1.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad2.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad3.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad4.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad5.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad6.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad7.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad8.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Cantidad9.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Limpiar.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_Borrar.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_CantidadMas.setBackgroundColor(getResources().getColor(R.color.md_grey_500));
            Bt_CantidadMenos.setBackgroundColor(getResources().getColor(R.color.md_grey_500));

        }
    }

    /**
     * Unlocks the keypad, hides the stay panel, shows the publicity panel and empties every field.
     * The guest count goes back to "2" and the labels back to the default colour.
     */
    private void ReiniciarValores(){
        PanelBotonera.setEnabled(true);
        MontarBotonesSegunEstado(true);

        PanelDatosEstancia.setVisibility(View.GONE);
        PanelPublicidad.setVisibility(View.VISIBLE);
        Ed_Habitacion.setText("");
        Ed_Pax.setText("2");
        Ed_Titular.setText("");
        Ed_NumHab.setText("");
        Ed_InfoPax.setText("");
        Ed_llegada.setText("");
        Ed_Salida.setText("");
        Ed_Tarifa.setText("");
        Ed_Paquete.setText("");
        Ed_CreditoRest.setText("");
        Ed_ObsRest.setText("");
        Ed_Accesos.setText("");
        // -1 matches no stay state, so the labels get the non-departure colour.
        MontarColorSegunEstadoHab(-1);
        // Cleared last, so nothing that reads the stay sees a half-reset form.
        InfoHab=null;
    }

    /**
     * Shows a loaded stay and locks the keypad. If InfoHab is null it changes nothing.
     */
    private void MontarInfoEstancia() {
        if(InfoHab!=null){
            PanelBotonera.setEnabled(false);
            MontarBotonesSegunEstado(false);
            // Label colour depends on the stay state: red for a departure, blue for anything else.
            MontarColorSegunEstadoHab(InfoHab.Estado);
            PanelPublicidad.setVisibility(View.GONE);
            PanelDatosEstancia.setVisibility(View.VISIBLE);

            Ed_Titular.setText(InfoHab.Titular!=null ? InfoHab.Titular :"");
            Ed_NumHab.setText(InfoHab.NumHabit!=null ? InfoHab.NumHabit :"");
            Ed_InfoPax.setText(InfoHab.Pax!=null ? InfoHab.Pax :"");

            // Arrival and departure dates are shown as day-month, such as "07-03". A missing date
            // leaves the field empty.
            if(InfoHab.FInicio!=null)
                Ed_llegada.setText(DateFormat.format("dd-MM",InfoHab.FInicio));
            else
                Ed_llegada.setText("");

            if(InfoHab.FFinal!=null)
                Ed_Salida.setText(DateFormat.format("dd-MM",InfoHab.FFinal));
            else
                Ed_Salida.setText("");

            Ed_Tarifa.setText(InfoHab.Tarifa!=null ? InfoHab.Tarifa :"");
            Ed_Paquete.setText(InfoHab.Package!=null ? InfoHab.Package :"");

            // Remaining credit is shown with two decimals in the device locale, so 12.5 appears as
            // "12.50" or "12,50".
            if(InfoHab.Tpv_LimiteRestante!=null)
                Ed_CreditoRest.setText(String.format("%.2f", InfoHab.Tpv_LimiteRestante._Valor));
            else
                Ed_CreditoRest.setText("");

            //Montamos las lineas de servicios contratados

            if(Recycler_Serv!=null) {
                // A null or empty service list becomes an empty list, so the adapter never
                // receives null.
                ServiciosAdapter adapter = new ServiciosAdapter(Entorno.Contexto,
                        InfoHab.ServiciosPension!=null && InfoHab.ServiciosPension.size()>0 ? InfoHab.ServiciosPension : new ArrayList<>());
                Recycler_Serv.setHasFixedSize(true);
                Recycler_Serv.setLayoutManager(new LinearLayoutManager(Entorno.Contexto, LinearLayoutManager.VERTICAL, false));

                if (Recycler_Serv.getAdapter() == null) {
                    Recycler_Serv.addItemDecoration(new DividerItemDecoration(Entorno.Contexto, LinearLayoutManager.VERTICAL));
                }
                Recycler_Serv.setAdapter(adapter);
            }

            Ed_ObsRest.setText(InfoHab.ObsRestauracion!=null ? InfoHab.ObsRestauracion :"");

            // The access verdict comes last, after the stay data are on screen.
            MontarInfoAcceso();

        }
    }

    /**
     * Only the departure state gets red. Every other value, including the -1 used by the reset,
     * gets blue.
     */
    private void MontarColorSegunEstadoHab(int Estado){
        int Color;
        if(Estado== ClasesGenerales.EstadosRSv.Salida.code)
            Color=getResources().getColor(R.color.md_red_500);
        else
            Color=getResources().getColor(R.color.md_blue_500);

        Lb_Titular.setBackgroundColor(Color);
        Lb_Habitacion.setBackgroundColor(Color);
        Lb_Pax.setBackgroundColor(Color);
        Lb_llegada.setBackgroundColor(Color);
        Lb_Salida.setBackgroundColor(Color);
        Lb_Tarifa.setBackgroundColor(Color);
        Lb_Paquete.setBackgroundColor(Color);
        Lb_CreditoRest.setBackgroundColor(Color);
        Lb_ObsRest.setBackgroundColor(Color);
        Img_VerPax.setBackgroundColor(Color);
    }

    /**
     * Fetches department totals on a worker thread and shows the dialog only once they arrive on
     * the UI thread.
     */
    private void MontarInfoDepto(){
        // A tap while the dialog is already showing does nothing.
        if (dialogTpvInfo!=null && dialogTpvInfo.isShowing())
            return;
        dialogTpvInfo = new Dialog(this);
        dialogTpvInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTpvInfo.setContentView(R.layout.dialogtpvinfo);
        Button Bt_Salir=dialogTpvInfo.findViewById(R.id.Bt_DialogTPVInfo_Salir);
        TextView ed_ComActuales = dialogTpvInfo.findViewById(R.id.Ed_DialogTPVInfo_NComensalesActuales);
        TextView ed_ComDia = dialogTpvInfo.findViewById(R.id.Ed_DialogTPVInfo_NComensalesDia);
        TextView ed_NTicksHabit = dialogTpvInfo.findViewById(R.id.Ed_DialogTPVInfo_NTicketsHabit);
        TextView ed_NPaxAloj = dialogTpvInfo.findViewById(R.id.Ed_DialogTPVInfo_NumPaxAloj);
        TextView ed_DesaPrevistos = dialogTpvInfo.findViewById(R.id.Ed_DialogTPVInfo_DesaPrevistos);
        TextView ed_AlmuerPrevistos = dialogTpvInfo.findViewById(R.id.Ed_DialogTPVInfo_AlmuePrevistos);
        TextView ed_CenasPrevistos = dialogTpvInfo.findViewById(R.id.Ed_DialogTPVInfo_CenasPrevistos);
        TextView ed_Tramo = dialogTpvInfo.findViewById(R.id.Ed_DialogTPVInfo_Tramo);
        TextView ed_AccesosTramos = dialogTpvInfo.findViewById(R.id.Ed_DialogTPVInfo_AccesosTramo);

        Bt_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTpvInfo.dismiss();
            }
        });
        try {
            Cursor.setVisibility(View.VISIBLE);
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    ClasesGenerales.InfoTpvDepto Res = Entorno.ServicioTablet().GetRsvInfoTpvDeptoCheckPointUsuarioDevice(Entorno.UserHeader, Entorno.GetDeptoActual().ID_Depto);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the service returns null, the dialog still opens, with its fields
                            // left as the layout defines them.
                            if (Res != null) {
                                ed_ComActuales.setText(String.valueOf(Res.PaxNow));
                                ed_ComDia.setText(String.valueOf(Res.TotalPaxDia));
                                ed_NTicksHabit.setText(String.valueOf(Res.TotalToHab));
                                ed_NPaxAloj.setText(String.valueOf(Res.TotalPaxAloj));
                                // Each meal line is shown as expected/accessed, such as "40/12".
                                ed_DesaPrevistos.setText(String.valueOf(Res.ServDesaPrev) + "/" + String.valueOf(Res.ServDesaAccedidos));
                                ed_AlmuerPrevistos.setText(String.valueOf(Res.ServAlmPrev) + "/" + String.valueOf(Res.ServAlmAccedidos));
                                ed_CenasPrevistos.setText(String.valueOf(Res.ServCenaPrev) + "/" + String.valueOf(Res.ServCenaAccedidos));
                                ed_Tramo.setText(String.valueOf(Res.DescTramoAct));
                                ed_AccesosTramos.setText(String.valueOf(Res.AccesoTramoPax));
                            }
                            Cursor.setVisibility(View.GONE);
                            dialogTpvInfo.show();
                        }
                    });
                }
            });
            thread.start();
        }
        finally {
            Cursor.setVisibility(View.GONE);
        }


    }

    /**
     * Opens the rooms dialog with a state filter that starts at the first label, "all".
     */
    private void MontarInfoHabs(){
        Spinner Cb_Estado ;
        if(dialogTpvInfoHabs!=null && dialogTpvInfoHabs.isShowing())
            return;

        dialogTpvInfoHabs = new Dialog(this);
        dialogTpvInfoHabs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTpvInfoHabs.setContentView(R.layout.dialoginfohabscheck);
        Button Bt_Salir=dialogTpvInfoHabs.findViewById(R.id.Bt_DialogVolver);
        Cb_Estado=dialogTpvInfoHabs.findViewById(R.id.Cb_Estado);

        //Preparamos el desplegable de estados
        Estados= new String[]{getString(R.string.Todos), getString(R.string.Pendientes), getString(R.string.Realizados)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, Estados);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Cb_Estado.setAdapter(adapter);
        // The selected label is set before the listener is attached, so the spinner's first
        // selection callback finds no change and the list loads only once, at the call below.
        EstadoSeleccionado =Estados[0];
        Cb_Estado.setSelection(0);
            Cb_Estado.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Reloads only when the chosen label really changes. Exceptions are swallowed.
                    if(!EstadoSeleccionado.equals(Estados[position])){
                        EstadoSeleccionado= Estados[position];
                        ActualizarRecyclerHabitaciones();
                    }
                }catch(Exception e){}
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        ActualizarRecyclerHabitaciones();

        Bt_Salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogTpvInfoHabs.dismiss();
            }
        });

        dialogTpvInfoHabs.show();
    }

    /**
     * Loads the room list for the chosen filter on a worker thread and fills the dialog's list on
     * the UI thread.
     */
    private void ActualizarRecyclerHabitaciones(){
        RecyclerView Recycler_Habs =dialogTpvInfoHabs.findViewById(R.id.Recycler_DialogHabs);
        if(Recycler_Habs != null) {
            try {
                Cursor.setVisibility(View.VISIBLE);
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        // The label is mapped back to a state code by comparing it with the same
                        // string resources that fill Estados; any other label keeps the "all"
                        // code.
                        int EstadoACargar= com.selretra.checkpoint.clasesothello.ClasesGenerales.EstadoAccesoCheckPointHab.Todos.estado;
                        if (EstadoSeleccionado.equals(getString(R.string.Pendientes)))
                            EstadoACargar = com.selretra.checkpoint.clasesothello.ClasesGenerales.EstadoAccesoCheckPointHab.Pendientes.estado;
                        else if (EstadoSeleccionado.equals(getString(R.string.Realizados)))
                            EstadoACargar = com.selretra.checkpoint.clasesothello.ClasesGenerales.EstadoAccesoCheckPointHab.Realizados.estado;

                        List<com.selretra.checkpoint.clasesothello.ClasesGenerales.InfoCheckPointHab> Res = Entorno.ServicioTablet().GetRsvInfoHabCheckPoint(Entorno.UserHeader, Entorno.GetDeptoActual().ID_Depto, EstadoACargar);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Res != null && Recycler_Habs != null) {
                                    InfoCheckPointHabAdapter adapter =new InfoCheckPointHabAdapter(Entorno.Contexto, Res, PageCheckPoint.this);
                                    Recycler_Habs.setHasFixedSize(true);
                                    Recycler_Habs.setLayoutManager(new LinearLayoutManager(Entorno.Contexto, LinearLayoutManager.VERTICAL, false));

                                    // The divider is added only on the first load, so changing the
                                    // filter does not stack extra dividers.
                                    if (Recycler_Habs.getAdapter() == null) {
                                        Recycler_Habs.addItemDecoration(new DividerItemDecoration(Entorno.Contexto, LinearLayoutManager.VERTICAL));
                                    }
                                    Recycler_Habs.setAdapter(adapter);
                                }
                                Cursor.setVisibility(View.GONE);
                                dialogTpvInfoHabs.show();
                            }
                        });
                    }
                });
                thread.start();
            }
            finally {
                Cursor.setVisibility(View.GONE);
            }
        }
    }

    //Montamos la pagina con todos sus valores iniciales
    private void MontarPagina() {
        //Recuperamos los distintos objeto de la maqueta de pantalla
        GetComponentesPagina();

        //Vaciamos el objeto de informacion de la estancia
        ReiniciarValores();

        // Shows the connected hotel's name, or nothing when no connection service is set.
        Ed_Hotel.setText(Entorno.ServicioConexion!=null? Entorno.ServicioConexion.Nombre : "");
    }

    //region interfaz OthelloDialogPinInterface.OnOthelloDialogPinButtonClickListener
    @Override
    public void onOthelloDialogPinButtonClick(Dialog dialog, View v_Aceptar, OthelloDialogPin.DialogBotonPresionado DialogPressButton, Object PinTecleado, String PinVisible, boolean Disponible_Connect, ControlServicios.Servicios Servicio) {
        // The page closes only when the PIN dialog was accepted and Disponible_Connect is true.
        // Otherwise only the PIN dialog closes and the page stays.
        if (DialogPressButton== OthelloDialogPin.DialogBotonPresionado.BotonAceptar && Disponible_Connect) {
            dialog.dismiss();
            finish();
        }
        else{
            dialog.dismiss();
        }
    }
    //endregion

    //region interfaz OthelloDialogInterface.OnOthelloDialogButtonClickListener
    @Override
    public void onOthelloDialogButtonClick(OthelloDialog SD, boolean Aceptar, int Id_Dialog, Object Contexto) {
        // Tells apart which confirmation dialog answered by the id it was created with, taken from
        // DialogAbierto.
        if (Id_Dialog == DialogAbierto.Aceptar.id) {
            if (Aceptar)
                GrabarAcceso();
        } else if (Id_Dialog == DialogAbierto.SureDeletaAcceso.id) {
            if (Aceptar) {
                try {
                    int position = (Integer) Contexto;
                    // Skips the request when the position is past the end of the list.
                    if (InfoHab.AccesoTramo != null && position < InfoHab.AccesoTramo.size()) {
                        ClasesGenerales.RsvAccesoTramo Item = InfoHab.AccesoTramo.get(position);
                        Cursor.setVisibility(View.VISIBLE);
                        Thread thread = new Thread(new Runnable() {
                            public void run() {
                                if (Item != null) {
                                    // Deletion runs on the service from a worker thread, using the
                                    // keys of the chosen line.
                                    int Resul = Entorno.ServicioTablet().EliminarRsvAccesoTramo(Entorno.UserHeader, Item.ID_LINEA_ACCESO, Item.ID_RESERVA, Item.ID_ESTANCIA, Item.ID_TRAMO, Item.ID_DEPTO);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On success the same position is removed from the
                                            // local list and the accesses list is redrawn;
                                            // otherwise a snackbar reports the error.
                                            if (Resul > 0) {
                                                try {
                                                    if (InfoHab.AccesoTramo != null) {
                                                        InfoHab.AccesoTramo.remove(position);
                                                        ActualizarRecyclerAccesos();
                                                    }
                                                } catch (Exception e) {
                                                }
                                            } else
                                                Entorno.showSnackBarEstatico(Bt_Borrar, getString(R.string.ErrorEliminarAcceso));
                                            Cursor.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        });
                        thread.start();

                    }
                }
                finally {
                    Cursor.setVisibility(View.GONE);
                }
            }
        }
        // The confirmation dialog is closed whatever the answer and whatever its id.
        SD.cancel();
    }

    private void GrabarAcceso(){

    }

    //endregion

    //region interfaz ItemTramosInterface.OnItemTramosClickListener
    @Override
    public void onItemTramoClick(ClasesGenerales.RsvAccesoTramo Item, int Position) {
    }

    /**
     * A long press on an access asks for confirmation, passing the row position as context for
     * onOthelloDialogButtonClick.
     */
    @Override
    public void onLongItemTramoClick(ClasesGenerales.RsvAccesoTramo Item, int Position) {
        if(Item!=null) {
            OthelloDialog SD = new OthelloDialog(this, PageCheckPoint.this, DialogAbierto.SureDeletaAcceso.id, getString(R.string.OTHELLO), getString(R.string.QuestionCancelar) , Position);
            SD.show();
        }
    }
    //endregion

    //region interfaz ItemInfoCheckPointHabInterface.OnItemInfoCheckPointHabClickListener
    @Override
    public void onItemInfoCheckPointHabClick(com.selretra.checkpoint.clasesothello.ClasesGenerales.InfoCheckPointHab Item, int Position) {
    }

    @Override
    public void onLongItemInfoCheckPointHabClick(com.selretra.checkpoint.clasesothello.ClasesGenerales.InfoCheckPointHab Item, int Position) {

    }
    //endregion
    public enum DialogAbierto {
        /**
         * Ids given to OthelloDialog and compared in onOthelloDialogButtonClick to tell
         * confirmation dialogs apart, so each value must stay distinct.
         */
        Cancelar(1),
        Aceptar(3),
        SureDeletaAcceso(4);

        /**
         * The id is handed to each dialog when it is created and compared with Id_Dialog when that
         * dialog answers.
         */
        public int id;
        DialogAbierto(int id){
            this.id=id;
        }
    }
}//Fin de la Clase
