/*
 * Static helpers that call a per-association REST API and turn its replies into app objects. Each
 * endpoint method builds a URL from General.getApiUrl(ID_SEM), sends it through GetInfoAPI,
 * PostInfoAPI or PostJSONAPI, then parses the reply with Gson. Those senders reach the
 * token-and-URL overloads, which share one lazily built OkHttpClient. Failures travel as text: the
 * low-level senders return a string starting with ERR (a few cases differ), and each endpoint
 * checks that prefix before parsing. RetourErreurAPI keeps the last error text for later reading,
 * and HashMapLinksHisto keeps paging links between calls.
 */
package com.galneto.lib.serveurapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.UrlQuerySanitizer;
import android.util.Log;

import androidx.annotation.Keep;

import app.beneficiary.CacheDataStore;
import cache.CachedDataType;
import cachewriter.CachedDataWriter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Misc;
import com.galneto.lib.activities.SortOption;
import com.galneto.lib.adapters.FetchFileDetailsTask;
import com.galneto.lib.cache.CachedDataReleve;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.ContactAPI;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.PointEvolution;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.cloudsignature.CloudSignatureUrlOAuth;
import com.galneto.lib.serveurapi.dsp2.DSP2ComptesSocietes;
import com.galneto.lib.serveurapi.dsp2.DSP2ParamBeneficiaireConfiance;
import com.galneto.lib.serveurapi.dsp2.GroupeBancaireDSP2;
import com.galneto.lib.serveurapi.dsp2.SocieteDSP2;

import ja.y0_2;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import securestore.SecurePrefs;

@Keep
public class SeoAPI
{
    private static final int CONNECTION_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 15000;
    private static final int WRITE_TIMEOUT = 15000;

    public static final String PREFS_NAME = "MyPrefsFile";

    /**
     * Last error text recorded by any call here. Most senders reset it to "" when they start, and
     * endpoint methods overwrite it with the ERR reply or the exception text. Read it right after
     * the call whose failure matters, because the next call replaces it.
     */
    public static String RetourErreurAPI = "";

    /**
     * Paging cursor for GetFichiersHistorique, keyed by association ID_SEM. It holds the server's
     * nextLink URL, or the marker NO_MORE_DATA once the last page has been read. No entry means
     * paging starts at the first page.
     */
    public static HashMap<String, String> HashMapLinksHisto = new HashMap<>();

    /**
     * Shared by every request in this class. It stays null until initializeOkHttpClient builds it,
     * and each sender calls that method before using the field.
     */
    public static OkHttpClient okHttpClient = null;

    public static final String Service_DSP2 = "com.galneto.lib.services.ServiceDSP2.DL";

    /**
     * Monitor used only by initializeOkHttpClient. Being the class object, it is the same monitor
     * a static synchronized method of SeoAPI would take.
     */
    private static final Object lock = SeoAPI.class;

    /**
     * Posts the activation payload as JSON through the form-posting PostInfoAPI overload, which
     * looks up the access token for laSociete itself.
     */
    public static ResponseActivationBeneficiaire Activatebeneficiaires(String token, Association laSociete, Context context, ActivationBeneficiaire returnBene)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/beneficiaire/ActivateBeneficiaires";
            Gson gson = new Gson();
            String json = gson.toJson(returnBene);
            // RequestBody.create(MediaType, String) is OkHttp's older argument order.
            // SendDemandeSMD uses the (String, MediaType) order to build the same kind of body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

            String retourApi = SeoAPI.PostInfoAPI(laSociete, context, url, body);

            // The wrapper is built from the raw reply whether the reply is data or error text.
            ResponseActivationBeneficiaire responseActivationBeneficiaire = new ResponseActivationBeneficiaire(retourApi);

            // The test looks for "ERR" anywhere in the upper-cased body, not only as a prefix.
            // Otherwise Erreur stays as the constructor set it. A null from PostInfoAPI fails at
            // toUpperCase, and the method then returns an error response.
            if (!retourApi.toUpperCase().contains("ERR"))
            {
                responseActivationBeneficiaire.Erreur = "";
            }

