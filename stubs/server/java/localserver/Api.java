// Stand-in for the bank's REST API (bearer tokens from LocalServer's sign-in stand-in): accounts, entries with OData
// paging and search, payment files and their validation, payees, Sepamail, PSD2, cloud signature, settings.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.LocalServer.Account;
import localserver.LocalServer.Company;
import localserver.LocalServer.Entry;
import localserver.LocalServer.Grant;
import localserver.LocalServer.Operation;
import localserver.LocalServer.PayFile;
import localserver.LocalServer.Payee;
import localserver.LocalServer.Remise;
import localserver.LocalServer.Req;
import localserver.LocalServer.Resp;
import localserver.LocalServer.SmdRequest;
import localserver.LocalServer.User;

import static localserver.LocalServer.data;
import static localserver.LocalServer.json;
import static localserver.LocalServer.map;
import static localserver.LocalServer.text;

/**
 * Serves the bank API of the local server. route matches the request path's ending against a fixed
 * list, answers 503 while the server is marked unavailable, requires a bearer token, logs an event
 * and then hands off to one builder per endpoint. The builders read and change LocalServer's
 * shared in-memory data: accounts, payment files, payees, Sepamail requests, PSD2 profiles and
 * one-time auth codes. Replies are maps that LocalServer.json serialises, or plain text with a
 * status. Validation and activation open an authentication packet through Tss and check it against
 * the caller before anything changes, and the JSON helpers at the end read body fields by name
 * without regard to case.
 */
final class Api {

    /**
     * Endpoints are matched as suffixes of the path, so any base prefix may come before them; the
     * match is case-sensitive on the path as route receives it.
     */
    private static final String[] ENDPOINTS = {
        "/home/getparametrage", "/home/gettimages", "/home/testsignalr", "/contact/get", "/releve/getsoldecomptes",
        "/releve/getecritures", "/releve/getpointsgraph", "/ecritures", "/historiquetransmission",
        "/transmission/getfichiersavalider", "/transmission/getdetailsfichier", "/transmission/validatefichier",
        "/beneficiaire/getbenefactiver", "/beneficiaire/getbenefbysoc", "/beneficiaire/activatebeneficiaires",
        "/sepamaildiamond/getcomptessmd", "/sepamaildiamond/post", "/sepamaildiamond/getdemandes", "/dsp2/cancreatenewcomptes",
        "/dsp2/refresh", "/dsp2/getcontentformnewconnexiondsp2", "/dsp2/nouvelleconnexion", "/dsp2/ajoutcomptes",
        "/dsp2/gettrustedbeneficiaire", "/dsp2/ajoutertrustedbeneficiaire", "/societe/addsociete", "/dsp2/getrefreshtokenurl",
        "/dsp2/gettokenfromauthcode", "/cloudsignature/geturloauth", "/cloudsignature/signerfichiers",
    };

    /**
     * Only static members; never instantiated.
     */
    private Api() {
    }

    /** null when the path is not an API endpoint. */
    static Resp route(Req req, String p) throws Exception {
        // Answered before the endpoint lookup, so it needs no token and still replies while the
        // server is unavailable, letting the app poll it.
        if (p.endsWith("/home/isavailable")) return text(200, String.valueOf(LocalServer.available));
        String ep = null;
        // The loop does not stop at the first hit, so if two entries both ended the path the later
        // one in the array would be used.
        for (String e : ENDPOINTS) if (p.endsWith(e)) ep = e;
        if (ep == null) return null;
        // Unavailability is reported before the token check, so every endpoint gives 503 whether
        // or not the caller is signed in.
        if (!LocalServer.available) return text(503, "Service indisponible");
        String idSem = LocalServer.bearer(req);
        // Logged before the 401 check, so a call without a token still shows up in the event log
        // with "401" in place of the caller's id.
        LocalServer.event("api " + ep + " " + (idSem == null ? "401" : idSem) + (req.query == null ? "" : " " + req.query));
        if (idSem == null) return text(401, "");
        User u = LocalServer.user(idSem);
        switch (ep) {
            case "/home/getparametrage":
                // Flags read straight from the caller's user record: whether they may sign,
                // validate, do both on the same file, and whether validation needs a signed file.
                return json(map("IsSignataire", u.isSignataire, "IsValideur", u.isValideur, "IsSigValAutorizedForSameUser", u.sigValSameUser,
                        "IsValidationOnlyForSignedFiles", u.validationOnlyForSigned));
            case "/home/gettimages": {
                List<Object> out = new ArrayList<>();
                // One entry per bank code: the server's own bank always first with its configured
                // name, then each other code found on the caller's accounts, named "Banque " plus
                // the code.
                for (String code : codes(idSem)) {
                    out.add(map("codeBanque", code, "nom", code.equals(data.bank.codeBanque) ? data.bank.nomBanque : "Banque " + code,
                            "type", "1", "image", Tss.png(code)));
                }
                return json(out);
            }
            case "/home/testsignalr": {
                List<String> out = new ArrayList<>();
                // Returns every logged event whose text contains the caller's id, including the
                // "api" lines that route itself writes above.
                for (String e : LocalServer.events) if (e.contains(idSem)) out.add(e);
                return json(out);
            }
            case "/contact/get":
                return json(map("CodeBanque", data.bank.codeBanque, "Tel", data.bank.tel, "Email", data.bank.email, "PaveInfos", data.bank.paveInfos));
            case "/releve/getsoldecomptes": {
                List<Object> out = new ArrayList<>();
                // Only the caller's own accounts, in the order they are stored.
                for (Account a : data.accounts) if (a.idSem.equals(idSem)) out.add(compte(a));
                return json(out);
            }
            case "/releve/getecritures": {
                // Forecast entries are included only when showPrev is "true" in any case; anything
                // else, or no parameter at all, leaves them out.
                boolean prev = "true".equalsIgnoreCase(req.param("showPrev"));
                List<Object> out = new ArrayList<>();
                for (Account a : accounts(req, idSem)) {
                    // accounts() puts null for an id that is unknown or belongs to someone else,
                    // so one bad id turns the whole reply into 404 even if earlier accounts were
                    // fine.
                    if (a == null) return text(404, "Compte introuvable");
                    for (Entry e : sorted(a, prev)) out.add(ecriture(a, e));
                }
                return json(out);
            }
            case "/releve/getpointsgraph": {
                boolean prev = "true".equalsIgnoreCase(req.param("showPrev"));
                List<Object> out = new ArrayList<>();
                for (Account a : accounts(req, idSem)) {
                    if (a == null) return text(404, "Compte introuvable");
                    List<Object> pts = new ArrayList<>();
                    // Each point is the end-of-day balance computed by points(), oldest day first.
                    for (Object[] pt : points(a, prev)) pts.add(map("PointDate", pt[0], "PointValue", pt[1]));
                    out.add(map("IdCompte", a.idCompte, "Points", pts));
                }
                return json(out);
            }
            case "/ecritures":
                return ecritures(req, idSem);
            case "/historiquetransmission": {
                List<PayFile> files = new ArrayList<>();
                for (PayFile f : data.files) if (f.idSem.equals(idSem)) files.add(f);
                // Sorted ascending only when $orderby ends with " asc"; with no parameter
                // String.valueOf gives "null", so the default is newest first.
                boolean asc = String.valueOf(req.param("$orderby")).toLowerCase(Locale.ROOT).endsWith(" asc");
                files.sort(Comparator.comparingLong((PayFile f) -> LocalServer.parseTs(etatDate(f))));
                // Reversing after a stable sort also reverses the order of files that share the
                // same state date.
                if (!asc) java.util.Collections.reverse(files);
                List<Object> rows = new ArrayList<>();
                for (PayFile f : files) rows.add(fichier(f));
                return page(req, rows, "HistoriqueTransmission");
            }
            case "/transmission/getfichiersavalider": {
                List<Object> out = new ArrayList<>();
                for (PayFile f : data.files) {
                    // A file is listed unless it was refused, when it awaits a validation not yet
                    // made or a signature not yet given. For example, an accepted file that still
                    // awaits its signature stays in the list.
                    if (f.idSem.equals(idSem) && !"REFUSED".equals(f.action) && ((f.isAValider && "NONE".equals(f.action)) || (f.isASigner && f.signedBy == null))) out.add(fichier(f));
                }
                return json(out);
            }
            case "/transmission/getdetailsfichier": {
                List<Object> out = new ArrayList<>();
                // A non-numeric id makes Integer.parseInt throw, which leaves route as an
                // exception instead of a status.
                for (String id : ids(req.params.get(""))) {
                    PayFile f = LocalServer.fileById(Integer.parseInt(id));
                    // The first id that is unknown or belongs to another caller fails the whole
                    // request with 404.
                    if (f == null || !f.idSem.equals(idSem)) return text(404, "Fichier introuvable");
                    out.add(details(f));
                }
                return json(out);
            }
            case "/transmission/validatefichier":
                return validate(req, idSem, u);
            case "/beneficiaire/getbenefactiver":
            case "/beneficiaire/getbenefbysoc": {
                List<Object> out = new ArrayList<>();
                for (Payee b : data.payees) {
                    // The two endpoints share one loop: getbenefbysoc lists all the caller's
                    // payees, getbenefactiver only those in state A_ACTIVER.
                    if (b.idSem.equals(idSem) && (ep.endsWith("getbenefbysoc") || "A_ACTIVER".equals(b.etat))) out.add(beneficiaire(b));
                }
                return json(out);
            }
            case "/beneficiaire/activatebeneficiaires":
                return activate(req, idSem);
            case "/sepamaildiamond/getcomptessmd": {
                List<Object> out = new ArrayList<>();
                for (LocalServer.SmdAccount s : data.sepamailAccounts) {
                    if (s.idSem.equals(idSem)) {
                        out.add(map("IdCompte", s.idCompte, "Nom", s.nom, "CodeBanque", s.codeBanque, "NomBanque", s.nomBanque, "Societe", s.societe));
                    }
                }
                return json(out);
            }
            case "/sepamaildiamond/post":
                return smdPost(req, idSem);
            case "/sepamaildiamond/getdemandes":
                return smdList(req, idSem);
            case "/dsp2/cancreatenewcomptes":
                // An empty JSON array is the answer meaning the user may create accounts; 403
                // means they may not.
                return u.canCreateComptes ? json(new ArrayList<>()) : text(403, "");
            case "/dsp2/refresh": {
                List<Object> out = new ArrayList<>();
                for (Account a : data.accounts) {
                    // Only accounts added through PSD2 carry an application id, so only they
                    // report an enrolment state here.
                    if (a.idSem.equals(idSem) && a.idApplication != null) out.add(map("IdCompte", a.idCompte, "EtatEnrolement", a.etatEnrolement));
                }
                return json(out);
            }
            case "/dsp2/getcontentformnewconnexiondsp2":
                return psd2Banks();
            case "/dsp2/nouvelleconnexion":
                return psd2Connect(req, idSem, u);
            case "/dsp2/ajoutcomptes":
                return psd2AddAccounts(req, idSem);
            case "/dsp2/gettrustedbeneficiaire":
                return psd2Payees(req, idSem, u);
            case "/dsp2/ajoutertrustedbeneficiaire":
                return psd2AddPayees(req, idSem);
            case "/societe/addsociete":
                return addCompany(req, u);
            case "/dsp2/getrefreshtokenurl":
                return psd2RenewUrl(req, idSem);
            case "/dsp2/gettokenfromauthcode":
                return psd2Renew(req, idSem);
            case "/cloudsignature/geturloauth":
                return cscUrl(req);
            case "/cloudsignature/signerfichiers":
                return cscSign(req, idSem, u);
            default:
                return null;
        }
    }

