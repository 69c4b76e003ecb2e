/*
 * Extends the shared version-change control so that the installed package's version code is
 * recorded in the environment. The constructor runs UpdateVersionBD at once, and
 * ReiniciarCambioVersion sets the stored version to 1 before running it again.
 */
package com.selretra.checkpoint.clasesothello;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.selretra.clasesothello.ControlCambioVersion;

public class ControlCambioVersionTablet extends ControlCambioVersion
{

    public ControlCambioVersionTablet(EntornoTablet Entorno)
    {
        super(Entorno);

        this.Entorno=Entorno;

        UpdateVersionBD();
    }

    EntornoTablet Entorno;

    @Override
    public boolean UpdateVersionBD() {
        super.UpdateVersionBD();

        // Stays 0 if the package lookup fails, so 0 is what gets saved in that case.
        long versionCode = 0;
        try {
            PackageInfo packageInfo = Entorno.Contexto.getPackageManager().getPackageInfo(Entorno.Contexto.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // When the database already existed, this passes 1 instead of the installed code;
        // otherwise it passes the installed code.
        Entorno.GetVersionApp(Entorno.NameApp, Entorno.ExistiaBD ? 1 : (int) versionCode);

        Entorno.SaveVersionApp(Entorno.NameApp, (int) versionCode);

        return true;
    }



    @Override
    public void ReiniciarCambioVersion()
    {
        super.ReiniciarCambioVersion();
        Entorno.SaveVersionApp(Entorno.NameApp, 1);

        UpdateVersionBD();
    }



}
