/*
 * Stand-in for the app's server: the real one can't be had here, so this small server takes its
 * place on 127.0.0.1. It is written from the app's own calls (model/api/*Service for the paths and
 * wrapper keys, the @SerializedName keys of model/beans and model/dto, presenter/API*Presenter for
 * the codes and fields the app reads), not from any published server. Every reply is computed
 * from the request and the state kept in memory (users, devices, cards, payment codes,
 * transactions); notices and points of sale come from data.json on the class path.
 *
 * Start it with: mvn -q -f stubs/backend/pom.xml compile exec:java
 * Tests start it in-process with StubServer.start(). Codes a real server would e-mail or text are
 * printed on the console (and returned by lastCode); a point of sale approves or denies a payment
 * code with POST /merchant/cup {"otp_number": "...", "approve": true|false} (or merchantCup).
 * lastRequest gives the object last sent to a path, as the server read it; replyNext makes the
 * next call to a path get a given HTTP status and body, as a faulty server would.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StubServer {

    /** The one place the address is set; the app's rest_url is http://127.0.0.1:18089/. */
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18089;

    /** The merchant this server acts for (logon, session and purchase replies carry it). */
    public static final String MERCHANT_CODE = "4001834";
    static final String MERCHANT_NAME = "Comercio Demo";
    static final int OTP_MINUTES = 5;
    static final String VALIDATION_AMOUNT = "1.00";
    static final String VALIDATION_CURRENCY = "PEN";
    static final String EMAIL_REGEX = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    /** Card brands the merchant takes: type, name, CVC length, min/max length, validation, BIN ranges. */
    private static final String[][] MARCAS = {
            {"VS", "Visa", "3", "13", "16", "0", "400000-499999"},
            {"MC", "Mastercard", "3", "16", "16", "1", "510000-559999", "222100-272099"},
            {"AE", "American Express", "4", "15", "15", "0", "340000-349999", "370000-379999"},
    };
    /** Currencies: code, symbol, description, amount limit. */
    private static final String[][] MONEDAS = {
            {"PEN", "S/.", "Soles", "5000.00"},
            {"USD", "$", "Dólares", "1500.00"},
    };

    private static StubServer instancia;

    private final HttpServer http;
    private final ExecutorService hilos;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom azar = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    // State, guarded by this.
    private final Map<String, Usuario> usuarios = new LinkedHashMap<>();
    private final Map<String, Cup> cups = new LinkedHashMap<>();
    private final List<JsonObject> avisos = new ArrayList<>();
    private final List<JsonObject> puntos = new ArrayList<>();
    private final Map<String, JsonObject> ultimasPeticiones = new HashMap<>();
    private final Map<String, Object[]> proximasRespuestas = new HashMap<>();
    private long secuencia = 100000;

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in for the app's server on http://" + HOST + ":" + PORT + "/ (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    /**
     * Starts the server on HOST:PORT, or returns the one already started in this JVM (by this
     * class loader). Fails if the port is taken, e.g. by another process.
     */
    public static synchronized StubServer start() {
        if (instancia == null) {
            try {
                instancia = new StubServer();
            } catch (BindException e) {
                throw new IllegalStateException("Port " + PORT + " is already in use", e);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instancia;
    }

    private StubServer() throws IOException {
        cargarDatos();
        registrar();
        http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        hilos = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(hilos);
        http.createContext("/", this::atender);
        // Started from a daemon thread so that its dispatcher thread is a daemon too: a test JVM
        // can exit while the server runs (main() keeps the stand-alone one alive).
        Thread arranque = new Thread(http::start, "stub-server-start");
        arranque.setDaemon(true);
        arranque.start();
        try {
            arranque.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------ out-of-band, for tests

    /**
     * The last code issued to this user that a real server would e-mail or text: the e-mail code,
     * the device code, a card activation code or the new PIN of a forgotten PIN; null if none.
     */
    public synchronized String lastCode(String email) {
        Usuario u = usuarios.get(clave(email));
        return u == null ? null : u.ultimoCodigo;
    }

    /** The object last sent to this path (e.g. "logon"), as the server read it; null if none. */
    public synchronized JsonObject lastRequest(String path) {
        return ultimasPeticiones.get("/" + path);
    }

    /**
     * Answers the next call to this path with the given HTTP status and body, sent as they are
     * (no wrapper key added), as a faulty server would; the call changes no state.
     */
    public synchronized void replyNext(String path, int status, JsonObject body) {
        proximasRespuestas.put("/" + path, new Object[]{status, body});
    }

    /**
     * What a point of sale does with a payment code: approve ("02") or deny ("05") it; either one
     * becomes a transaction of the user's history. Returns the code's state afterwards (its
     * current state if it was no longer pending), or null if there is no such code.
     */
    public synchronized String merchantCup(String otpNumber, boolean approve) {
        Cup c = cups.get(otpNumber == null ? "" : otpNumber.trim());
        if (c == null) {
            return null;
        }
        vencer(c);
        if (!c.estado.equals("00") && !c.estado.equals("01")) {
            return c.estado;
        }
        c.estado = approve ? "02" : "05";
        Usuario u = usuarios.get(c.email);
        if (u != null) {
            Date ahora = new Date();
            JsonObject t = put(new JsonObject(),
                    "transaction_id", c.id,
                    "fecha_txn", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(ahora),
                    "hora_txn", new SimpleDateFormat("HH:mm:ss", Locale.US).format(ahora),
                    "simbolo_moneda", moneda(c.moneda)[1], "monto_txn", c.monto,
                    "otp_number", c.otp, "nombre_comercio", MERCHANT_NAME, "card_brand", c.marca,
                    "card_alias", c.alias, "card_mask", c.mascara, "codigo_respuesta", c.estado,
                    "mensaje_respuesta", approve ? "Aprobada" : "Denegada",
                    "codigo_autorizacion", approve ? digitos(6) : "",
                    "estado_txn", approve ? "Aprobada" : "Denegada");
            u.txns.add(0, t);
        }
        return c.estado;
    }

    // ------------------------------------------------------------------ HTTP

    private static final class Endpoint {
        final String claveEntrada;
        final String claveSalida;
        final Function<JsonObject, JsonObject> accion;

        Endpoint(String claveEntrada, String claveSalida, Function<JsonObject, JsonObject> accion) {
            this.claveEntrada = claveEntrada;
            this.claveSalida = claveSalida;
            this.accion = accion;
        }
    }

    private void registrar() {
        ruta("logon", "Logon", this::logon);
        ruta("afiliacion_usuario", "Afiliacion_Usuario", this::afiliacionUsuario);
        ruta("afiliacion_codigo_activacion", "Afiliacion_Codigo_Activacion", this::afiliacionCodigo);
        ruta("afiliacion_alta", "Afiliacion_Alta", this::afiliacionAlta);
        ruta("autentica_usuario", "Autentica_Usuario", this::autenticaUsuario);
        ruta("registra_mobile", "Registra_Mobile", this::registraMobile);
        ruta("listado_mobile", "Listado_Mobile", this::listadoMobile);
        endpoints.put("/elimina_mobile", new Endpoint("Elimina_Mobile", "Elimina_Token_Mobile", this::eliminaMobile));
        ruta("registra_card", "Registra_Card", this::registraCard);
        ruta("alta_card", "Alta_Card", this::altaCard);
        ruta("listado_card", "Listado_Card", this::listadoCard);
        ruta("editar_card", "Editar_Card", this::editarCard);
        ruta("elimina_token_card", "Elimina_Token_Card", this::eliminaCard);
        ruta("favorita_card", "Favorita_Card", this::favoritaCard);
        ruta("autentica_purchase", "Autentica_Purchase", this::autenticaPurchase);
        ruta("autoriza_purchase", "Autoriza_Purchase", this::autorizaPurchase);
        ruta("consulta_cup", "Consulta_CUP", this::consultaCup);
        ruta("cancela_cup", "Cancela_CUP", this::cancelaCup);
        ruta("historial_txn", "Historial_Txn", this::historial);
        ruta("detalle_txn", "Detalle_Txn", this::detalle);
        ruta("perfil_usuario", "Perfil_Usuario", this::perfil);
        ruta("editar_perfil_usuario", "Editar_Perfil_Usuario", this::editarPerfil);
        ruta("olvido_password", "Olvido_Password", this::olvidoPassword);
        ruta("cambiar_password", "Cambiar_Password", this::cambiarPassword);
        ruta("desafiliacion_usuario", "Desafiliacion_Usuario", this::desafiliar);
        ruta("avisos", "Avisos", this::avisos);
        // rest_geo_url is <rest_url>geo/; its reply is the bare object, not wrapped.
        endpoints.put("/geo/ConsultaGeolocalizacion", new Endpoint("appmovil", null, this::puntosVenta));
    }

    private void ruta(String path, String clave, Function<JsonObject, JsonObject> accion) {
        endpoints.put("/" + path, new Endpoint(clave, clave, accion));
    }

    private void atender(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!"POST".equals(ex.getRequestMethod())) {
                responder(ex, 405, respuesta("AD", "Solo POST"));
                return;
            }
            JsonObject cuerpo;
            try {
                JsonElement e = new JsonParser().parse(leer(ex.getRequestBody()));
                cuerpo = e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                cuerpo = null;
            }
            if (cuerpo == null) {
                responder(ex, 400, respuesta("AD", "El cuerpo debe ser un objeto JSON"));
                return;
            }
            if ("/merchant/cup".equals(path)) {
                responder(ex, 200, comercio(cuerpo));
                return;
            }
            Endpoint e = endpoints.get(path);
            if (e == null) {
                responder(ex, 404, respuesta("AD", "Servicio desconocido: " + path));
                return;
            }
            Object[] forzada;
            synchronized (this) {
                forzada = proximasRespuestas.remove(path);
            }
            if (forzada != null) {
                responder(ex, (Integer) forzada[0], (JsonObject) forzada[1]);
                return;
            }
            JsonObject respuesta;
            if (cuerpo.has(e.claveEntrada) && cuerpo.get(e.claveEntrada).isJsonObject()) {
                synchronized (this) {
                    ultimasPeticiones.put(path, cuerpo.getAsJsonObject(e.claveEntrada));
                    respuesta = e.accion.apply(cuerpo.getAsJsonObject(e.claveEntrada));
                }
            } else {
                respuesta = respuesta("AD", "Falta el objeto " + e.claveEntrada);
            }
            if (e.claveSalida == null) {
                responder(ex, 200, respuesta);
            } else {
                JsonObject envuelta = new JsonObject();
                envuelta.add(e.claveSalida, respuesta);
                responder(ex, 200, envuelta);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            responder(ex, 500, respuesta("AD", "Error interno: " + e));
        } finally {
            ex.close();
        }
    }

    private void responder(HttpExchange ex, int estado, JsonObject cuerpo) throws IOException {
        byte[] bytes = gson.toJson(cuerpo).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(estado, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String leer(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private void cargarDatos() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json");
        if (in == null) {
            throw new IOException("stubserver/data.json is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject datos = new JsonParser().parse(r).getAsJsonObject();
            for (JsonElement e : datos.getAsJsonArray("avisos")) {
                avisos.add(e.getAsJsonObject());
            }
            for (JsonElement e : datos.getAsJsonArray("puntosdeventa")) {
                puntos.add(e.getAsJsonObject());
            }
        }
    }

    // ------------------------------------------------------------------ state

    private static final class Usuario {
        String email, pin, nombres, apellidos, tipoDoc, numDoc, celular;
        boolean activo;
        String codigoCorreo, codigoEquipo, ultimoCodigo;
        String token, apiLogin, apiKey;
        String promocion = "1", novedades = "1", huella = "0";
        final List<Equipo> equipos = new ArrayList<>();
        final List<Tarjeta> tarjetas = new ArrayList<>();
        final List<JsonObject> txns = new ArrayList<>();
    }

    private static final class Equipo {
        String token, mobileId, so, tipo, modelo, celular, fecha, firebase;
    }

    private static final class Tarjeta {
        String token, numero, marca, mascara, vencimiento, titular, correo, alias, codigo;
        boolean activa, favorita;
        int color = 1;
    }

    private static final class Cup {
        String otp, id, email, monto, moneda, tokenMovil, marca, alias, mascara, estado;
        long vence;
    }

    private synchronized void vencer(Cup c) {
        if ((c.estado.equals("00") || c.estado.equals("01")) && System.currentTimeMillis() > c.vence) {
            c.estado = "04";
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String clave(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    /** A request value as text; "" when absent or null. Numbers keep their JSON text. */
    private static String s(JsonObject r, String k) {
        JsonElement e = r.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** A request value as the app's Java string concatenation sees it (Gson omits nulls). */
    private static String java(JsonObject r, String k) {
        JsonElement e = r.get(k);
        return e == null || e.isJsonNull() ? "null" : e.getAsString();
    }

    private static JsonObject respuesta(String codigo, String mensaje) {
        JsonObject o = new JsonObject();
        o.addProperty("response_code", codigo);
        o.addProperty("response_message", mensaje);
        return o;
    }

    /** Adds key/value pairs: numbers stay JSON numbers, anything else becomes a JSON string. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : v.toString());
            }
        }
        return o;
    }

    private static JsonObject ub() {
        return respuesta("UB", "Tu sesión ya no es válida, vuelve a iniciar sesión");
    }

    private Usuario porToken(JsonObject r) {
        String token = s(r, "buyer_token_id");
        if (token.isEmpty()) {
            return null;
        }
        for (Usuario u : usuarios.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    private String digitos(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(azar.nextInt(10));
        }
        return b.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        azar.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private String enviar(Usuario u, String que, String codigo) {
        u.ultimoCodigo = codigo;
        System.out.println("[stub-server] " + que + " for " + u.email + ": " + codigo);
        return codigo;
    }

    private static String hoy(String formato) {
        return new SimpleDateFormat(formato, Locale.US).format(new Date());
    }

    private static String[] moneda(String codigo) {
        for (String[] m : MONEDAS) {
            if (m[0].equals(codigo)) {
                return m;
            }
        }
        return null;
    }

    private static String[] marcaDeBin(String numero) {
        if (numero.length() < 6) {
            return null;
        }
        int bin = Integer.parseInt(numero.substring(0, 6));
        for (String[] m : MARCAS) {
            for (int i = 6; i < m.length; i++) {
                String[] rango = m[i].split("-");
                if (bin >= Integer.parseInt(rango[0]) && bin <= Integer.parseInt(rango[1])) {
                    return m;
                }
            }
        }
        return null;
    }

    private static boolean luhn(String numero) {
        int suma = 0;
        boolean doble = false;
        for (int i = numero.length() - 1; i >= 0; i--) {
            int d = numero.charAt(i) - '0';
            if (doble) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            suma += d;
            doble = !doble;
        }
        return suma % 10 == 0;
    }

    private static JsonArray arreglo(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    private static JsonObject lista(String clave, List<JsonObject> items) {
        JsonObject o = new JsonObject();
        o.add(clave, arreglo(items));
        return o;
    }

    /** The session the app stores (AfiliacionAlta): login, sign-up activation, unknown device. */
    private static JsonObject sesion(Usuario u, Equipo e, String codigo, String mensaje) {
        JsonObject o = respuesta(codigo, mensaje);
        put(o,
                "merchant_code", MERCHANT_CODE, "entry_mode_app", "A",
                "transaction_currency", "PEN", "buyer_merchant_id", u.email, "buyer_email", u.email,
                "buyer_first_name", u.nombres, "buyer_last_name", u.apellidos,
                "buyer_doc_type", u.tipoDoc, "buyer_doc_number", u.numDoc,
                "buyer_nro_celular", u.celular,
                "afiliacion_mensaje", "¡Hola " + u.nombres + "! Ya puedes agregar tus tarjetas y pagar con tu código.",
                "tarjeta_promocion", "Paga con tu código y obtén 10% de descuento en comercios afiliados");
        if (u.activo) {
            put(o, "api_login", u.apiLogin, "api_key", u.apiKey, "buyer_token_id", u.token);
        }
        if (e != null) {
            put(o,
                    "buyer_mobile_id", e.mobileId, "buyer_mobile_token_id", e.token,
                    "buyer_mobile_so", e.so, "buyer_mobile_tipo", e.tipo,
                    "buyer_mobile_modelo", e.modelo, "flag_mobile", "1", "mobile_firebase_id", e.firebase);
        }
        return o;
    }

    private Equipo registrarEquipo(Usuario u, JsonObject r) {
        String mobileId = s(r, "buyer_mobile_id");
        Equipo e = null;
        for (Equipo x : u.equipos) {
            if (x.mobileId.equals(mobileId)) {
                e = x;
            }
        }
        if (e == null) {
            e = new Equipo();
            e.mobileId = mobileId;
            e.token = "MT" + hex(10);
            e.fecha = hoy("dd/MM/yyyy");
            u.equipos.add(e);
        }
        e.so = s(r, "buyer_mobile_so");
        e.tipo = s(r, "buyer_mobile_tipo");
        e.modelo = s(r, "buyer_mobile_modelo");
        e.celular = s(r, "buyer_nro_celular");
        e.firebase = s(r, "mobile_firebase_id");
        return e;
    }

    private static JsonObject equipoJson(Equipo e) {
        return put(new JsonObject(),
                "buyer_mobile_alias", e.modelo.isEmpty() ? "Móvil" : e.modelo,
                "buyer_mobile_so", e.so, "buyer_nro_celular", e.celular,
                "buyer_mobile_token", e.token, "buyer_mobile_tipo", e.tipo,
                "buyer_mobile_modelo", e.modelo, "buyer_mobile_fecha", e.fecha);
    }

    private static List<JsonObject> equiposJson(Usuario u) {
        List<JsonObject> l = new ArrayList<>();
        for (Equipo e : u.equipos) {
            l.add(equipoJson(e));
        }
        return l;
    }

    private static Tarjeta tarjeta(Usuario u, String token) {
        for (Tarjeta t : u.tarjetas) {
            if (t.token.equals(token)) {
                return t;
            }
        }
        return null;
    }

    private static void favorita(Usuario u, Tarjeta t) {
        for (Tarjeta x : u.tarjetas) {
            x.favorita = x == t;
        }
    }

    private static String monto(String texto) {
        try {
            return new BigDecimal(texto.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String firmaCup(Usuario u, String merchant, Cup c) {
        return Cifrado.hmac(u.apiLogin + u.apiKey + merchant + c.moneda + c.monto + c.otp + u.token
                + c.tokenMovil + c.id, u.apiKey);
    }

    /** The CUP whose signature (CodigoPagoActivity.generarSignature) matches the request's. */
    private Cup porFirma(JsonObject r) {
        String firma = s(r, "transaction_signature").trim();
        String merchant = java(r, "merchant_code");
        for (Cup c : cups.values()) {
            Usuario u = usuarios.get(c.email);
            if (u != null && firmaCup(u, merchant, c).equals(firma)) {
                return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ endpoints: start, users

    private JsonObject logon(JsonObject r) {
        JsonObject o = respuesta("00", "OK");
        put(o,
                "merchant_code", MERCHANT_CODE, "entry_mode_app", s(r, "entry_mode_app"),
                "logeo_app_date", Long.parseLong(hoy("yyyyMMdd")),
                "logeo_app_time", Long.parseLong(hoy("HHmmss")), "logon_key", hex(12),
                "usuario_regular_exp", EMAIL_REGEX, "password_regular_exp", "^[0-9]{4}$",
                "password_mensaje", "Tu PIN debe tener 4 dígitos", "app_timeout", 300,
                "powered_by", "Procesos MC", "transaction_language", "ES",
                "url_condiciones", "http://" + HOST + ":" + PORT + "/legal/condiciones.html",
                "politica_private", "http://" + HOST + ":" + PORT + "/legal/privacidad.html",
                "texto_bienvenida", "Paga con tu celular en los comercios afiliados",
                "funcionamiento", "Agrega tus tarjetas, genera tu código de pago y muéstralo en caja.",
                "contacto_representante", "soporte@example.com");
        return o;
    }

    private JsonObject afiliacionUsuario(JsonObject r) {
        String email = s(r, "buyer_email").trim();
        if (email.isEmpty()) {
            email = s(r, "buyer_merchant_id").trim();
        }
        String pin = s(r, "buyer_merchant_password");
        String nombres = s(r, "buyer_first_name").trim();
        String apellidos = s(r, "buyer_last_name").trim();
        JsonObject o;
        if (!email.matches(EMAIL_REGEX)) {
            o = respuesta("03", "El correo ingresado no es válido");
        } else if (!pin.matches("[0-9]{4}")) {
            o = respuesta("03", "El PIN debe tener 4 dígitos");
        } else if (nombres.isEmpty() || apellidos.isEmpty()) {
            o = respuesta("03", "Ingresa tus nombres y apellidos");
        } else {
            Usuario u = usuarios.get(clave(email));
            if (u != null && u.activo) {
                o = respuesta("01", "El usuario que intenta ingresar ya se encuentra registrado");
            } else {
                String codigo = u == null ? "00" : "02";
                if (u == null) {
                    u = new Usuario();
                    u.email = email;
                    usuarios.put(clave(email), u);
                }
                u.pin = pin;
                u.nombres = nombres;
                u.apellidos = apellidos;
                u.tipoDoc = s(r, "buyer_doc_type");
                u.numDoc = s(r, "buyer_doc_number");
                u.celular = s(r, "buyer_nro_celular");
                u.codigoCorreo = enviar(u, "E-mail code", digitos(5));
                o = respuesta(codigo, "Te enviamos un código de validación a " + email);
            }
        }
        put(o, "buyer_email", email, "buyer_merchant_id", email, "merchant_code", MERCHANT_CODE);
        return o;
    }

    private JsonObject afiliacionCodigo(JsonObject r) {
        String email = s(r, "buyer_merchant_id").isEmpty() ? s(r, "buyer_email") : s(r, "buyer_merchant_id");
        Usuario u = usuarios.get(clave(email));
        if (u == null) {
            return respuesta("01", "El correo ingresado no se encuentra registrado");
        }
        if (u.activo) {
            return respuesta("02", "Tu correo ya fue validado, inicia sesión");
        }
        u.codigoCorreo = enviar(u, "E-mail code", digitos(5));
        return respuesta("00", "Te reenviamos el código a " + u.email);
    }

    private JsonObject afiliacionAlta(JsonObject r) {
        String email = s(r, "buyer_merchant_id").isEmpty() ? s(r, "buyer_email") : s(r, "buyer_merchant_id");
        Usuario u = usuarios.get(clave(email));
        if (u == null) {
            return respuesta("01", "El correo ingresado no se encuentra registrado");
        }
        if (u.activo) {
            return respuesta("03", "Tu correo ya fue validado, inicia sesión");
        }
        if (!s(r, "codigo_activacion").trim().equals(u.codigoCorreo)) {
            return respuesta("02", "El código de activación es incorrecto");
        }
        u.activo = true;
        u.codigoCorreo = null;
        u.token = "BT" + hex(12);
        u.apiLogin = "AL" + hex(6);
        u.apiKey = hex(16);
        Equipo e = registrarEquipo(u, r);
        return sesion(u, e, "00", "Tu correo fue validado");
    }

    private JsonObject autenticaUsuario(JsonObject r) {
        Usuario u = usuarios.get(clave(s(r, "buyer_merchant_id")));
        if (u == null) {
            return respuesta("01", "El correo ingresado no se encuentra registrado");
        }
        if (!u.pin.equals(s(r, "buyer_merchant_password"))) {
            return respuesta("04", "El PIN ingresado es incorrecto");
        }
        if (!u.activo) {
            System.out.println("[stub-server] E-mail code for " + u.email + " is still " + u.codigoCorreo);
            return sesion(u, null, "02", "Debes validar tu correo para continuar");
        }
        String mobileId = s(r, "buyer_mobile_id");
        for (Equipo e : u.equipos) {
            if (e.mobileId.equals(mobileId)) {
                e.firebase = s(r, "mobile_firebase_id");
                return sesion(u, e, "00", "Bienvenido");
            }
        }
        u.codigoEquipo = enviar(u, "Device code", digitos(5));
        JsonObject o = sesion(u, null, "03", "Este móvil no está registrado: ingresa el código que te enviamos");
        o.addProperty("buyer_mobile_id", mobileId);
        return o;
    }

    private JsonObject registraMobile(JsonObject r) {
        Usuario u = porToken(r);
        JsonObject o;
        Equipo e = null;
        if (u == null) {
            o = ub();
        } else if (r.has("codigo_activacion_mobile") // none: a device the user adds by its QR (AgregarEquipoActivity)
                && (u.codigoEquipo == null || !u.codigoEquipo.equals(s(r, "codigo_activacion_mobile").trim()))) {
            o = respuesta("01", "El código ingresado es incorrecto");
        } else {
            u.codigoEquipo = null;
            e = registrarEquipo(u, r);
            o = respuesta("00", "Tu móvil fue registrado");
        }
        JsonObject equipo = put(new JsonObject(),
                "buyer_mobile_token", e == null ? "" : e.token,
                "buyer_mobile_so", e == null ? "" : e.so,
                "buyer_mobile_tipo", e == null ? "" : e.tipo,
                "buyer_mobile_modelo", e == null ? "" : e.modelo);
        o.add("buyer_mobile", equipo);
        return o;
    }

    private JsonObject listadoMobile(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        JsonObject o = respuesta("00", "OK");
        o.add("listado_mobiles", lista("mobiles", equiposJson(u)));
        return o;
    }

    private JsonObject eliminaMobile(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        String token = s(r, "buyer_mobile_token_id");
        Equipo borrar = null;
        for (Equipo e : u.equipos) {
            if (e.token.equals(token)) {
                borrar = e;
            }
        }
        if (borrar == null) {
            return respuesta("01", "El móvil no se encuentra registrado");
        }
        u.equipos.remove(borrar);
        JsonObject o = respuesta("00", "El móvil fue eliminado");
        o.add("listado_mobiles", lista("mobile", equiposJson(u)));
        return o;
    }

    private JsonObject perfil(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        JsonObject o = respuesta("00", "OK");
        put(o,
                "buyer_merchant_id", u.email, "buyer_token_id", u.token,
                "buyer_mobile_id", s(r, "buyer_mobile_id"),
                "buyer_mobile_token_id", s(r, "buyer_mobile_token_id"),
                "buyer_first_name", u.nombres, "buyer_last_name", u.apellidos,
                "buyer_email", u.email, "buyer_doc_type", u.tipoDoc, "buyer_doc_number", u.numDoc,
                "buyer_huella_digital", u.huella, "buyer_promocion", u.promocion,
                "buyer_novedades", u.novedades);
        return o;
    }

    private JsonObject editarPerfil(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        if (!u.pin.equals(s(r, "buyer_merchant_password"))) {
            return respuesta("01", "El PIN ingresado es incorrecto");
        }
        if (!s(r, "buyer_first_name").trim().isEmpty()) {
            u.nombres = s(r, "buyer_first_name").trim();
        }
        if (!s(r, "buyer_last_name").trim().isEmpty()) {
            u.apellidos = s(r, "buyer_last_name").trim();
        }
        if (s(r, "buyer_promocion").matches("[01]")) {
            u.promocion = s(r, "buyer_promocion");
        }
        if (s(r, "buyer_novedades").matches("[01]")) {
            u.novedades = s(r, "buyer_novedades");
        }
        if (s(r, "buyer_huella_digital").matches("[01]")) {
            u.huella = s(r, "buyer_huella_digital");
        }
        return respuesta("00", "Tus datos fueron actualizados");
    }

    private JsonObject olvidoPassword(JsonObject r) {
        Usuario u = usuarios.get(clave(s(r, "buyer_email")));
        if (u == null) {
            return respuesta("01", "El correo ingresado no se encuentra registrado");
        }
        u.pin = enviar(u, "New PIN", digitos(4));
        return respuesta("00", "Te enviamos un nuevo PIN a " + u.email);
    }

    private JsonObject cambiarPassword(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        String nuevo = s(r, "buyer_merchant_new_password");
        if (!u.pin.equals(s(r, "buyer_merchant_password"))) {
            return respuesta("01", "El PIN actual es incorrecto");
        }
        if (!nuevo.equals(s(r, "buyer_merchant_renew_password"))) {
            return respuesta("02", "Los PIN nuevos no coinciden");
        }
        if (!nuevo.matches("[0-9]{4}")) {
            return respuesta("03", "El PIN debe tener 4 dígitos");
        }
        u.pin = nuevo;
        return respuesta("00", "Tu PIN fue cambiado");
    }

    private JsonObject desafiliar(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        if (!u.pin.equals(s(r, "buyer_merchant_password"))) {
            return respuesta("01", "El PIN ingresado es incorrecto");
        }
        usuarios.remove(clave(u.email));
        for (Iterator<Cup> it = cups.values().iterator(); it.hasNext(); ) {
            if (it.next().email.equals(clave(u.email))) {
                it.remove();
            }
        }
        System.out.println("[stub-server] Account " + u.email + " deleted with " + u.equipos.size()
                + " device(s) and " + u.tarjetas.size() + " card(s)");
        return respuesta("00", "Tu cuenta fue eliminada");
    }

    // ------------------------------------------------------------------ endpoints: cards

    private JsonObject registraCard(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            // The app shows response_detalle as the text of its dialog for this call.
            return put(ub(), "response_detalle", "Inicia sesión de nuevo para agregar tu tarjeta");
        }
        JsonObject o = respuesta("00", "Tarjeta registrada");
        put(o,
                "buyer_token_id", u.token, "buyer_merchant_id", u.email, "api_login", u.apiLogin,
                "api_key", u.apiKey, "transaction_merchant_code", MERCHANT_CODE);
        String numero = "", vencimiento = "", cvc = "";
        String[] marca = null;
        String[] error = null;
        if (!u.pin.equals(s(r, "buyer_merchant_password"))) {
            error = new String[]{"01", "El PIN ingresado es incorrecto"};
        } else {
            try {
                numero = Cifrado.descifrarTDES(s(r, "payer_card_number"), u.apiKey).replaceAll("\\s", "");
                vencimiento = Cifrado.descifrarTDES(s(r, "payer_card_date_exp"), u.apiKey).trim();
                vencimiento = vencimiento.length() == 3 ? "0" + vencimiento : vencimiento; // "MYY"
                cvc = Cifrado.descifrarTDES(s(r, "payer_card_cvc"), u.apiKey).trim();
            } catch (GeneralSecurityException e) {
                error = new String[]{"05", "No se pudieron leer los datos de la tarjeta"};
            }
        }
        if (error == null) {
            marca = numero.matches("[0-9]{12,19}") ? marcaDeBin(numero) : null;
            if (!numero.matches("[0-9]{12,19}") || !luhn(numero)) {
                error = new String[]{"02", "El número de tarjeta no es válido"};
            } else if (marca == null || numero.length() < Integer.parseInt(marca[3])
                    || numero.length() > Integer.parseInt(marca[4])) {
                error = new String[]{"03", "El comercio no acepta esta tarjeta"};
            } else if (!vigente(vencimiento)) {
                error = new String[]{"02", "La fecha de vencimiento no es válida"};
            } else if (!cvc.matches("[0-9]{" + marca[2] + "}")) {
                error = new String[]{"02", "El código de seguridad no es válido"};
            } else {
                for (Tarjeta t : u.tarjetas) {
                    if (t.numero.equals(numero)) {
                        error = new String[]{"04", "La tarjeta ya se encuentra registrada"};
                    }
                }
            }
        }
        if (error != null) {
            put(o,
                    "response_code", error[0],
                    "response_message", "No pudimos registrar tu tarjeta",
                    "response_detalle", error[1], "flag_activacion", "0");
            return o;
        }
        Tarjeta t = new Tarjeta();
        t.token = "CT" + hex(10);
        t.numero = numero;
        t.marca = marca[0];
        StringBuilder m = new StringBuilder(numero.substring(0, 6));
        for (int i = 6; i < numero.length() - 4; i++) {
            m.append('*');
        }
        t.mascara = m.append(numero.substring(numero.length() - 4)).toString();
        t.vencimiento = vencimiento;
        t.titular = s(r, "payer_card_full_name").trim();
        t.correo = s(r, "payer_card_email").trim().isEmpty() ? u.email : s(r, "payer_card_email").trim();
        t.alias = s(r, "payer_card_alias").trim().isEmpty() ? marca[1] : s(r, "payer_card_alias").trim();
        t.activa = marca[5].equals("0");
        u.tarjetas.add(t);
        if (u.tarjetas.size() == 1 || s(r, "payer_card_favorite").equals("1")) {
            favorita(u, t);
        }
        put(o,
                "card_token_id", t.token, "card_validation", t.activa ? "1" : "0",
                "transaction_card_brand", t.marca, "transaction_id", String.valueOf(++secuencia),
                "transaction_currency", VALIDATION_CURRENCY,
                "transaction_amount", t.activa ? "0.00" : VALIDATION_AMOUNT,
                "transaction_authorization_date", hoy("yyyyMMdd"),
                "transaction_authorization_time", hoy("HHmmss"));
        if (t.activa) {
            o.addProperty("flag_activacion", "0");
            o.addProperty("response_detalle", "Tu tarjeta ya puede usarse");
        } else {
            t.codigo = enviar(u, "Card activation code (" + t.mascara + ", charge of S/. "
                    + VALIDATION_AMOUNT + ")", digitos(5));
            o.addProperty("flag_activacion", "1");
            o.addProperty("response_detalle", "Ingresa el código que te enviamos para activarla");
        }
        return o;
    }

    private static boolean vigente(String mmyy) {
        if (!mmyy.matches("(0[1-9]|1[0-2])[0-9]{2}")) {
            return false;
        }
        int mes = Integer.parseInt(mmyy.substring(0, 2));
        int anio = 2000 + Integer.parseInt(mmyy.substring(2));
        int ahora = Integer.parseInt(hoy("yyyyMM"));
        return anio * 100 + mes >= ahora;
    }

    private JsonObject altaCard(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        Tarjeta t = tarjeta(u, s(r, "card_token_id"));
        JsonObject o;
        if (t == null) {
            o = respuesta("01", "La tarjeta no se encuentra registrada");
        } else if (t.activa) {
            o = respuesta("02", "La tarjeta ya se encuentra activa");
        } else if (!s(r, "card_activation_code").trim().equals(t.codigo)) {
            o = respuesta("03", "El código ingresado es incorrecto");
        } else {
            t.activa = true;
            t.codigo = null;
            o = respuesta("00", "¡Tu tarjeta ha sido activada!");
            o.addProperty("response_detalle", "Ya puedes pagar con tu tarjeta " + t.mascara);
            return o;
        }
        o.addProperty("response_detalle", o.get("response_message").getAsString());
        return o;
    }

    private JsonObject listadoCard(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        List<JsonObject> tarjetas = new ArrayList<>();
        for (Tarjeta t : u.tarjetas) {
            JsonObject o = put(new JsonObject(),
                    "card_token_id", t.token, "card_alias", t.alias, "card_brand", t.marca,
                    "card_mask", t.mascara, "card_mail", t.correo, "card_full_name", t.titular,
                    "card_fecha_vcto", t.vencimiento, "card_favorite", t.favorita ? "1" : "0",
                    "card_validation", t.activa ? "1" : "0", "card_color", String.valueOf(t.color));
            tarjetas.add(o);
        }
        List<JsonObject> colores = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("card_color_id", String.valueOf(i));
            c.addProperty("card_color_brand", "");
            colores.add(c);
        }
        JsonObject o = respuesta("00", "OK");
        o.add("buyer_list_card", lista("card", tarjetas));
        o.add("color_list_card", lista("card", colores));
        return o;
    }

    private JsonObject editarCard(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        Tarjeta t = tarjeta(u, s(r, "card_token_id"));
        if (t == null) {
            return respuesta("01", "La tarjeta no se encuentra registrada");
        }
        if (!u.pin.equals(s(r, "buyer_merchant_password"))) {
            return respuesta("02", "El PIN ingresado es incorrecto");
        }
        if (!s(r, "card_alias").trim().isEmpty()) {
            t.alias = s(r, "card_alias").trim();
        }
        if (s(r, "card_color").matches("[1-6]")) {
            t.color = Integer.parseInt(s(r, "card_color"));
        }
        if (s(r, "card_favorite").equals("1")) {
            favorita(u, t);
        } else if (s(r, "card_favorite").equals("0")) {
            t.favorita = false;
        }
        return respuesta("00", "Tu tarjeta fue actualizada");
    }

    private JsonObject eliminaCard(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        Tarjeta t = tarjeta(u, s(r, "card_token_id"));
        if (t == null) {
            return respuesta("01", "La tarjeta no se encuentra registrada");
        }
        if (!u.pin.equals(s(r, "buyer_merchant_password"))) {
            return respuesta("02", "El PIN ingresado es incorrecto");
        }
        u.tarjetas.remove(t);
        if (t.favorita && !u.tarjetas.isEmpty()) {
            favorita(u, u.tarjetas.get(0));
        }
        return respuesta("00", "Tu tarjeta fue eliminada");
    }

    private JsonObject favoritaCard(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        Tarjeta t = tarjeta(u, s(r, "card_token_id"));
        if (t == null) {
            return respuesta("01", "La tarjeta no se encuentra registrada");
        }
        favorita(u, t);
        return respuesta("00", "Tu tarjeta favorita fue actualizada");
    }

    // ------------------------------------------------------------------ endpoints: purchases

    private JsonObject autenticaPurchase(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        // MainActivity.generarSignature: merchant + order number + currency + amount + api_key.
        String firma = Cifrado.hmac(java(r, "merchant_code") + java(r, "transaction_order_number")
                + java(r, "transaction_currency") + java(r, "transaction_amount") + u.apiKey, u.apiKey);
        if (!firma.equals(s(r, "transaction_signature").trim())) {
            return respuesta("05", "La firma de la transacción no es válida");
        }
        JsonObject o = respuesta("00", "OK");
        put(o,
                "api_login", u.apiLogin, "api_key", u.apiKey, "merchant_code", MERCHANT_CODE,
                "transaction_merchant_code", MERCHANT_CODE,
                "transaction_order_number", "OC" + (++secuencia), "buyer_token_id", u.token,
                "buyer_merchant_id", u.email, "buyer_mobile_id", s(r, "buyer_mobile_id"),
                "buyer_mobile_token_id", s(r, "buyer_mobile_token_id"), "buyer_doc_type", u.tipoDoc,
                "buyer_doc_number", u.numDoc, "buyer_first_name", u.nombres,
                "buyer_last_name", u.apellidos, "buyer_email", u.email,
                "transaction_autentication_date", hoy("yyyyMMdd"),
                "transaction_autentication_time", hoy("HHmmss"), "merchant_flag_cardonfile", "1",
                "merchant_flag_cvc", "0", "merchant_amount_limit_cvc", "0.00",
                "merchant_flag_cuotas", "1", "merchant_brand_image", "1",
                "merchant_monto_validacion_tarjeta", VALIDATION_AMOUNT,
                "merchant_moneda_validacion_tarjeta", VALIDATION_CURRENCY, "app_timeout", "300",
                "consulta_timer", "5");

        List<JsonObject> bines = new ArrayList<>();
        JsonObject bin = put(new JsonObject(), "bin", "411111", "diferido", "3", "cuotas", "6");
        bines.add(bin);
        o.add("list_bines_cuotas", lista("bines_cuotas", bines));

        List<JsonObject> marcasComercio = new ArrayList<>();
        List<JsonObject> marcas = new ArrayList<>();
        for (int i = 0; i < MARCAS.length; i++) {
            String[] m = MARCAS[i];
            JsonObject mc = put(new JsonObject(),
                    "brand_type", m[0], "brand_lon_cvc", m[2], "brand_cvc", "1",
                    "brand_lon_min_card", m[3], "brand_lon_max_card", m[4],
                    "brand_validar_tarjeta_monto", m[5]);
            List<JsonObject> rangos = new ArrayList<>();
            for (int j = 6; j < m.length; j++) {
                JsonObject rango = new JsonObject();
                rango.addProperty("bin_ini", m[j].split("-")[0]);
                rango.addProperty("bin_fin", m[j].split("-")[1]);
                rangos.add(rango);
            }
            mc.add("rango_bin", arreglo(rangos));
            marcasComercio.add(mc);
            JsonObject b = put(new JsonObject(),
                    "brand_type", m[0], "brand_name", m[1], "brand_posicion", String.valueOf(i + 1));
            marcas.add(b);
        }
        o.add("list_merchant_brand", lista("brand", marcasComercio));
        o.add("list_brand", lista("brand", marcas));

        List<JsonObject> monedas = new ArrayList<>();
        for (String[] m : MONEDAS) {
            JsonObject mo = put(new JsonObject(),
                    "currency", m[0], "currency_symbol", m[1], "currency_descripcion", m[2],
                    "currency_amount_limit", m[3]);
            monedas.add(mo);
        }
        o.add("lista_transaction_currency", lista("transaction_currency", monedas));

        put(o,
                "promocion_flag", "1", "promocion_cabecera", "¡Promoción del mes!",
                "promocion_descuento", "10%",
                "promocion_texto", "de descuento pagando con tu código en " + MERCHANT_NAME,
                "promocion_url", "http://" + HOST + ":" + PORT + "/promociones.html",
                "promocion_nombre_link", "Ver condiciones");
        return o;
    }

    private JsonObject autorizaPurchase(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        Tarjeta t = tarjeta(u, s(r, "card_token_id"));
        String[] moneda = moneda(s(r, "transaction_currency"));
        String monto = monto(s(r, "transaction_amount"));
        JsonObject o;
        if (!u.pin.equals(s(r, "pin_valor"))) {
            o = respuesta("01", "El PIN ingresado es incorrecto");
        } else if (t == null) {
            o = respuesta("02", "La tarjeta seleccionada no se encuentra registrada");
        } else if (!t.activa) {
            o = respuesta("03", "La tarjeta seleccionada aún no ha sido activada");
        } else if (moneda == null) {
            o = respuesta("04", "La moneda no es aceptada por el comercio");
        } else if (monto == null || new BigDecimal(monto).signum() <= 0) {
            o = respuesta("05", "El monto ingresado no es válido");
        } else if (new BigDecimal(monto).compareTo(new BigDecimal(moneda[3])) > 0) {
            o = respuesta("05", "El monto excede el límite de " + moneda[1] + " " + moneda[3]);
        } else {
            Cup c = new Cup();
            do {
                c.otp = digitos(8);
            } while (cups.containsKey(c.otp) || c.otp.startsWith("0"));
            c.id = String.valueOf(++secuencia);
            c.email = clave(u.email);
            c.monto = monto;
            c.moneda = moneda[0];
            c.tokenMovil = java(r, "buyer_mobile_token_id");
            c.marca = t.marca;
            c.alias = t.alias;
            c.mascara = t.mascara;
            c.estado = "00";
            c.vence = System.currentTimeMillis() + OTP_MINUTES * 60000L;
            cups.put(c.otp, c);
            o = respuesta("00", "Código de pago generado");
            put(o,
                    "otp_number", c.otp, "otp_expiration_minutes", String.valueOf(OTP_MINUTES),
                    "transaction_id", c.id, "transaction_currency", c.moneda,
                    "transaction_amount", c.monto, "transaction_card_brand", t.marca,
                    "transaction_card", t.mascara,
                    "transaction_cuotas_number", s(r, "payer_card_cuotas"),
                    "transaction_diferido_number", s(r, "payer_card_diferido"),
                    "transaction_order_number", s(r, "transaction_order_number"),
                    "transaction_authorization_date", hoy("yyyyMMdd"),
                    "transaction_authorization_time", hoy("HHmmss"));
        }
        put(o,
                "merchant_code", MERCHANT_CODE, "transaction_merchant_code", MERCHANT_CODE,
                "buyer_token_id", u.token, "buyer_merchant_id", u.email, "api_login", u.apiLogin,
                "api_key", u.apiKey);
        return o;
    }

    /** Both CUP replies are read as CUPRequest: echo its keys (dates from the request's own). */
    private static JsonObject eco(JsonObject r, String prefijo, JsonObject o) {
        put(o,
                "transaction_signature", s(r, "transaction_signature"),
                "transaction_language", s(r, "transaction_language"),
                "merchant_code", s(r, "merchant_code"),
                "consulta_cup_date", s(r, prefijo + "_date"),
                "consulta_cup_time", s(r, prefijo + "_time"));
        return o;
    }

    private static final String[] ESTADOS = {
            "Pendiente de pago", "En proceso", "Pago aprobado", "Pago anulado", "Código vencido", "Pago denegado"};

    private JsonObject consultaCup(JsonObject r) {
        Cup c = porFirma(r);
        if (c == null) {
            return eco(r, "consulta_cup", respuesta("AD", "No se encontró el código de pago"));
        }
        vencer(c);
        return eco(r, "consulta_cup", respuesta(c.estado, ESTADOS[Integer.parseInt(c.estado)]));
    }

    private JsonObject cancelaCup(JsonObject r) {
        Cup c = porFirma(r);
        if (c == null) {
            return eco(r, "cancela_cup", respuesta("AD", "No se encontró el código de pago"));
        }
        vencer(c);
        if (c.estado.equals("00") || c.estado.equals("01")
                || (c.estado.equals("04") && s(r, "cancela_cup_flag").equals("2"))) {
            c.estado = "03";
            return eco(r, "cancela_cup", respuesta("03", ESTADOS[3]));
        }
        return eco(r, "cancela_cup", respuesta(c.estado, "El código ya no puede anularse: "
                + ESTADOS[Integer.parseInt(c.estado)].toLowerCase(Locale.ROOT)));
    }

    private JsonObject comercio(JsonObject cuerpo) {
        String otp = s(cuerpo, "otp_number");
        JsonElement aprobar = cuerpo.get("approve");
        JsonObject o;
        if (aprobar == null || !aprobar.isJsonPrimitive() || !aprobar.getAsJsonPrimitive().isBoolean()) {
            o = respuesta("AD", "Envía otp_number y approve (true o false)");
        } else {
            String estado = merchantCup(otp, aprobar.getAsBoolean());
            if (estado == null) {
                o = respuesta("AD", "No existe el código " + otp);
            } else {
                synchronized (this) {
                    o = respuesta(estado, ESTADOS[Integer.parseInt(estado)]);
                    o.addProperty("transaction_id", cups.get(otp.trim()).id);
                }
            }
        }
        o.addProperty("otp_number", otp);
        return o;
    }

    private JsonObject historial(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        JsonObject o = respuesta("00", "OK");
        o.add("listado_txns", lista("txns", u.txns));
        return o;
    }

    private JsonObject detalle(JsonObject r) {
        Usuario u = porToken(r);
        if (u == null) {
            return ub();
        }
        for (JsonObject t : u.txns) {
            if (t.get("transaction_id").getAsString().equals(s(r, "transaction_id"))) {
                JsonObject o = t.deepCopy();
                o.addProperty("response_code", "00");
                o.addProperty("response_message", "OK");
                return o;
            }
        }
        return respuesta("01", "No se encontró la transacción");
    }

    // ------------------------------------------------------------------ endpoints: notices, map

    private JsonObject avisos(JsonObject r) {
        if (porToken(r) == null) {
            return ub();
        }
        JsonObject o = respuesta("00", "OK");
        o.add("listado_avisos", lista("avisos", avisos));
        return o;
    }

    private JsonObject puntosVenta(JsonObject r) {
        final double lat, lon;
        try {
            lat = Double.parseDouble(s(r, "latitude"));
            lon = Double.parseDouble(s(r, "longitude"));
        } catch (NumberFormatException e) {
            JsonObject o = respuesta("AD", "Envía latitude y longitude");
            o.add("puntosdeventa", new JsonArray());
            return o;
        }
        List<JsonObject> orden = new ArrayList<>(puntos);
        Collections.sort(orden, Comparator.comparingDouble(p -> distancia(lat, lon,
                p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble())));
        JsonObject o = respuesta("00", "OK");
        o.add("puntosdeventa", arreglo(orden));
        return o;
    }

    /** Great-circle distance in km. */
    private static double distancia(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