    // ---- accounts and entries ----
    static List<String> codes(String idSem) {
        // The server's bank code comes first whether or not the caller has an account there; other
        // codes are added once each, in the order of the accounts.
        List<String> codes = new ArrayList<>();
        codes.add(data.bank.codeBanque);
        for (Account a : data.accounts) if (a.idSem.equals(idSem) && !codes.contains(a.codeBanque)) codes.add(a.codeBanque);
        return codes;
    }

    /** The accounts named in the empty-name form field ("1;2", ";1;2;" or "1,2"); null where not the caller's. */
    static List<Account> accounts(Req req, String idSem) {
        // The returned list has one slot per id in the field, in order, so a caller can tell which
        // id failed by its null.
        List<Account> out = new ArrayList<>();
        for (String id : ids(req.params.get(""))) {
            Account a = LocalServer.account(Integer.parseInt(id));
            out.add(a != null && a.idSem.equals(idSem) ? a : null);
        }
        return out;
    }

    static List<String> ids(String field) {
        List<String> out = new ArrayList<>();
        if (field == null) return out;
        // Splits on either separator and drops blank pieces, so ";1;2;" and "1,2" both give ["1",
        // "2"]; a missing field gives an empty list.
        for (String s : field.split("[;,]")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** Decouvert is the overdraft allowed as a positive amount, as in the TSS statement (the app draws its line at minus it). */
    static Map<String, Object> compte(Account a) {
        // The booked balance is sent both as SoldeComptable and as its EUR counter-value, whatever
        // the account's Devise.
        double solde = LocalServer.balance(a, false);
        return map("IdCompte", a.idCompte, "CodeBanque", a.codeBanque, "SoldeComptable", solde, "SoldeComptableContreValeurEUR", solde,
                "Devise", a.devise, "SoldeComptablePrevisionnel", LocalServer.balance(a, true), "Decouvert", Math.abs(a.decouvert), "Intitule", a.intitule,
                "DateSolde", LocalServer.ts(new Date(a.modifiedAt)), "Societe", a.societe, "EtatEnrolement", a.etatEnrolement, "Groupe", a.groupe);
    }

    static Map<String, Object> ecriture(Account a, Entry e) {
        // Entry dates are stored as yyyy-MM-dd and sent with a midnight time appended;
        // EcritureComp is always an empty list.
        return map("IdCompte", a.idCompte, "DateOp", e.date + "T00:00:00", "CodeOp", e.codeOp, "Libelle", e.libelle, "EcritureComm", e.comm,
                "Devise", a.devise, "Montant", e.montant, "IsPending", e.pending, "IsPrev", e.prev, "EcritureComp", new ArrayList<>(),
                "Reference", e.reference);
    }

    static List<Entry> sorted(Account a, boolean withPrev) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : a.entries) if (withPrev || !e.prev) out.add(e);
        // Comparing yyyy-MM-dd strings orders them by date; the sort is stable, so entries of the
        // same day keep their stored order.
        out.sort(Comparator.comparing((Entry e) -> e.date).reversed());
        return out;
    }

