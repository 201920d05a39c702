// Stand-in for the bank's servers, which can't be reached here: the TSS exchange, the REST API, the OpenID Connect
// sign-in server and the consent pages, in one local HTTP server with its state in memory (seeded from data.json).
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

/**
 * Local server. {@link #start()} binds the loopback address on a free port and returns the base URL; {@link #stop()}
 * ends it. Every reply is computed from the in-memory state and the request. Point the app at it with
 * System.setProperty(General.SERVER_PROPERTY, LocalServer.start()).
 * <ul>
 * <li>TSS: any POST whose body (raw, or the form field PaquetAuthentification) is a Tss_Xml, whatever the path.
 * Replies are signed SHA1withRSA over the XML without its Auth_Signature element, with the certificate served at
 * GET /tss/certificate (Base64 DER) and handed out at pairing. Errors are plain "ERREUR : text.N" (2 unknown pairing
 * code, 4 association unknown or revoked, 5 bad signature, 9 no update, 10 no data, 21 file validation refused).</li>
 * <li>Sign-in: GET .../auth/loginsem?idSem=, POST .../connect/token (customAppGrant with the signed OTP, refresh_token).</li>
 * <li>REST: the endpoints in {@link Api}, matched on the end of the path, with a bearer token from the sign-in.</li>
 * <li>Consent pages: GET /psd2/authorize and /csc/authorize redirect (302) to redirect_uri with a code.</li>
 * </ul>
 * data.json: bank, oidc, cloudSignature, psd2RedirectUri, pageSize, tokenLifetimeSeconds, smdDelaySeconds,
 * pairingCodes {code, idSem, idSev2, codeBanque, tssOnly: no Infos_Seo, so no REST API}, users, companies, accounts (with entries), files (with remises and
 * operations), payees, authMessages, psd2Banks, psd2Accounts, psd2Payees, sepamailAccounts, sepamailDirectory.
 */
public final class LocalServer {

    // ---- data model (data.json) ----
    static final class Data {
        Bank bank; Oidc oidc; Csc cloudSignature;
        String psd2RedirectUri; int pageSize = 20; int tokenLifetimeSeconds = 3600; int smdDelaySeconds = 0;
        List<Pairing> pairingCodes = new ArrayList<>(); List<User> users = new ArrayList<>();
        List<Account> accounts = new ArrayList<>(); List<PayFile> files = new ArrayList<>();
        List<Payee> payees = new ArrayList<>(); List<AuthMsg> authMessages = new ArrayList<>();
        List<Psd2Group> psd2Banks = new ArrayList<>(); List<Psd2Account> psd2Accounts = new ArrayList<>();
        List<Psd2Payee> psd2Payees = new ArrayList<>(); List<Company> companies = new ArrayList<>();
        List<SmdAccount> sepamailAccounts = new ArrayList<>(); List<Holder> sepamailDirectory = new ArrayList<>();
    }
    static final class Bank { String codeBanque, nomBanque, tel, email, paveInfos; List<Ad> ads = new ArrayList<>(); }
    static final class Ad { String type, titre, contenu, url; }
    static final class Oidc { String clientId, clientSecret; }
    static final class Csc { String redirectUri, numeroSerie, autoriteCertification; boolean codePinRequis; }
    static final class Pairing { String code, idSem, idSev2, codeBanque; boolean tssOnly; }
    static final class User {
        String idSem, nom; int idUser; boolean isSignataire, isValideur, sigValSameUser, validationOnlyForSigned;
        boolean canCreateComptes; List<Integer> companies = new ArrayList<>();
    }
    static final class Account {
        int idCompte; String idSem, intitule, devise, societe, groupe, numero, bic, codeBanque; double soldeDepart, decouvert;
        int etatEnrolement; Integer idApplication; List<Entry> entries = new ArrayList<>();
        transient long modifiedAt;
    }
    static final class Entry {
        String date, codeOp, libelle, reference, comm; double montant; boolean pending, prev; transient long addedAt;
    }
    static final class PayFile {
        int id; String idSem, hash, nomFichier, typeFichier, dateCreation, infos; int idCompte;
        boolean isAValider, isASigner, cloudCertificate; String commentaire, pieceJointeNom, pieceJointe;
        List<Remise> remises = new ArrayList<>();
        String action = "NONE"; String actionAt, actionBy, signedAt, signedBy; Integer actionByUser, signedByUser; boolean sent;
    }
    static final class Remise { String reference, dateExecution, devise; List<Operation> operations = new ArrayList<>(); }
    static final class Operation { String libelle, reference, nomOperant, iban, bic, codePays, devise; double montant; }
    static final class Payee {
        int id; String idSem, nom, iban, bic, codePays, codeBanque, siren, adresse, cp, ville, typePersonne, commentaire;
        String etat = "A_ACTIVER"; String dateCreation; Integer idSociete; String nomSociete; boolean international;
    }
    static final class AuthMsg { String idSem, message; String status = "PENDING"; String answeredAt; }
    static final class Psd2Group { String nom, codeBanque; int ordre; List<Psd2Bank> banques = new ArrayList<>(); }
    static final class Psd2Bank { String nom, codeBanque; int idApplication; }
    static final class Psd2Account { int idApplication; String nom, iban, bic, devise, cashAccountType, usage; double soldeDepart; }
    static final class Psd2Payee { int idApplication; String nom, siren, country, iban, bic; }
    static final class Company { int idSociete; String nom; }
    static final class SmdAccount { int idCompte; String idSem, nom, codeBanque, nomBanque, societe; }
    static final class Holder { String iban, nom, siren; }

