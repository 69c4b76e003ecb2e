/*
 * Builds SOAP requests from Java objects, posts them to the stored service address and maps the
 * XML reply back onto objects by reflection. A login method fills an ordered parameter map.
 * Peticion turns that map into an envelope, runs execute so that doInBackground posts it on a
 * worker thread, and then blocks on get for the reply text. GetResponseHttp then finds the
 * operation's Result element and fills the empty object it was given. An AsyncTask runs only once,
 * so a second request on the same instance makes execute throw and Peticion return null.
 */
package com.selretra.clasesothello;

import android.os.AsyncTask;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Comunicación SOAP con el servicio del hotel. Cada instancia hace una sola petición: execute con
 * la operación y su XML la envía en otro hilo y devuelve el texto de la respuesta (null si falla).
 */
public class ServiceDeviceApp extends AsyncTask<String, Void, String> {

    private static final String NAMESPACE_SERVICIO = "http://tempuri.org/";
    private static final String NAMESPACE_SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String NAMESPACE_XSI = "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * The pattern has no time zone part, so SimpleDateFormat uses the device's default zone both
     * when formatting and when parsing.
     */
    private static final String FORMATO_FECHA = "yyyy-MM-dd'T'HH:mm:ss";

    protected EntornoApp Entorno;
    protected ControlServicios.Servicios Servicio;
    protected AsyncTaskCompleteListener<Object> Listener;

    public ServiceDeviceApp(EntornoApp vContexto, ControlServicios.Servicios vServicios, AsyncTaskCompleteListener<Object> vOtherListener) {
        this.Entorno = vContexto;
        this.Servicio = vServicios;
        this.Listener = vOtherListener;
    }

    /**
     * Mayor que 0 cuando la conexión tiene dirección de servicio.
     */
    public int GetURLConexionServicio() {
        // Returns 1 or 0 rather than a boolean; an address made only of spaces counts as none.
        return Servicio != null && Servicio.Direccion != null && !Servicio.Direccion.trim().isEmpty() ? 1 : 0;
    }