    /** Balance after each day with entries, oldest first: {yyyy-MM-dd, Double}. */
    static List<Object[]> points(Account a, boolean withPrev) {
        // A TreeMap keyed by the date string keeps days in date order and adds up all amounts of
        // the same day.
        TreeMap<String, Double> byDay = new TreeMap<>();
        for (Entry e : a.entries) if (withPrev || !e.prev) byDay.merge(e.date, e.montant, Double::sum);
        List<Object[]> out = new ArrayList<>();
        double s = a.soldeDepart;
        for (Map.Entry<String, Double> d : byDay.entrySet()) {
            // The running total starts from the account's opening balance and keeps full
            // precision; only the value sent is rounded to cents. Example: opening 100, one day
            // totalling -30 gives 70.0, a next day of +12.5 gives 82.5.
            s += d.getValue();
            out.add(new Object[] {d.getKey(), Math.round(s * 100) / 100.0});
        }
        return out;
    }

    /**
     * Matches contains(Field,'text') and also contains(cast(Field, 'Edm.String'),'text'); group 1
     * is the field name and group 2 the quoted text, where a doubled quote stands for one quote.
     */
    private static final Pattern CONTAINS = Pattern.compile("contains\\((?:cast\\()?(\\w+)(?:,\\s*'Edm\\.String'\\))?,\\s*'((?:[^']|'')*)'\\)");

    /** GET /Ecritures: OData $filter (contains ... or ...), $orderby, $count, paging by $skip and @odata.nextLink. */
    private static Resp ecritures(Req req, String idSem) {
        Account a;
        try {
            // A missing or non-numeric idCompte makes parseInt throw, which becomes the 400 below.
            a = LocalServer.account(Integer.parseInt(req.param("idCompte")));
        } catch (Exception e) {
            return text(400, "idCompte manquant");
        }
        if (a == null || !a.idSem.equals(idSem)) return text(404, "");
        // Here forecast entries are asked for with withPrev, not showPrev as in the statement
        // endpoints.
        List<Entry> list = sorted(a, "true".equalsIgnoreCase(req.param("withPrev")));
        String filter = req.param("$filter");
        if (filter != null) {
            List<String[]> clauses = new ArrayList<>();
            Matcher m = CONTAINS.matcher(filter);
            while (m.find()) clauses.add(new String[] {m.group(1), m.group(2).replace("''", "'").toLowerCase(Locale.ROOT)});
            // Clauses are joined by OR: an entry stays when any clause finds its text in the named
            // field. A $filter in which no clause can be read removes every entry.
            list.removeIf(e -> {
                for (String[] c : clauses) {
                    String v;
                    switch (c[0]) {
                        case "Reference": v = e.reference; break;
                        case "Libelle": v = e.libelle; break;
                        case "EcritureComm": v = e.comm; break;
                        // An amount is searched in two spellings at once, the plain decimal text
                        // and Tss.num's formatting, so text typed in either form can match.
                        case "Montant": v = BigDecimal.valueOf(e.montant).stripTrailingZeros().toPlainString() + " " + Tss.num(e.montant); break;
                        // A field other than these four never matches.
                        default: v = null;
                    }
                    if (v != null && v.toLowerCase(Locale.ROOT).contains(c[1])) return false;
                }
                return true;
            });
        }
        // A missing $orderby reads as "null" here, so the defaults below apply.
        String order = String.valueOf(req.param("$orderby")).toLowerCase(Locale.ROOT);
        Comparator<Entry> cmp = Comparator.comparing((Entry e) -> e.date);
        // Dates run newest first unless the order starts with "dateop asc".
        if (!order.startsWith("dateop asc")) cmp = cmp.reversed();
        // The amount is only a second key inside a day. Example: "DateOp asc, Montant desc" gives
        // dates oldest first and, within each date, larger amounts first.
        if (order.contains("montant asc")) cmp = cmp.thenComparingDouble(e -> e.montant);
        if (order.contains("montant desc")) cmp = cmp.thenComparing(Comparator.comparingDouble((Entry e) -> e.montant).reversed());
        list.sort(cmp);
        List<Object> rows = new ArrayList<>();
        for (Entry e : list) rows.add(ecriture(a, e));
        return page(req, rows, "Ecritures");
    }

    private static Resp page(Req req, List<Object> rows, String set) {
        int skip = 0;
        try {
            // A missing or non-numeric $skip leaves the first page.
            skip = Integer.parseInt(req.param("$skip"));
        } catch (Exception ignored) {
            // first page
        }
        // Example: pageSize 50 and 120 rows with $skip=50 give rows 50 to 99 and a next link with
        // $skip=100; at $skip=100 the last 20 rows come back and no link is added.
        int end = Math.min(rows.size(), skip + data.pageSize);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("@odata.context", LocalServer.base + req.path + "/$metadata#" + set);
        // The count is the total before paging, so the app can tell how many rows exist in all.
        out.put("@odata.count", rows.size());
        if (end < rows.size()) {
            StringBuilder q = new StringBuilder();
            // Rebuilds the query without any $skip, whether written plainly or percent-encoded,
            // and drops empty parts and the "null" that String.valueOf gives when there is no
            // query, then adds the new $skip at the end.
            for (String part : String.valueOf(req.query).split("&")) {
                if (!part.startsWith("$skip=") && !part.startsWith("%24skip=") && !part.isEmpty() && !"null".equals(part)) q.append(part).append('&');
            }
            out.put("@odata.nextLink", LocalServer.base + req.path + "?" + q + "$skip=" + end);
        }
        // A skip at or past the end gives an empty page instead of an out-of-range sublist.
        out.put("value", skip < rows.size() ? rows.subList(skip, end) : new ArrayList<>());
        return json(out);
    }

    // ---- payment files ----
    static String etatDate(PayFile f) {
        // The date of the file's latest step: its decision, else its signature, else its creation.
        return f.actionAt != null ? f.actionAt : f.signedAt != null ? f.signedAt : f.dateCreation;
    }

    static Map<String, Object> user(Integer id, String nom, String at) {
        // The stored timestamp is parsed by LocalServer.parseTs and sent again in
        // LocalServer.iso's format.
        return map("IdUser", id, "DateAction", LocalServer.iso(new Date(LocalServer.parseTs(at))), "Nom", nom);
    }

