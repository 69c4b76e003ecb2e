/*
 * Builds and runs a PIN login page inside a host activity. MontarPagina looks up the views and
 * binds the department list to a SimpleAdapter backed by ItemsDeptos. Pressing accept clears the
 * list and runs the listener's login calls, one after another, on a background thread. The outcome
 * is then posted back to the UI thread, which hides the progress bar and refills the list. Tapping
 * a department row passes that item to the listener. MontarPagina must run before any method that
 * touches views, because the view fields stay null until then.
 */
package com.selretra.gui;

import android.content.Context;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selretra.clasescontrol.ItemSimple;
import com.selretra.clasescontrol.OthelloPinBaseInterface;
import com.selretra.clasesothello.ClasesGenerales;
import com.selretra.clasesothello.ControlServicios;
import com.selretra.clasesothello.EntornoApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Página PIN: el usuario y su PIN dan acceso; se listan sus departamentos y al tocar uno se avisa
 * al listener. Los pasos del login los hace el listener, en orden, en otro hilo.
 */
public class PagePinBase implements ItemClickListener
{
    /**
     * Only stores the four references; no view is looked up here.
     */
    public PagePinBase(EntornoApp Entorno, Context Contexto, AppCompatActivity Actividad, OthelloPinBaseInterface.OnOthelloPinBaseInterfaceListener Listener)
    {
        this.Entorno =Entorno;
        this.Contexto =Contexto;
        this.Actividad =Actividad;
        this.Listener =Listener;
    }

    EntornoApp Entorno;
    Context Contexto;
    AppCompatActivity Actividad;
    OthelloPinBaseInterface.OnOthelloPinBaseInterfaceListener Listener;

    /**
     * Read once, inside MontarPagina, so it must be set before that call to change the button's
     * visibility.
     */
    public boolean VerBotonClearConfigs = true;
    public boolean CerrandoPantalla = false;
    /**
     * Stays -1 until SetOptionsMenu records the id of the item it adds.
     */
    public int IdConfiguracion = -1;
    public RecyclerView RecyclerDeptos;

    EditText Ed_Usuario;
    EditText Ed_Pin;
    Button Bt_Aceptar;
    ProgressBar BarraProgreso;
    /**
     * The adapter built in MontarPagina holds this same list object, and MontarDeptos edits it in
     * place, so replacing the list would leave the adapter showing the old one.
     */
    List<ItemSimple> ItemsDeptos = new ArrayList<>();

