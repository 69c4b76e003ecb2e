/*
 * Entry page that creates the shared EntornoTablet and PagePinBase once per process and keeps them
 * in static fields that other pages read. The login and department callbacks of
 * OthelloPinBaseInterface each delegate to a new ServiceDevice from Entorno.ServicioTablet().
 * Choosing a department stores it, clears the checkpoint settings, runs a loading task on a
 * short-lived executor and opens PageCheckPoint. onDestroy drops the environment only when this is
 * the last open activity.
 */
package com.selretra.checkpoint;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.selretra.checkpoint.clasesothello.EntornoTablet;
import com.selretra.clasescontrol.ItemSimple;
import com.selretra.clasescontrol.OthelloPinBaseInterface;
import com.selretra.clasesothello.ClasesGenerales;
import com.selretra.clasesothello.EntornoApp;
import com.selretra.gui.PagePinBase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PageMain extends AppCompatActivity implements OthelloPinBaseInterface.OnOthelloPinBaseInterfaceListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pagepin);

        MontarPagina();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // PageConfig closes when PageMain.Entorno is null, so the environment is kept while
        // another activity of the app is still open.
        if (Entorno!=null && EntornoTablet.EsUnicaActivityAbierta(this)) {
            Entorno=null;
        }

    }


    public static EntornoTablet Entorno=null;
    public static PagePinBase PageBase =null;

    private void MontarPagina()
    {
        Context ContextActual=getApplicationContext();
        // Called on every creation. If an environment exists, its current activity (when set) is
        // passed instead of this, and the last argument tells whether the environment already
        // existed.
        EntornoApp.AccesoDesdeNotificacion(this, Entorno!=null && Entorno.CurrentActivity!=null ? Entorno.CurrentActivity : this, Entorno!=null);

        // Only the first creation builds the environment and the page; later creations with
        // Entorno still set reuse them without calling MontarPagina again.
        if (Entorno==null) {
            Entorno = new EntornoTablet(ContextActual, this, getPackageName());
            PageBase = new PagePinBase(Entorno, ContextActual, this, this);
            PageBase.VerBotonClearConfigs=false;
            PageBase.MontarPagina();
        }



    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        PageBase.onRestart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return PageBase.SetOptionsMenu(menu,1);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId()==PageBase.IdConfiguracion)
        {
            Entorno.Show(PageMain.this, PageConfig.class, null);
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public ClasesGenerales.CPreloginAndroid onPreLoginApp(String host, String token) throws Exception {
        return Entorno.ServicioTablet().PreLogin(host, token);
    }

    @Override
    public ClasesGenerales.CResultadoOthelloLogin onOthelloLoginPCIApp(String User, String UserLogin, String Pass, String Device, long idEmpresa) {
        return Entorno.ServicioTablet().LoginAppPCI(User, UserLogin, Pass, Device, idEmpresa);
    }

    @Override
    public ClasesGenerales.CResultadoOthello onOthelloLoginApp(Integer idEmpresa, String Device) {
        return Entorno.ServicioTablet().LoginApp(idEmpresa, Device);
    }

    @Override
    public ClasesGenerales.CCnfUsuario onDevolverDatosUsuario(ClasesGenerales.CUserHeader CUser, int idUsuario) {
        return Entorno.ServicioTablet().DevolverDatosUsuario(CUser, idUsuario);
    }

    @Override
    public List<ClasesGenerales.CnfDeptoHotel> onGetDepartamentoUsuario(ClasesGenerales.CUserHeader User) {
        // Also kept in the environment, because OnClickDepto later looks up the chosen department
        // by its position in this same list.
        Entorno.DeptosUsuario=Entorno.ServicioTablet().GetDepartamentoUsuario(User);
        return Entorno.DeptosUsuario;
    }

    @Override
    public void OnClickDepto(ItemSimple item, int i)  {
        try {

            // CerrandoPantalla blocks a second tap while one is being handled. It takes the result
            // of the network check, so without network it stays false and the tap does nothing.
            if (!PageBase.CerrandoPantalla) {
                PageBase.CerrandoPantalla=Entorno.isNetworkAvailable("");
                if (PageBase.CerrandoPantalla) {

                    if (item != null) {
                        // Position i indexes Entorno.DeptosUsuario, the list returned by the last
                        // onGetDepartamentoUsuario, so the list on screen must keep that order.
                        ClasesGenerales.CnfDeptoHotel DeptoActual = Entorno.DeptosUsuario.get(i);
                        PageBase.VisibleBarraProgreso(true);
                        Entorno.showSnackBarEstatico(PageBase.RecyclerDeptos, getString(R.string.CargandoDataApp));

                        executorService = Executors.newFixedThreadPool(10);

                        Entorno.SetDeptoActual(DeptoActual);

                        Entorno.Controlcheckpoint.ClearConfiguraciones();

                        executorService.submit(new CargadorDatosIniciales(CargaDatosIniciales.Get.code));

                        // shutdown lets the submitted task finish but accepts no new ones;
                        // awaitTermination then blocks this thread for at most three seconds
                        // before PageCheckPoint opens, whether or not the task ended.
                        executorService.shutdown();
                        executorService.awaitTermination(3, TimeUnit.SECONDS);


                        // Opens from Entorno.CurrentActivity rather than this, so the start comes
                        // from whichever page the environment points at.
                        Entorno.Show(Entorno.CurrentActivity, PageCheckPoint.class, null);
                    }
                }
            }

        }
        catch (Exception e){
            // A failed selection must not leave the page locked behind the progress bar.
            PageBase.CerrandoPantalla=false;
            PageBase.VisibleBarraProgreso(false);
        }
    }

    ExecutorService executorService;
    class CargadorDatosIniciales implements Runnable {
        CargadorDatosIniciales(int id)
        {
            this.Id =id;
        }
        @Override
        public void run() {
            try {
                int code = CargaDatosIniciales.Get.code;
            }
            catch (Exception e){}
        }
        int Id;
    }

    public enum CargaDatosIniciales
    {
        Get(1);

        CargaDatosIniciales(int Valor)
        {
            this.code =Valor;
        }

        public int code;
    }

}
