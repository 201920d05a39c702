// Stand-in for the bank's TSS exchange server: the Tss_Xml messages the app posts (types 1, 2, 4, 5, 6, 7, 10, 11,
// 14, 15, 17, 18), answered from LocalServer's state, encrypted for the device and signed with the server's key.
package localserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import localserver.LocalServer.Account;
import localserver.LocalServer.AuthMsg;
import localserver.LocalServer.Device;
import localserver.LocalServer.Entry;
import localserver.LocalServer.Operation;
import localserver.LocalServer.Pairing;
import localserver.LocalServer.PayFile;
import localserver.LocalServer.Remise;

final class Tss {

    static final String DEMO = "SMART_PIPO";

    private Tss() {
    }

    /** Error replies: plain text "ERREUR : <message>.<code>". */
    static String error(String message, int code) {
        return "ERREUR : " + message + "." + code;
    }

    static String handle(String raw, LocalServer.Req req) {
        try {
            return answer(raw);
        } catch (Exception e) {
            return error("Message illisible : " + e.getMessage(), 1);
        }
    }

    private static String answer(String raw) throws Exception {
        Element root;
        try {
            root = parse(raw);
        } catch (Exception e) {
            return error("Message illisible", 1);
        }
        String typeText = text(root, "Type_Order_Data");
        int type = typeOf(typeText);
        String issuer = text(root, "Id_Emetteur");
        LocalServer.event("tss type " + type + " from " + issuer);
        if (type == 2) return enrol(root, typeText);
        if (type == 10) return images(root, typeText);
        Device d = null;
        if (!DEMO.equals(issuer)) {
            d = LocalServer.devices.get(issuer);
            if (d == null || d.revoked) return error("Association invalide", 4);
            // Type 11 is sent unsigned in demo mode only; every other message of a paired device is signed.
            String sig = text(root, "Auth_Signature");
            String unsigned = raw.replaceFirst("<Auth_Signature>[^<]*</Auth_Signature>", "");
            if (sig == null || !LocalServer.verify("SHA1withRSA", d.key, unsigned.getBytes(StandardCharsets.UTF_8), Base64.getMimeDecoder().decode(sig))) {
                return error("Signature du message incorrecte", 5);
            }
        }
        switch (type) {
            case 1:
                if (d != null) d.deviceToken = text(root, "Order_Id");
                LocalServer.event("device token " + issuer);
                return signed(typeText, null, "<Return_Code>OK</Return_Code>");
            case 4:
                return statements(root, typeText, issuer, d);
            case 5:
                return syncFiles(root, typeText, issuer, d);
            case 6:
                return retrieveFile(root, typeText, issuer, d);
            case 7:
                return validateFiles(root, typeText, issuer);
            case 11:
                return ads(root, typeText);
            case 14: {
                Element r = parse(openMessage(root));
                LocalServer.event("remove client flux " + issuer + " ota " + text(r, "Ota"));
                if (d != null) d.deviceToken = null;
                return signed(typeText, null, "<Return_Code>OK</Return_Code>");
            }
            case 15: {
                Element r = parse(openMessage(root));
                String version = text(r, "Version_Sem");
                LocalServer.event("version " + issuer + " " + version);
                if (d != null) {
                    d.versionSem = version;
                    d.zip = version != null && version.contains("ZIP=True");
                }
                return signed(typeText, null, "<Return_Code>OK</Return_Code>");
            }
            case 17:
                return pendingAuthMessage(typeText, issuer, d);
            case 18:
                return answerAuthMessage(root, issuer);
            default:
                return error("Type de message inconnu", 1);
        }
    }

    // ---- type 2: pairing ----
    private static String enrol(Element root, String typeText) throws Exception {
        Element r = parse(openMessage(root));
        String ota = text(r, "Ota");
        Pairing p = null;
        for (Pairing c : LocalServer.data.pairingCodes) if (c.code.equals(ota)) p = c;
        if (p == null) return error("Code d'activation inconnu ou expiré", 2);
        Device d = new Device();
        d.idSem = p.idSem;
        d.ota = ota;
        d.cert = text(r, "Public_Key");
        d.key = LocalServer.parseKey(d.cert);
        d.os = text(r, "Os");
        d.versionSem = text(r, "Version_Sem");
        d.deviceToken = text(r, "Device_Token");
        LocalServer.devices.put(p.idSem, d);
        LocalServer.event("paired " + p.idSem + " with code " + ota);
        String inner = "<Tss_Response>" + el("Timestamp", LocalServer.ts(new Date())) + el("Code_Banque", p.codeBanque)
                + el("Id_Sem", p.idSem) + el("Id_Sev2", p.idSev2)
                + "<Sev2_Public_Key><Public_Key Type=\"X509\">" + LocalServer.certificateBase64() + "</Public_Key></Sev2_Public_Key>"
                + (p.tssOnly ? "" : el("Infos_Seo", "URL_RESPONSE=" + LocalServer.base + "/WCFAuthentication/RestitutionDataAuthent")) + "</Tss_Response>";
        // The pairing reply's AES key is only Base64-encoded: the app has no server key yet.
        return signed(typeText, null, "<Messages>" + message(null, p.idSem, inner, true, false) + "</Messages>");
    }