            return responseActivationBeneficiaire;
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            // On any exception a new response is built from a text starting with ERR: Exception,
            // followed by the exception's toString.
            return new ResponseActivationBeneficiaire("ERR: Exception" + e);
        }
    }

    /**
     * Merges the point dates of every account into one list with no duplicates, sorted as strings.
     * Accounts whose point list is null or empty add nothing. A null account list throws inside
     * the try and the method returns null.
     */
    public static List<String> CalculerListeCompleteDesPoints(List<Compte> comptes)
    {
        try
        {
            // The set drops repeats: accounts with points on days A,B and on days B,C give A,B,C,
            // so a day shared by several accounts appears once.
            HashSet<String> maListe = new HashSet<>();
            for (Compte compte : comptes)
            {
                if (compte.getListePointEvolution() != null && compte.getListePointEvolution().size() > 0)
                {
                    for (PointEvolution pt : compte.getListePointEvolution())
                    {
                        maListe.add(pt.getDate());
                    }
                }
            }

            ArrayList<String> listeTmp = new ArrayList<>(maListe);
            // Strings sort lexicographically. For yyyy-MM-dd text, the form GetLabels parses, that
            // order is also date order.
            Collections.sort(listeTmp);

            return listeTmp;
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Runs FetchFileDetailsTask on a one-off single-thread executor and blocks the calling thread
     * until both the task result and the latch are ready. Any throwable on the way is logged
     * together with RetourErreurAPI, and the method returns null.
     */
    public static ArrayList<DetailsFichierAPI> GetDetailsFichier(String userToken, Association laSociete, Context context, List<Integer> listFichierId)
    {
        try
        {
            CountDownLatch latch = new CountDownLatch(1);
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            var result = executorService.submit(new FetchFileDetailsTask(laSociete, context, listFichierId, latch));
            // shutdown only refuses new work. The task already submitted still runs, and the
            // worker thread ends after it.
            executorService.shutdown();
            // get() waits for the task and rethrows its failure as ExecutionException, which the
            // Throwable catch turns into a null return.
            ArrayList<DetailsFichierAPI> listDetails = (ArrayList<DetailsFichierAPI>) result.get();

            // The latch starts at 1, so this returns only after the task side counts it down once.
            // fetchDetailsFichiersBody does so on both its ERR return and its success return.
            latch.await();

            return listDetails;
        }
        catch (Throwable e)
        {
            LogSem.logE("GetDetailsFichier " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Fetches entries for up to 50 accounts in one form POST, filters them through
     * Misc.filtrerEcritures, caches the filtered JSON keyed by the account list, and returns the
     * list. It returns an empty list for a null list, a list of more than 50, or an ERR reply. It
     * returns null when the reply is null or another exception escapes. The finally block logs the
     * elapsed time on every path.
     */
    public static ArrayList<EcritureAPI> GetEcritures(Association laSociete, Context context, List<Integer> listCompteId, boolean withPrev, boolean MAJ)
    {
        long startDate = System.currentTimeMillis();
        try
        {
            // Guard before any network call: 51 ids give an empty list, not an error. An empty id
            // list is not caught here and still goes to the server.
            if (listCompteId == null || listCompteId.size() > 50)
            {
                return new ArrayList<>();
            }

            // The flags go into the query as Java boolean text, e.g. showPrev=true&comp=false.
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/releve/getecritures?showPrev=" + withPrev + "&comp=" + MAJ;

            // Ids are wrapped in semicolons at both ends. If join puts ; only between items, [12,
            // 34] gives ;12;34;. The same text is the cache key below, so changing the wrapping
            // changes which cache rows match.
            String listeComptes = ";" + StringUtils.join(listCompteId, ";") + ";";

            // One form field with an empty name carries the whole list, so OkHttp encodes the body
            // as = followed by the percent-encoded value.
            FormBody cacheBody = new FormBody.Builder().add("", listeComptes).build();
            Type type = new TypeToken<ArrayList<EcritureAPI>>()
            {
            }.getType();
            String result = SeoAPI.PostInfoAPI(laSociete, context, url, cacheBody);

            // PostInfoAPI returns null when its own step fails. That null becomes a
            // NullPointerException here, which the outer catch turns into a null return.
            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;

                return new ArrayList<>();
            }
            else
            {
                Gson gson = new Gson();

                ArrayList<EcritureAPI> listeEcritures = new ArrayList<>();
                // Parsing, filtering and caching share this catch, and none of their failures
                // reaches the caller. A parse failure returns the empty list. A filter failure
                // returns the unfiltered parsed list. A cache failure still returns the filtered
                // list.
                try
                {

                    Gson gson2 = new Gson();
                    listeEcritures = gson2.fromJson(result, type);
                    listeEcritures = Misc.filtrerEcritures(listeEcritures);

                    // The cached JSON is re-serialized from the list after filtering, not copied
                    // from the raw reply.
                    var output = gson.toJson(listeEcritures);

                    LogSem.logI("ADD_CACHE_ECRITURES [cacheSize:" + output.length() + "] [NbIds:" + listCompteId.size() + "]...");
                    // The cache row is tagged with the association's ID_SEM, the semicolon-wrapped
                    // id text and type ECRITURE.
                    CachedDataReleve cachedData = new CachedDataReleve(0, laSociete.getID_SEM(), listeComptes, CachedDataType.ECRITURE, output);
                    LogSem.logI("ADD_CACHE_ECRITURES OK");

                    // The application context is handed to the store, not the caller's context.
                    CacheDataStore.insertCachedDataReleve(cachedData, CachedDataType.ECRITURE, context.getApplicationContext());
                }
                catch (Throwable t)
                {
                    LogSem.logE(t);
                }

                return listeEcritures;
            }
        }
        catch (Exception e)
        {
            LogSem.logE("GetEcritures " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
        finally
        {
            var endDate = System.currentTimeMillis();
            LogSem.logI("GetEcritures [DUREE:" + (endDate - startDate) + "ms]");

        }
    }

    /**
     * Reads one page of one account's entries from the Ecritures endpoint. The first page's URL is
     * built from the sort option. Later pages use the server's nextLink exactly as given. Any
     * failure, including an ERR reply, leaves an EcritureResultApi whose erreurTechnique holds the
     * message.
     */
    public static EcritureResultApi GetEcrituresApi(Compte compte, boolean withPrev, String userToken, Association laSociete, Context context, SortOption sortOrder, String nextLink)
    {
        EcritureResultApi returnValue = new EcritureResultApi();

        try
        {
            String urlfinal = General.getApiUrl(laSociete.getID_SEM()) + "/Ecritures?idCompte=" + compte.getIdCompte() + "&withPrev=" + withPrev + "&$count=true";

            String orderBy;
            // A null sortOrder throws here and ends in erreurTechnique. Both amount sorts keep the
            // date descending first, so AMOUNT_ASCENDING gives $orderby=DateOp desc,Montant asc
            // once decoded. Amounts are therefore ordered only within a day.
            switch (sortOrder)
            {
                case DATE_ASCENDING:
                    orderBy = "&$orderby=DateOp%20asc";
                    break;
                case AMOUNT_ASCENDING:
                    orderBy = "&$orderby=DateOp%20desc%2CMontant%20asc";
                    break;
                case AMOUNT_DESCENDING:
                    orderBy = "&$orderby=DateOp%20desc%2CMontant%20desc";
                    break;
                default:
                    orderBy = "&$orderby=DateOp%20desc";
                    break;
            }

            // Whether y0_2.k0 holds for nextLink picks a fresh first-page URL or the given link.
            // With the link, idCompte, withPrev and the sort built above are all dropped, because
            // the link replaces the whole URL.
            if (y0_2.k0(nextLink))
            {
                urlfinal += orderBy;
            }
            else
            {
                urlfinal = nextLink;
            }

            Type type = new TypeToken<EcritureResultApi>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, urlfinal);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                // The ERR reply is rethrown so the catch copies the reply text into
                // erreurTechnique.
                throw new Exception(RetourErreurAPI);
            }
            else
            {
                Gson gson2 = new Gson();
                // An empty reply, such as the "" GetInfoAPI gives without a token, parses to null,
                // and the method then returns null instead of the pre-built object.
                returnValue = gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            returnValue.erreurTechnique = e.getMessage();

            LogSem.logE(e);
        }

        return returnValue;
    }

    //region Transmission
    public static ArrayList<FichierAPI> GetFichiersAValider(String userToken, Association laSociete, Context context)
    {
        // Lists the files waiting for validation with an empty form POST. An ERR reply gives an
        // empty list, and a null reply or a parse failure gives null. The reply is declared
        // outside the try so the catch can log whatever text arrived before the failure.
        String result = "";
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/transmission/GetFichiersAValider";
            List<String> encodedField = new ArrayList<>();
            List<String> encodedValue = new ArrayList<>();

            // Built from two empty lists, so the POST body is empty but still form-typed.
            FormBody cacheBody = new FormBody(encodedField, encodedValue);
            Type type = new TypeToken<ArrayList<FichierAPI>>()
            {
            }.getType();
            result = SeoAPI.PostInfoAPI(laSociete, context, url, cacheBody);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;

                return new ArrayList<>();
            }
            else
            {
                // This Gson registers DateTypeAdapter, so any Date fields of FichierAPI are read
                // through that adapter. The other readers in this class use a plain Gson.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
                Gson gson = gsonBuilder.create();

                return gson.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE("GetFichiersAValider " + result);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Reads the transmission history one page per call and remembers its place per association in
     * HashMapLinksHisto. Trace for one ID_SEM with pageNumber 1: no link is stored, so the
     * first-page URL is read and its nextLink stored. The next call reads that link. When a page
     * comes back without nextLink, NO_MORE_DATA is stored. The call after that removes the entry
     * and returns isNoMoreData without a request, so a further call starts again at page one.
     */
    public static HistoriqueResultApi GetFichiersHistorique(String userToken, Association laSociete, Context context, int pageNumber)
    {
        HistoriqueResultApi historiqueResultApi = new HistoriqueResultApi();
        try
        {

            String urlfinal = General.getApiUrl(laSociete.getID_SEM()) + "/HistoriqueTransmission?$count=true&$orderby=DateEtatAvancement%20desc";
            // pageNumber -1 forces the first-page URL, but the reply's link is still stored below,
            // so paging restarts from there. Any other value continues from the stored link.
            if (pageNumber != -1)
            {
                String lienSuivant = "";
                if (HashMapLinksHisto != null && HashMapLinksHisto.containsKey(laSociete.getID_SEM()))
                {
                    lienSuivant = HashMapLinksHisto.get(laSociete.getID_SEM());
                }
                if (lienSuivant != null && !lienSuivant.isEmpty())
                {
                    // The marker means the last page was already delivered. Removing it lets the
                    // next call start over.
                    if (lienSuivant.equals("NO_MORE_DATA"))
                    {
                        HashMapLinksHisto.remove(laSociete.getID_SEM());
                        historiqueResultApi.isNoMoreData = true;
                        return historiqueResultApi;
                    }
                    urlfinal = lienSuivant;
                }
            }

            Type type = new TypeToken<HistoriqueResultApi>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, urlfinal);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                // Rethrown so the message lands in erreurTechnique. The stored link is left
                // unchanged, so the next call retries the same page.
                throw new Exception(RetourErreurAPI);
            }
            else
            {

                Gson gson2 = new Gson();
                historiqueResultApi = gson2.fromJson(result, type);

                // A null parse result also takes the else branch. It marks the end of paging, and
                // the method then returns null.
                if (historiqueResultApi != null && historiqueResultApi.nextLink != null && !historiqueResultApi.nextLink.isEmpty())
                {
                    HashMapLinksHisto.put(laSociete.getID_SEM(), historiqueResultApi.nextLink);
                }
                else
                {
                    HashMapLinksHisto.put(laSociete.getID_SEM(), "NO_MORE_DATA");
                }
            }
        }
        catch (Exception e)
        {
            historiqueResultApi.erreurTechnique = e.getMessage();

            LogSem.logE(e);
        }

        return historiqueResultApi;
    }
    //endregion

    public static String GetInfoAPI(String userToken, String finalURL)
    {
        // Authenticated GET that returns text in every case. Success returns the body, a null or
        // empty token returns "", and any other outcome returns a text describing the failure,
        // which most callers test with startsWith("ERR"). By status: 400 gives ERR: plus the body;
        // 401 gives ERR:Pas authentifié; 404 gives ERR: Introuvable; 409 gives OK: Rien a créer;
        // 500 gives ERR 500Erreur interne; other codes give ERR:inconnue followed by the code.
        String result = "";
        // Log fragments are collected here and joined with spaces into one line per outcome,
        // closed by the [=GetInfoAPI=] marker.
        ArrayList<String> message = new ArrayList<>();
        try
        {
            message.add("[=GetInfoAPI=]");
            message.add("URL = " + finalURL);
            // Only the formatTokenForLog form of the token goes into the log.
            message.add("UserToken = " + General.formatTokenForLog(userToken));

            SeoAPI.initializeOkHttpClient();
            // Cleared before the request so an error left by an earlier call is not read as this
            // call's.
            RetourErreurAPI = "";

            //vérification userToken et appel API
            if (userToken != null && userToken.length() != 0)
            {
                Request.Builder httpGetResponse = new Request.Builder();
                httpGetResponse.addHeader("Authorization", "Bearer " + userToken);
                httpGetResponse.addHeader("Accept", "*/*");
                httpGetResponse.addHeader("Accept-Language", "fr-FR");
                httpGetResponse.url(finalURL);

                Request laCall = httpGetResponse.build();

                Response response = SeoAPI.okHttpClient.newCall(laCall).execute();

                ResponseBody body = response.body();

                // The body is read before the status check because the error branches also use it.
                // string() consumes the stream, so it is read exactly once.
                String tmpRetour = body.string();

                if (response.isSuccessful())
                {
                    result = tmpRetour;
                    message.add("[=GetInfoAPI=]");
                    StringJoiner joiner = new StringJoiner(" ");
                    for (String item : message)
                    {
                        joiner.add(item);
                    }
                    LogSem.logD(joiner.toString());
                }
                else
                {
                    int statusCode = response.code();

                    switch (statusCode)
                    {
                        case 400:
                            message.add("Erreur 400");
                            result = "ERR:" + tmpRetour;
                            message.add("[=GetInfoAPI=]");
                            StringJoiner joiner = new StringJoiner(" ");
                            for (String item : message)
                            {
                                joiner.add(item);
                            }
                            LogSem.logE(joiner.toString());
                            break;
                        case 401:
                            message.add("Erreur 401");
                            result = "ERR:Pas authentifié";
                            message.add("[=GetInfoAPI=]");
                            StringJoiner joiner1 = new StringJoiner(" ");
                            for (String item : message)
                            {
                                joiner1.add(item);
                            }
                            LogSem.logE(joiner1.toString());
                            break;
                        case 403:
                            //Cas spécifique pour l'API CanCreateNewComptes
                            if (finalURL.contains("CanCreateNewComptes"))
                            {
                                message.add("Erreur fonctionnelle" + " [code:" + String.valueOf(statusCode) + "] : [result:" + tmpRetour + "]");
                                result = "ERR:403";
                                message.add("[=GetInfoAPI=]");
                                StringJoiner joinerBankNew = new StringJoiner(" ");
                                for (String item : message)
                                {
                                    joinerBankNew.add(item);
                                }
                                LogSem.logI(joinerBankNew.toString());
                            }
                            else
                            {
                                message.add("Erreur 403");
                                // An empty 403 body gives 403-2, which, unlike the other failure
                                // texts here, does not start with ERR.
                                if (tmpRetour.equals(""))
                                {
                                    result = "403-2";

                                    message.add("[=GetInfoAPI=]");
                                    StringJoiner joiner3 = new StringJoiner(" ");
                                    for (String item : message)
                                    {
                                        joiner3.add(item);
                                    }
                                    LogSem.logE(joiner3.toString());
                                }
                                else
                                {
                                    result = "ERR:" + tmpRetour;

                                    message.add("[=GetInfoAPI=]");
                                    StringJoiner joiner3 = new StringJoiner(" ");
                                    for (String item : message)
                                    {
                                        joiner3.add(item);
                                    }
                                    LogSem.logE(joiner3.toString());
                                }
                            }
                            break;
                        case 404:
                            message.add("Erreur 404");
                            result = "ERR: Introuvable";
                            message.add("[=GetInfoAPI=]");
                            StringJoiner joiner2 = new StringJoiner(" ");
                            for (String item : message)
                            {
                                joiner2.add(item);
                            }
                            LogSem.logE(joiner2.toString());
                            break;
                        case 409:
                            message.add("Erreur 409");
                            // A 409 is reported as OK: Rien a créer. getTrustedBeneficiaires
                            // checks for the OK prefix and then builds a new configuration from
                            // its ids.
                            result = "OK: Rien a créer";
                            message.add("[=GetInfoAPI=]");
                            StringJoiner joiner4 = new StringJoiner(" ");
                            for (String item : message)
                            {
                                joiner4.add(item);
                            }
                            LogSem.logE(joiner4.toString());
                            break;
                        case 500:
                            message.add("Erreur 500");
                            result = "ERR 500" + "Erreur interne";
                            message.add("[=GetInfoAPI=]");
                            StringJoiner joiner5 = new StringJoiner(" ");
                            for (String item : message)
                            {
                                joiner5.add(item);
                            }
                            LogSem.logE(joiner5.toString());
                            break;
                        default:
                            message.add("Erreur inconnue " + statusCode);
                            // A 405, for example, gives ERR:inconnue405. GetParametrage looks for
                            // exactly that text to fall back to a new ParametrageAPI.
                            result = "ERR:inconnue" + statusCode;
                            message.add("[=GetInfoAPI=]");
                            StringJoiner joiner6 = new StringJoiner(" ");
                            for (String item : message)
                            {
                                joiner6.add(item);
                            }
                            LogSem.logE(joiner6.toString());
                    }
                }
            }
            else
            {
                // With no token nothing is sent, and callers receive "", which is not an ERR text.
                message.add("Aucun UserToken renseigné, renvoi chaine vide");
                result = "";
                message.add("[=GetInfoAPI=]");
                StringJoiner joiner = new StringJoiner(" ");
                for (String item : message)
                {
                    joiner.add(item);
                }
                LogSem.logE(joiner.toString());
            }
        }
        catch (Throwable e)
        {
            message.add("ERREUR > " + Log.getStackTraceString(e));
            // Catches Throwable, errors included, and returns ERR: followed by the throwable's
            // text, so callers get text instead of an exception.
            result = "ERR:" + e;
            LogSem.logE("GetInfoAPI [url=" + finalURL + "] userToken=[" + General.formatTokenForLog(userToken) + "] " + Log.getStackTraceString(e));

            RetourErreurAPI = e.toString();

            message.add("[=GetInfoAPI=]");
            StringJoiner joiner = new StringJoiner(" ");
            for (String item : message)
            {
                joiner.add(item);
            }
            LogSem.logE(joiner.toString());
        }
        return result;
    }

    /**
     * Turns yyyy-MM-dd point strings into short dd/MM labels, one per point, in the same order. A
     * null input list throws inside the try and the method returns null.
     */
    public static List<String> GetLabels(List<String> listePoint)
    {
        try
        {
            ArrayList labels = new ModelList();
            Date dateLabel = new Date();
            for (String point : listePoint)
            {
                // Each point is parsed with a French-locale formatter made fresh on every pass.
                SimpleDateFormat originFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
                try
                {
                    // A point that fails to parse keeps the previous point's date, or the current
                    // date for the first point, so the label count always equals the point count.
                    dateLabel = originFormat.parse(point);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                // The year is dropped: day 5 of month 3 becomes 05/03.
                DateFormat targetFormat = new SimpleDateFormat("dd/MM");
                labels.add(targetFormat.format(dateLabel));
            }
            return labels;
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Loads the settings for one association. An ERR:inconnue405 reply yields a new ParametrageAPI
     * with no error set. Other ERR replies, an empty reply or any throwable yield a ParametrageAPI
     * whose ErreurAppelAPI holds the message. On success RawResult keeps the reply text. One
     * summary line is logged, at debug level on success and at error level on failure.
     */
    public static ParametrageAPI GetParametrage(Association laSociete, String userToken, Context context)
    {
        ParametrageAPI returnValue = new ParametrageAPI();

        ArrayList<String> listeInfos = new ArrayList<>();
        listeInfos.add("[=GetParametrage=]");
        try
        {
            listeInfos.add("IdSem : " + laSociete.getID_SEM());
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/home/GetParametrage";
            listeInfos.add("URL : " + url);
            listeInfos.add("usertoken : " + General.formatTokenForLog(userToken));

            Type type = new TypeToken<ParametrageAPI>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            // The reply is logged in full, between single quotes.
            listeInfos.add("result = " + "'" + result + "'");

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                if (result.contains("inconnue405"))
                {
                    returnValue = new ParametrageAPI();
                }
                else
                {
                    throw new Exception(result);
                }
            }
            else
            {

                Gson gson = new Gson();
                ParametrageAPI parametrage = gson.fromJson(result, type);
                // An empty answer parses to null and is reported as an error by the catch below.
                Objects.requireNonNull(parametrage, "Réponse vide");
                returnValue = parametrage;

                returnValue.RawResult = result;
            }
        }
        catch (Throwable e)
        {
            // The inner try/finally logs the summary line even if recording the error itself
            // fails.
            try
            {
                listeInfos.add("ERREUR > " + e.getMessage() + Log.getStackTraceString(e));
                LogSem.logE(e);

                returnValue.ErreurAppelAPI = e.getMessage();
            }
            finally
            {
                listeInfos.add("[=GetParametrage=]");

                StringJoiner joiner = new StringJoiner(" ");
                for (String item : listeInfos)
                {
                    joiner.add(item);
                }

                LogSem.logE(joiner.toString());
            }
            // Returns from inside the catch, so the success logging below runs only when nothing
            // was thrown.
            return returnValue;
        }

        listeInfos.add("[=GetParametrage=]");

        StringJoiner joiner = new StringJoiner(" ");
        for (String item : listeInfos)
        {
            joiner.add(item);
        }

        LogSem.logD(joiner.toString());
        return returnValue;
    }

    /**
     * Starts fetchDetailsFichierSync on its own single-thread executor and returns the Future at
     * once. Failures inside the task, such as an empty reply array, surface from future.get() as
     * ExecutionException. Null is returned only if creating or submitting the task throws.
     */
    public static Future<DetailsFichierAPI> GetTaskDetailsFichier(String userToken, Association laSociete, Context context, Integer fichierId)
    {
        try
        {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Callable<DetailsFichierAPI> callable = () -> fetchDetailsFichierSync(laSociete, context, fichierId);
            Future<DetailsFichierAPI> future = executorService.submit(callable);
            // shutdown lets the submitted task finish and then lets the worker thread end.
            executorService.shutdown();

            return future;
        }
        catch (Throwable e)
        {
            LogSem.logE("GetDetailsFichier " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Asks for the OAuth URL of a cloud signature provider for one file. The association is found
     * by matching the file's ID_SEM. If none matches it stays null, which GetInfoAPI's Association
     * overload accepts because it only uses the token and the URL. Failures are stored in
     * ErreurAppelAPI of the returned object.
     */
    public static CloudSignatureUrlOAuth GetUrlCSC(Fichier leFichier, String userToken, Context context, String constructeur, Boolean PromptLogin)
    {
        CloudSignatureUrlOAuth returnValue = new CloudSignatureUrlOAuth();

        try
        {
            String url = General.getApiUrl(leFichier.getID_SEM()) + "/cloudsignature/GetUrlOAuth";
            // constructeur is inserted as given, without encoding. A null PromptLogin throws here
            // and ends in ErreurAppelAPI.
            url += "?Constructeur=" + constructeur + "&IsPromptLogin=" + PromptLogin.toString();

            Association laSociete = null;
            for (Association soc : General.getAssociations())
            {
                if (soc.getID_SEM().equals(leFichier.getID_SEM()))
                {
                    laSociete = soc;
                    break;
                }
            }

            Type type = new TypeToken<CloudSignatureUrlOAuth>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                throw new Exception(result);
            }
            else
            {

                Gson gson = new Gson();
                // Gson replaces returnValue, so an empty reply returns null instead of the
                // pre-built object.
                returnValue = gson.fromJson(result, type);
            }
        }
        catch (Throwable e)
        {
            LogSem.logE(e);
            returnValue.ErreurAppelAPI = e.getMessage();
        }
        return returnValue;
    }

    /**
     * Looks up the access token for the association in SecurePrefs. When that token is empty or
     * the literal UNKOWN (case ignored), it asks IdentityServerCommunication for credentials and
     * uses the token from that result. Any exception sets RetourErreurAPI to ERR plus the
     * exception and returns null, which is why callers run Objects.requireNonNull on the result.
     */
    public static String PostInfoAPI(Association laSociete, Context context, String url, RequestBody requestBody)
    {
        try
        {
            String idSem = laSociete.getID_SEM();
            SecurePrefs securePrefs = new SecurePrefs();
            String accessToken = securePrefs.getAccessToken(idSem);
            // If getAccessToken returned null, this comparison would throw and the method would
            // return null through the catch.
            if (accessToken.equalsIgnoreCase("") || accessToken.equalsIgnoreCase("UNKOWN"))
            {
                IdentityServerCommunication.IsCredentialAPIOKResult callbackresult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(laSociete, context);

                // An error text for which y0_2.k0 does not hold stops the call with
                // ERR_GET_ACCESS_TOKEN. Otherwise the token from the result is used.
                if (!y0_2.k0(callbackresult.getErr()))
                {
                    throw new Exception("ERR_GET_ACCESS_TOKEN [err:" + callbackresult.getErr() + "]");
                }
                else
                {
                    accessToken = callbackresult.accessToken;
                }
            }

            return SeoAPI.PostInfoAPI(accessToken, url, requestBody);
        }
        catch (Exception e)
        {
            RetourErreurAPI = "ERR" + e;
            LogSem.logE(e);

            return null;
        }
    }

    /**
     * Sends the caller's token as given, with no SecurePrefs lookup, unlike PostInfoAPI's
     * Association overload. A failure sets RetourErreurAPI and returns null.
     */
    public static String PostJSONAPI(Association laSociete, Context context, String userToken, String url, RequestBody requestBody)
    {
        try
        {

            return SeoAPI.PostJSONAPI(userToken, url, requestBody);
        }
        catch (Exception e)
        {
            RetourErreurAPI = "ERR" + e;
            LogSem.logE(e);

            return null;
        }
    }

    /**
     * Searches one account's entries for a free-text value, ordered by date descending. Failures,
     * including an ERR reply, are reported through erreurTechnique of the returned object, just as
     * in GetEcrituresApi.
     */
    public static EcritureResultApi SearchEcrituresApi(String filtre, Compte compte, boolean withPrev, String userToken, Association laSociete, Context context)
    {
        EcritureResultApi returnValue = new EcritureResultApi();

        try
        {
            String urlfinal;

            // OData filter template: the text must appear in Reference, Libelle, EcritureComm or
            // the amount cast to a string. The four \'T\' markers, backslashes included, are the
            // placeholders replaced below. The plain quotes around Edm.String are left alone.
            String queryFiltre = "&$filter=contains(Reference,\\'T\\')%20or%20%20(contains(Libelle,\\'T\\')%20or%20%20(contains(EcritureComm,\\'T\\')%20or%20%20(contains(cast(Montant,%20'Edm.String'),\\'T\\'))))";

            // Quotes are doubled for OData, then the text is URL-encoded and + is turned into %20.
            // Example: l'eau 12 becomes l''eau 12, then l%27%27eau%2012. A null filtre becomes the
            // text null through String.valueOf.
            String filtreEncode = URLEncoder.encode(String.valueOf(filtre).replace("'", "''"), "UTF-8").replace("+", "%20");
            queryFiltre = queryFiltre.replace("\\'T\\'", "'" + filtreEncode + "'");

            urlfinal = General.getApiUrl(laSociete.getID_SEM());
            urlfinal += "/Ecritures?idCompte=" + compte.getIdCompte() + queryFiltre + "&withPrev=" + withPrev + "&$count=true";
            urlfinal += "&$orderby=DateOp%20desc";

            Type type = new TypeToken<EcritureResultApi>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, urlfinal);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                throw new Exception(RetourErreurAPI);
            }
            else
            {

                Gson gson2 = new Gson();
                returnValue = gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            returnValue.erreurTechnique = e.getMessage();

            LogSem.logE(e);
        }

        return returnValue;
    }

    //region SEPAmail Diamond
    public static String SendDemandeSMD(Association laSociete, Context context, SMDdemande demandeValidationSMD)
    {
        // Posts a SEPAmail Diamond request as JSON through the form sender. It returns the reply
        // on success, null on an ERR reply, and ERR: plus the exception when something throws, so
        // callers must handle both null and ERR text.
        try
        {

            String url = General.getApiUrl(laSociete.getID_SEM()) + "/sepamaildiamond/post";
            Gson gson = new Gson();
            String json = gson.toJson(demandeValidationSMD);
            // This uses the (String, MediaType) argument order of RequestBody.create. It builds
            // the same kind of body as the older order used elsewhere.
            RequestBody body = RequestBody.create(json, MediaType.parse("application/json"));

            String result = SeoAPI.PostInfoAPI(laSociete, context, url, body);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                return result;
            }
        }
        catch (Exception e)
        {
            LogSem.logE("SendDemandeSMD " + RetourErreurAPI);
            LogSem.logE(e);
            return "ERR: " + e;
        }
    }
    //endregion

    public static String UseTokenRefreshCode(String idSem, Integer appId, Context context, String code, String codeVerifier, String codeChallange, String codeChallangeSuffix)
    {
        // Exchanges an authorization code through gettokenfromauthcode, using the stored token for
        // idSem and passing appId as its IdCompte. It returns NOK when no association matches
        // idSem, the server text otherwise, null when gettokenfromauthcode fails, and the
        // exception text if this method itself throws.
        String result;
        try
        {
            result = "NOK";
            SecurePrefs securePrefs = new SecurePrefs();
            String userToken = securePrefs.getAccessToken(idSem);

            Association association = General.findAssociation(idSem, General.getAssociations());

            if (association != null)
            {
                // These trace lines are logged at error level whatever the outcome.
                LogSem.logE("RENEW DSP2 gettokenfromauthcode");

                result = SeoAPI.gettokenfromauthcode(userToken, association, context, appId, code, codeVerifier, codeChallange, codeChallangeSuffix);
            }
            LogSem.logE("RENEW DSP2 gettokenfromauthcode RETOUR " + result);
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            result = e.toString();
            RetourErreurAPI = result;
        }

        return result;
    }

    /**
     * Posts the validation payload as JSON with the caller's token. It returns the ERR reply as
     * is, OK on success, or null if anything throws, including a null reply. The elapsed time is
     * logged on every path.
     */
    public static String ValidateFichier(String userToken, Association laSociete, Context context, ValidationFichierAPI leFichierAPI)
    {
        String result = "";
        long startDate = System.currentTimeMillis();
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/transmission/ValidateFichier";
            Gson gson = new Gson();
            String json = gson.toJson(leFichierAPI);
            // This media type declares UTF-8, unlike the plain application/json used for the
            // SEPAmail and activation posts.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            LogSem.logI("VALIDATION_FICHIER " + json.toString());

            result = SeoAPI.PostJSONAPI(laSociete, context, userToken, url, body);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return result;
            }
            else
            {
                //clear liste des fichiers en cache
                LogSem.logI("[WORKER_FLUX] AFTER_VALIDATE_FICHIER => CLEAR_CACHE_FILES");

                try
                {
                    LogSem.Companion.logInfo("[WORKER_FLUX] ClearListeCache");
                    // On success the cached file list named file_list_cache.json in the cache
                    // directory is deleted. A failure to delete is only logged and does not change
                    // the OK result.
                    File file = new File(context.getCacheDir(), "file_list_cache.json");
                    if (file.exists())
                    {
                        file.delete();
                    }
                }
                catch (Throwable t)
                {
                    LogSem.Companion.logThrowableWithStack(t);
                }

                return "OK";
            }
        }
        catch (Exception e)
        {
            LogSem.logE("ValidateFichier " + result);
            LogSem.logE(e);
            return null;
        }
        finally
        {
            var endDate = System.currentTimeMillis();
            LogSem.logD("ValidateFichier [DUREE:" + (endDate - startDate) + "ms]");
        }
    }

    /**
     * Public entry that only forwards to fetchDetailsFichiersBody with the same latch. See that
     * method for when the latch is released.
     */
    public static ArrayList<DetailsFichierAPI> fetchDetailsFichiers(Association association, Context context, List<Integer> listFichierId, CountDownLatch latch)
    {
        ArrayList<DetailsFichierAPI> result = fetchDetailsFichiersBody(association, context, listFichierId, latch);
        return result;
    }

    /**
     * Creates a company from a single name and returns the SocieteDSP2 parsed from the reply. It
     * returns null on an ERR reply, which is also stored in RetourErreurAPI, and null on any
     * exception.
     */
    public static SocieteDSP2 ajoutSociete(String userToken, Association laSociete, Context context, String nomNouvelleSociete)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/societe/addSociete";
            Gson gson = new Gson();
            // Gson serializes a bare String as a JSON string literal, so the name Nouvelle is sent
            // as "Nouvelle", quotes included.
            String json = gson.toJson(nomNouvelleSociete);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            String result = SeoAPI.PostJSONAPI(laSociete, context, userToken, url, body);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Type type = new TypeToken<SocieteDSP2>()
                {
                }.getType();

                Gson gson2 = new Gson();
                SocieteDSP2 retourSociete = gson2.fromJson(result, type);
                return retourSociete;
            }
        }
        catch (Exception e)
        {
            LogSem.logE("ajoutSocietes " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Sends new trusted beneficiaries as JSON. It returns the ERR reply unchanged, OK for any
     * other reply, or null on an exception, so a success body is never passed back.
     */
    public static String ajoutbenefs(String userToken, Association laSociete, Context context, DSP2ParamBeneficiaireConfiance nouveauxBenefs)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/dsp2/AjouterTrustedBeneficiaire";
            Gson gson = new Gson();
            String json = gson.toJson(nouveauxBenefs);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            String result = SeoAPI.PostJSONAPI(laSociete, context, userToken, url, body);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return result;
            }
            else
            {
                return "OK";
            }
        }
        catch (Exception e)
        {
            LogSem.logE("AjouterTrustedBeneficiaire " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Same return scheme as ajoutbenefs: the ERR text, OK, or null on an exception, here for the
     * accounts payload.
     */
    public static String ajoutcomptes(String userToken, Association laSociete, Context context, DSP2ComptesSocietes ladto)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/dsp2/ajoutcomptes";
            Gson gson = new Gson();
            String json = gson.toJson(ladto);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            String result = SeoAPI.PostJSONAPI(laSociete, context, userToken, url, body);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return result;
            }
            else
            {
                return "OK";
            }
        }
        catch (Exception e)
        {
            LogSem.logE("ajoutcomptes " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Public entry that only forwards to fetchDetailsFichierSyncBody. Its exceptions are not
     * caught here.
     */
    public static DetailsFichierAPI fetchDetailsFichierSync(Association association, Context context, Integer fichierId)
    {
        DetailsFichierAPI result = fetchDetailsFichierSyncBody(association, context, fichierId);
        return result;
    }

    /**
     * Asks whether new accounts may be created. GetInfoAPI turns a 403 from this URL into ERR:403,
     * which gives false, as does any other ERR text or exception.
     */
    public static boolean getCanCreateNewComptes(String userToken, Association laSociete, Context context)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/dsp2/CanCreateNewComptes";

            Type type = new TypeToken<ArrayList<Object>>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return false;
            }
            else
            {
                // Any non-ERR text counts as allowed, including "" when no token was given and OK:
                // Rien a créer for a 409.
                return true;
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            LogSem.logE("getCanCreateNewComptesString " + RetourErreurAPI);
            return false;
        }
    }

    public static String getCode(String theUrl, String parametercode)
    {
        String oauthCode;
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
        // Unregistered parameters must be allowed, or the sanitizer would drop code because no
        // rule was declared for it.
        sanitizer.setAllowUnregisteredParamaters(true);
        sanitizer.parseUrl(theUrl);

        String code = parametercode;
        List<UrlQuerySanitizer.ParameterValuePair> listParameters = sanitizer.getParameterList();
        if (listParameters != null)
        {
            for (UrlQuerySanitizer.ParameterValuePair mParameterList : listParameters)
            {
                // When several parameters match, the last one seen wins. The value is read back
                // through the sanitizer, which applies its own value filtering.
                if (mParameterList.mParameter.equalsIgnoreCase("CODE"))
                {
                    code = sanitizer.getValue(mParameterList.mParameter);
                }
            }
        }
        oauthCode = code;
        return oauthCode;
    }

    /**
     * Lists the SEPAmail Diamond accounts. It returns null on an ERR reply, which is also recorded
     * in RetourErreurAPI, and null on any exception.
     */
    public static ArrayList<SMDCompte> getComptesSMD(String userToken, Association laSociete, Context context)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/sepamaildiamond/getcomptessmd";

            Type type = new TypeToken<ArrayList<SMDCompte>>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE("getComptesSMD " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Looks up the stored token and the association for idSem, then asks getrefreshtokenurl for a
     * refresh URL. An unknown idSem returns an empty InfoConnexionDSP2 instead of null, while a
     * failed request returns null.
     */
    public static InfoConnexionDSP2 getGetUrlRefresh(String idSem, Integer IdCompte, Context context)
    {
        InfoConnexionDSP2 responseInfo = new InfoConnexionDSP2();

        Association laSociete;
        laSociete = General.findAssociation(idSem, General.getAssociations());
        SecurePrefs securePrefs = new SecurePrefs();
        String userToken = securePrefs.getAccessToken(idSem);

        if (laSociete != null)
        {
            responseInfo = SeoAPI.getrefreshtokenurl(userToken, laSociete, context, IdCompte);
        }
        return responseInfo;
    }

    /**
     * Loads the bank images. There is no early return on an ERR reply: the error text is recorded
     * and then still handed to Gson, and text that is not a JSON array ends in the catch with
     * null.
     */
    public static ArrayList<ImageBanqueAPI> getImages(String userToken, Association laSociete, Context context)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/home/GeTtImages";

            Type type = new TypeToken<ArrayList<ImageBanqueAPI>>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
            }

            Gson gson2 = new Gson();
            return gson2.fromJson(result, type);

        }
        catch (Exception e)
        {
            LogSem.logE(e);
            LogSem.logE("getImages : " + RetourErreurAPI);
            return null;
        }
    }

    /**
     * Fetches the contact details. It returns null on an ERR reply, which is also recorded in
     * RetourErreurAPI, and null on any exception.
     */
    public static ContactAPI getInfoContact(String userToken, Association laSociete, Context context)
    {
        try
        {

            String url = General.getApiUrl(laSociete.getID_SEM()) + "/contact/Get";

            Type type = new TypeToken<ContactAPI>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE("getInfoContact " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Opens a new DSP2 connection from an OAuth code and PKCE values. Each value is appended to
     * the query as given, without encoding, and a null value appears as the text null. It returns
     * null on an ERR reply or an exception.
     */
    public static DSP2ComptesSocietes getInfosComptesSocietesDSP2(String userToken, Association laSociete, Context context, Integer AppId, String
            code, String codeVerifier, String codeChallange)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/dsp2/nouvelleconnexion?IdApplication=" + AppId + "&authCode=" + code + "&codeVerifier=" + codeVerifier + "&codeChallenge=" + codeChallange;

            Type type = new TypeToken<DSP2ComptesSocietes>()
            {
            }.getType();

            // The full URL, including the code and verifier, is logged at debug level.
            LogSem.logD("nouvelleconnexion " + url);

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                LogSem.logE("nouvelleconnexion " + result);
                RetourErreurAPI = result;


                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            LogSem.logE("nouvelleconnexion" + RetourErreurAPI);
            return null;
        }
    }

    /**
     * Posts up to 50 account ids for graph points and returns the parsed list. An empty or over-50
     * list returns an empty list without a request. A null reply or another exception returns
     * null.
     */
    public static ArrayList<Object> getPointsGraph(Association laSociete, Context context, List<Integer> listCompteId, boolean withPrev)
    {
        try
        {
            if (listCompteId == null || listCompteId.size() > 50)
            {
                return new ArrayList<>();
            }
            else
            {
                String url = General.getApiUrl(laSociete.getID_SEM()) + "/releve/getpointsgraph?showPrev=" + withPrev;

                if (listCompteId.size() > 0)
                {
                    // Unlike GetEcritures, ids are joined without semicolons at the ends, so this
                    // key differs from the entries cache key for the same accounts.
                    String listeComptes = StringUtils.join(listCompteId, ";");

                    FormBody cacheBody = new FormBody.Builder().add("", listeComptes).build();
                    Type type = new TypeToken<ArrayList<Object>>()
                    {
                    }.getType();
                    String result = SeoAPI.PostInfoAPI(laSociete, context, url, cacheBody);

                    Objects.requireNonNull(result);
                    if (result.startsWith("ERR"))
                    {
                        RetourErreurAPI = result;

                        return new ArrayList<>();
                    }
                    else
                    {
                        //Mise en cache
                        try
                        {
                            // Strictly under 50: exactly 50 ids are fetched but not cached.
                            if (listCompteId.size() < 50)
                            {
                                // The raw reply is cached before it is parsed, so a reply that
                                // then fails to parse is still stored.
                                CachedDataReleve cachedData = new CachedDataReleve(0, laSociete.getID_SEM(), listeComptes, CachedDataType.POINTGRAPH, result);
                                CachedDataWriter.write(cachedData, context.getApplicationContext());
                            }
                        }
                        catch (Throwable e)
                        {
                            LogSem.logE(e);
                        }
                        Gson gson2 = new Gson();
                        return gson2.fromJson(result, type);
                    }
                }
                else
                {
                    return new ArrayList<>();
                }

            }
        }
        catch (Exception e)
        {
            LogSem.logE("getPtGraph " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Calls the SignalR test endpoint and returns its reply as a list of generic objects. It
     * returns null on an ERR reply or an exception.
     */
    public static ArrayList<Object> getTestSignalR(String userToken, Association laSociete, Context context)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/home/testsignalr";

            Type type = new TypeToken<ArrayList<Object>>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                ArrayList<Object> arrayLogs = gson2.fromJson(result, type);
                return arrayLogs;
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            LogSem.logE("getTestSignalR " + RetourErreurAPI);
            return null;
        }
    }

    /**
     * Reads the trusted-beneficiary settings for one DSP2 profile and server. It returns null on
     * an ERR reply or an exception.
     */
    public static DSP2ParamBeneficiaireConfiance getTrustedBeneficiaires(String userToken, Association laSociete, Context context, Integer societeid, Integer groupeid)
    {
        try
        {

            String url = General.getApiUrl(laSociete.getID_SEM()) + "/dsp2/GetTrustedBeneficiaire?idProfilDsp2=" + societeid + "&idServeur=" + groupeid;

            Type type = new TypeToken<DSP2ParamBeneficiaireConfiance>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);

            // Checked before ERR: GetInfoAPI reports a 409 as OK: Rien a créer, and that reply
            // yields a new configuration built only from the two ids.
            if (result.startsWith("OK"))
            {
                return new DSP2ParamBeneficiaireConfiance(societeid, groupeid);
            }
            else if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            LogSem.logE("trustedbenef " + RetourErreurAPI);
            return null;
        }
    }

    /**
     * Lists beneficiaries to activate. It returns null on an ERR reply or an exception.
     */
    public static ArrayList<BeneficiaireAPI> getbenefactiver(String userToken, Association laSociete, Context context)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/beneficiaire/getbenefactiver";

            Type type = new TypeToken<ArrayList<BeneficiaireAPI>>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                // A refusal whose text contains this phrase also stores widget_benef false in the
                // MyPrefsFile preferences. apply() writes that change asynchronously.
                if (result.contains("Accès à la ressource non"))
                {
                    SharedPreferences mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPrefs.edit();
                    editor.putBoolean("widget_benef", false);
                    editor.apply();
                }
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE("getbenefactiver " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Same request pattern as getbenefactiver, but an ERR reply causes no preference change, and
     * the catch logs only the exception.
     */
    public static ArrayList<BeneficiaireAPI> getbenefbysoc(String userToken, Association laSociete, Context context)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/beneficiaire/getbenefbysoc";

            Type type = new TypeToken<ArrayList<BeneficiaireAPI>>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            return null;
        }
    }

    //region DSP2
    public static ArrayList<GroupeBancaireDSP2> getcontentformnewconnexionDSP2(String userToken, Association laSociete, Context context)
    {
        // Loads the bank groups for the new-connection form. isios is always sent as false.
        try
        {
            boolean isIos = false;
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/dsp2/getcontentformnewconnexionDSP2?isios=" + isIos;

            Type type = new TypeToken<ArrayList<GroupeBancaireDSP2>>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            LogSem.logE("getcontentformnewconnexionDSP2" + RetourErreurAPI);
            return null;
        }
    }

    /**
     * Posts the account ids joined with commas, not semicolons as the other posts do. The reply is
     * returned as is: null, ERR text or data. Only an exception thrown here gives ERR: GET SMD.
     */
    public static String getdemandes(String userToken, Association laSociete, Context context, List<Integer> listCompteId)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/sepamaildiamond/getdemandes";
            String leString = StringUtils.join(listCompteId, ",");

            FormBody cacheBody = new FormBody.Builder().add("", leString).build();
            String result = SeoAPI.PostInfoAPI(laSociete, context, url, cacheBody);
            return result;
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            return "ERR: GET SMD";
        }
    }

    /**
     * Triggers the DSP2 refresh and returns the reply parsed as a list of generic objects. It
     * returns null on an ERR reply or an exception.
     */
    public static ArrayList<Object> getrefreshcomptes(String userToken, Association laSociete, Context context)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/dsp2/refresh";

            Type type = new TypeToken<ArrayList<Object>>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            LogSem.logE("getrefreshcomptes " + RetourErreurAPI);
            return null;
        }
    }

    /**
     * Gets the refresh URL for one account. It returns null on an ERR reply, which is also
     * recorded in RetourErreurAPI, and null on any exception.
     */
    public static InfoConnexionDSP2 getrefreshtokenurl(String userToken, Association laSociete, Context context, int idCompte)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/dsp2/getrefreshtokenurl?IdCompte=" + idCompte;

            Type type = new TypeToken<InfoConnexionDSP2>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            LogSem.logE("getrefreshtokenurl " + RetourErreurAPI);
            return null;
        }
    }
    //endregion

    public static ArrayList<CompteAPI> getsoldecomptes(String userToken, Association laSociete, Context context)
    {
        // Reads the account balances. On an exception RetourErreurAPI is overwritten with ERR plus
        // the exception text before null is returned.
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/releve/getsoldecomptes";

            Type type = new TypeToken<ArrayList<CompteAPI>>()
            {
            }.getType();

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return null;
            }
            else
            {
                Gson gson2 = new Gson();
                return gson2.fromJson(result, type);
            }
        }
        catch (Exception e)
        {
            RetourErreurAPI = "ERR" + e;
            LogSem.logE("getsoldecomptes : " + RetourErreurAPI);
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Exchanges an authorization code for an account. Both branches return the reply text, and an
     * ERR reply is also recorded in RetourErreurAPI. codeChallangeSuffix takes no part in the URL.
     */
    public static String gettokenfromauthcode(String userToken, Association laSociete, Context context, int IdCompte, String code, String codeVerifier, String
            codeChallange, String codeChallangeSuffix)
    {
        try
        {
            String url = General.getApiUrl(laSociete.getID_SEM()) + "/dsp2/gettokenfromauthcode?IdCompte=" + IdCompte + "&authCode=" + code;

            // Optional PKCE values are appended only when non-empty. For example, IdCompte 7, code
            // c, verifier v and an empty challenge give ...?IdCompte=7&authCode=c&codeVerifier=v.
            // A null verifier or challenge throws and the method returns null.
            if (!codeVerifier.isEmpty())
            {
                url += "&codeVerifier=" + codeVerifier;
            }

            if (!codeChallange.isEmpty())
            {
                url += "&codeChallenge=" + codeChallange;
            }

            String result = SeoAPI.GetInfoAPI(laSociete, context, userToken, url);

            Objects.requireNonNull(result);
            if (result.startsWith("ERR"))
            {
                RetourErreurAPI = result;
                return result;
            }
            else
            {
                return result;
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            LogSem.logE("gettokenfromauthode " + RetourErreurAPI);

            return null;
        }
    }

    /**
     * Builds the shared client once. The synchronized block makes concurrent first calls produce a
     * single client.
     */
    public static void initializeOkHttpClient() {
        synchronized (lock) {
            try {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit duration = TimeUnit.SECONDS;
                    // Connect and write timeouts are 20 seconds each, and the read timeout is 60
                    // seconds.
                    builder.connectTimeout(20L, duration);
                    builder.writeTimeout(20L, duration);
                    builder.readTimeout(60L, duration);

                    okHttpClient = builder.build();
                }
            } catch (Throwable exception) {
                LogSem.logE(exception);
            }
        }
    }

    /**
     * Unauthenticated health check for one ID_SEM. Non-2xx codes are logged by status, and any
     * exception records its text in RetourErreurAPI and gives false.
     */
    public static boolean isAPIAvailable(String idSem, Context context)
    {
        RetourErreurAPI = "";

        try
        {
            String url = General.getApiUrl(idSem) + "/home/IsAvailable";
            initializeOkHttpClient();
            // No Authorization header is added, so this works before any token exists.
            Request.Builder httpGetResponse = new Request.Builder();
            httpGetResponse.url(url);
            Request request = httpGetResponse.build();

            Response response = SeoAPI.okHttpClient.newCall(request).execute();
            ResponseBody entity = response.body();

            if (!response.isSuccessful())
            {
                int statusCode = response.code();

                switch (statusCode)
                {
                    case 400:
                        LogSem.logE("STATUT_API_ERR: bad request");
                        break;
                    case 401:
                        LogSem.logE("STATUT_API_ERR:Pas authentifié");
                        break;
                    case 403:
                        LogSem.logE("STATUT_API_ERR: Access token ne contient pas le scope requis");
                        break;
                    case 404:
                        LogSem.logE("STATUT_API_ERR:INTROUVABLE");
                        break;
                    default:
                        LogSem.logE("STATUT_API_ERR:INCONNUE" + statusCode);
                        break;
                }
            }

            // The body is compared whatever the status code
            String stringed = entity.string();
            // Exact match only: a body of true returns true, while True or true followed by a
            // newline return false.
            return stringed.equals("true");
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            RetourErreurAPI = e.toString();
        }
        return false;
    }

    /**
     * Posts the semicolon-joined file ids and parses the details list. The latch is counted down
     * on both the ERR return and the success return. A null reply throws before the countdown and
     * is not caught here.
     */
    private static ArrayList fetchDetailsFichiersBody(Association laSociete, Context context, List<Integer> listFichierId, CountDownLatch latch)
    {
        String url = General.getApiUrl(laSociete.getID_SEM()) + "/transmission/getdetailsfichier";
        String listeIdFichier = StringUtils.join(listFichierId, ";");

        FormBody body = new FormBody.Builder().add("", listeIdFichier).build();
        Type type = new TypeToken<ArrayList<DetailsFichierAPI>>()
        {
        }.getType();
        String result = SeoAPI.PostInfoAPI(laSociete, context, url, body);
        // A null from PostInfoAPI throws here, so the latch is not counted down on this path.
        Objects.requireNonNull(result);
        if (result.startsWith("ERR"))
        {
            RetourErreurAPI = result;

            latch.countDown();
            return new ArrayList<DetailsFichierAPI>();
        }
        else
        {
            Gson gson2 = new Gson();
            ArrayList<DetailsFichierAPI> listDetails = gson2.fromJson(result, type);
            latch.countDown();
            return listDetails;
        }
    }

    /**
     * Fetches details for one file through the same endpoint as the list version and returns only
     * the first element. An ERR reply returns a new, blank DetailsFichierAPI.
     */
    private static DetailsFichierAPI fetchDetailsFichierSyncBody(Association laSociete, Context context, Integer fichierId)
    {
        String url = General.getApiUrl(laSociete.getID_SEM()) + "/transmission/getdetailsfichier";
        List<Integer> listFichierId = new ArrayList<>();
        listFichierId.add(fichierId);
        String listeIdFichier = StringUtils.join(listFichierId, ";");

        FormBody body = new FormBody.Builder().add("", listeIdFichier).build();
        Type type = new TypeToken<ArrayList<DetailsFichierAPI>>()
        {
        }.getType();
        String result = SeoAPI.PostInfoAPI(laSociete, context, url, body);
        Objects.requireNonNull(result);
        if (result.startsWith("ERR"))
        {
            RetourErreurAPI = result;

            return new DetailsFichierAPI();
        }
        else
        {
            Gson gson2 = new Gson();
            // An empty JSON array makes get(0) throw IndexOutOfBoundsException, and an empty reply
            // makes it throw NullPointerException. Neither is caught in this method.
            DetailsFichierAPI details = ((ArrayList<DetailsFichierAPI>) gson2.fromJson(result, type)).get(0);

            return details;
        }
    }

    /**
     * Parses balance JSON that was obtained earlier, without any request. It returns null when the
     * text is empty or cannot be parsed.
     */
    public static ArrayList<CompteAPI> parseSoldecomptes(String json, Context contextProvider)
    {
        try
        {
            Type type = new TypeToken<ArrayList<CompteAPI>>()
            {
            }.getType();
            Gson gson2 = new Gson();
            return gson2.fromJson(json, type);
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            return null;
        }
    }

    /**
     * Authenticated JSON POST that returns text. Success returns the body, and failure returns an
     * ERR text: 400 gives ERR 400 plus the body; 401 gives ERR 401 plus the body; 403 gives ERR:
     * 403-2 when empty, else ERR: plus the body; 500 gives ERR 500 plus the body; other codes give
     * ERR: plus the body. Unlike GetInfoAPI, a 409 counts as an error here.
     */
    public static String PostJSONAPI(String jetonAuthentification, String finalURL, RequestBody requestBody)
    {
        String result = "";
        // Clears the shared error text at the start of each call.
        RetourErreurAPI = result;
        long startDate = System.currentTimeMillis();

        try
        {
            //Appel API pour récupérer le contenu JSON

            initializeOkHttpClient();
            Request.Builder httpPostResponse = new Request.Builder();
            httpPostResponse.addHeader("Authorization", "Bearer " + jetonAuthentification);
            httpPostResponse.addHeader("Content-Type", "application/json");
            httpPostResponse.addHeader("Accept", "*/*");
            httpPostResponse.addHeader("Accept-Language", "fr-FR");

            httpPostResponse.url(finalURL);
            httpPostResponse.post(requestBody);
            Request request = httpPostResponse.build();

            Response response = SeoAPI.okHttpClient.newCall(request).execute();
            ResponseBody body = response.body();

            if (response.isSuccessful())
            {
                String stringed = body.string();
                result = stringed;
            }
            else
            {
                int statusCode = response.code();
                String badResult = body.string();
                result = badResult;
                switch (statusCode)
                {
                    case 400:
                        result = "ERR 400 " + result;
                        break;
                    case 401:
                        result = "ERR 401 " + result;
                        break;
                    case 403:
                        if (result.equals(""))
                        {
                            result = "ERR: 403-2";
                        }
                        else
                        {
                            result = "ERR:" + result;
                        }
                        break;
                    case 409:
                        // A 409 yields ERR followed by two spaces and the body, e.g. ERR  conflit.
                        result = "ERR " + " " + result;
                        break;
                    case 500:
                        result = "ERR 500" + " " + result;
                        break;
                    default:
                        result = "ERR:" + result;
                        break;
                }
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            RetourErreurAPI = e.toString();
            // result is still "" when execute() or reading the body throws, so the caller then
            // gets ERR: plus the exception.
            if (Objects.equals(result, ""))
            {
                result = "ERR:" + e;
            }
        }
        finally
        {
            var endDate = System.currentTimeMillis();
            // The URL is logged with the duration, whatever the outcome.
            LogSem.logI("PostJSONAPI [url:" + finalURL + "] [DUREE:" + (endDate-startDate) +"ms]");
        }
        return result;
    }

    /**
     * Form POST with the same status-to-text mapping as PostJSONAPI. It differs only in the form
     * content type, the missing Accept headers, and a duration log that leaves out the URL.
     */
    public static String PostInfoAPI(String jetonAuthentification, String finalURL, RequestBody requestBody)
    {
        String result = "";
        RetourErreurAPI = result;
        long startDate = System.currentTimeMillis();

        try
        {
            //Appel API pour récupérer le contenu JSON
            initializeOkHttpClient();
            Request.Builder httpPostResponse = new Request.Builder();
            httpPostResponse.addHeader("Authorization", "Bearer " + jetonAuthentification);
            // Endpoints reached through this sender expect form-encoded bodies, including the
            // single empty-named field built by the id-list callers.
            httpPostResponse.addHeader("Content-Type", "application/x-www-form-urlencoded");
            httpPostResponse.url(finalURL);
            httpPostResponse.post(requestBody);
            Request request = httpPostResponse.build();

            Response response = SeoAPI.okHttpClient.newCall(request).execute();
            ResponseBody body = response.body();

            if (response.isSuccessful())
            {
                String stringed = body.string();
                result = stringed;
            }
            else
            {
                int statusCode = response.code();
                String badResult = body.string();
                result = badResult;
                switch (statusCode)
                {
                    case 400:
                        result = "ERR 400 " + result;
                        break;
                    case 401:
                        result = "ERR 401 " + result;
                        break;
                    case 403:
                        if (result.equals(""))
                        {
                            result = "ERR: 403-2";
                        }
                        else
                        {
                            result = "ERR:" + result;
                        }
                        break;
                    case 409:
                        result = "ERR " + " " + result;
                        break;
                    case 500:
                        result = "ERR 500" + " " + result;
                        break;
                    default:
                        result = "ERR:" + result;
                        break;
                }
            }
        }
        catch (Exception e)
        {
            LogSem.logE(e);
            RetourErreurAPI = e.toString();
            if (Objects.equals(result, ""))
            {
                result = "ERR:" + e;
            }
        }
        finally
        {
            var endDate = System.currentTimeMillis();
            LogSem.logI("PostInfoAPI [DUREE:" + (endDate - startDate) + "ms]");
        }
        return result;
    }

    /**
     * Passes the token and URL to the two-argument overload. laSociete and context are not read,
     * so a null association is accepted. A null return comes only from this method's catch.
     */
    public static String GetInfoAPI(Association laSociete, Context context, String jetonAuthentification, String finalURL)
    {
        try
        {
            return SeoAPI.GetInfoAPI(jetonAuthentification, finalURL);
        }
        catch (Exception e)
        {
            RetourErreurAPI = e.toString();
            LogSem.logE(e);
        }
        return null;
    }


    // Résultat GetData WebService

    @Keep
    public static class GetDataFromAPIResult
    {
        public String StatusReason;
        public String RawResult;
        public String ErreurTechnique;
    }
}