    // Parámetros: operación y XML de la petición
    @Override
    protected String doInBackground(String... vParametros) {
        // Every failure, such as a null Servicio, a malformed URL or a timeout, ends in this catch
        // and yields null.
        try {
            HttpURLConnection Conexion = (HttpURLConnection) new URL(Servicio.Direccion.trim()).openConnection();
            // Ten seconds to connect and thirty to read; going past either one throws and gives
            // null.
            Conexion.setConnectTimeout(10000);
            Conexion.setReadTimeout(30000);
            Conexion.setDoOutput(true);
            Conexion.setRequestMethod("POST");
            Conexion.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            // The header value is quoted and built from the service namespace, IService/ and the
            // operation, so for LoginApp it ends in IService/LoginApp.
            Conexion.setRequestProperty("SOAPAction", "\"" + NAMESPACE_SERVICIO + "IService/" + vParametros[0] + "\"");
            try (OutputStream Salida = Conexion.getOutputStream()) {
                Salida.write(vParametros[1].getBytes(StandardCharsets.UTF_8));
            }
            // Only status 200 is read; any other status, such as the 500 that SOAP uses for
            // faults, gives null without reading the body.
            if (Conexion.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            try (InputStream Entrada = Conexion.getInputStream()) {
                ByteArrayOutputStream Texto = new ByteArrayOutputStream();
                byte[] Buffer = new byte[8192];
                // read returns -1 at the end of the stream, which stops the loop; the whole body
                // is held in memory before it is decoded as UTF-8.
                for (int n; (n = Entrada.read(Buffer)) > 0; )
                    Texto.write(Buffer, 0, n);
                return Texto.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String vRespuesta) {
        if (Listener != null)
            Listener.onTaskComplete(vRespuesta);
    }

    //region Petición
    /**
     * Sobre SOAP de la operación con sus parámetros en orden. Los objetos se escriben por sus
     * campos públicos, en el espacio de nombres de su DataContrato si lo tienen; los null no se
     * escriben.
     */
    public String GetRequestXml(String vOperacion, LinkedHashMap<String, Object> hmParam) {
        // The operation element declares the service namespace as default, so parameters written
        // without a prefix belong to it; the LinkedHashMap keeps their insertion order.
        StringBuilder Xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + NAMESPACE_SOAP + "\"><s:Body><");
        Xml.append(vOperacion).append(" xmlns=\"").append(NAMESPACE_SERVICIO).append("\">");
        for (Map.Entry<String, Object> Param : hmParam.entrySet())
            EscribirValor(Xml, Param.getKey(), Param.getValue(), "");
        return Xml.append("</").append(vOperacion).append("></s:Body></s:Envelope>").toString();
    }

    private void EscribirValor(StringBuilder Xml, String vNombre, Object vValor, String vPrefijo) {
        if (vValor == null)
            return;
        Xml.append('<').append(vPrefijo).append(vNombre);
        // Simple values are written as escaped text: dates with FORMATO_FECHA, anything else with
        // toString, so an enum writes its constant name.
        if (EsSimple(vValor.getClass())) {
            Xml.append('>').append(Escapar(vValor instanceof Date ? new SimpleDateFormat(FORMATO_FECHA, Locale.US).format((Date) vValor) : vValor.toString()));
        } else if (vValor instanceof Collection) {
            Xml.append('>');
            // Each item is named after the simple name of its class, so a list of RsvAccesoTramo
            // writes RsvAccesoTramo elements, and each item keeps the parent's prefix.
            for (Object Item : (Collection<?>) vValor)
                EscribirValor(Xml, Item.getClass().getSimpleName(), Item, vPrefijo);
        } else {
            String Prefijo = vPrefijo;
            // The element itself keeps the caller's prefix and only its fields switch to a:. For
            // example, a CUserHeader passed as Usuario gives Usuario with xmlns:a declared, then
            // a:ID_Usuario, a:ID_Empresa and a:Device, and a null ID_Depto is left out.
            DataContrato Contrato = vValor.getClass().getAnnotation(DataContrato.class);
            if (Contrato != null) {
                Xml.append(" xmlns:a=\"").append(Contrato.NameSpace()).append('"');
                Prefijo = "a:";
            }
            Xml.append('>');
            try {
                // getFields returns public fields, inherited ones included; static ones are
                // skipped so that constants never reach the request.
                for (Field Campo : vValor.getClass().getFields())
                    if (!Modifier.isStatic(Campo.getModifiers()))
                        EscribirValor(Xml, Campo.getName(), Campo.get(vValor), Prefijo);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        Xml.append("</").append(vPrefijo).append(vNombre).append('>');
    }

    private static String Escapar(String vTexto) {
        // Ampersand is replaced first so that the entities added afterwards are not escaped again,
        // e.g. a<b&c becomes a&lt;b&amp;c.
        return vTexto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
    //endregion

    //region Respuesta
    /**
     * Rellena el objeto vacío dado con el resultado de la operación, o lo convierte cuando es un
     * valor simple (un Integer para una respuesta int). Devuelve null si el servicio responde sin
     * objeto, y lanza una excepción si no hay respuesta o no trae el resultado.
     */
    public Object GetResponseHttp(String vOperacion, Object vVacio, String vRespuesta) throws Exception {
        Element Resultado = GetResultado(vOperacion, vRespuesta);
        if (Resultado == null)
            return null;
        // Here the empty object only marks the type: passing 0 returns an Integer parsed from the
        // result text.
        if (EsSimple(vVacio.getClass()))
            return Convertir(vVacio.getClass(), Resultado.getTextContent());
        Rellenar(vVacio, Resultado);
        return vVacio;
    }

    /**
     * Añade a la lista vacía un elemento de la clase dada por cada hijo del resultado.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object GetResponseHttp(String vOperacion, List vVacio, Class vElemento, String vRespuesta) throws Exception {
        Element Resultado = GetResultado(vOperacion, vRespuesta);
        if (Resultado == null)
            return null;
        // vElemento is the item class; each direct child element of the result becomes one item in
        // document order, whatever that child's name is.
        for (Element Hijo : Hijos(Resultado))
            vVacio.add(Leer(vElemento, Hijo));
        return vVacio;
    }

    private Element GetResultado(String vOperacion, String vRespuesta) throws Exception {
        DocumentBuilderFactory Factoria = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getLocalName, which every lookup compares against;
        // without it a DOM node gives null there.
        Factoria.setNamespaceAware(true);
        Element Raiz = Factoria.newDocumentBuilder().parse(new ByteArrayInputStream(vRespuesta.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        // A depth-first, pre-order search under the envelope compares only local names, so for
        // PreLogin the first PreLoginResult found is used, whatever its prefix.
        Element Resultado = Buscar(Raiz, vOperacion + "Result");
        if (Resultado == null)
            throw new IllegalStateException("Respuesta sin " + vOperacion + "Result");
        // A result marked with xsi:nil true means that the service sent no object, so null is
        // returned instead of an empty object.
        return "true".equals(Resultado.getAttributeNS(NAMESPACE_XSI, "nil")) ? null : Resultado;
    }

    private static Element Buscar(Element vElemento, String vNombre) {
        if (vNombre.equals(vElemento.getLocalName()))
            return vElemento;
        for (Element Hijo : Hijos(vElemento)) {
            Element Encontrado = Buscar(Hijo, vNombre);
            if (Encontrado != null)
                return Encontrado;
        }
        return null;
    }

    private static List<Element> Hijos(Element vElemento) {
        List<Element> Lista = new ArrayList<>();
        for (Node n = vElemento.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                Lista.add((Element) n);
        return Lista;
    }

    private Object Leer(Type vTipo, Element vElemento) throws Exception {
        // A generic field type such as List<RsvAccesoTramo> is read as an ArrayList, with one
        // element per child element, each read as the first type argument.
        if (vTipo instanceof ParameterizedType) {
            List<Object> Lista = new ArrayList<>();
            for (Element Hijo : Hijos(vElemento))
                Lista.add(Leer(((ParameterizedType) vTipo).getActualTypeArguments()[0], Hijo));
            return Lista;
        }
        Class<?> Clase = (Class<?>) vTipo;
        if (EsSimple(Clase))
            return Convertir(Clase, vElemento.getTextContent());
        // Classes that are not simple need an accessible no-argument constructor; the nested
        // static classes in ClasesGenerales have the default one.
        Object Objeto = Clase.getDeclaredConstructor().newInstance();
        Rellenar(Objeto, vElemento);
        return Objeto;
    }

    private void Rellenar(Object vObjeto, Element vElemento) throws Exception {
        for (Element Hijo : Hijos(vElemento)) {
            Field Campo;
            try {
                // The child's local name must equal a public field name exactly, case included,
                // and children with no matching field are skipped.
                Campo = vObjeto.getClass().getField(Hijo.getLocalName());
            } catch (NoSuchFieldException e) {
                continue;
            }
            // A nil child leaves the field as it was, so an int stays 0 and an object field stays
            // null.
            if (!"true".equals(Hijo.getAttributeNS(NAMESPACE_XSI, "nil")))
                Campo.set(vObjeto, Leer(Campo.getGenericType(), Hijo));
        }
    }

    private static boolean EsSimple(Class<?> vClase) {
        // Primitives, enums, every Number subclass, String, Boolean and Date count as simple: they
        // are handled as text and not field by field.
        return vClase.isPrimitive() || vClase.isEnum() || Number.class.isAssignableFrom(vClase) || vClase == String.class || vClase == Boolean.class || Date.class.isAssignableFrom(vClase);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object Convertir(Class<?> vClase, String vTexto) throws Exception {
        // Strings are returned untouched, surrounding spaces included; every other type is parsed
        // from the trimmed text.
        String Texto = vTexto.trim();
        if (vClase == String.class)
            return vTexto;
        if (vClase == int.class || vClase == Integer.class)
            return Integer.valueOf(Texto);
        if (vClase == long.class || vClase == Long.class)
            return Long.valueOf(Texto);
        if (vClase == double.class || vClase == Double.class)
            return Double.valueOf(Texto);
        // Boolean.valueOf gives true only for the text true in any letter case, so 1 gives false.
        if (vClase == boolean.class || vClase == Boolean.class)
            return Boolean.valueOf(Texto);
        // Enums are matched by constant name, and an unknown name throws IllegalArgumentException.
        if (vClase.isEnum())
            return Enum.valueOf((Class<Enum>) vClase, Texto);
        if (Date.class.isAssignableFrom(vClase))
            return new SimpleDateFormat(FORMATO_FECHA, Locale.US).parse(Texto);
        // Conversion covers only int, long, double, boolean, their wrappers, String, enums and
        // Date; other simple types, such as Float, end in this throw.
        throw new IllegalArgumentException("Tipo no soportado: " + vClase);
    }
    //endregion

    //region Login
    /**
     * Hace la petición y convierte la respuesta en el objeto vacío dado. Null sin dirección de
     * servicio o ante cualquier fallo.
     */
    private Object Peticion(String vOperacion, LinkedHashMap<String, Object> hmParam, Object vVacio) {
        try {
            // Without a usable address no request is sent and null is returned at once.
            if (GetURLConexionServicio() > 0) {
                AsyncTask<?, ?, ?> resultado = execute(vOperacion, GetRequestXml(vOperacion, hmParam));
                // get blocks the calling thread until doInBackground ends; a null reply text makes
                // GetResponseHttp throw, and the catch turns that into null.
                return GetResponseHttp(vOperacion, vVacio, (String) resultado.get());
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public ClasesGenerales.CPreloginAndroid PreLogin(String vHost, String vToken) {
        LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
        // Map keys become element names, so their spelling and order must match the service
        // operation.
        hmParam.put("Host", vHost);
        hmParam.put("Token", vToken);
        return (ClasesGenerales.CPreloginAndroid) Peticion("PreLogin", hmParam, new ClasesGenerales.CPreloginAndroid());
    }

    public ClasesGenerales.CResultadoOthello LoginApp(Integer vIdEmpresa, String vDevice) {
        LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
        hmParam.put("idEmpresa", vIdEmpresa);
        hmParam.put("Device", vDevice);
        return (ClasesGenerales.CResultadoOthello) Peticion("LoginApp", hmParam, new ClasesGenerales.CResultadoOthello());
    }

    public ClasesGenerales.CResultadoOthelloLogin LoginAppPCI(String vUser, String vUserLogin, String vPass, String vDevice, long vIdEmpresa) {
        LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
        hmParam.put("User", vUser);
        hmParam.put("UserLogin", vUserLogin);
        hmParam.put("Pass", vPass);
        hmParam.put("Device", vDevice);
        hmParam.put("idEmpresa", vIdEmpresa);
        return (ClasesGenerales.CResultadoOthelloLogin) Peticion("LoginAppPCI", hmParam, new ClasesGenerales.CResultadoOthelloLogin());
    }

    public ClasesGenerales.CCnfUsuario DevolverDatosUsuario(ClasesGenerales.CUserHeader vUsuario, int vID_Usuario) {
        LinkedHashMap<String, Object> hmParam = new LinkedHashMap<>();
        hmParam.put("Usuario", vUsuario);
        hmParam.put("ID_Usuario", vID_Usuario);
        return (ClasesGenerales.CCnfUsuario) Peticion("DevolverDatosUsuario", hmParam, new ClasesGenerales.CCnfUsuario());
    }
    //endregion
}