    public void MontarPagina()
    {
        Ed_Usuario = Actividad.findViewById(R.id.Ed_Usuario);
        Ed_Pin = Actividad.findViewById(R.id.Ed_Pin);
        Bt_Aceptar = Actividad.findViewById(R.id.Bt_Aceptar);
        BarraProgreso = Actividad.findViewById(R.id.BarraProgreso);
        RecyclerDeptos = Actividad.findViewById(R.id.RecyclerDeptos);
        RecyclerDeptos.setLayoutManager(new LinearLayoutManager(Contexto, LinearLayoutManager.VERTICAL, false));
        RecyclerDeptos.addItemDecoration(new DividerItemDecoration(Contexto, LinearLayoutManager.VERTICAL));
        // This page is passed as the click listener, so row taps arrive at onItemClick.
        RecyclerDeptos.setAdapter(new SimpleAdapter(Contexto, ItemsDeptos, this));

        Button Bt_ClearConfigs = Actividad.findViewById(R.id.Bt_ClearConfigs);
        Bt_ClearConfigs.setVisibility(VerBotonClearConfigs ? View.VISIBLE : View.GONE);
        Bt_ClearConfigs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only clears the stored configurations; nothing on this page is refreshed
                // afterwards.
                Entorno.ClearConfiguraciones();
            }
        });

        Bt_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Login();
            }
        });
    }

    /**
     * Sin conexión guardada no se intenta nada. Si no, en otro hilo: prelogin, login de la
     * aplicación, login del usuario, sus datos y sus departamentos. Cualquier paso fallido deja la
     * lista vacía y muestra el mensaje.
     */
    private void Login()
    {
        // The user name is trimmed, but the PIN is kept exactly as typed, spaces included.
        String Usuario = Ed_Usuario.getText().toString().trim();
        String Pin = Ed_Pin.getText().toString();
        // A connection already held by the environment wins; otherwise the stored default is used.
        // If both are null, no login is attempted.
        ControlServicios.Servicios Servicio = Entorno.ServicioConexion != null ? Entorno.ServicioConexion : Entorno.ControlServicio.GetServicioConexionDefault();
        // The list is emptied before any early return, so a previous user's departments are never
        // left showing after a new attempt.
        MontarDeptos(null);
        if (Servicio == null) {
            Entorno.showSnackBarEstatico(Bt_Aceptar, Contexto.getString(R.string.SinConexion));
            return;
        }
        if (!Entorno.isNetworkAvailable(Contexto.getString(R.string.SinConexion)))
            return;
        VisibleBarraProgreso(true);
        // The same device id goes to the application login and the user login, and is stored in
        // the header.
        String Device = Settings.Secure.getString(Contexto.getContentResolver(), Settings.Secure.ANDROID_ID);
        Thread thread = new Thread(new Runnable() {
            public void run() {
                List<ClasesGenerales.CnfDeptoHotel> Deptos = null;
                // The message starts as no-connection and becomes the login error only once the
                // application login returns a result. For example, a null prelogin reports
                // SinConexion, while a user login with Correcto false reports ErrorLogin.
                int Mensaje = R.string.SinConexion;
                try {
                    ClasesGenerales.CPreloginAndroid Prelogin = Listener.onPreLoginApp(Servicio.Direccion, Entorno.NameApp);
                    // If prelogin is null, the application login is never called, and LoginApp
                    // stays null.
                    ClasesGenerales.CResultadoOthello LoginApp = Prelogin != null ? Listener.onOthelloLoginApp(Prelogin.ID_Empresa, Device) : null;
                    if (LoginApp != null) {
                        Mensaje = R.string.ErrorLogin;
                        // The user login runs only when the application login reports Correcto;
                        // otherwise Login stays null.
                        ClasesGenerales.CResultadoOthelloLogin Login = LoginApp.Correcto ? Listener.onOthelloLoginPCIApp(Usuario, Usuario, Pin, Device, Prelogin.ID_Empresa) : null;
                        if (Login != null && Login.Correcto) {
                            ClasesGenerales.CUserHeader Header = new ClasesGenerales.CUserHeader();
                            Header.ID_Usuario = Login.ID_Usuario;
                            Header.ID_Empresa = Prelogin.ID_Empresa;
                            Header.Device = Device;
                            // The user-data result is only checked for null and then dropped. The
                            // header and PIN are stored in the environment only after that check
                            // passes.
                            if (Listener.onDevolverDatosUsuario(Header, Login.ID_Usuario) != null) {
                                Entorno.UserHeader = Header;
                                Entorno.LastPinConected = Pin;
                                // A null list here still ends with the ErrorLogin message, even
                                // though the header was already stored.
                                Deptos = Listener.onGetDepartamentoUsuario(Header);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Deptos and Mensaje are reassigned above, so they are copied into variables that
                // the inner Runnable is allowed to capture.
                List<ClasesGenerales.CnfDeptoHotel> Resultado = Deptos;
                int Texto = Mensaje;
                // Views may only be changed on the main thread, so the progress bar and the list
                // are updated from there.
                Actividad.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VisibleBarraProgreso(false);
                        MontarDeptos(Resultado);
                        // An empty but non-null list shows no message, only an empty list.
                        if (Resultado == null)
                            Entorno.showSnackBarEstatico(Bt_Aceptar, Contexto.getString(Texto));
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * A null list only clears the rows. Otherwise each department becomes an item with its id and
     * description, and -1 for the two remaining values.
     */
    private void MontarDeptos(List<ClasesGenerales.CnfDeptoHotel> Deptos)
    {
        ItemsDeptos.clear();
        if (Deptos != null)
            for (ClasesGenerales.CnfDeptoHotel Depto : Deptos)
                ItemsDeptos.add(new ItemSimple(Depto.ID_Depto, Depto.Descripcion, -1, -1));
        // Every row is refreshed, because the whole content may have changed.
        RecyclerDeptos.getAdapter().notifyDataSetChanged();
    }

    public void onRestart()
    {
        CerrandoPantalla = false;
        // Hides the bar, but a login thread that is still running will post its result later.
        VisibleBarraProgreso(false);
    }

    /**
     * Adds one item with no group and no order, and always returns true so the menu is shown.
     */
    public boolean SetOptionsMenu(Menu menu, int Id)
    {
        IdConfiguracion = Id;
        menu.add(Menu.NONE, Id, Menu.NONE, R.string.Configuracion);
        return true;
    }

    public void VisibleBarraProgreso(boolean Visible)
    {
        BarraProgreso.setVisibility(Visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions outside the list are ignored. This includes RecyclerView.NO_POSITION (-1),
        // which a row being removed can report.
        if (position >= 0 && position < ItemsDeptos.size())
            Listener.OnClickDepto(ItemsDeptos.get(position), position);
    }

    /**
     * Long presses on departments do nothing.
     */
    @Override
    public void onLongItemClick(View view, int position) {
    }
}