    // ---- runtime state ----
    static final class Device { String idSem, ota, cert, os, deviceToken, versionSem; PublicKey key; boolean zip, revoked; }
    static final class Token { String idSem; long expires; }
    static final class Grant { String challenge, method, loginHint, idSem; int idApplication; Integer idCompte; long expires; }
    static final class SmdRequest {
        int id; String idSem; int idCompte; Integer idBeneficiaire; JsonObject demande; long createdAt;
        String etat = "EN_ATTENTE"; Integer score; Boolean ok; List<String> erreurs = new ArrayList<>(); String dateEnvoi;
    }
    static final class Psd2Profile { int id, idApplication, idServeur; String idSem; }

    static Data data;
    static final Map<String, Device> devices = new HashMap<>();
    static final Map<String, Token> accessTokens = new HashMap<>();
    static final Map<String, String> refreshTokens = new HashMap<>();
    /** Each OTP handed out (the app's workers sign in at the same time), with its idSem, until it is used. */
    static final Map<String, String> otps = new HashMap<>();
    static final Map<String, Grant> authCodes = new HashMap<>();
    static final Map<String, String> pkce = new HashMap<>();
    static final List<SmdRequest> smdRequests = new ArrayList<>();
    static final List<Psd2Profile> psd2Profiles = new ArrayList<>();
    static final List<String> events = new ArrayList<>();
    static boolean available = true;
    static long loadedAt;
    static int nextId = 9000;

    static KeyPair keys;
    static X509Certificate certificate;
    static String base;
    private static HttpServer server;
    private static ExecutorService executor;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final Object LOCK = new Object();

    private LocalServer() {
    }

