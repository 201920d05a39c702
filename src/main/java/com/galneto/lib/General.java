package com.galneto.lib;

/*
 * Server setting: every server URL of the application (the TSS exchange, the pairing server, the
 * authentication-message server, the REST API, the identity server and the web host) keeps the
 * code's own host as its default. The system property "sem.server.url" (SERVER_PROPERTY), when it
 * holds a base URL such as "http://localhost:8080", points them all at that one server instead:
 * the scheme, host and port of each URL are replaced by it, and the path and query are kept.
 * Example: -Dsem.server.url=http://localhost:8080, or System.setProperty("sem.server.url", url)
 * before the application starts.
 *
 * The check of the server's signature stays in force: a reply is checked against the certificate
 * the server handed at pairing (Association.getCERTIFICAT_SEV2()). Before pairing it is checked
 * against the certificate of the server that the URLs point at (the one the setting names, else
 * the code's own TSS host), read from that server at CERTIFICATE_PATH: Base64 X.509, the form of
 * Sev2_Public_Key.
 */

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.util.Base64;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.core.app.NotificationCompat;

import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.AsyncTaskEnvoiRapport;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.Beneficiaire;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Ecriture;
import com.galneto.lib.classes.ComptePrio;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.classes.ListeComptesParIdSem;
import com.galneto.lib.classes.Societe;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.general.EnumBanque;
import com.galneto.lib.gestionBDD.MiviroBDD;
import com.galneto.lib.serveurapi.CompteAPI;
import com.galneto.lib.serveurapi.DetailsFichierAPI;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.ParametrageAPI;
import com.galneto.lib.serveurapi.SMDCompte;
import com.galneto.lib.serveurapi.dsp2.GroupeBancaireDSP2;
import com.galneto.lib.workers.WorkerScheduler;
import com.galneto.pulceomobile.R;
import com.galneto.semv2.ValidationAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.Signature;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import securestore.SecurePrefs;

public class General {

    /** Name of the system property that points every server URL at one other server. */
    public static final String SERVER_PROPERTY = "sem.server.url";
    /** Path, on the server that SERVER_PROPERTY names, of its certificate (Base64 X.509). */
    public static final String CERTIFICATE_PATH = "/tss/certificate";

    // The code's own hosts (TssServerExchange, AssociationTask and ConnexionTestTask name the
    // first ones literally).
    static final String TSS_HOST = "https://tss.example";
    static final String WEB_HOST = "https://sem.bank.example";
    static final String IDENTITY_HOST = "https://identity.bank.example";

    // Identifiant de l'association de démonstration
    static final String ID_SEM_DEMO = "SMART_PIPO";

    // Âge, en secondes, au-delà duquel un message d'authentification a expiré
    static final long DUREE_VALIDITE_AUTH_MESSAGE = 80L;

    public enum EnumTypeActivite {
        // ActivityNotificationSeoClickListener switches on the ordinals: 2 is ValidationIBANSEO
        // and 6 is AlertingSeo.
        Login, AuthentificationSEO, ValidationIBANSEO, RAZ_Mot_de_passe, Demande_Premier_Mdp, Confirmation_Mdp, AlertingSeo, None
    }