    static Map<String, Object> fichier(PayFile f) {
        Account a = LocalServer.account(f.idCompte);
        boolean signed = f.signedBy != null;
        // Chosen in this order, so a decision wins over everything and a pending validation wins
        // over the signature state. Example: undecided, to validate and already signed gives
        // A_VALIDER; not to validate but signed gives SIGNE; neither to validate nor to sign gives
        // TRANSMIS.
        String etat = "ACCEPTED".equals(f.action) ? "VALIDE" : "REFUSED".equals(f.action) ? "REFUSE"
                : f.isAValider ? "A_VALIDER" : f.isASigner && !signed ? "A_SIGNER" : signed ? "SIGNE" : "TRANSMIS";
        // Valide is OUI or NON only once a decision exists, and Users names whoever made it;
        // Valided is true for any action other than NONE.
        Map<String, Object> validations = map("Etat", f.action, "IsAValider", f.isAValider,
                "Valide", "ACCEPTED".equals(f.action) ? "OUI" : "REFUSED".equals(f.action) ? "NON" : null,
                "Valided", !"NONE".equals(f.action), "Users", f.actionBy == null ? null : user(f.actionByUser, f.actionBy, f.actionAt));
        List<Object> signers = new ArrayList<>();
        // At most one signer is reported, the one stored on the file.
        if (signed) signers.add(user(f.signedByUser, f.signedBy, f.signedAt));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IdTeletransmission", f.id);
        m.put("NomFichier", f.nomFichier);
        m.put("InfosAdittionelles", f.infos);
        // When the file's account no longer exists, the server's own bank code and empty account
        // and company names are sent.
        m.put("CodeBanque", a == null ? data.bank.codeBanque : a.codeBanque);
        m.put("DetailsFichierAPI", null);
        m.put("MontantTotal", LocalServer.total(f));
        m.put("DateCreation", f.dateCreation);
        m.put("DateEtatAvancement", etatDate(f));
        m.put("Etat", etat);
        m.put("CodePays", "FR");
        m.put("IsBloque", false);
        m.put("NomCompte", a == null ? "" : a.intitule);
        m.put("Validations", validations);
        m.put("Signatures", map("IsASigner", f.isASigner, "Signe", signed ? "OUI" : "NON", "Signed", signed, "Users", signers));
        m.put("HashFichier", f.hash);
        m.put("Sent", f.sent);
        // The certificate block is sent only for files that expect a signature, with the
        // configured serial number and authority and a fixed expiry.
        m.put("CertificatSignature", !f.isASigner ? null : map("NumeroSerie", data.cloudSignature.numeroSerie,
                "AutoriteCertification", data.cloudSignature.autoriteCertification, "ExpireLe", "2030-12-31T00:00:00",
                "IsCertificatCloud", String.valueOf(f.cloudCertificate)));
        // The currency is taken from the first remise, and EUR when the file has none.
        m.put("Devise", f.remises.isEmpty() ? "EUR" : f.remises.get(0).devise);
        m.put("NbOperations", LocalServer.nbOperations(f));
        m.put("DateSuppression", null);
        m.put("HasPieceJointe", f.pieceJointe != null);
        m.put("PieceJointe", f.pieceJointe == null ? null : map("NomFichier", f.pieceJointeNom, "Commentaire", f.commentaire, "Contenu", f.pieceJointe));
        m.put("TypeFichier", f.typeFichier);
        m.put("NomSociete", a == null ? "" : a.societe);
        return m;
    }

    static Map<String, Object> details(PayFile f) {
        Account a = LocalServer.account(f.idCompte);
        List<Object> remises = new ArrayList<>();
        for (Remise r : f.remises) {
            List<Object> ops = new ArrayList<>();
            double t = 0;
            // Each remise's total is added up from its operations and rounded to cents when sent;
            // an operation without its own currency takes the remise's.
            for (Operation o : r.operations) {
                t += o.montant;
                ops.add(map("CodeDevise", o.devise == null ? r.devise : o.devise, "CodePays", o.codePays, "DateExecution", r.dateExecution + "T00:00:00",
                        "Libelle", o.libelle, "Montant", o.montant, "NomOperant", o.nomOperant, "Reference", o.reference));
            }
            remises.add(map("DateExecution", r.dateExecution + "T00:00:00", "Devise", r.devise, "Montant", Math.round(t * 100) / 100.0,
                    "NbOperations", r.operations.size(), "Reference", r.reference, "Operations", ops));
        }
        Object emetteur = a == null ? null : map("IdCompte", a.idCompte, "Numero", a.numero, "Bic", a.bic, "CodePays", "FR", "Nom", a.intitule,
                "NomBanque", data.bank.nomBanque);
        Map<String, Object> light = map("Remises", remises, "TypeFichier", f.typeFichier, "CompteEmetteur", emetteur,
                "NbOperations", LocalServer.nbOperations(f), "IsUploaded", true);
        // The full summary from fichier() is embedded beside the remises, so the details carry
        // everything the list shows.
        return map("Fichier", fichier(f), "IdTeletransmission", f.id, "Synthese", map("IdTeletransmission", f.id, "DetailsFichierLight", light));
    }

    /** POST /transmission/ValidateFichier {Action, Fichiers, PaquetAuthentification}. */
    private static Resp validate(Req req, String idSem, User u) {
        // The role is checked before the packet, so a user who may not validate gets 403 whatever
        // the body holds.
        JsonObject body = LocalServer.jsonObject(req.body());
        if (!u.isValideur) return text(403, "Vous n'êtes pas habilité à valider des fichiers");
        String[] packet;
        try {
            packet = Tss.openPacket(str(body, "PaquetAuthentification"));
        } catch (Exception e) {
            return text(403, "Paquet d'authentification refusé : " + e.getMessage());
        }
        // Packet slot 3 must be the caller's own id, so a packet made for another caller is
        // refused.
        if (!idSem.equals(packet[3])) return text(403, "Paquet d'authentification d'une autre association");
        // An action carried in the packet (slot 2) takes precedence over the Action field in the
        // body.
        String action = packet[2] != null ? packet[2] : str(body, "Action");
        String decided = Tss.accepted(action) ? "ACCEPTED" : Tss.refused(action) ? "REFUSED" : null;
        if (decided == null) return text(400, "Action inconnue : " + action);
        List<PayFile> files = new ArrayList<>();
        JsonArray list = body.has("Fichiers") && body.get("Fichiers").isJsonArray() ? body.getAsJsonArray("Fichiers") : new JsonArray();
        // Every file is checked before any is changed: the first failing file returns an error and
        // leaves all files as they were.
        for (JsonElement el : list) {
            JsonObject d = el.getAsJsonObject();
            Integer id = integer(d, "IdTeletransmission");
            // A file may be named either by a top-level IdTeletransmission or by one inside a
            // nested Fichier object.
            if (id == null && d.has("Fichier") && d.get("Fichier").isJsonObject()) id = integer(d.getAsJsonObject("Fichier"), "IdTeletransmission");
            PayFile f = id == null ? null : LocalServer.fileById(id);
            if (f == null || !f.idSem.equals(idSem)) return text(404, "Fichier introuvable : " + id);
            // Only files that await validation and have no decision yet can be decided; anything
            // else is 409.
            if (!"NONE".equals(f.action) || !f.isAValider) return text(409, "Fichier déjà traité : " + f.nomFichier);
            if (u.validationOnlyForSigned && f.isASigner && f.signedBy == null) return text(403, "Le fichier doit être signé avant sa validation");
            // When the packet's signed text (slot 0) is non-empty, it must contain each file's
            // hash, so a packet covers only the files it was made for.
            if (packet[0] != null && !packet[0].isEmpty() && !packet[0].contains(f.hash)) return text(403, "Le paquet d'authentification ne porte pas sur " + f.nomFichier);
            files.add(f);
        }
        // A body with no Fichiers array, or an empty one, is rejected with 400.
        if (files.isEmpty()) return text(400, "Aucun fichier");
        // Only after every check has passed are all the listed files given the same decision.
        for (PayFile f : files) LocalServer.decide(f, decided, idSem, null);
        return text(200, "OK");
    }