    // ---- type 4: statements since Date_Last_Sync ----
    private static String statements(Element root, String typeText, String issuer, Device d) throws Exception {
        long since = LocalServer.parseTs(text(root, "Date_Last_Sync"));
        StringBuilder msgs = new StringBuilder();
        for (Account a : LocalServer.data.accounts) {
            if (!issuer.equals(a.idSem) || a.modifiedAt <= since) continue;
            msgs.append(message(d, issuer, releve(a, since), d == null, d != null && d.zip));
        }
        if (msgs.length() == 0) return error("Pas de mise à jour depuis le " + text(root, "Date_Last_Sync"), 9);
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.FRANCE).format(new Date());
        return signed(typeText, now, "<Messages>" + msgs + "</Messages>");
    }

    private static String releve(Account a, long since) {
        List<Entry> fresh = new ArrayList<>();
        for (Entry e : a.entries) if (!e.prev && e.addedAt > since) fresh.add(e);
        StringBuilder x = new StringBuilder("<Releve>");
        x.append(el("Code_Banque", a.codeBanque)).append(el("Intitule_Compte", a.intitule))
                .append(el("Date_Fin", LocalServer.ts(new Date()))).append(el("Solde", num(LocalServer.balance(a, false))))
                .append(el("Devise_Releve", a.devise)).append(el("Nb_Ecritures", String.valueOf(fresh.size())))
                .append(el("Montant_Decouvert", num(Math.abs(a.decouvert)))).append(el("Societe_Releve", a.societe))
                .append(el("Dos_Code", String.valueOf(a.idCompte))).append(el("IsContreValeurOK", String.valueOf(!"EUR".equals(a.devise))))
                .append(el("SoldeContreValeurEUR", num(LocalServer.balance(a, false))));
        x.append("<Graphique_Evolution><Points>");
        for (Object[] p : Api.points(a, false)) {
            x.append("<Point_Evolution Date_Point=\"").append(p[0]).append("\" Valeur_Point=\"").append(num((Double) p[1])).append("\"/>");
        }
        x.append("</Points></Graphique_Evolution><Ecritures>");
        for (Entry e : fresh) {
            x.append("<Ecriture>").append(el("Code_Ope", e.codeOp)).append(el("Date_Operation", e.date + "T00:00:00"))
                    .append(el("Libelle", e.libelle)).append(el("Reference", e.reference)).append(el("Devise_Ecriture", a.devise))
                    .append(el("Montant", num(e.montant))).append(el("Ecr_Comm", e.comm == null ? "" : e.comm)).append("</Ecriture>");
        }
        return x.append("</Ecritures></Releve>").toString();
    }

    // ---- type 5: the app's local decisions in, the server's view of every file out ----
    private static String syncFiles(Element root, String typeText, String issuer, Device d) throws Exception {
        Element r = parse(openMessage(root));
        NodeList ids = r.getElementsByTagName("Order_Id");
        for (int i = 0; i < ids.getLength(); i++) {
            Element o = (Element) ids.item(i);
            PayFile f = LocalServer.fileByHash(o.getTextContent().trim());
            String action = o.getAttribute("Action");
            if (f != null && issuer.equals(f.idSem) && ("ACCEPTED".equals(action) || "REFUSED".equals(action)) && "NONE".equals(f.action)) {
                String at = o.getAttribute("Timestamp");
                LocalServer.decide(f, action, issuer, at.isEmpty() ? null : at);
            }
        }
        StringBuilder x = new StringBuilder("<Tss_Response>" + el("Timestamp", LocalServer.ts(new Date())) + "<Order_Ids>");
        int n = 0;
        for (PayFile f : LocalServer.data.files) {
            if (!issuer.equals(f.idSem)) continue;
            n++;
            x.append("<Order_Id Timestamp=\"").append(f.actionAt != null ? f.actionAt : f.dateCreation).append("\" Action=\"").append(f.action)
                    .append("\" Id_Sem=\"").append(issuer).append('"');
            if (f.actionBy != null) x.append(" Profil_Se=\"").append(esc(f.actionBy)).append('"');
            if (f.signedBy != null) x.append(" Signed_At=\"").append(f.signedAt).append("\" Signed_By=\"").append(esc(f.signedBy)).append('"');
            if (f.sent) x.append(" Sent=\"true\" Sent_At=\"").append(f.actionAt).append("\" Sent_By=\"").append(esc(f.actionBy)).append('"');
            x.append('>').append(f.hash).append("</Order_Id>");
        }
        if (n == 0) return error("Aucun fichier", 10);
        x.append("</Order_Ids></Tss_Response>");
        return signed(typeText, null, "<Messages>" + message(d, issuer, x.toString(), d == null, false) + "</Messages>");
    }

    // ---- type 6: one payment file (type 13 when it was already decided) ----
    private static String retrieveFile(Element root, String typeText, String issuer, Device d) throws Exception {
        String hash = text(root, "Order_Id");
        PayFile f = hash == null ? null : LocalServer.fileByHash(hash);
        if (f == null || !issuer.equals(f.idSem)) return error("Fichier inconnu", 10);
        if (!"NONE".equals(f.action)) {
            return signed("13", f.actionAt, el("Action", f.action) + el("Order_Id", f.hash) + el("Profil_Action", f.actionBy));
        }
        LocalServer.Account a = LocalServer.account(f.idCompte);
        StringBuilder x = new StringBuilder("<Flux>");
        x.append(el("Nom_Fichier", f.nomFichier)).append(el("Date_Creation", f.dateCreation)).append(el("Validation", "false"))
                .append(el("Refus", "false")).append(el("Hash_Fichier", f.hash)).append(el("Montant_Total_Fichier", num(LocalServer.total(f))))
                .append(el("Nb_Operations_Fichier", String.valueOf(LocalServer.nbOperations(f))));
        if (f.pieceJointe != null) {
            x.append(el("Nom_Fichier_Commentaire", f.pieceJointeNom)).append(el("Texte_Commentaire", f.commentaire))
                    .append(el("Data_Commentaire", f.pieceJointe));
        }
        for (Remise rem : f.remises) {
            double t = 0;
            for (Operation o : rem.operations) t += o.montant;
            x.append("<Remise>").append(el("Nb_Operations", String.valueOf(rem.operations.size()))).append(el("Reference_Remise", rem.reference))
                    .append(el("Date_Remise", rem.dateExecution + "T00:00:00")).append(el("Montant_Total", num(t)))
                    .append(el("Code_Banque", a == null ? "" : a.codeBanque)).append(el("Devise_Remise", rem.devise))
                    .append(el("Compte", a == null ? "" : a.numero)).append(el("Societe", a == null ? "" : a.societe))
                    .append(el("Type_Remise", f.typeFichier));
            for (Operation o : rem.operations) {
                x.append("<Operation>").append(el("Devise_Operation", o.devise == null ? rem.devise : o.devise)).append(el("Nb_Decimale", "2"))
                        .append(el("Montant", num(o.montant))).append(el("Libelle", o.libelle)).append(el("Reference", o.reference))
                        .append(el("Extrait_Numero_Compte", a == null ? "" : a.numero)).append(el("Nom_Operant", o.nomOperant))
                        .append(el("Rib_Operant", o.iban)).append(el("Iban_Operant", o.iban))
                        .append(el("Date_Valeur", rem.dateExecution + "T00:00:00")).append(el("Dom_Bancaire_Operant", o.bic))
                        .append("</Operation>");
            }
            x.append("</Remise>");
        }
        x.append("</Flux>");
        return signed(typeText, null, "<Messages>" + message(d, issuer, x.toString(), d == null, d != null && d.zip) + "</Messages>");
    }

    // ---- type 7: acceptance or refusal of files (hashes joined with |) ----
    private static String validateFiles(Element root, String typeText, String issuer) throws Exception {
        String action = text(root, "Action");
        String ids = text(root, "Order_Id");
        if (ids == null || !("ACCEPTED".equals(action) || "REFUSED".equals(action))) return error("Demande de validation incomplète", 21);
        List<PayFile> files = new ArrayList<>();
        for (String h : ids.split("\\|")) {
            PayFile f = LocalServer.fileByHash(h.trim());
            if (f == null || !issuer.equals(f.idSem)) return error("Fichier inconnu : " + h, 21);
            if (!action.equals(f.action) && !"NONE".equals(f.action)) return error("Fichier déjà traité : " + f.nomFichier, 21);
            files.add(f);
        }
        for (PayFile f : files) {
            if ("NONE".equals(f.action)) {
                String why = LocalServer.decide(f, action, issuer, null);
                if (why != null) return error(f.nomFichier + " : " + why, 21);
            }
        }
        return signed(typeText, null, "<Return_Code>OK</Return_Code>");
    }

    // ---- type 10: bank images for the codes the device knows ----
    private static String images(Element root, String typeText) throws Exception {
        List<String> codes = new ArrayList<>();
        codes.add(LocalServer.data.bank.codeBanque);
        for (Account a : LocalServer.data.accounts) if (!codes.contains(a.codeBanque)) codes.add(a.codeBanque);
        NodeList known = root.getElementsByTagName("Code_Banque");
        StringBuilder x = new StringBuilder("<Code_Banques>");
        for (String code : codes) {
            long synced = 0;
            for (int i = 0; i < known.getLength(); i++) {
                Element k = (Element) known.item(i);
                if (code.equals(k.getTextContent().trim())) synced = LocalServer.parseTs(k.getAttribute("Date_Synchro"));
            }
            if (synced >= LocalServer.loadedAt) continue;
            String name = code.equals(LocalServer.data.bank.codeBanque) ? LocalServer.data.bank.nomBanque : "Banque " + code;
            x.append("<Info_Banque><Liste_Images>").append(el("Image", png(code))).append("</Liste_Images><Liste_Codes><Code_Banque Nom=\"")
                    .append(esc(name)).append("\">").append(code).append("</Code_Banque></Liste_Codes></Info_Banque>");
        }
        return signed(typeText, null, x.append("</Code_Banques>").toString());
    }

    /** A small logo, coloured from the bank code. */
    static String png(String code) throws Exception {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(code.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return LocalServer.b64(out.toByteArray());
    }

    // ---- type 11: contact and ads (reply type 12) ----
    private static String ads(Element root, String typeText) throws Exception {
        if (LocalServer.parseTs(text(root, "Date_Last_Sync")) >= LocalServer.loadedAt) return error("Pas de nouvelle publicité", 9);
        LocalServer.Bank b = LocalServer.data.bank;
        String code = text(root, "Code_Banque");
        StringBuilder x = new StringBuilder(el("Code_Banque", code == null || "0".equals(code) ? b.codeBanque : code));
        x.append("<Contact>").append(el("Tel", b.tel)).append(el("Email", b.email)).append(el("Pave_Infos", b.paveInfos)).append("</Contact>");
        for (int i = 0; i < b.ads.size() && i < 2; i++) {
            LocalServer.Ad ad = b.ads.get(i);
            x.append("<Page").append(i + 1).append("><Publicite>").append(el("Type_Publicite", ad.type)).append(el("Titre_Publicite", ad.titre))
                    .append(el("Contenu_Publicite", ad.contenu)).append(el("Url_Publicite", ad.url)).append("</Publicite></Page").append(i + 1).append('>');
        }
        return signed("12", null, x.toString());
    }

    // ---- type 17: the pending authentication message ----
    private static String pendingAuthMessage(String typeText, String issuer, Device d) throws Exception {
        for (AuthMsg m : LocalServer.data.authMessages) {
            if (issuer.equals(m.idSem) && "PENDING".equals(m.status)) {
                String inner = "<Tss_Response>" + el("Timestamp", LocalServer.ts(new Date())) + el("Auth_Message", m.message)
                        + el("Url_Response", LocalServer.base + "/WCFAuthentication/ReponseAuthent") + "</Tss_Response>";
                return signed(typeText, null, "<Messages>" + message(d, issuer, inner, d == null, false) + "</Messages>");
            }
        }
        return error("Aucun message d'authentification", 10);
    }

    // ---- type 18: the holder's answer (raw text reply) ----
    private static String answerAuthMessage(Element root, String issuer) throws Exception {
        String[] p = packet(root);
        String action = accepted(p[2]) ? "ACCEPTED" : refused(p[2]) ? "REFUSED" : null;
        if (action == null) return error("Action inconnue", 10);
        for (AuthMsg m : LocalServer.data.authMessages) {
            if (issuer.equals(m.idSem) && "PENDING".equals(m.status) && m.message.equals(p[0])) {
                m.status = action;
                m.answeredAt = LocalServer.ts(new Date());
                LocalServer.event("auth message " + action + " by " + issuer);
                return "ACCEPTED".equals(action) ? "OK" : "REFUSED";
            }
        }
        return error("Message d'authentification inconnu ou expiré", 10);
    }

    static boolean accepted(String a) {
        return a != null && (a.equalsIgnoreCase("ACCEPTED") || a.equalsIgnoreCase("OK") || a.toUpperCase(Locale.ROOT).startsWith("VALID"));
    }

    static boolean refused(String a) {
        return a != null && (a.equalsIgnoreCase("REFUSED") || a.equalsIgnoreCase("KO") || a.toUpperCase(Locale.ROOT).startsWith("REFUS"));
    }

    /**
     * A signed type-18 packet (also sent inside REST validation and payee activation): checks the issuer's signature
     * and returns {Auth_Message, Id_Sem_Auth, Auth_Action, issuer}; throws with the reason otherwise.
     */
    static String[] openPacket(String raw) throws Exception {
        Element root = parse(raw);
        String issuer = text(root, "Id_Emetteur");
        Device d = issuer == null ? null : LocalServer.devices.get(issuer);
        if (d == null || d.revoked) throw new SecurityException("Association invalide");
        String sig = text(root, "Auth_Signature");
        String unsigned = raw.replaceFirst("<Auth_Signature>[^<]*</Auth_Signature>", "");
        if (sig == null || !LocalServer.verify("SHA1withRSA", d.key, unsigned.getBytes(StandardCharsets.UTF_8), Base64.getMimeDecoder().decode(sig))) {
            throw new SecurityException("Signature du paquet d'authentification incorrecte");
        }
        String[] p = packet(root);
        return new String[] {p[0], p[1], p[2], issuer};
    }

    private static String[] packet(Element root) throws Exception {
        Element r = parse(openMessage(root));
        return new String[] {text(r, "Auth_Message"), text(r, "Id_Sem_Auth"), text(r, "Auth_Action")};
    }

    // ---- envelope ----
    private static String signed(String typeText, String timestamp, String body) throws Exception {
        String unsigned = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Tss_Xml>" + el("Timestamp", timestamp != null ? timestamp : LocalServer.ts(new Date()))
                + el("Id_Emetteur", "TSS") + el("Type_Order_Data", typeText) + body + "</Tss_Xml>";
        String sig = LocalServer.sign(unsigned);
        int end = unsigned.lastIndexOf("</Tss_Xml>");
        return unsigned.substring(0, end) + "<Auth_Signature>" + sig + "</Auth_Signature></Tss_Xml>";
    }

    /** One Message for idSem: the payload (gzip+Base64 when the device said ZIP=True) AES-encrypted, the key for the device. */
    private static String message(Device d, String idSem, String payload, boolean plainKey, boolean zip) throws Exception {
        byte[] key = LocalServer.newAesKey();
        String data = zip ? LocalServer.b64(LocalServer.gzip(payload)) : payload;
        String wrapped = plainKey ? LocalServer.b64(key) : LocalServer.rsaEncrypt(key, d.key);
        return "<Message>" + el("Destinataire_Ids", idSem) + "<Aes_Keys><Aes_Key Destinataire_Id=\"" + esc(idSem) + "\">" + wrapped
                + "</Aes_Key></Aes_Keys>" + el("Order_Data", LocalServer.aesEncrypt(data, key)) + "</Message>";
    }

    private static String openMessage(Element root) throws Exception {
        Element msg = (Element) root.getElementsByTagName("Message").item(0);
        if (msg == null) throw new IllegalArgumentException("message absent");
        return LocalServer.aesDecrypt(text(msg, "Order_Data"), LocalServer.unwrapKey(text(msg, "Aes_Key")));
    }

    static Element parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
        return doc.getDocumentElement();
    }

    static String text(Element parent, String name) {
        NodeList l = parent.getElementsByTagName(name);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }

    static int typeOf(String t) {
        String digits = t == null ? "" : t.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static String el(String name, String text) {
        return "<" + name + ">" + esc(text == null ? "" : text) + "</" + name + ">";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String num(double v) {
        return java.math.BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
