package com.selretra.clasescontrol;

import com.selretra.clasesothello.ClasesGenerales;

import java.util.List;

public interface OthelloPinBaseInterface
{
    /**
     * Pasos del login de la página PIN, llamados en este orden, y el toque sobre un departamento.
     */
    interface OnOthelloPinBaseInterfaceListener
    {
        ClasesGenerales.CPreloginAndroid onPreLoginApp(String host, String token) throws Exception;
        ClasesGenerales.CResultadoOthello onOthelloLoginApp(Integer idEmpresa, String Device);
        ClasesGenerales.CResultadoOthelloLogin onOthelloLoginPCIApp(String User, String UserLogin, String Pass, String Device, long idEmpresa);
        ClasesGenerales.CCnfUsuario onDevolverDatosUsuario(ClasesGenerales.CUserHeader CUser, int idUsuario);
        List<ClasesGenerales.CnfDeptoHotel> onGetDepartamentoUsuario(ClasesGenerales.CUserHeader User);
        void OnClickDepto(ItemSimple item, int i);
    }
}
