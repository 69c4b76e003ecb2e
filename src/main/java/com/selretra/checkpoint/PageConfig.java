/*
 * Shows the settings page on top of the environment that PageMain keeps in a static field. The
 * page builds its screen through a PageConfigBase and hands the options menu to it. The home
 * button closes the page, and menu item id 1 asks the environment to restart the version change.
 */
package com.selretra.checkpoint;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.selretra.checkpoint.clasesothello.EntornoTablet;
import com.selretra.gui.PageConfigBase;

public class PageConfig extends AppCompatActivity {

    EntornoTablet Entorno=null;
    /**
     * Static, so it is shared by every PageConfig instance; each onCreate that passes the
     * environment check replaces it.
     */
    static PageConfigBase PageBaseConfig;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pageconfig);

        // Takes the environment from PageMain's static field. Without it (the system restarted the
        // process on this page) the page closes and PageMain starts the app again.
        Entorno =PageMain.Entorno;
        if (Entorno==null) {
            finish();
            return;
        }
        // Registering as the current activity lets the environment point at this page; onRestart
        // does it again when the user comes back from another page.
        Entorno.CurrentActivity = this;

        PageBaseConfig =new PageConfigBase(Entorno, this, false, false, false, false, false, false, false, false, false);
        PageBaseConfig.MontarPaginaGeneral();

    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        Entorno.CurrentActivity = this;
    }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      return PageBaseConfig.SetOptionsMenu(menu);
  }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case 1:
                Entorno.ReniciarCambioVersion();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