    /*
        -=============-
           Formats
        -=============-
     */
    // Horodatage des échanges TSS ("2010-09-20T00:00:00")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
    // The same format under the names TSS_REQUEST, TSS_XML and PubsBDD use.
    public static final SimpleDateFormat TIMESTAMP_FORMAT = dateFormat;
    public static final SimpleDateFormat DATE_TIME_FORMAT = dateFormat;
    public static final SimpleDateFormat dateFormatter = dateFormat;
    // Dates des fichiers de l'API (FichierAPI.DateCreation) et leur affichage
    public static final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);
    public static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);

    // Séparateur de lignes des messages
    public static final String separateur = "\n";
    public static final String SEPARATOR = separateur;
    public static final String c = separateur;

    // Marques des environnements de test dans Infos_Seo
    public static final ArrayList<String> testsEnv = new ArrayList<>(java.util.Arrays.asList(".hom.", "demo"));

    /*
        -=====================-
           Listes partagées
        -=====================-
     */
    // Associations en mémoire (null : à recharger depuis LISTE_ASSOCIATIONS)
    public static ArrayList<Association> listeAssociations = null;

    public static ArrayList<Compte> listeComptes = new ArrayList<>();
    public static ArrayList<CompteAPI> listeComptesAPI = new ArrayList<>();
    public static ArrayList<ListeComptesParIdSem> listeComptesParIdSem = new ArrayList<>();
    public static ArrayList<Compte> listeComptesSeo = new ArrayList<>();
    public static ArrayList<Compte> listeComptesAnnexes = new ArrayList<>();
    public static ArrayList<Compte> listeComptesConvertis = new ArrayList<>();
    // Écritures de l'API, converties, chargées par ServiceAPI
    public static ArrayList<Ecriture> k = new ArrayList<>();
    public static ArrayList<Societe> listeSocietes = new ArrayList<>();
    public static ArrayList<Beneficiaire> ListeBeneficiaires = new ArrayList<>();
    public static ArrayList<SMDCompte> comptesSMD = new ArrayList<>();
    public static ArrayList<GroupeBancaireDSP2> listeBanquesDsp2 = new ArrayList<>();
    public static boolean canCreateNewComptes = false;

    public static ArrayList<Fichier> fileList = new ArrayList<>();
    public static ArrayList cachedList = null;
    public static Object cachedData = null;
    public static HashMap<String, Object> fichierCache = new HashMap<>();
    public static HashMap<String, DetailsFichierAPI> detailsFichierCache = new HashMap<>();

    // Message d'authentification en mémoire (null : à relire en base)
    public static Auth_Message authMessageCache = null;

    // Valeur publiée par l'observateur des relevés quand la synchronisation est terminée
    public static String updateFlag = "MAJ_RELEVE";

    // Heure de la dernière interaction, pour la reconnexion après inactivité
    public static long lastInteractionTime = System.currentTimeMillis();

    // Vrai après une réinitialisation de l'application, jusqu'à la prochaine association
    static boolean applicationReinitialisee = false;

    static Context context = null;
    static General instance = null;
    static String certificatServeur = null;
    static String urlCertificatServeur = null;

    /*
        -==================-
           Initialisation
        -==================-
     */
    public static General getInstance() {
        if (instance == null) {
            instance = new General();
        }
        if (listeSocietes == null || listeSocietes.isEmpty()) {
            loadSocietes();
        }
        return instance;
    }

    /** Démarrage : associations et message d'authentification relus du stockage. */
    public static void initialize() {
        try {
            applicationReinitialisee = false;
            listeAssociations = null;
            authMessageCache = null;
            getAssociations();
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    public static void init() {
        getAssociations();
        getInstance();
    }

    public static void initContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static void initActivity(Activity activity) {
        initContext(activity);
    }

    public static void prepareActivity(Activity activity) {
        initActivity(activity);
        updateLastInteraction(activity);
    }

    public static void setCurrentActivity(Activity activity) {
        initActivity(activity);
    }

    static Context getContext() {
        return context;
    }

    /*
        -======================-
           Hôtes des serveurs
        -======================-
     */

    /**
     * Returns url unchanged without the SERVER_PROPERTY setting; with it, the same path and query
     * on the server the setting names.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(server)) {
            return url;
        }
        try {
            URL parsed = new URL(url);
            String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
            return base + parsed.getPath() + (parsed.getQuery() != null ? "?" + parsed.getQuery() : "");
        } catch (Exception ex) {
            LogSem.logE(ex);
            return url;
        }
    }

    /** Racine de l'API REST de l'espace de services idSem. */
    public static String getApiUrl(String idSem) {
        return serverUrl(WEB_HOST + "/api");
    }

    public static String getUrlApi(String idSem) {
        return getApiUrl(idSem);
    }

    public static String getApiBaseUrl(String idSem) {
        return getApiUrl(idSem);
    }

    public static String getUrlServeur(String idSem) {
        return getApiUrl(idSem);
    }

    /** Racine du serveur d'identité (OpenID Connect). */
    public static String getBaseUrl(String idSem) {
        return serverUrl(IDENTITY_HOST);
    }

    /** Chemin de l'espace de services sur le serveur web. */
    public static String getSemPath(String idSem) {
        return serverUrl(WEB_HOST + "/sem");
    }

    /*
        -=============-
           Transport
        -=============-
     */
    /**
     * Envoie la requête ; renvoie le corps de la réponse, ou null en cas d'échec ou de code HTTP
     * hors 2xx.
     */
    static String execute(String url, String contentType, byte[] corps) {
        HttpURLConnection connexion = null;
        try {
            connexion = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
            connexion.setConnectTimeout(20000);
            connexion.setReadTimeout(60000);
            if (corps != null) {
                connexion.setRequestMethod("POST");
                connexion.setDoOutput(true);
                connexion.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connexion.getOutputStream()) {
                    out.write(corps);
                }
            }
            int code = connexion.getResponseCode();
            if (code < 200 || code > 299) {
                LogSem.logW("HTTP " + code + " " + url);
                return null;
            }
            try (InputStream in = connexion.getInputStream()) {
                return new String(lireTout(in), StandardCharsets.UTF_8);
            }
        } catch (Exception ex) {
            LogSem.logE(ex);
            return null;
        } finally {
            if (connexion != null) {
                connexion.disconnect();
            }
        }
    }

    static byte[] lireTout(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int lus;
        while ((lus = in.read(buffer)) > 0) {
            out.write(buffer, 0, lus);
        }
        return out.toByteArray();
    }

    /**
     * Envoi d'un paquet au serveur. Une map {"" : xml} part en corps brut (text/x-markdown), toute
     * autre map en multipart/form-data, un champ par entrée. Renvoie la réponse, ou null en cas
     * d'échec ou de code HTTP hors 2xx.
     */
    public static String postRequest(String url, Map<String, String> map) {
        if (map.size() == 1 && map.containsKey("")) {
            String xml = map.get("");
            return execute(url, "text/x-markdown; charset=utf-8", (xml != null ? xml : "").getBytes(StandardCharsets.UTF_8));
        }
        String limite = UUID.randomUUID().toString();
        StringBuilder corps = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            corps.append("--").append(limite).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n")
                    .append(entry.getValue() != null ? entry.getValue() : "").append("\r\n");
        }
        corps.append("--").append(limite).append("--\r\n");
        return execute(url, "multipart/form-data; boundary=" + limite, corps.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String sendPost(String url, Map<String, String> map) {
        return postRequest(url, map);
    }

    public static String httpGet(String url) {
        return execute(url, null, null);
    }

    public static boolean isNetworkAvailable(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (Throwable t) {
            LogSem.logE(t);
            return false;
        }
    }

    public static boolean isConnected(Context ctx) {
        return isNetworkAvailable(ctx);
    }

    /*
        -======================-
           Erreurs du serveur
        -======================-
     */

    /** Code d'une réponse "ERREUR ….N" (le nombre après le dernier point), -1 sinon. */
    public static int getErrorCode(String reponse) {
        try {
            return Integer.parseInt(reponse.substring(reponse.lastIndexOf('.') + 1).trim());
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Texte d'une réponse "ERREUR : message.N" : le message du serveur, sinon le libellé du code
     * (4 association invalide, 9 pas de mise à jour, 10 pas de données, 19 non autorisé, 21 erreur
     * de validation).
     */
    public static String getErrorMessage(String reponse) {
        if (StringUtils.isEmpty(reponse)) {
            return "La connexion a été perdue, veuillez réessayer.";
        }
        int code = getErrorCode(reponse);
        String texte = reponse.startsWith("ERREUR") ? reponse.substring("ERREUR".length()) : reponse;
        if (code != -1) {
            texte = texte.substring(0, texte.lastIndexOf('.'));
        }
        texte = texte.replaceFirst("^[\\s:\\-]+", "").trim();
        if (!texte.isEmpty()) {
            return texte;
        }
        switch (code) {
            case 4:
                return "Association invalidée";
            case 9:
                return "Pas de mise à jour";
            case 10:
                return "Pas de données";
            case 19:
                return "Accès non autorisé";
            case 21:
                return "Erreur lors de la validation du fichier";
            default:
                return "Erreur serveur";
        }
    }

    public static String MessageErreur(String reponse) {
        return getErrorMessage(reponse);
    }

    /*
        -===========================-
           Signature du serveur
        -===========================-
     */

    /**
     * Vérifie la signature (SHA1withRSA, Base64) d'une réponse Tss_Xml : elle porte sur le XML
     * reçu sans son élément Auth_Signature, et se vérifie avec le certificat du serveur.
     */
    public static boolean checkSignature(String reponse, String signature, String issuerId, Association association) {
        try {
            if (StringUtils.isEmpty(reponse) || StringUtils.isEmpty(signature)) {
                return false;
            }
            if (association == null) {
                association = getAssociation(issuerId);
            }
            PublicKey cle = getServerKey(association != null ? association : new Association());
            if (cle == null) {
                LogSem.logW("checkSignature : certificat du serveur introuvable");
                return false;
            }
            String signe = reponse.replaceFirst("<Auth_Signature>[^<]*</Auth_Signature>", "");
            Signature verif = Signature.getInstance("SHA1WithRSA");
            verif.initVerify(cle);
            verif.update(signe.getBytes(StandardCharsets.UTF_8));
            return verif.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception ex) {
            LogSem.logE(ex);
            return false;
        }
    }

    public static boolean verifySignature(String reponse, String signature, String issuerId, Association association) {
        return checkSignature(reponse, signature, issuerId, association);
    }

    /** Certificat donné par le serveur à l'appairage, sinon celui que publie le serveur. */
    public static PublicKey getServerKey(Association association) throws Exception {
        String certificat = association.getCERTIFICAT_SEV2();
        if (StringUtils.isEmpty(certificat)) {
            String url = serverUrl(TSS_HOST + CERTIFICATE_PATH);
            if (certificatServeur == null || !url.equals(urlCertificatServeur)) {
                String reponse = httpGet(url);
                certificatServeur = reponse != null ? reponse.trim() : null;
                urlCertificatServeur = url;
            }
            certificat = certificatServeur;
        }
        if (StringUtils.isEmpty(certificat)) {
            return null;
        }
        byte[] der = Base64.decode(certificat, Base64.DEFAULT);
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der)).getPublicKey();
    }

    /*
        -==============-
           Encodages
        -==============-
     */

    /** Base64 vers une chaîne d'octets (ISO-8859-1, un caractère par octet) pour unzip. */
    public static String decodeBase64(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.ISO_8859_1);
    }

    public static String unzip(String gzip) throws Exception {
        return unwrap(gzip.getBytes(StandardCharsets.ISO_8859_1));
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /** Décompresse des octets gzip en texte UTF-8. */
    public static String unwrap(byte[] gzip) throws Exception {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(gzip))) {
            return new String(lireTout(in), StandardCharsets.UTF_8);
        }
    }

    public static byte[] decodeData(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] toBytes(String data) {
        return StringUtils.isEmpty(data) ? null : Base64.decode(data, Base64.DEFAULT);
    }

    public static String formatTokenForLog(String token) {
        if (StringUtils.isEmpty(token)) {
            return "";
        }
        return token.length() <= 10 ? "***" : token.substring(0, 6) + "..." + token.substring(token.length() - 4);
    }

    /*
        -================-
           Préférences
        -================-
     */
    // Toutes les préférences de General vont dans SecurePrefs, dont le fichier est celui que lit
    // le reste du code (SecurePrefs.getString).

    // Chaque accès relit le fichier que lit le reste du code (new SecurePrefs()), sans copie en mémoire ;
    // l'écriture est faite tout de suite (SecurePrefs.putString l'écrit plus tard, sur un autre fil).
    static SecurePrefs prefsSecurisees() {
        return new SecurePrefs();
    }

    public static void putSecureString(String cle, String valeur) {
        try {
            synchronized (SecurePrefs.lock) {
                prefsSecurisees().prefs.edit().putString(cle, valeur).commit();
            }
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    public static String getSecureString(String cle, String defaut) {
        try {
            return prefsSecurisees().getString(cle, defaut);
        } catch (Throwable t) {
            LogSem.logE(t);
            return defaut;
        }
    }

    public static void putValue(String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void savePreference(String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void saveSecurePreference(String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void saveParam(String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void storeSetting(String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void savePreference(Context ctx, String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void saveValue(Context ctx, String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void saveSharedPreference(Context ctx, String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void writePreference(Context ctx, String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void setPref(Context ctx, String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void setPreferenceString(Context ctx, String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static void putPreferenceValue(Context ctx, String cle, String valeur) {
        putSecureString(cle, valeur);
    }

    public static String getPreference(Context ctx, String cle, String defaut) {
        return getSecureString(cle, defaut);
    }

    public static String getPreference(Context ctx, String cle) {
        return getSecureString(cle, "");
    }

    public static String getPrefString(Context ctx, String cle, String defaut) {
        return getSecureString(cle, defaut);
    }

    public static String getPreferenceString(Context ctx, String cle, String defaut) {
        return getSecureString(cle, defaut);
    }

    public static String readPreference(Context ctx, String cle, String defaut) {
        return getSecureString(cle, defaut);
    }

    public static String getPref(Context ctx, String cle) {
        return getSecureString(cle, "");
    }

    /** Valeur numérique (BroadCastTurbo en fait un Long) : "0" quand elle est absente. */
    public static String getPreferenceValue(Context ctx, String cle) {
        String valeur = getSecureString(cle, "0");
        return StringUtils.isEmpty(valeur) ? "0" : valeur;
    }

    /** Paramètres de l'API (GetParametrage) enregistrés sous API_PARAMETRAGE<idSem>. */
    public static ParametrageAPI getParametrageApi(Association association, Context ctx) {
        try {
            if (association == null) {
                return null;
            }
            String json = getSecureString("API_PARAMETRAGE" + association.getID_SEM(), "");
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return new Gson().fromJson(json, new General$4().getType());
        } catch (Throwable t) {
            LogSem.logE(t);
            return null;
        }
    }

    public static ParametrageAPI getParametrage(Association association, Context ctx) {
        return getParametrageApi(association, ctx);
    }

    public static EnumBanque.TypeAppli getTypeAppli(Context ctx) {
        try {
            String type = getSecureString("TYPE_APPLI", "");
            if (!StringUtils.isEmpty(type)) {
                return EnumBanque.TypeAppli.valueOf(type);
            }
        } catch (Throwable t) {
            LogSem.logE(t);
        }
        // This build is Pulceo (com.galneto.pulceomobile), the CaisseEpargne application: the
        // callers name CaisseEpargne's banner "Pulceo".
        return EnumBanque.TypeAppli.CaisseEpargne;
    }

    public static EnumBanque.TypeAppli getTypeBanque(Context ctx) {
        return getTypeAppli(ctx);
    }

    /*
        -================-
           Associations
        -================-
     */

    /** Lit la liste enregistrée sous LISTE_ASSOCIATIONS. */
    public static ArrayList<Association> loadAssociations() {
        ArrayList<Association> associations = null;
        try {
            String json = getSecureString("LISTE_ASSOCIATIONS", "");
            if (!StringUtils.isEmpty(json) && !json.equals("-1")) {
                associations = new Gson().fromJson(json, new General$3().getType());
            }
        } catch (Throwable t) {
            LogSem.logE(t);
        }
        if (associations == null) {
            associations = new ArrayList<>();
        }
        listeAssociations = associations;
        return associations;
    }

    public static String serializeAssociations(ArrayList<Association> associations) {
        return new Gson().toJson(associations != null ? associations : new ArrayList<Association>());
    }

    static void enregistrerAssociations() {
        putSecureString("LISTE_ASSOCIATIONS", serializeAssociations(listeAssociations));
    }

    /** Associations en mémoire, chargées au premier appel. */
    public static ArrayList<Association> getAssociations() {
        if (listeAssociations == null) {
            loadAssociations();
        }
        return listeAssociations;
    }

    public static ArrayList<Association> getListeAssociations() {
        return getAssociations();
    }

    public static ArrayList<Association> getAllAssociations() {
        return getAssociations();
    }

    public static Association findAssociation(String idSem, List<Association> associations) {
        if (idSem == null || associations == null) {
            return null;
        }
        for (Association association : associations) {
            if (association != null && idSem.equals(association.getID_SEM())) {
                return association;
            }
        }
        return null;
    }

    public static Association getAssociation(String idSem, List<Association> associations) {
        return findAssociation(idSem, associations);
    }

    public static Association getAssociationById(String idSem, List<Association> associations) {
        return findAssociation(idSem, associations);
    }

    public static Association getAssociationByIdSem(String idSem, List<Association> associations) {
        return findAssociation(idSem, associations);
    }

    public static Association getAssociation(String idSem) {
        return findAssociation(idSem, getAssociations());
    }

    public static Association getAssociationByIdSem(String idSem) {
        return getAssociation(idSem);
    }

    public static Association findAssociationByIdSem(String idSem) {
        return getAssociation(idSem);
    }

    public static Association findSem(String idSem) {
        return getAssociation(idSem);
    }

    /** Ajoute l'association, ou remplace celle de même ID_SEM, et enregistre la liste. */
    public static void saveAssociation(Association association) {
        if (association == null) {
            return;
        }
        ArrayList<Association> associations = getAssociations();
        Association existante = findAssociation(association.getID_SEM(), associations);
        if (existante != null) {
            associations.set(associations.indexOf(existante), association);
        } else {
            associations.add(association);
        }
        applicationReinitialisee = false;
        enregistrerAssociations();
    }

    public static void updateAssociation(Association association) {
        if (association != null && findAssociation(association.getID_SEM(), getAssociations()) != null) {
            saveAssociation(association);
        }
    }

    /** Retire l'association, ses jetons d'API et ses données en mémoire. */
    public static void removeAssociation(Association association, Context ctx) {
        if (association == null) {
            return;
        }
        // A new list is kept: the one handed out before (the pairings screen's rows, a loop over the
        // associations) stays as it was for its holder.
        ArrayList<Association> associations = new ArrayList<>(getAssociations());
        Association existante = findAssociation(association.getID_SEM(), associations);
        associations.remove(existante != null ? existante : association);
        listeAssociations = associations;
        enregistrerAssociations();
        String idSem = association.getID_SEM();
        if (idSem != null) {
            putSecureString("API_ACCESS_TOKEN" + idSem, "");
            putSecureString("API_REFRESH_TOKEN" + idSem, "");
            putSecureString("API_PARAMETRAGE" + idSem, "");
            putSecureString("DATE_LAST_SYNC_RELEVE" + idSem, "");
            ArrayList<ListeComptesParIdSem> restants = new ArrayList<>();
            for (ListeComptesParIdSem item : listeComptesParIdSem) {
                if (!idSem.equals(item.getIdSem())) {
                    restants.add(item);
                }
            }
            listeComptesParIdSem = restants;
            ArrayList<Compte> comptes = new ArrayList<>();
            for (ListeComptesParIdSem item : restants) {
                if (item.getListeCompte() != null) {
                    comptes.addAll(item.getListeCompte());
                }
            }
            listeComptes = comptes;
            loadSocietes();
        }
        Auth_Message message = getAuthMessage(ctx);
        if (idSem != null && idSem.equals(message.getIdSem())) {
            clearAuthMessage(ctx);
        }
    }

    public static void deleteAssociation(Association association, Context ctx) {
        removeAssociation(association, ctx);
        if (getAssociations().isEmpty()) {
            resetApplication(ctx);
        }
    }

    /** Réinitialise l'application : plus d'association, plus de code, plus de données. */
    public static void resetApplication(Context ctx) {
        LogSem.logI("Réinitialisation de l'application");
        listeAssociations = new ArrayList<>();
        enregistrerAssociations();
        putSecureString("ETAT_VALIDATION", "");
        putSecureString("MotDePasse", "");
        putSecureString("ID_SEM", "");
        putSecureString("ID_SEV2", "");
        putSecureString("SEV2_publicKey", "");
        putSecureString("KEY_OTA_SMARTPHONE", "");
        putSecureString("ID_SEM_ALERTING", "");
        listeComptes = new ArrayList<>();
        listeComptesAPI = new ArrayList<>();
        listeComptesParIdSem = new ArrayList<>();
        listeComptesSeo = new ArrayList<>();
        listeComptesAnnexes = new ArrayList<>();
        listeComptesConvertis = new ArrayList<>();
        listeSocietes = new ArrayList<>();
        ListeBeneficiaires = new ArrayList<>();
        comptesSMD = new ArrayList<>();
        fileList = new ArrayList<>();
        detailsFichierCache = new HashMap<>();
        try {
            if (ctx != null) {
                clearAuthMessage(ctx);
                ctx.getSharedPreferences("PREFS_TSS_XML", 0).edit().clear().apply();
                ctx.getSharedPreferences("PREFS_RELEVES", 0).edit().clear().apply();
            }
        } catch (Throwable t) {
            LogSem.logE(t);
        }
        applicationReinitialisee = true;
    }

    public static boolean isApplicationReset() {
        return applicationReinitialisee;
    }

    public static boolean isApplicationReinitialisee() {
        return applicationReinitialisee;
    }

    public static boolean isUtilisateurInvalide() {
        return applicationReinitialisee;
    }

    /** Mode démonstration : l'association SMART_PIPO (codes de démonstration de l'appairage). */
    public static boolean isDemoMode() {
        try {
            return findAssociation(ID_SEM_DEMO, getAssociations()) != null;
        } catch (Throwable t) {
            LogSem.logE(t);
            return false;
        }
    }

    public static boolean isModeDemo() {
        return isDemoMode();
    }

    /** Association servie par l'API REST : celle qui a ses Infos_Seo (hors démonstration). */
    public static boolean isAssociationAPI(Association association) {
        return association != null && association.isSeo() && !ID_SEM_DEMO.equals(association.getID_SEM());
    }

    public static boolean isAssociationApi(Association association) {
        return isAssociationAPI(association);
    }

    public static boolean isApiAssociation(Association association) {
        return isAssociationAPI(association);
    }

    public static boolean isApiMode(Association association) {
        return isAssociationAPI(association);
    }

    public static boolean isSeoAssociation(Association association) {
        return isAssociationAPI(association);
    }

    public static boolean isCabinet(Association association) {
        return isAssociationAPI(association);
    }

    /** Association enregistrée et servie par l'API (bénéficiaires, fichiers de l'API). */
    public static boolean isAssociationActive(Association association) {
        return isAssociationAPI(association) && !StringUtils.isEmpty(association.getID_SEM())
                && findAssociation(association.getID_SEM(), getAssociations()) != null;
    }

    public static boolean isAssociationValid(Association association) {
        return isAssociationActive(association);
    }

    /*
        -==============================-
           Autorisations des tâches
        -==============================-
     */
    // Bloqué : l'application a été réinitialisée. Suspendu ou désactivé : mode démonstration, sans
    // serveur. Autorisé : une association et le réseau.

    public static boolean isSyncBlocked() {
        return isApplicationReset();
    }

    public static boolean isWorkBlocked() {
        return isApplicationReset();
    }

    public static boolean isEnvoiServeurBloque() {
        return isApplicationReset();
    }

    public static boolean isSyncPaused() {
        return isDemoMode();
    }

    public static boolean isWorkPaused() {
        return isDemoMode();
    }

    public static boolean isWorkDisabled() {
        return isDemoMode();
    }

    public static boolean isEnvoiServeurDesactive() {
        return isDemoMode();
    }

    public static boolean canSync(Context ctx) {
        return !getAssociations().isEmpty() && isNetworkAvailable(ctx);
    }

    public static boolean isWorkAllowed(Context ctx) {
        return canSync(ctx);
    }

    public static boolean canRunWork(Context ctx) {
        return canSync(ctx);
    }

    public static boolean shouldSkipCheck() {
        return isApplicationReset() || getAssociations().isEmpty();
    }

    /*
        -===================================-
           Messages d'authentification
        -===================================-
     */
    // Le message est gardé dans la table SEO de Miviro.db (une ligne au plus) ; il expire 80 s
    // après sa réception.

    /** Relit le message en base. Jamais null. */
    public static Auth_Message loadAuthMessage(Context ctx) {
        Auth_Message message = null;
        try {
            MiviroBDD bdd = new MiviroBDD(ctx != null ? ctx : getContext());
            bdd.open();
            message = bdd.getAuthMessage();
        } catch (Throwable t) {
            LogSem.logE(t);
        }
        if (message == null) {
            message = new Auth_Message();
        }
        authMessageCache = message;
        return message;
    }

    public static Auth_Message getAuthMessage(Context ctx) {
        Auth_Message message = authMessageCache;
        return message != null ? message : loadAuthMessage(ctx);
    }

    public static void saveAuthMessage(Auth_Message message, Context ctx) {
        try {
            supprimerAuthMessages(ctx);
            new MiviroBDD(ctx).insertAuthMessage(message, ctx);
        } catch (Throwable t) {
            LogSem.logE(t);
        }
        authMessageCache = null;
    }

    public static void insertAuthMessage(Auth_Message message, Context ctx) {
        saveAuthMessage(message, ctx);
    }

    static void supprimerAuthMessages(Context ctx) {
        MiviroBDD bdd = new MiviroBDD(ctx);
        bdd.open();
        SQLiteDatabase base = bdd.getBDD();
        base.delete("SEO", null, null);
    }

    public static void clearAuthMessage(Context ctx) {
        try {
            supprimerAuthMessages(ctx != null ? ctx : getContext());
        } catch (Throwable t) {
            LogSem.logE(t);
        }
        authMessageCache = new Auth_Message();
    }

    public static boolean isAuthMessageExpired(Auth_Message message) {
        if (message == null || StringUtils.isEmpty(message.getAuthMessage()) || message.getDateAuthMessage() == null) {
            return false;
        }
        return (new Date().getTime() - message.getDateAuthMessage().getTime()) / 1000L > DUREE_VALIDITE_AUTH_MESSAGE;
    }

    /** Relit le message et l'efface s'il a plus de 80 s. */
    public static void refreshAuthMessage(Context ctx) {
        Auth_Message message = loadAuthMessage(ctx);
        if (isAuthMessageExpired(message)) {
            clearAuthMessage(ctx);
        }
    }

    public static void handleExpiredMessage(Context ctx) {
        clearAuthMessage(ctx);
    }

    public static void onAuthMessageExpired(Context ctx) {
        clearAuthMessage(ctx);
    }

    /** Fin d'une alerte SEO affichée : le message et les alertes en cours sont effacés. */
    public static void closeAlertingSeo(Context ctx) {
        clearAuthMessage(ctx);
        putSecureString("ID_SEM_ALERTING", "");
    }

    public static void onSeoNotificationResume(Context ctx) {
        updateLastInteraction(ctx);
        refreshAuthMessage(ctx);
    }

    /** Message courant en JSON, valeur que les vues suivent (LiveDataObserver le relit). */
    public static String getUpdateValue(Context ctx) {
        return new Gson().toJson(loadAuthMessage(ctx));
    }

    public static void checkDatabase(Context ctx) {
        try {
            MiviroBDD bdd = new MiviroBDD(ctx);
            bdd.open();
            bdd.createTablePrefs();
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    /*
        -==========-
           Comptes
        -==========-
     */

    /**
     * Comptes par association : ceux en mémoire sont enregistrés (PREFS_RELEVES,
     * LISTE_REL_SERIALIZE, que TssServerExchange.fetchReleves relit), sinon relus de là ; la liste
     * des comptes en est refaite.
     */
    public static ArrayList<Compte> chargerComptes(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences("PREFS_RELEVES", 0);
            if (listeComptesParIdSem != null && !listeComptesParIdSem.isEmpty()) {
                prefs.edit().putString("LISTE_REL_SERIALIZE", new Gson().toJson(listeComptesParIdSem)).apply();
            } else {
                String json = prefs.getString("LISTE_REL_SERIALIZE", "-1");
                ArrayList<ListeComptesParIdSem> lus = null;
                if (!StringUtils.isEmpty(json) && !json.equals("-1")) {
                    lus = new Gson().fromJson(json, new General$1().getType());
                }
                listeComptesParIdSem = lus != null ? lus : new ArrayList<ListeComptesParIdSem>();
            }
            ArrayList<Compte> comptes = new ArrayList<>();
            for (ListeComptesParIdSem item : listeComptesParIdSem) {
                if (item != null && item.getListeCompte() != null) {
                    for (Compte compte : item.getListeCompte()) {
                        if (!comptes.contains(compte)) {
                            comptes.add(compte);
                        }
                    }
                }
            }
            if (!comptes.isEmpty() || listeComptes == null) {
                listeComptes = comptes;
            }
        } catch (Throwable t) {
            LogSem.logE(t);
        }
        loadSocietes();
        return listeComptes;
    }

    public static void apresChargementComptes() {
        loadSocietes();
    }

    public static void refreshComptes() {
        loadSocietes();
    }

    /**
     * Comptes dans l'ordre des priorités de l'utilisateur ("MesComptes" de MyPrefsFile, liste de
     * ComptePrio), les comptes masqués à la fin ; sans priorités, tous dans leur ordre.
     */
    public static ArrayList<Compte> preparerComptes(Context ctx, ArrayList<Compte> comptes) {
        ArrayList<Compte> resultat = new ArrayList<>();
        if (comptes == null) {
            return resultat;
        }
        ArrayList<ComptePrio> priorites = null;
        try {
            String json = ctx.getSharedPreferences("MyPrefsFile", 0).getString("MesComptes", "");
            if (!StringUtils.isEmpty(json) && !json.equals("null") && !json.equals("[]")) {
                priorites = new Gson().fromJson(json, new General$2().getType());
            }
        } catch (Throwable t) {
            LogSem.logE(t);
        }
        if (priorites == null || priorites.isEmpty()) {
            resultat.addAll(comptes);
            return resultat;
        }
        java.util.Collections.sort(priorites);
        ArrayList<Compte> masques = new ArrayList<>();
        for (ComptePrio prio : priorites) {
            for (Compte compte : comptes) {
                if (!resultat.contains(compte) && !masques.contains(compte) && compte.getIntitule_Compte().equals(prio.accountName)) {
                    if (prio.visible) {
                        resultat.add(compte);
                    } else {
                        masques.add(compte);
                    }
                }
            }
        }
        for (Compte compte : comptes) {
            if (!resultat.contains(compte) && !masques.contains(compte)) {
                resultat.add(compte);
            }
        }
        // Les comptes masqués restent en fin de liste : l'écran des réglages des comptes les montre.
        resultat.addAll(masques);
        return resultat;
    }

    public static ArrayList<Compte> getComptes(Context ctx) {
        if (listeComptes == null || listeComptes.isEmpty()) {
            chargerComptes(ctx);
        }
        return preparerComptes(ctx, listeComptes);
    }

    /** Sociétés des comptes en mémoire, avec leurs comptes et leur solde total. */
    public static void loadSocietes() {
        ArrayList<Societe> societes = new ArrayList<>();
        if (listeComptes != null) {
            for (Compte compte : listeComptes) {
                Societe societe = null;
                for (Societe s : societes) {
                    if (s.nom != null && s.nom.equals(compte.nomSociete)) {
                        societe = s;
                    }
                }
                if (societe == null) {
                    societe = new Societe(societes.size(), compte.nomSociete);
                    societe.soldeTotal = 0.0;
                    societes.add(societe);
                }
                societe.comptes.add(compte);
                if (compte.getSolde() != null) {
                    societe.soldeTotal += compte.getSolde();
                }
            }
        }
        listeSocietes = societes;
    }

    /*
        -=============-
           Montants
        -=============-
     */

    /** Montant au format français ("1 234,56"), avec ou sans décimales. */
    public static String formatMontant(Double montant, boolean avecDecimales) {
        if (montant == null) {
            return "-";
        }
        return formatMontant(BigDecimal.valueOf(montant), avecDecimales);
    }

    public static String formatMontant(BigDecimal montant, boolean avecDecimales) {
        if (montant == null) {
            return "-";
        }
        DecimalFormatSymbols symboles = new DecimalFormatSymbols(Locale.FRANCE);
        symboles.setGroupingSeparator(' ');
        symboles.setDecimalSeparator(',');
        DecimalFormat format = new DecimalFormat(avecDecimales ? "#,##0.00" : "#,##0", symboles);
        return format.format(montant);
    }

    public static String formatAmount(Double montant, boolean avecDecimales) {
        return formatMontant(montant, avecDecimales);
    }

    public static String getNomBanque(int codeBanque) {
        return Utils.getBankName(String.format(Locale.FRANCE, "%05d", codeBanque));
    }

    public static String getCountryName(String codePays) {
        if (StringUtils.isEmpty(codePays)) {
            return "";
        }
        return new Locale("", codePays).getDisplayCountry(Locale.FRANCE);
    }

    public static String getNomPays(String codePays) {
        return getCountryName(codePays);
    }

    /*
        -==========-
           Flux
        -==========-
     */

    public static FluxAValider fluxDepuisJson(String json) {
        try {
            return new GsonBuilder().setDateFormat("MMM dd',' yyyy HH:mm:ss").create().fromJson(json, FluxAValider.class);
        } catch (Throwable t) {
            return null;
        }
    }

    public static FluxAValider fluxDepuisBytes(byte[] octets) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(octets, 0, octets.length);
            parcel.setDataPosition(0);
            return FluxAValider.CREATOR.createFromParcel(parcel);
        } catch (Throwable t) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public static String getFluxInfo(FluxAValider flux) {
        return flux != null ? flux.getStrInfosCompl() : "";
    }

    public static String getLibelleAction(ValidationAction action) {
        // No switch on the enum here: its switch map would be a class General$1, the name of the
        // TypeToken beside this file.
        if (action == ValidationAction.Valider) {
            return "Validation";
        } else if (action == ValidationAction.Refuser) {
            return "Refus";
        } else if (action == ValidationAction.Signer) {
            return "Signature";
        } else if (action == ValidationAction.ValiderEtSigner) {
            return "Validation et signature";
        }
        return "";
    }

    public static String getActionLabel(ValidationAction action) {
        return getLibelleAction(action);
    }

    /** Répertoire des pièces jointes des flux. */
    static File repertoirePiecesJointes() {
        return new File(Environment.getExternalStorageDirectory(), "SuiteEntreprise");
    }

    public static String getExtension(Context ctx, String nomFichier) {
        if (StringUtils.isEmpty(nomFichier) || nomFichier.lastIndexOf('.') < 0) {
            return "";
        }
        return nomFichier.substring(nomFichier.lastIndexOf('.') + 1);
    }

    /** Nom de fichier sûr : caractères [A-Za-z0-9_-], au plus longueurMax, en minuscules si demandé. */
    public static String encoderNom(String nom, int longueurMax, Boolean minuscules) {
        String resultat = nom == null ? "" : nom.replaceAll("[^A-Za-z0-9_-]", "");
        if (resultat.length() > longueurMax) {
            resultat = resultat.substring(0, longueurMax);
        }
        return Boolean.TRUE.equals(minuscules) ? resultat.toLowerCase(Locale.FRANCE) : resultat;
    }

    /**
     * Chemin de la pièce jointe d'un flux, celui que MiviroBDD cherche :
     * SuiteEntreprise/encoderNom(Base64(hash_hash)).extension.
     */
    public static String buildFilePath(Context ctx, String nomFichier, String hash) {
        String base = new String(Base64.encode(hash.concat("_").concat(hash).getBytes(), Base64.URL_SAFE), StandardCharsets.UTF_8).replace("\n", "");
        String nom = encoderNom(base, 30, Boolean.FALSE).concat(".").concat(getExtension(ctx, nomFichier));
        return new File(repertoirePiecesJointes(), nom).getPath();
    }

    public static void saveFile(String chemin, byte[] donnees, Context ctx) throws Exception {
        File fichier = new File(chemin);
        File parent = fichier.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(fichier)) {
            out.write(donnees);
        }
    }

    public static void supprimerPieceJointe(Context ctx, String nomFichier, String hash) {
        if (StringUtils.isEmpty(hash)) {
            return;
        }
        File fichier = new File(buildFilePath(ctx, nomFichier, hash));
        if (fichier.exists() && !fichier.delete()) {
            LogSem.logW("Pièce jointe non supprimée : " + fichier.getPath());
        }
    }

    /** Supprime les fichiers gardés pour ces flux : XML brut (PREFS_TSS_XML) et pièce jointe. */
    public static void supprimerFichiersFlux(Context ctx, ArrayList<FluxAValider> flux) {
        try {
            SharedPreferences.Editor editor = ctx.getSharedPreferences("PREFS_TSS_XML", 0).edit();
            for (FluxAValider f : flux) {
                editor.remove("TSS_XML_BRUTE_" + f.getHashFichier());
                if (f.getPJ_NomFichier() != null) {
                    supprimerPieceJointe(ctx, f.getPJ_NomFichier(), f.getHashFichier());
                }
            }
            editor.apply();
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    public static void cleanRemovedFlux(Context ctx, ArrayList<FluxAValider> flux) {
        supprimerFichiersFlux(ctx, flux);
    }

    /** Fin d'une analyse de flux : l'XML analysé n'est plus gardé en mémoire. */
    public static void cleanUp() {
        cachedData = null;
    }

    /**
     * Ouvre l'écran des fichiers sur ce fichier : le fichier et ses détails sont gardés en cache
     * sous "ID_SEM:IdTeletransmission", clé que l'intent passe en extra "fichier".
     */
    public static void showFichier(FichierAPI fichier, Object details, Context ctx) {
        try {
            String cle = fichier.ID_SEM + ":" + fichier.IdTeletransmission;
            fichierCache.put(cle, fichier);
            if (details instanceof DetailsFichierAPI) {
                detailsFichierCache.put(cle, (DetailsFichierAPI) details);
            }
            Intent intent = new Intent().setClassName(ctx, "com.galneto.semv2.FichierActivity").putExtra("fichier", cle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    /** Relance la synchronisation des fichiers. */
    public static void refreshData(Context ctx) {
        fileList = new ArrayList<>();
        cachedList = null;
        cachedData = null;
        synchronize(ctx);
    }

    public static void handlePopupAction(Context ctx) {
        refreshData(ctx);
    }

    /*
        -==================-
           Synchronisation
        -==================-
     */

    /** Demande au serveur les relevés, les fichiers et les bénéficiaires. */
    public static void synchronize(Context ctx) {
        try {
            if (isSyncBlocked() || getAssociations().isEmpty()) {
                return;
            }
            WorkerScheduler.enqueueReleveWork(ctx, true, 3);
            WorkerScheduler.enqueueFluxWork(ctx, true, 3);
            WorkerScheduler.enqueueBeneficiaireWork(ctx, true, 3);
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    /*
        -==============-
           Interface
        -==============-
     */

    public static int getNotificationIcon(Context ctx) {
        return R.drawable.logobanque;
    }

    public static void createNotification(Context ctx, String texte) {
        try {
            NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            String canal = "com.turbo.notifications";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(canal, ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) {
                intent = new Intent();
            }
            PendingIntent pi = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, canal)
                    .setSmallIcon(getNotificationIcon(ctx))
                    .setContentTitle(ctx.getString(R.string.app_name))
                    .setContentText(texte)
                    .setAutoCancel(true)
                    .setContentIntent(pi);
            manager.notify((int) (System.currentTimeMillis() % 100000), builder.build());
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    public static void showMessage(Context ctx, String texte) {
        Toast.makeText(ctx, texte, Toast.LENGTH_LONG).show();
    }

    public static void showAppInfo(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            Toast.makeText(activity, activity.getString(R.string.app_name) + " " + info.versionName, Toast.LENGTH_LONG).show();
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    public static String getDeviceName(Context ctx) {
        String fabricant = Build.MANUFACTURER;
        String modele = Build.MODEL;
        if (modele != null && fabricant != null && modele.toLowerCase(Locale.ROOT).startsWith(fabricant.toLowerCase(Locale.ROOT))) {
            return modele;
        }
        return fabricant + " " + modele;
    }

    /** A fingerprint sensor with an enrolled finger: what FingerAuthActivity listens on. */
    @SuppressWarnings("deprecation")
    public static boolean hasFingerprint(Context ctx) {
        try {
            android.hardware.fingerprint.FingerprintManager fm = ctx.getSystemService(android.hardware.fingerprint.FingerprintManager.class);
            return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
        } catch (Throwable t) {
            LogSem.logE(t);
            return false;
        }
    }

    public static boolean isFingerprintAvailable(Context ctx) {
        return hasFingerprint(ctx);
    }

    /**
     * The system's biometric prompt can be shown (API 28+, a biometric or the device's lock set up):
     * the login goes through BiometricActivity, else through the app's own PIN.
     */
    public static boolean isBiometricEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || getContext() == null) return false;
        try {
            return BiometricManager.from(getContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK
                    | BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS;
        } catch (Throwable t) {
            LogSem.logE(t);
            return false;
        }
    }

    /** Refus des permissions : l'application continue sans, l'utilisateur est prévenu. */
    public static void onPermissionDialogRefused(Context ctx) {
        showMessage(ctx, "Certaines fonctionnalités ne seront pas disponibles sans cette autorisation.");
    }

    /** Certificat de signature introuvable : les fichiers sont relus depuis le serveur. */
    public static void onSignatureError(Context ctx) {
        refreshData(ctx);
    }

    /*
        -============================-
           Rapport (journal de l'application)
        -============================-
     */
    static File fichierRapport() {
        Context ctx = getContext();
        if (ctx == null || ctx.getExternalCacheDir() == null) {
            return null;
        }
        return new File(ctx.getExternalCacheDir() + File.separator + "SuiteEntreprise" + File.separator + "semv2.txt");
    }

    public static String getRapport() {
        try {
            File fichier = fichierRapport();
            if (fichier == null || !fichier.exists()) {
                return "";
            }
            try (InputStream in = new java.io.FileInputStream(fichier)) {
                return new String(lireTout(in), StandardCharsets.UTF_8);
            }
        } catch (Throwable t) {
            LogSem.logE(t);
            return "";
        }
    }

    public static void effacerRapport() {
        File fichier = fichierRapport();
        if (fichier != null && fichier.exists() && !fichier.delete()) {
            LogSem.logW("Rapport non effacé");
        }
    }

    /** Bouton d'envoi des journaux de l'appairage : envoie le rapport au serveur. */
    public static void startAppairage(Context ctx) {
        initContext(ctx);
        new AsyncTaskEnvoiRapport().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /*
        -=================================-
           Inactivité et reconnexion
        -=================================-
     */

    public static void updateLastInteraction(Context ctx) {
        lastInteractionTime = System.currentTimeMillis();
    }

    public static void onUserInteraction(Context ctx) {
        updateLastInteraction(ctx);
    }

    public static void onActivityResumed(Activity activity) {
        initActivity(activity);
    }

    public static void activityResumed(Context ctx) {
        initContext(ctx);
    }

    public static void onResume(Context ctx) {
        initContext(ctx);
    }

    public static void onApplicationResumed(Context ctx) {
        initContext(ctx);
    }

    public static void onActivityPaused() {
        lastInteractionTime = System.currentTimeMillis();
    }

    public static void activityPaused() {
        onActivityPaused();
    }

    public static void onPause() {
        onActivityPaused();
    }

    public static void pauseSession() {
        onActivityPaused();
    }

    /** Fin de session : la prochaine reprise redemande le code. */
    public static void endSession(Context ctx) {
        lastInteractionTime = 0L;
    }
}