    // ---- payees ----
    /** Payee dates go out as yyyy-MM-dd'T'HH:mm:ss.SSS; Commentaire, Score and DateCreationSmd come from its last Sepamail check (the app reads them together;
     * with none, DateCreationSmd is the API's empty date, which the app reads as no check). */
    static Map<String, Object> beneficiaire(Payee b) {
        SmdRequest check = null;
        // The loop keeps overwriting, so the last scored request in the list for this payee is the
        // one reported; requests not yet scored are skipped.
        for (SmdRequest r : LocalServer.smdRequests) if (r.idBeneficiaire != null && r.idBeneficiaire == b.id && r.score != null) check = r;
        // IdSoc is sent as text; IsSmdReachable is true only when the IBAN appears in the Sepamail
        // directory.
        return map("IdBenef", b.id, "Siren", b.siren, "NomSoc", b.nomSociete, "IdSoc", b.idSociete == null ? null : String.valueOf(b.idSociete),
                "CodePays", b.codePays, "Bic", b.bic, "CodeBanque", b.codeBanque, "Iban", b.iban, "Nom", b.nom, "Addresse", b.adresse, "CP", b.cp,
                "Ville", b.ville, "TypePersonne", b.typePersonne, "Etat", b.etat,
                "Commentaire", check == null ? null : Boolean.TRUE.equals(check.ok) ? "Coordonnées vérifiées" : "Coordonnées non vérifiées",
                "DateCreationSmd", check == null ? "0001-01-01T00:00:00" : LocalServer.ts(new Date(check.createdAt)) + ".000",
                "DateCreation", b.dateCreation == null ? null : b.dateCreation + ".000", "Score", check == null ? 0 : check.score,
                "IsSmdReachable", holder(b.iban) != null, "IsInt", b.international);
    }

    private static Resp activate(Req req, String idSem) {
        JsonObject body = LocalServer.jsonObject(req.body());
        String[] packet;
        try {
            packet = Tss.openPacket(str(body, "PaquetAuthentification"));
        } catch (Exception e) {
            return text(403, "ERR Paquet d'authentification refusé : " + e.getMessage());
        }
        // The packet must be the caller's and carry an accepted action; a refusal cannot activate
        // anything.
        if (!idSem.equals(packet[3]) || !Tss.accepted(packet[2])) return text(403, "ERR Activation non autorisée");
        // Spaces are removed so that IBANs compare the same however they were grouped in the
        // signed text.
        String signedText = packet[0] == null ? "" : packet[0].replace(" ", "");
        List<Payee> todo = new ArrayList<>();
        JsonArray list = body.has("Beneficiaires") && body.get("Beneficiaires").isJsonArray() ? body.getAsJsonArray("Beneficiaires") : new JsonArray();
        for (JsonElement el : list) {
            JsonObject d = el.getAsJsonObject();
            String owner = str(d, "idSem");
            // Entries for another caller are skipped silently; entries with no idSem are treated
            // as the caller's own.
            if (owner != null && !owner.equals(idSem)) continue;
            Integer id = integer(d, "Id");
            Payee b = null;
            for (Payee p : data.payees) if (id != null && p.id == id && p.idSem.equals(idSem)) b = p;
            // A missing Id reaches this line as null and is reported as not found.
            if (b == null) return text(404, "ERR Bénéficiaire introuvable : " + id);
            if ("ACTIVE".equals(b.etat)) return text(409, "ERR Bénéficiaire déjà activé : " + b.nom);
            // Each payee's IBAN, without spaces, must appear in the signed text; otherwise nothing
            // is activated.
            if (!signedText.contains(b.iban.replace(" ", ""))) return text(403, "ERR Le paquet d'authentification ne porte pas sur " + b.nom);
            todo.add(b);
        }
        if (todo.isEmpty()) return text(400, "ERR Aucun bénéficiaire");
        // As in validate, states change only after every listed payee has passed its checks.
        for (Payee b : todo) {
            b.etat = "ACTIVE";
            LocalServer.event("payee " + b.id + " activated by " + idSem);
        }
        return text(200, "OK");
    }

    // ---- Sepamail ----
    static LocalServer.Holder holder(String iban) {
        if (iban == null) return null;
        // IBANs are compared ignoring spaces and case; the first directory entry that matches is
        // returned.
        for (LocalServer.Holder h : data.sepamailDirectory) if (h.iban.replace(" ", "").equalsIgnoreCase(iban.replace(" ", ""))) return h;
        return null;
    }

    /** On the app's scale of 0 to 400: 400, same SIREN or same name; 300, names share a word; 80, the IBAN belongs to someone else. */
    static int score(LocalServer.Holder h, String name, String siren) {
        // The SIREN sent has its spaces removed, while the directory's is compared as stored.
        if (siren != null && !siren.isEmpty() && siren.replace(" ", "").equals(h.siren)) return 400;
        String a = norm(name), b = norm(h.nom);
        // Names are compared after norm(), so accents, case and punctuation make no difference.
        if (!a.isEmpty() && a.equals(b)) return 400;
        // Only words longer than two letters count, and each must be a whole word of the directory
        // name. Example: "ATELIER BLEU SARL" against "ATELIER BLEU" differ as a whole but share
        // "ATELIER", giving 300. An empty name never gets past this loop and scores 80.
        for (String w : a.split(" ")) if (w.length() > 2 && (" " + b + " ").contains(" " + w + " ")) return 300;
        return 80;
    }