    /** Starts the server (once) and returns its base URL, e.g. http://127.0.0.1:port. */
    public static synchronized String start() {
        if (server != null) {
            return base;
        }
        try {
            System.setProperty("java.awt.headless", "true");
            load();
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(2048);
            keys = kpg.generateKeyPair();
            certificate = selfSigned(keys, "CN=SEV2-Local");
            InetAddress loopback = InetAddress.getLoopbackAddress();
            server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            server.createContext("/", LocalServer::handle);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            // Started from a daemon thread, so that its dispatcher thread is a daemon too and never keeps the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
            return base;
        } catch (Exception e) {
            throw new IllegalStateException("local server: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static String baseUrl() {
        return base;
    }

    /** The server's self-signed certificate (DER, Base64 without line breaks), also served at GET /tss/certificate. */
    public static String certificateBase64() {
        try {
            return b64(certificate.getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reloads data.json and forgets devices, tokens and requests. */
    public static void reset() {
        synchronized (LOCK) {
            devices.clear(); accessTokens.clear(); refreshTokens.clear(); otps.clear(); authCodes.clear(); pkce.clear();
            smdRequests.clear(); psd2Profiles.clear(); events.clear(); available = true;
            load();
        }
    }

    /** Revokes the association of idSem: its next TSS message gets the ".4" error and its tokens stop working. */
    public static void revoke(String idSem) {
        synchronized (LOCK) {
            Device d = devices.get(idSem);
            if (d != null) d.revoked = true;
            accessTokens.values().removeIf(t -> t.idSem.equals(idSem));
            refreshTokens.values().removeIf(s -> s.equals(idSem));
        }
    }

    /** Makes every access token expire now (refresh tokens stay valid). */
    public static void expireAccessTokens() {
        synchronized (LOCK) {
            accessTokens.values().forEach(t -> t.expires = 0);
        }
    }

    /** The lifetime of the access tokens issued from now on. */
    public static void tokenLifetime(int seconds) {
        data.tokenLifetimeSeconds = seconds;
    }

    /** Gives the association another key (as after its certificate was renewed elsewhere): its signed OTPs are refused. */
    public static void renewDeviceKey(String idSem) throws Exception {
        synchronized (LOCK) {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(2048);
            devices.get(idSem).key = kpg.generateKeyPair().getPublic();
        }
    }

    public static void setAvailable(boolean value) {
        available = value;
    }

    /** Books a new entry on an account (it shows in the next statement sync since an earlier date). */
    public static void addEntry(int idCompte, String libelle, double montant) {
        synchronized (LOCK) {
            Account a = account(idCompte);
            Entry e = new Entry();
            e.date = day(new Date()); e.codeOp = "DIV"; e.libelle = libelle; e.montant = montant;
            e.reference = "REF" + (++nextId); e.comm = ""; e.addedAt = System.currentTimeMillis();
            a.entries.add(e);
            a.modifiedAt = e.addedAt;
        }
    }

    /** Adds an authentication message for idSem (answered by TSS types 17 and 18). */
    public static void addAuthMessage(String idSem, String message) {
        synchronized (LOCK) {
            AuthMsg m = new AuthMsg();
            m.idSem = idSem; m.message = message;
            data.authMessages.add(m);
        }
    }

    public static String deviceToken(String idSem) {
        synchronized (LOCK) {
            Device d = devices.get(idSem);
            return d == null ? null : d.deviceToken;
        }
    }

    public static boolean isPaired(String idSem) {
        synchronized (LOCK) {
            Device d = devices.get(idSem);
            return d != null && !d.revoked;
        }
    }

    /** NONE, ACCEPTED, REFUSED or DELETED: what the server holds for the payment file with this hash. */
    public static String fileAction(String hash) {
        synchronized (LOCK) {
            PayFile f = fileByHash(hash);
            return f == null ? null : f.action;
        }
    }

    public static String payeeState(int id) {
        synchronized (LOCK) {
            for (Payee p : data.payees) if (p.id == id) return p.etat;
            return null;
        }
    }

    /** The payee's state changed on the bank's side (another user's activation, for example). */
    public static void setPayeeState(int id, String etat) {
        synchronized (LOCK) {
            for (Payee p : data.payees) if (p.id == id) p.etat = etat;
        }
    }

    /** PENDING, ACCEPTED or REFUSED for the first authentication message with this text. */
    public static String authMessageStatus(String message) {
        synchronized (LOCK) {
            for (AuthMsg m : data.authMessages) if (m.message.equals(message)) return m.status;
            return null;
        }
    }

    /** What happened on the server, one line per event (pairing, sync, validation...). */
    public static List<String> events() {
        synchronized (LOCK) {
            return new ArrayList<>(events);
        }
    }

    static void load() {
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("local server: cannot read data.json: " + e, e);
        }
        loadedAt = System.currentTimeMillis();
        for (Account a : data.accounts) {
            a.modifiedAt = loadedAt;
            for (Entry e : a.entries) e.addedAt = loadedAt;
        }
    }

    static void event(String text) {
        events.add(ts(new Date()) + " " + text);
    }

    // ---- HTTP ----
    static final class Req {
        String method, path, query, contentType, authorization; byte[] body;
        Map<String, String> params = new LinkedHashMap<>();
        String body() { return new String(body, StandardCharsets.UTF_8); }
        String param(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return null;
        }
        String url() { return base + path + (query == null ? "" : "?" + query); }
    }

    static final class Resp {
        int status; String type; String body; String location;
        Resp(int status, String type, String body) { this.status = status; this.type = type; this.body = body; }
    }

    static Resp text(int status, String body) { return new Resp(status, "text/plain; charset=utf-8", body); }
    static Resp json(Object value) { return new Resp(200, "application/json; charset=utf-8", GSON.toJson(value)); }
    static Resp xml(String body) { return new Resp(200, "text/xml; charset=utf-8", body); }
    static Resp redirect(String location) { Resp r = new Resp(302, "text/html; charset=utf-8", ""); r.location = location; return r; }

    private static void handle(HttpExchange ex) {
        Resp resp;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath();
            req.query = ex.getRequestURI().getRawQuery();
            req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            req.authorization = ex.getRequestHeaders().getFirst("Authorization");
            req.body = ex.getRequestBody().readAllBytes();
            parseQuery(req.query, req.params);
            if (req.contentType != null && req.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(req.body(), req.params);
            } else if (req.contentType != null && req.contentType.startsWith("multipart/form-data")) {
                parseMultipart(req);
            }
            synchronized (LOCK) {
                resp = route(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = text(500, "Erreur interne : " + e);
        }
        try {
            byte[] out = resp.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", resp.type);
            if (resp.location != null) ex.getResponseHeaders().set("Location", resp.location);
            ex.sendResponseHeaders(resp.status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Resp route(Req req) throws Exception {
        String p = req.path.toLowerCase(Locale.ROOT);
        if (p.endsWith("/auth/loginsem")) return loginSem(req);
        if (p.endsWith("/connect/token")) return connectToken(req);
        if (p.endsWith("/tss/certificate")) return text(200, certificateBase64());
        if (p.endsWith("/psd2/authorize") || p.endsWith("/csc/authorize")) return consent(req, p.endsWith("/csc/authorize"));
        Resp api;
        try {
            api = Api.route(req, p);
        } catch (NumberFormatException | com.google.gson.JsonParseException | IllegalStateException e) {
            return text(400, "Requête invalide : " + e.getMessage());
        }
        if (api != null) return api;
        String tss = tssBody(req);
        if ("POST".equals(req.method) && tss != null) return xml(Tss.handle(tss, req));
        return text(404, "");
    }

    /** A TSS message comes as the raw body, or as the multipart/form field PaquetAuthentification. */
    static String tssBody(Req req) {
        String v = req.param("PaquetAuthentification");
        if (v == null) v = req.params.get("");
        if (v == null) v = req.body();
        return v != null && v.contains("<Tss_Xml") ? v : null;
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(dec(k), dec(v));
        }
    }

    static void parseMultipart(Req req) {
        int b = req.contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + req.contentType.substring(b + 9).replace("\"", "").trim();
        String body = new String(req.body, StandardCharsets.UTF_8);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String headers = part.substring(0, h);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) continue;
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            req.params.put(m.group(1), value);
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    // ---- OpenID Connect sign-in stand-in ----
    private static Resp loginSem(Req req) {
        String idSem = req.param("idSem");
        Device d = idSem == null ? null : devices.get(idSem);
        if (d == null || d.revoked) return text(400, "Association inconnue");
        byte[] otp = new byte[32];
        RANDOM.nextBytes(otp);
        String value = b64(otp);
        otps.put(value, idSem);
        return json(Map.of("otp", value));
    }

    private static Resp connectToken(Req req) {
        if (!"POST".equals(req.method)) return text(405, "");
        // When data.json has no oidc block, this stub checks no client_id or client_secret at all
        // and issues tokens to any caller, unlike an OpenID Connect token endpoint for a
        // confidential client, which always authenticates the client.
        if (data.oidc != null && (!data.oidc.clientId.equals(req.param("client_id")) || !data.oidc.clientSecret.equals(req.param("client_secret")))) {
            return new Resp(400, "application/json", "{\"error\":\"invalid_client\"}");
        }
        String grant = req.param("grant_type");
        String idSem;
        if ("customAppGrant".equals(grant)) {
            idSem = req.param("idSem");
            Device d = idSem == null ? null : devices.get(idSem);
            String otp = null;
            for (Map.Entry<String, String> o : otps.entrySet()) {
                if (d != null && o.getValue().equals(idSem) && verify("SHA256withRSA", d.key, Base64.getDecoder().decode(o.getKey()), b64urlDecode(req.param("otpSigned")))) otp = o.getKey();
            }
            if (otp != null) otps.remove(otp);
            if (otp == null || d == null || d.revoked) {
                event("token " + idSem + " refused");
                return new Resp(400, "application/json", "{\"error\":\"invalid_grant\"}");
            }
        } else if ("refresh_token".equals(grant)) {
            idSem = refreshTokens.remove(String.valueOf(req.param("refresh_token")));
            if (idSem == null) return new Resp(400, "application/json", "{\"error\":\"invalid_grant\"}");
        } else {
            return new Resp(400, "application/json", "{\"error\":\"unsupported_grant_type\"}");
        }
        Token t = new Token();
        t.idSem = idSem;
        t.expires = System.currentTimeMillis() + data.tokenLifetimeSeconds * 1000L;
        String access = randomHex(32), refresh = randomHex(32);
        accessTokens.put(access, t);
        refreshTokens.put(refresh, idSem);
        event("token " + idSem + " " + grant);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", access);
        m.put("expires_in", data.tokenLifetimeSeconds);
        m.put("token_type", "Bearer");
        m.put("scope", "api offline_access");
        m.put("refresh_token", refresh);
        return json(m);
    }

    /** idSem of a valid bearer token, or null. */
    static String bearer(Req req) {
        if (req.authorization == null || !req.authorization.startsWith("Bearer ")) return null;
        Token t = accessTokens.get(req.authorization.substring(7).trim());
        if (t == null || t.expires < System.currentTimeMillis()) return null;
        Device d = devices.get(t.idSem);
        return d == null || d.revoked ? null : t.idSem;
    }

    // ---- consent pages (PSD2 bank, cloud-signature provider): they sign the user in and send a code back ----
    private static Resp consent(Req req, boolean csc) {
        // This stub issues the authorization code and redirects at once, with no sign-in page and
        // no consent step, unlike an OAuth 2.0 authorization endpoint, which authenticates the
        // user before it sends a code back.
        String redirect = req.param("redirect_uri");
        if (redirect == null || redirect.isEmpty()) return text(400, "redirect_uri manquant");
        Grant g = new Grant();
        g.challenge = req.param("code_challenge");
        g.method = req.param("code_challenge_method");
        g.loginHint = req.param("login_hint");
        g.idSem = req.param("idSem");
        String app = req.param("IdApplication");
        g.idApplication = app == null ? 0 : Integer.parseInt(app);
        String cpt = req.param("IdCompte");
        g.idCompte = cpt == null ? null : Integer.valueOf(cpt);
        g.expires = System.currentTimeMillis() + 600_000L;
        if (csc && g.challenge == null) return text(400, "code_challenge manquant");
        String code = (csc ? "CSC-" : "PSD2-") + randomHex(16);
        authCodes.put(code, g);
        String state = req.param("state");
        event((csc ? "csc" : "psd2") + " consent " + code);
        return redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code) + (state == null ? "" : "&state=" + enc(state)));
    }

    // ---- crypto ----
    static final byte[] IV = "LApoilATTITUDE17".getBytes(StandardCharsets.UTF_8);

    static String aesEncrypt(String plain, byte[] key) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return b64(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String aesDecrypt(String data64, byte[] key) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(data64)), StandardCharsets.UTF_8);
    }

    static byte[] newAesKey() throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        kg.init(256);
        return kg.generateKey().getEncoded();
    }

    static String rsaEncrypt(byte[] plain, PublicKey key) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        return b64(c.doFinal(plain));
    }

    /** The AES key of an incoming message: RSA-wrapped with this server's key, or (enrolment fallback) plain Base64. */
    static byte[] unwrapKey(String wrapped) {
        byte[] raw = Base64.getMimeDecoder().decode(wrapped.trim());
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return c.doFinal(raw);
        } catch (Exception e) {
            if (raw.length == 16 || raw.length == 24 || raw.length == 32) return raw;
            throw new IllegalArgumentException("clé AES illisible");
        }
    }

