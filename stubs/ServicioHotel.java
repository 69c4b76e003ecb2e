// Stand-in for the hotel's SOAP service (the real one cannot be had here): atiende las operaciones
// que usa la app, calculando cada respuesta con los datos de stubs/datos.txt y los accesos grabados
// mientras está en marcha (en memoria; se pierden al parar).
// Uso, desde la raíz del proyecto: java stubs/ServicioHotel.java <puerto> [fichero de datos]

import com.sun.net.httpserver.*;
import java.io.*;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public class ServicioHotel {

    //region Clases de la respuesta (mismos nombres de campo que en la app)
    public static class CPrelogin { public long ID_Empresa; public String NombreHotel; }
    public static class CResultadoOthello { public boolean Correcto; public String Mensaje; }
    public static class CResultadoOthelloLogin extends CResultadoOthello { public int ID_Usuario; }
    public static class CCnfUsuario { public int ID_Usuario; public String Nombre; }
    public static class CnfDeptoHotel { public int ID_Depto; public String Descripcion; }
    public static class RsvAccesoTramo {
        public int ID_LINEA_ACCESO, ID_RESERVA, ID_ESTANCIA, ID_TRAMO, ID_DEPTO, CANTIDAD;
        public LocalDateTime FECHA, FREAL;
    }
    public static class RsvInfoTpvTablet {
        public int ID_Reserva, ID_Estancia; public String NumHabit, Titular, Pax;
        public LocalDateTime FInicio, FFinal; public int Estado;
    }
    public static class ValorDecimal { public double _Valor; }
    public static class RsvInfoTpvCheckPointTablet extends RsvInfoTpvTablet {
        public int ID_Tramo; public String Tarifa, Package; public ValorDecimal Tpv_LimiteRestante;
        public List<RsvServicioInfoTpvTablet> ServiciosPension = new ArrayList<>(); public String ObsRestauracion;
        public List<NamePaxTpvCheckPoint> namepax = new ArrayList<>(); public List<RsvAccesoTramo> AccesoTramo;
        public int FueraTramo, TotalActualPax;
    }
    public static class RsvServicioInfoTpvTablet { public String Fecha; public int Cantidad; public String Servicio; }
    public static class NamePaxTpvCheckPoint { public String nombre; }
    public static class InfoTpvDepto {
        public int PaxNow, TotalPaxDia, TotalToHab, TotalPaxAloj, ServDesaPrev, ServDesaAccedidos,
                ServAlmPrev, ServAlmAccedidos, ServCenaPrev, ServCenaAccedidos;
        public String DescTramoAct; public int AccesoTramoPax;
    }
    public static class InfoCheckPointHab { public int NumHab, TotalPax, Accedido; }
    //endregion

    //region Datos leídos del fichero
    record Usuario(int id, String login, String pin, String nombre, List<String> deptos) {}
    record Tramo(int depto, int id, String descripcion, int inicio, int fin, String comida) {}
    record Estancia(int hab, int reserva, int estancia, String titular, String pax, int huespedes, LocalDate desde,
                    LocalDate hasta, String tarifa, String paquete, double credito, String comidas, String obs,
                    int estado, String[] nombres) {}

    static long IdEmpresa;
    static String NombreHotel;
    static final List<Usuario> USUARIOS = new ArrayList<>();
    static final List<CnfDeptoHotel> DEPTOS = new ArrayList<>();
    static final List<Tramo> TRAMOS = new ArrayList<>();
    static final List<Estancia> ESTANCIAS = new ArrayList<>();
    // Accesos grabados; cada petición se atiende sincronizada sobre esta lista
    static final List<RsvAccesoTramo> ACCESOS = Collections.synchronizedList(new ArrayList<>());
    static int UltimaLinea = 0;

    // Comidas de cada régimen (D desayuno, A almuerzo, C cena)
    static final Map<String, String> REGIMEN = Map.of("SA", "", "AD", "D", "MP", "DC", "PC", "DAC", "TI", "DAC");
    static final Map<Character, String> COMIDA = Map.of('D', "Desayuno", 'A', "Almuerzo", 'C', "Cena");
    static final DateTimeFormatter FORMATO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    //endregion

    public static void main(String[] args) throws Exception {
        int vPuerto = Integer.parseInt(args[0]);
        CargarDatos(Path.of(args.length > 1 ? args[1] : "stubs/datos.txt"));
        HttpServer vServidor = HttpServer.create(new InetSocketAddress("127.0.0.1", vPuerto), 0);
        vServidor.createContext("/", ServicioHotel::Atender);
        vServidor.setExecutor(Executors.newCachedThreadPool());
        vServidor.start();
        System.out.println("ServicioHotel escuchando en http://127.0.0.1:" + vPuerto + "/");
        System.out.flush();
    }

    /** Lee el fichero de datos; las fechas de las estancias son días respecto al de arranque */
    static void CargarDatos(Path vFichero) throws IOException {
        LocalDate vHoy = LocalDate.now();
        for (String vLinea : Files.readAllLines(vFichero, StandardCharsets.UTF_8)) {
            String[] c = vLinea.strip().split("\\|", -1);
            switch (c[0]) {
                case "", "#" -> { }
                case "hotel" -> { IdEmpresa = Long.parseLong(c[1]); NombreHotel = c[2]; }
                case "usuario" -> USUARIOS.add(new Usuario(N(c[1]), c[2], c[3], c[4], List.of(c[5].split(","))));
                case "depto" -> { var d = new CnfDeptoHotel(); d.ID_Depto = N(c[1]); d.Descripcion = c[2]; DEPTOS.add(d); }
                case "tramo" -> TRAMOS.add(new Tramo(N(c[1]), N(c[2]), c[3], Minutos(c[4]), Minutos(c[5]), c[6]));
                case "estancia" -> ESTANCIAS.add(new Estancia(N(c[1]), N(c[2]), N(c[3]), c[4], c[5], N(c[6]),
                        vHoy.plusDays(N(c[7])), vHoy.plusDays(N(c[8])), c[9], c[10], Double.parseDouble(c[11]),
                        Objects.requireNonNull(REGIMEN.get(c[12]), "Régimen desconocido: " + c[12]), c[13], N(c[14]),
                        c[15].isEmpty() ? new String[0] : c[15].split(";")));
                default -> { if (!c[0].startsWith("#")) throw new IOException("Línea no reconocida: " + vLinea); }
            }
        }
    }

    static int N(String s) { return Integer.parseInt(s.strip()); }

    static int Minutos(String vHora) { return N(vHora.split(":")[0]) * 60 + N(vHora.split(":")[1]); }

    //region Petición y respuesta SOAP
    static void Atender(HttpExchange vPeticion) throws IOException {
        int vCodigo = 200;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>");
        try {
            var vFabrica = DocumentBuilderFactory.newInstance();
            vFabrica.setNamespaceAware(true);
            vFabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element vSobre = vFabrica.newDocumentBuilder().parse(vPeticion.getRequestBody()).getDocumentElement();
            Element vBody = Hijos(vSobre).get("Body");
            if (!"POST".equals(vPeticion.getRequestMethod()) || !"Envelope".equals(vSobre.getLocalName()) || vBody == null)
                throw new IllegalArgumentException("Se espera un POST con s:Envelope/s:Body");
            Element vOp = Hijos(vBody).values().stream().findFirst().orElseThrow(() -> new IllegalArgumentException("Body vacío"));
            String vOperacion = vOp.getLocalName();
            Object vResultado;
            synchronized (ACCESOS) { vResultado = Ejecutar(vOperacion, Hijos(vOp)); }
            sb.append("<").append(vOperacion).append("Response xmlns=\"http://tempuri.org/\">");
            if (vResultado == null)
                sb.append("<").append(vOperacion).append("Result xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" i:nil=\"true\"/>");
            else Escribir(sb, vOperacion + "Result", vResultado);
            sb.append("</").append(vOperacion).append("Response>");
        } catch (Exception e) {
            vCodigo = 500;
            sb.append("<s:Fault><faultcode>s:Client</faultcode><faultstring>").append(Escapar(String.valueOf(e.getMessage())))
              .append("</faultstring></s:Fault>");
        }
        byte[] vBytes = sb.append("</s:Body></s:Envelope>").toString().getBytes(StandardCharsets.UTF_8);
        vPeticion.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        vPeticion.sendResponseHeaders(vCodigo, vBytes.length);
        try (OutputStream vSalida = vPeticion.getResponseBody()) { vSalida.write(vBytes); }
    }

    /** Elementos hijo por nombre local (se ignoran los prefijos de espacio de nombres) */
    static Map<String, Element> Hijos(Element vPadre) {
        Map<String, Element> vHijos = new LinkedHashMap<>();
        for (Node n = vPadre.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element e) vHijos.putIfAbsent(e.getLocalName(), e);
        return vHijos;
    }

    static String Texto(Map<String, Element> p, String vNombre) {
        Element e = p.get(vNombre);
        return e == null ? null : e.getTextContent().strip();
    }

    static int Entero(Map<String, Element> p, String vNombre) {
        String v = Texto(p, vNombre);
        if (v == null) throw new IllegalArgumentException("Falta el parámetro " + vNombre);
        return N(v);
    }

    static Map<String, Element> Objeto(Map<String, Element> p, String vNombre) {
        return p.containsKey(vNombre) ? Hijos(p.get(vNombre)) : Map.of();
    }

    /** Escribe un valor: simples como texto, listas con un elemento por objeto, objetos por sus campos públicos */
    static void Escribir(StringBuilder sb, String vNombre, Object v) throws IllegalAccessException {
        sb.append("<").append(vNombre).append(">");
        if (v instanceof List<?> vLista) for (Object o : vLista) Escribir(sb, o.getClass().getSimpleName(), o);
        else if (v instanceof LocalDateTime f) sb.append(f.format(FORMATO));
        else if (v instanceof String || v instanceof Number || v instanceof Boolean) sb.append(Escapar(v.toString()));
        else Campos(sb, v.getClass(), v);
        sb.append("</").append(vNombre).append(">");
    }

    /** Un elemento por campo público no nulo, primero los de la clase base */
    static void Campos(StringBuilder sb, Class<?> c, Object v) throws IllegalAccessException {
        if (c.getSuperclass() != Object.class) Campos(sb, c.getSuperclass(), v);
        for (Field f : c.getDeclaredFields()) if (f.get(v) != null) Escribir(sb, f.getName(), f.get(v));
    }

    static String Escapar(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
    //endregion

    //region Operaciones
    static Object Ejecutar(String vOperacion, Map<String, Element> p) {
        switch (vOperacion) {
            case "PreLogin" -> {
                var r = new CPrelogin(); r.ID_Empresa = IdEmpresa; r.NombreHotel = NombreHotel;
                return r;
            }
            case "LoginApp" -> {
                var r = new CResultadoOthello();
                r.Correcto = EsEmpresa(p);
                r.Mensaje = r.Correcto ? "" : "La empresa no es la de este hotel";
                return r;
            }
            case "LoginAppPCI" -> {
                var r = new CResultadoOthelloLogin();
                Usuario u = USUARIOS.stream().filter(x -> x.login().equals(Texto(p, "UserLogin"))).findFirst().orElse(null);
                if (!EsEmpresa(p)) r.Mensaje = "La empresa no es la de este hotel";
                else if (u == null) r.Mensaje = "Usuario desconocido";
                else if (!u.pin().equals(Texto(p, "Pass"))) r.Mensaje = "PIN incorrecto";
                else { r.Correcto = true; r.Mensaje = ""; r.ID_Usuario = u.id(); }
                return r;
            }
            case "DevolverDatosUsuario" -> {
                int vId = Entero(p, "ID_Usuario");
                return USUARIOS.stream().filter(u -> u.id() == vId).findFirst().map(u -> {
                    var r = new CCnfUsuario(); r.ID_Usuario = u.id(); r.Nombre = u.nombre();
                    return r;
                }).orElse(null);
            }
            case "GetDepartamentosRestauracionUsuarioDevice" -> {
                String vId = Texto(Objeto(p, "Usuario"), "ID_Usuario");
                List<String> vDeptos = USUARIOS.stream().filter(u -> String.valueOf(u.id()).equals(vId))
                        .findFirst().map(Usuario::deptos).orElse(List.of());
                return DEPTOS.stream().filter(d -> vDeptos.contains(String.valueOf(d.ID_Depto))).toList();
            }
            case "GetDepartamentoUsuarioDevice" -> {
                int vDepto = Entero(p, "ID_Depto");
                return DEPTOS.stream().filter(d -> d.ID_Depto == vDepto).findFirst().orElse(null);
            }
            case "GeRsvInfoTpvCheckPointUsuarioDevice" -> {
                int vDepto = Entero(p, "ID_Depto"), vHab = Entero(p, "NumHabit");
                Estancia e = EnCasa().stream().filter(x -> x.hab() == vHab).findFirst().orElse(null);
                if (e == null) return null;
                Tramo t = TramoActual(vDepto);
                var r = Rellenar(new RsvInfoTpvCheckPointTablet(), e);
                r.ID_Tramo = t == null ? 0 : t.id();
                r.Tarifa = e.tarifa().isEmpty() ? null : e.tarifa();
                r.Package = e.paquete().isEmpty() ? null : e.paquete();
                r.Tpv_LimiteRestante = new ValorDecimal(); r.Tpv_LimiteRestante._Valor = e.credito();
                for (char c : e.comidas().toCharArray()) {   // un servicio por comida del régimen
                    var s = new RsvServicioInfoTpvTablet();
                    s.Fecha = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM"));
                    s.Cantidad = e.huespedes(); s.Servicio = COMIDA.get(c);
                    r.ServiciosPension.add(s);
                }
                r.ObsRestauracion = e.obs().isEmpty() ? null : e.obs();
                for (String vNombre : e.nombres()) {
                    var n = new NamePaxTpvCheckPoint(); n.nombre = vNombre; r.namepax.add(n);
                }
                r.AccesoTramo = DeEstancia(AccesosTramoActual(vDepto), e);
                r.FueraTramo = t == null ? 1 : 0; r.TotalActualPax = e.huespedes();
                return r;
            }
            case "GeRsvInfoTpvDeptoCheckPointUsuarioDevice" -> {
                int vDepto = Entero(p, "ID_Depto");
                Tramo t = TramoActual(vDepto);
                List<RsvAccesoTramo> vDia = AccesosHoy(vDepto), vAhora = AccesosTramoActual(vDepto);
                var r = new InfoTpvDepto();
                r.PaxNow = Suma(vAhora); r.AccesoTramoPax = vAhora.size();
                r.TotalPaxDia = Suma(vDia); r.TotalToHab = vDia.size();
                r.TotalPaxAloj = Previstos("");
                r.ServDesaPrev = Previstos("D"); r.ServDesaAccedidos = Accedidos(vDia, "D");
                r.ServAlmPrev = Previstos("A"); r.ServAlmAccedidos = Accedidos(vDia, "A");
                r.ServCenaPrev = Previstos("C"); r.ServCenaAccedidos = Accedidos(vDia, "C");
                r.DescTramoAct = t == null ? "" : t.descripcion();
                return r;
            }
            case "GetEstanciasNumHabDiaUsuarioDevice" -> {
                int vHab = Entero(p, "NumHabit");
                return EnCasa().stream().filter(e -> e.hab() == vHab).map(e -> Rellenar(new RsvInfoTpvTablet(), e)).toList();
            }
            case "GrabarRsvAccesoTramoUsuarioDevice" -> {
                Map<String, Element> o = Objeto(p, "Tramo");
                var a = new RsvAccesoTramo();
                a.ID_RESERVA = Entero(o, "ID_RESERVA"); a.ID_ESTANCIA = Entero(o, "ID_ESTANCIA");
                a.ID_TRAMO = Entero(o, "ID_TRAMO"); a.ID_DEPTO = Entero(o, "ID_DEPTO"); a.CANTIDAD = Entero(o, "CANTIDAD");
                a.FECHA = Fecha(Texto(o, "FECHA")); a.FREAL = Fecha(Texto(o, "FREAL"));
                Tramo t = TramoActual(a.ID_DEPTO);
                if (EnCasa().stream().noneMatch(e -> e.reserva() == a.ID_RESERVA && e.estancia() == a.ID_ESTANCIA)
                        || t == null || t.id() != a.ID_TRAMO || a.CANTIDAD < 1) return 0;
                a.ID_LINEA_ACCESO = ++UltimaLinea;
                ACCESOS.add(a);
                return a.ID_LINEA_ACCESO;
            }
            case "EliminarRsvAccesoTramoUsuarioDevice" -> {
                int vLinea = Entero(p, "ID_Linea_Acceso"), vReserva = Entero(p, "ID_Reserva"),
                    vEstancia = Entero(p, "ID_Estancia"), vTramo = Entero(p, "ID_Tramo"), vDepto = Entero(p, "ID_Depto");
                return ACCESOS.removeIf(a -> a.ID_LINEA_ACCESO == vLinea && a.ID_RESERVA == vReserva
                        && a.ID_ESTANCIA == vEstancia && a.ID_TRAMO == vTramo && a.ID_DEPTO == vDepto) ? 1 : 0;
            }
            case "GetRsvInfoHabCheckPointUsuarioDevice" -> {
                // EstadoAcceso: 0 todos, 1 pendientes, 2 realizados
                int vDepto = Entero(p, "ID_Depto"), vEstado = Entero(p, "EstadoAcceso");
                List<RsvAccesoTramo> vAhora = AccesosTramoActual(vDepto);
                List<InfoCheckPointHab> vLista = new ArrayList<>();
                for (Estancia e : EnCasa()) {
                    var h = new InfoCheckPointHab();
                    h.NumHab = e.hab(); h.TotalPax = e.huespedes(); h.Accedido = Suma(DeEstancia(vAhora, e));
                    boolean vHecho = h.Accedido >= h.TotalPax;
                    if (vEstado == 0 || (vEstado == 1 && !vHecho) || (vEstado == 2 && vHecho)) vLista.add(h);
                }
                vLista.sort(Comparator.comparingInt(h -> h.NumHab));
                return vLista;
            }
            default -> throw new IllegalArgumentException("Operación desconocida: " + vOperacion);
        }
    }
    //endregion

    //region Funciones auxiliares
    static boolean EsEmpresa(Map<String, Element> p) { return String.valueOf(IdEmpresa).equals(Texto(p, "idEmpresa")); }

    /** Tramo del departamento cuyo intervalo [inicio, fin) contiene la hora actual, o null */
    static Tramo TramoActual(int vDepto) {
        int vSegundo = LocalTime.now().toSecondOfDay();
        return TRAMOS.stream().filter(t -> t.depto() == vDepto && t.inicio() * 60 <= vSegundo && vSegundo < t.fin() * 60)
                .findFirst().orElse(null);
    }

    /** Estancias alojadas hoy (inicio <= hoy <= final) */
    static List<Estancia> EnCasa() {
        LocalDate vHoy = LocalDate.now();
        return ESTANCIAS.stream().filter(e -> !vHoy.isBefore(e.desde()) && !vHoy.isAfter(e.hasta())).toList();
    }

    static List<RsvAccesoTramo> AccesosHoy(int vDepto) {
        return ACCESOS.stream().filter(a -> a.ID_DEPTO == vDepto && a.FECHA.toLocalDate().equals(LocalDate.now())).toList();
    }

    static List<RsvAccesoTramo> AccesosTramoActual(int vDepto) {
        Tramo t = TramoActual(vDepto);
        return t == null ? List.of() : AccesosHoy(vDepto).stream().filter(a -> a.ID_TRAMO == t.id()).toList();
    }

    static List<RsvAccesoTramo> DeEstancia(List<RsvAccesoTramo> vAccesos, Estancia e) {
        return vAccesos.stream().filter(a -> a.ID_RESERVA == e.reserva() && a.ID_ESTANCIA == e.estancia()).toList();
    }

    static int Suma(List<RsvAccesoTramo> vAccesos) { return vAccesos.stream().mapToInt(a -> a.CANTIDAD).sum(); }

    /** Huéspedes alojados hoy cuyo régimen incluye la comida ("" = todos) */
    static int Previstos(String vComida) {
        return EnCasa().stream().filter(e -> e.comidas().contains(vComida)).mapToInt(Estancia::huespedes).sum();
    }

    /** Personas de los accesos dados en tramos de esa comida */
    static int Accedidos(List<RsvAccesoTramo> vAccesos, String vComida) {
        return Suma(vAccesos.stream().filter(a -> TRAMOS.stream().anyMatch(t -> t.depto() == a.ID_DEPTO
                && t.id() == a.ID_TRAMO && t.comida().equals(vComida))).toList());
    }

    /** Fecha local yyyy-MM-ddTHH:mm:ss (se ignoran fracciones y zona); sin ella, el momento actual */
    static LocalDateTime Fecha(String v) {
        return v == null ? LocalDateTime.now().withNano(0) : LocalDateTime.parse(v.substring(0, 19), FORMATO);
    }

    static <T extends RsvInfoTpvTablet> T Rellenar(T r, Estancia e) {
        r.ID_Reserva = e.reserva(); r.ID_Estancia = e.estancia(); r.NumHabit = String.valueOf(e.hab());
        r.Titular = e.titular(); r.Pax = e.pax(); r.Estado = e.estado();
        r.FInicio = e.desde().atStartOfDay(); r.FFinal = e.hasta().atStartOfDay();
        return r;
    }
    //endregion
}