    static String norm(String s) {
        // Decomposes accented letters and drops the marks, uppercases, turns anything but letters,
        // digits and spaces into spaces, then collapses and trims. Example: "Café-Bar l'Étoile"
        // becomes "CAFE BAR L ETOILE".
        return s == null ? "" : java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9 ]", " ").replaceAll(" +", " ").trim();
    }

    static boolean ibanValid(String iban) {
        // A null IBAN becomes the empty string and so fails the pattern below.
        String s = iban == null ? "" : iban.replace(" ", "").toUpperCase(Locale.ROOT);
        // Two letters, two check digits and 10 to 30 letters or digits, so 14 to 34 characters
        // after spaces are removed.
        if (!s.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")) return false;
        StringBuilder digits = new StringBuilder();
        // The ISO 13616 check: the first four characters move to the end and each letter becomes
        // its number from A=10 to Z=35, which makes a number too long for a long, hence
        // BigInteger.
        for (char c : (s.substring(4) + s.substring(0, 4)).toCharArray()) digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        // The IBAN is valid only when that number leaves a remainder of 1 when divided by 97.
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    private static Resp smdPost(Req req, String idSem) {
        JsonObject d = LocalServer.jsonObject(req.body());
        Integer idCompte = integer(d, "idCompte");
        LocalServer.SmdAccount acc = null;
        // The account must be one of the caller's Sepamail accounts; a missing idCompte never
        // matches.
        for (LocalServer.SmdAccount s : data.sepamailAccounts) if (idCompte != null && s.idCompte == idCompte && s.idSem.equals(idSem)) acc = s;
        if (acc == null) return text(404, "Compte Sepamail introuvable");
        if (!ibanValid(str(d, "IBAN"))) return text(400, "Cette demande ne peut être envoyée : IBAN invalide");
        // The holder is taken from the first of these that is filled in: SIREN (only when
        // non-empty), LastName, Name, then FirstName.
        String who = str(d, "SIREN") != null && !str(d, "SIREN").isEmpty() ? str(d, "SIREN") : str(d, "LastName") != null ? str(d, "LastName") : str(d, "Name") != null ? str(d, "Name") : str(d, "FirstName");
        if (who == null || who.isEmpty()) return text(400, "Cette demande ne peut être envoyée : titulaire non renseigné");
        SmdRequest r = new SmdRequest();
        // Ids come from LocalServer's one shared counter, the same one that numbers profiles,
        // accounts, payees and companies.
        r.id = ++LocalServer.nextId;
        r.idSem = idSem;
        r.idCompte = idCompte;
        r.idBeneficiaire = integer(d, "IdBeneficiaire");
        // The whole body is kept, because smdList reads it later both to score the request and to
        // echo its fields.
        r.demande = d;
        r.createdAt = System.currentTimeMillis();
        LocalServer.smdRequests.add(r);
        LocalServer.event("sepamail request " + r.id + " by " + idSem);
        // The new request's id is the whole reply, as plain text; the request is stored unscored.
        return text(200, String.valueOf(r.id));
    }

    private static Resp smdList(Req req, String idSem) {
        List<String> wanted = ids(req.params.get(""));
        // the Sepamail form polls with its request's id as the JSON body; SeoAPI.getdemandes sends account ids in the form field ""
        String idDemande = req.contentType != null && req.contentType.startsWith("application/json") ? req.body().trim() : null;
        List<Object> out = new ArrayList<>();
        for (SmdRequest r : LocalServer.smdRequests) {
            if (!r.idSem.equals(idSem) || !(idDemande != null ? idDemande.equals(String.valueOf(r.id)) : wanted.contains(String.valueOf(r.idCompte)))) continue;
            // A request is scored lazily, on the first poll after smdDelaySeconds have passed
            // since it was created, and never again. Example: with a 5 second delay, a poll after
            // 3 seconds shows "Demande en cours" and a poll after 6 seconds shows the result.
            if (r.score == null && System.currentTimeMillis() - r.createdAt >= data.smdDelaySeconds * 1000L) {
                JsonObject d = r.demande;
                LocalServer.Holder h = holder(str(d, "IBAN"));
                // a legal person's name comes in FirstName (DemandeSepamailActivity)
                String name = str(d, "Name") != null ? str(d, "Name") : str(d, "Nom") != null ? str(d, "Nom") : str(d, "FirstName");
                // With a LastName present the name becomes "FirstName LastName", or just LastName
                // when there is no first name.
                if (str(d, "LastName") != null) name = (str(d, "FirstName") == null ? "" : str(d, "FirstName") + " ") + str(d, "LastName");
                // An IBAN missing from the directory scores 0; only a full 400 counts as verified.
                r.score = h == null ? 0 : score(h, name, str(d, "SIREN"));
                r.ok = r.score == 400;
                // Since scoring happens once, each error message is added once per request.
                if (h == null) r.erreurs.add("IBAN inconnu de l'annuaire Sepamail");
                else if (!r.ok) r.erreurs.add("Le titulaire du compte ne correspond pas");
                r.etat = "TRAITEE";
                r.dateEnvoi = LocalServer.iso(new Date());
            }
            JsonObject d = r.demande;
            Map<String, Object> m = map("IdDemande", r.id, "DateCreation", LocalServer.iso(new Date(r.createdAt)), "DateEnvoi", r.dateEnvoi,
                    "DateArchivage", null, "DateSuppression", null, "IsVerificationOK", r.ok, "Etat", r.etat,
                    "Commentaire", r.score == null ? "Demande en cours" : r.ok ? "Coordonnées vérifiées" : "Coordonnées non vérifiées",
                    "Score", r.score == null ? 0 : r.score, "TypePersonne", s(d, "TypePersonne"), "ReferenceDOTitulaire", s(d, "ReferenceDOTitulaire"),
                    "FirstName", s(d, "FirstName"), "LastName", s(d, "LastName"), "DateOfBirth", null, "CityOfBirth", s(d, "CityOfBirth"),
                    "CountryOfBirth", s(d, "CountryOfBirth"), "Name", s(d, "Name"), "SIREN", s(d, "SIREN"), "SIRET", s(d, "SIRET"),
                    "TVA_intracommunautaire", s(d, "TVA_intracommunautaire"), "Banque", s(d, "Banque"), "Nom", s(d, "Nom"), "Erreurs", r.erreurs);
            out.add(m);
        }
        return json(out);
    }

    // ---- PSD2 ----
    private static Resp psd2Banks() throws Exception {
        List<Object> out = new ArrayList<>();
        for (LocalServer.Psd2Group g : data.psd2Banks) {
            List<Object> banks = new ArrayList<>();
            for (LocalServer.Psd2Bank b : g.banques) {
                // Every call makes a fresh PKCE verifier and challenge for each bank and remembers
                // the verifier under its challenge in LocalServer.pkce.
                String verifier = LocalServer.newVerifier(), challenge = LocalServer.pkceChallenge(verifier);
                LocalServer.pkce.put(challenge, verifier);
                // The authorize link for a new connection carries no account id and the state
                // "A059".
                banks.add(map("Nom", b.nom, "CodeBanque", b.codeBanque, "Url", psd2Url(b.idApplication, null, challenge, "A059"),
                        "IdApplication", b.idApplication, "CodeVerifier", verifier, "CodeChallenge", challenge));
            }
            out.add(map("Nom", g.nom, "CodeBanque", g.codeBanque, "Image", Tss.png(g.codeBanque), "Ordre", g.ordre, "Banques", banks));
        }
        return json(out);
    }

    static String psd2Url(int idApplication, Integer idCompte, String challenge, String state) {
        // IdCompte is added only for a consent renewal; the challenge method is always S256.
        return LocalServer.base + "/psd2/authorize?response_type=code&IdApplication=" + idApplication + (idCompte == null ? "" : "&IdCompte=" + idCompte)
                + "&redirect_uri=" + data.psd2RedirectUri + "&code_challenge=" + challenge + "&code_challenge_method=S256&state=" + state;
    }

    /** A consent code from /psd2/authorize, checked against the PKCE verifier. */
    static Grant psd2Grant(String code, String verifier) throws Exception {
        Grant g = code == null ? null : LocalServer.authCodes.get(code);
        // The code must exist, must not have expired and must carry the PSD2 prefix, so a
        // cloud-signature code is never accepted here.
        if (g == null || g.expires < System.currentTimeMillis() || !code.startsWith("PSD2-")) return null;
        // When the grant recorded a challenge, a verifier is required and its S256 challenge must
        // match; a grant with no challenge skips this check.
        if (g.challenge != null && (verifier == null || !LocalServer.pkceChallenge(verifier).equals(g.challenge))) return null;
        // A code is removed only after passing every check, so it works once; a failed attempt
        // leaves it usable until it expires.
        LocalServer.authCodes.remove(code);
        return g;
    }

    private static Resp psd2Connect(Req req, String idSem, User u) throws Exception {
        // A missing or non-numeric IdApplication makes parseInt throw out of route.
        int app = Integer.parseInt(req.param("IdApplication"));
        Grant g = psd2Grant(req.param("authCode"), req.param("codeVerifier"));
        // The grant must have been issued for the same application that the app names.
        if (g == null || g.idApplication != app) return text(400, "Code d'autorisation invalide");
        LocalServer.Psd2Profile p = new LocalServer.Psd2Profile();
        p.id = ++LocalServer.nextId;
        p.idApplication = app;
        // Every profile gets server 1.
        p.idServeur = 1;
        p.idSem = idSem;
        LocalServer.psd2Profiles.add(p);
        List<Object> comptes = new ArrayList<>();
        for (LocalServer.Psd2Account a : data.psd2Accounts) {
            if (a.idApplication == app) {
                // Offers every configured PSD2 account of this application; ResourceId is built
                // from the last six characters of its IBAN.
                comptes.add(map("IdDsp2Profil", p.id, "Nom", a.nom, "Iban", a.iban, "Bic", a.bic, "SocieteNom", "SOCIETE INCONNUE", "IdSociete", 0,
                        "ResourceId", "RES-" + a.iban.substring(a.iban.length() - 6), "PsuStatus", "Account Holder", "CashAccountType", a.cashAccountType,
                        "Usage", a.usage, "Devise", a.devise, "SoldeDepart", a.soldeDepart));
            }
        }
        LocalServer.event("psd2 connection " + p.id + " for " + idSem);
        // ComptesChoisi goes out empty for the app to fill and send back to /dsp2/ajoutcomptes
        // with the same IdDsp2Profil.
        return json(map("IdApplication", app, "IdDsp2Profil", p.id, "IdServeur", p.idServeur, "Comptes", comptes, "ComptesChoisi", new ArrayList<>(),
                "Societes", companies(u)));
    }

    static List<Object> companies(User u) {
        List<Object> out = new ArrayList<>();
        // Only companies the user belongs to, in the order they are stored.
        for (Company c : data.companies) if (u.companies.contains(c.idSociete)) out.add(map("IdSociete", c.idSociete, "Nom", c.nom));
        return out;
    }

    static LocalServer.Psd2Profile profile(Integer id, String idSem) {
        // A profile is found only by its id together with its owner; a null id never matches.
        for (LocalServer.Psd2Profile p : LocalServer.psd2Profiles) if (id != null && p.id == id && p.idSem.equals(idSem)) return p;
        return null;
    }

    private static Resp psd2AddAccounts(Req req, String idSem) {
        JsonObject d = LocalServer.jsonObject(req.body());
        LocalServer.Psd2Profile p = profile(integer(d, "IdDsp2Profil"), idSem);
        if (p == null) return text(404, "Connexion inconnue");
        JsonArray chosen = d.has("ComptesChoisi") && d.get("ComptesChoisi").isJsonArray() ? d.getAsJsonArray("ComptesChoisi") : new JsonArray();
        if (chosen.size() == 0) return text(400, "Aucun compte choisi");
        String code = "";
        // The bank code comes from the PSD2 bank with the profile's application, the last such
        // bank if several; it stays empty when none matches.
        for (LocalServer.Psd2Group g : data.psd2Banks) for (LocalServer.Psd2Bank b : g.banques) if (b.idApplication == p.idApplication) code = b.codeBanque;
        // Each chosen account becomes a new Account with a fresh id, so adding the same list twice
        // creates two sets.
        for (JsonElement el : chosen) {
            JsonObject c = el.getAsJsonObject();
            Account a = new Account();
            a.idCompte = ++LocalServer.nextId;
            a.idSem = idSem;
            a.intitule = str(c, "Nom");
            a.devise = str(c, "Devise") == null ? "EUR" : str(c, "Devise");
            a.societe = str(c, "SocieteNom");
            a.groupe = a.societe;
            a.numero = str(c, "Iban");
            a.bic = str(c, "Bic");
            a.codeBanque = code;
            // The opening balance defaults to 0 when SoldeDepart is missing or JSON null; the
            // currency defaults to EUR.
            a.soldeDepart = c.has("SoldeDepart") && !c.get("SoldeDepart").isJsonNull() ? c.get("SoldeDepart").getAsDouble() : 0;
            a.idApplication = p.idApplication;
            a.modifiedAt = System.currentTimeMillis();
            data.accounts.add(a);
            LocalServer.event("psd2 account " + a.idCompte + " " + a.intitule + " of " + a.societe + " added for " + idSem);
        }
        return text(200, "OK");
    }

    private static Resp psd2Payees(Req req, String idSem, User u) {
        Integer id = null;
        try {
            // A missing or non-numeric profile id leaves id null, which profile() turns into the
            // 404 below.
            id = Integer.valueOf(req.param("idProfilDsp2"));
        } catch (Exception ignored) {
            // unknown below
        }
        LocalServer.Psd2Profile p = profile(id, idSem);
        if (p == null) return text(404, "");
        List<Object> out = new ArrayList<>();
        for (LocalServer.Psd2Payee b : data.psd2Payees) {
            boolean known = false;
            // A PSD2 payee is left out when the caller already has a payee with exactly the same
            // IBAN text.
            for (Payee x : data.payees) if (x.idSem.equals(idSem) && x.iban.equals(b.iban)) known = true;
            if (b.idApplication == p.idApplication && !known) {
                out.add(map("IdDsp2Profil", p.id, "isTrusted", true, "Nom", b.nom, "SIREN", b.siren, "SocieteNom", "SOCIETE INCONNUE", "IdSociete", 0,
                        "Country", b.country, "Iban", b.iban, "Bic", b.bic));
            }
        }
        // 409 tells the app that this connection has nothing new to offer.
        if (out.isEmpty()) return text(409, "");
        return json(map("IdApplication", p.idApplication, "IdDsp2Profil", p.id, "IdServeur", p.idServeur, "Beneficiaires", out,
                "BeneficiairesChoisi", new ArrayList<>(), "Societes", companies(u)));
    }

    private static Resp psd2AddPayees(Req req, String idSem) {
        JsonObject d = LocalServer.jsonObject(req.body());
        // The profile must belong to the caller, though its application is not checked against the
        // payees sent.
        if (profile(integer(d, "IdDsp2Profil"), idSem) == null) return text(404, "Connexion inconnue");
        JsonArray chosen = d.has("BeneficiairesChoisi") && d.get("BeneficiairesChoisi").isJsonArray() ? d.getAsJsonArray("BeneficiairesChoisi") : new JsonArray();
        if (chosen.size() == 0) return text(400, "Aucun bénéficiaire choisi");
        for (JsonElement el : chosen) {
            JsonObject c = el.getAsJsonObject();
            Payee b = new Payee();
            b.id = ++LocalServer.nextId;
            b.idSem = idSem;
            b.nom = str(c, "Nom");
            b.iban = str(c, "Iban");
            b.bic = str(c, "Bic");
            b.siren = str(c, "SIREN");
            b.codePays = str(c, "Country");
            b.nomSociete = str(c, "SocieteNom");
            b.idSociete = integer(c, "IdSociete");
            // Payees added this way are always typed PM.
            b.typePersonne = "PM";
            // Stored without milliseconds; beneficiaire() appends ".000" when sending.
            b.dateCreation = LocalServer.ts(new Date());
            // International only when a country is given and it is not FR; a payee without a
            // country counts as domestic.
            b.international = b.codePays != null && !"FR".equals(b.codePays);
            data.payees.add(b);
            LocalServer.event("payee " + b.id + " " + b.nom + " of " + b.nomSociete + " added for " + idSem);
        }
        return text(200, "OK");
    }

    private static Resp addCompany(Req req, User u) {
        // The body is a bare JSON string, such as "\"Atelier Bleu\""; an empty body gives null
        // from Gson, and an object gives no primitive, so both end in the 400 below.
        JsonElement e = LocalServer.GSON.fromJson(req.body(), JsonElement.class);
        String name = e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
        if (name.isEmpty()) return text(400, "Nom de société manquant");
        // Names are compared ignoring case, and only among companies the user already belongs to.
        for (Company c : data.companies) if (u.companies.contains(c.idSociete) && c.nom.equalsIgnoreCase(name)) return text(409, "Société déjà existante");
        Company c = new Company();
        c.idSociete = ++LocalServer.nextId;
        c.nom = name;
        data.companies.add(c);
        // The new company is attached to the calling user at once, so it appears in companies()
        // afterwards.
        u.companies.add(c.idSociete);
        return json(map("IdSociete", c.idSociete, "Nom", c.nom));
    }

    private static Resp psd2RenewUrl(Req req, String idSem) throws Exception {
        Account a = null;
        try {
            a = LocalServer.account(Integer.parseInt(req.param("IdCompte")));
        } catch (Exception ignored) {
            // not found below
        }
        // Only accounts added through PSD2 have a consent to renew.
        if (a == null || !a.idSem.equals(idSem) || a.idApplication == null) return text(404, "");
        // Unlike psd2Banks, the pair is not stored in LocalServer.pkce; the verifier goes back to
        // the app, which returns it to /dsp2/gettokenfromauthcode.
        String verifier = LocalServer.newVerifier(), challenge = LocalServer.pkceChallenge(verifier);
        return json(map("CodeChallenge", challenge, "CodeVerifier", verifier, "Url", psd2Url(a.idApplication, a.idCompte, challenge, "A120"),
                "IdDsp2Application", a.idApplication));
    }

    private static Resp psd2Renew(Req req, String idSem) throws Exception {
        Account a = null;
        try {
            a = LocalServer.account(Integer.parseInt(req.param("IdCompte")));
        } catch (Exception ignored) {
            // not found below
        }
        if (a == null || !a.idSem.equals(idSem) || a.idApplication == null) return text(404, "");
        Grant g = psd2Grant(req.param("authCode"), req.param("codeVerifier"));
        // The grant must be for the account's own application.
        if (g == null || g.idApplication != a.idApplication) return text(400, "Code d'autorisation invalide");
        // Resetting the enrolment state and the change time shows up in compte() as EtatEnrolement
        // and DateSolde.
        a.etatEnrolement = 0;
        a.modifiedAt = System.currentTimeMillis();
        LocalServer.event("psd2 consent renewed for account " + a.idCompte);
        return text(200, "OK");
    }

    // ---- cloud signature ----
    private static Resp cscUrl(Req req) {
        String maker = req.param("Constructeur");
        boolean prompt = "true".equalsIgnoreCase(req.param("IsPromptLogin"));
        // The client id is the Constructeur parameter, encoded, and "null" when absent;
        // prompt=login asks for a fresh sign-in, prompt=none does not.
        String url = LocalServer.base + "/csc/authorize?response_type=code&client_id=" + LocalServer.enc(String.valueOf(maker))
                + "&scope=credential&redirect_uri=" + LocalServer.enc(data.cloudSignature.redirectUri) + "&prompt=" + (prompt ? "login" : "none")
                + "&state=" + LocalServer.randomHex(4);
        return json(map("UrlOAuth", url, "IsCodePinRequis", data.cloudSignature.codePinRequis, "ErreurAppelAPI", null,
                "ErreurFonctionnelle", null, "ErreurTechnique", null));
    }

    private static Resp cscSign(Req req, String idSem, User u) throws Exception {
        JsonObject d = LocalServer.jsonObject(req.body());
        String code = str(d, "AuthCode");
        Grant g = code == null ? null : LocalServer.authCodes.get(code);
        // The code needs the cloud-signature prefix and an unexpired grant, and unlike psd2Grant
        // the verifier check is always made; a missing verifier is hashed as the text "null".
        if (g == null || !code.startsWith("CSC-") || g.expires < System.currentTimeMillis()
                || !LocalServer.pkceChallenge(String.valueOf(str(d, "CodeVerifier"))).equals(g.challenge)) {
            return text(403, "Code d'autorisation de signature invalide");
        }
        // The code is used up here, before the role and PIN checks, so a code spent on a refused
        // request cannot be tried again.
        LocalServer.authCodes.remove(code);
        if (!u.isSignataire) return text(403, "Vous n'êtes pas habilité à signer");
        if (data.cloudSignature.codePinRequis && (str(d, "CodePinChiffre") == null || str(d, "CodePinChiffre").isEmpty())) {
            return text(400, "Code PIN requis");
        }
        boolean alsoValidate = d.has("IsAlsoValidateFile") && d.get("IsAlsoValidateFile").getAsBoolean();
        List<Object> results = new ArrayList<>();
        JsonArray ids = d.has("IdTeletransmissions") && d.get("IdTeletransmissions").isJsonArray() ? d.getAsJsonArray("IdTeletransmissions") : new JsonArray();
        // A failing file is reported as KO and does not stop the loop, so one call can sign some
        // files and refuse others.
        for (JsonElement el : ids) {
            int id = el.getAsInt();
            PayFile f = LocalServer.fileById(id);
            // The first reason that applies is reported: not found or not the caller's, no
            // signature expected, or already signed.
            String err = f == null || !f.idSem.equals(idSem) ? "Fichier introuvable" : !f.isASigner ? "Fichier sans signature attendue"
                    : f.signedBy != null ? "Fichier déjà signé" : null;
            if (err == null) {
                f.signedBy = u.nom;
                f.signedByUser = u.idUser;
                f.signedAt = LocalServer.ts(new Date());
                LocalServer.event("file " + f.hash + " signed by " + idSem);
                // Validation follows the signature only when asked for, when the user may validate
                // and may both sign and validate, and when the file still awaits a decision.
                // Example: with IsAlsoValidateFile true but the user not allowed both roles, the
                // file is signed and stays A_VALIDER.
                if (alsoValidate && u.isValideur && u.sigValSameUser && f.isAValider && "NONE".equals(f.action)) LocalServer.decide(f, "ACCEPTED", idSem, null);
            }
            results.add(map("IdTeletransmission", id, "ResultatSignature", err == null ? "OK" : "KO", "ErreurFonctionnelle", err, "ErreurTechnique", null));
        }
        return json(map("NumeroSerie", data.cloudSignature.numeroSerie, "AutoriteCertification", data.cloudSignature.autoriteCertification,
                "ResultsByTeletransmission", results, "ErreurFonctionnelle", null, "ErreurTechnique", null));
    }

    // ---- JSON helpers ----
    static String str(JsonObject o, String name) {
        // Field names match ignoring case, and the first non-null match in the object's order
        // wins; a field holding JSON null counts as absent.
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            // Primitives come back as their text, so a number 12 gives "12"; objects and arrays
            // come back as JSON text.
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
        }
        return null;
    }

    static String s(JsonObject o, String name) {
        // An absent field becomes the empty string, which keeps echoed replies free of nulls.
        String v = str(o, name);
        return v == null ? "" : v;
    }

    static Integer integer(JsonObject o, String name) {
        try {
            String v = str(o, name);
            // A trailing ".0" is removed, so 12.0 reads as 12; any other value that is not an
            // integer, such as 12.5 or a name, gives null instead of throwing.
            return v == null ? null : Integer.valueOf(v.replaceAll("\\.0+$", ""));
        } catch (Exception e) {
            return null;
        }
    }
}