    static String sign(String text) throws Exception {
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(keys.getPrivate());
        s.update(text.getBytes(StandardCharsets.UTF_8));
        return b64(s.sign());
    }

    static boolean verify(String alg, PublicKey key, byte[] data, byte[] sig) {
        try {
            Signature s = Signature.getInstance(alg);
            s.initVerify(key);
            s.update(data);
            return sig != null && s.verify(sig);
        } catch (Exception e) {
            return false;
        }
    }

    /** A device certificate (Base64 DER or PEM) or a bare X.509 public key. */
    static PublicKey parseKey(String text) throws Exception {
        String clean = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] der = Base64.getDecoder().decode(clean);
        try {
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der)).getPublicKey();
        } catch (Exception e) {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        }
    }

    static X509Certificate selfSigned(KeyPair kp, String dn) throws Exception {
        V3TBSCertificateGenerator g = new V3TBSCertificateGenerator();
        X500Name name = new X500Name(dn);
        AlgorithmIdentifier alg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        g.setSerialNumber(new ASN1Integer(new BigInteger(64, RANDOM)));
        g.setIssuer(name);
        g.setSubject(name);
        g.setStartDate(new Time(new Date(System.currentTimeMillis() - 86_400_000L)));
        g.setEndDate(new Time(new Date(System.currentTimeMillis() + 10L * 365 * 86_400_000L)));
        g.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded()));
        g.setSignature(alg);
        TBSCertificate tbs = g.generateTBSCertificate();
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(kp.getPrivate());
        s.update(tbs.getEncoded(ASN1Encoding.DER));
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbs);
        v.add(alg);
        v.add(new DERBitString(s.sign()));
        byte[] der = new DERSequence(v).getEncoded(ASN1Encoding.DER);
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    static String pkceChallenge(String verifier) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(h);
    }

    static String newVerifier() {
        byte[] b = new byte[32];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    static byte[] b64urlDecode(String s) {
        if (s == null) return null;
        try {
            return Base64.getUrlDecoder().decode(s.replace('+', '-').replace('/', '_').replace("=", ""));
        } catch (Exception e) {
            return null;
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    static byte[] gzip(String text) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(bos)) {
            gz.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bos.toByteArray();
    }

    // ---- dates and lookups ----
    static String ts(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).format(d);
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(d);
    }

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    /** "yyyy-MM-dd" or "yyyy-MM-ddTHH:mm:ss[.fff…]" to epoch ms; 0 when unreadable. */
    static long parseTs(String s) {
        if (s == null || s.isEmpty()) return 0;
        try {
            String main = s.length() >= 19 ? s.substring(0, 19) : s;
            long ms = new SimpleDateFormat(main.length() == 10 ? "yyyy-MM-dd" : "yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).parse(main).getTime();
            if (s.length() > 20 && s.charAt(19) == '.') {
                String frac = (s.substring(20).replaceAll("[^0-9].*", "") + "000").substring(0, 3);
                ms += Integer.parseInt(frac);
            }
            return ms;
        } catch (Exception e) {
            return 0;
        }
    }

    static Account account(int idCompte) {
        for (Account a : data.accounts) if (a.idCompte == idCompte) return a;
        return null;
    }

    static User user(String idSem) {
        for (User u : data.users) if (u.idSem.equals(idSem)) return u;
        User u = new User();
        u.idSem = idSem; u.nom = idSem;
        return u;
    }

    static PayFile fileByHash(String hash) {
        for (PayFile f : data.files) if (f.hash.equals(hash)) return f;
        return null;
    }

    static PayFile fileById(int id) {
        for (PayFile f : data.files) if (f.id == id) return f;
        return null;
    }

    static double balance(Account a, boolean withPrev) {
        double s = a.soldeDepart;
        for (Entry e : a.entries) if (withPrev || !e.prev) s += e.montant;
        return Math.round(s * 100) / 100.0;
    }

    static double total(PayFile f) {
        double t = 0;
        for (Remise r : f.remises) for (Operation o : r.operations) t += o.montant;
        return Math.round(t * 100) / 100.0;
    }

    static int nbOperations(PayFile f) {
        int n = 0;
        for (Remise r : f.remises) n += r.operations.size();
        return n;
    }

    /**
     * Records the holder's decision on a payment file (from TSS types 5/7, the REST validation or a cloud signature).
     * Returns null when done, else the reason it was refused.
     */
    static String decide(PayFile f, String action, String idSem, String at) {
        if (!"NONE".equals(f.action)) return "déjà traité (" + f.action + ")";
        if (!f.isAValider) return "pas de validation attendue";
        User u = user(idSem);
        f.action = action;
        f.actionAt = at == null ? ts(new Date()) : at;
        f.actionBy = u.nom;
        f.actionByUser = u.idUser;
        if ("ACCEPTED".equals(action)) {
            Account a = account(f.idCompte);
            if (a != null) {
                Entry e = new Entry();
                e.date = day(new Date()); e.codeOp = "VIR"; e.libelle = "REMISE " + f.nomFichier; e.reference = f.hash;
                e.montant = -total(f); e.prev = true; e.comm = ""; e.addedAt = System.currentTimeMillis();
                a.entries.add(e);
                a.modifiedAt = e.addedAt;
            }
        }
        event("file " + f.hash + " " + action + " by " + idSem);
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static JsonObject jsonObject(String body) {
        JsonElement e = GSON.fromJson(body, JsonElement.class);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
