/*
 * Collects the fields of a Tss_Xml message and serializes them with toXml: callers set public
 * fields or use the setters, add Message entries through addMessage, then call toXml once the data
 * is complete. Each optional child is written only when its field is set, always in the same
 * order, and the serializer's declaration is swapped for a double-quoted one at the end.
 * findMessage searches the same messages list that toXml writes out, and toString gives a one-line
 * summary of the main fields.
 */
package com.galneto.lib.classes;

import android.util.Xml;

import com.galneto.lib.General;

import flux.FluxAction;

import util.ErrorMessageBuilder;

import java.io.StringWriter;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public class TSS_XML {

    public TSS_XML() {

    }

    /**
     * Raw list of Message objects; toXml and findMessage cast each element to Message, and each
     * message's keys list must be non-null because toXml calls size on it.
     */
    public ArrayList messages = new ArrayList<>(); // Liste de messages pour le serveur
    /**
     * Zero means unset and leaves Type_Order_Data out of the XML.
     */
    public int typeOrderData;
    public String issuerId;
    public String os;
    public String authSignature;
    public Integer bankCode;
    public ArrayList bankCodes = new ArrayList<Code_Banque>();
    public String dateLastSync;
    public String orderId;
    public FluxAction action;
    public String syncDelay;
    public String timestamp;
    public String returnCode;
    /**
     * A null here throws NullPointerException when toXml unboxes it, and that surfaces as a
     * RuntimeException.
     */
    public Boolean recupFlux = false;
    public String notificationT;
    public String notificationTs;
    public String releveNotification;
    public String fluxNotification;

    public String minDelayReleve;

    public final void addMessage(Message message) {
        messages.add(message);
    }

    public final Message findMessage(String labelFindParam) {
        // A null label throws NullPointerException on equals; an empty label returns the first
        // message, or throws IndexOutOfBoundsException when the list is empty.
        final boolean isBlankKey = labelFindParam.equals("");
        if (isBlankKey) {
            return (Message) messages.get(0);
        } else {
            // Matches by substring in insertion order, so searching "B2" returns a message
            // labelled "A1;B2"; no match gives null.
            for (Message item : (ArrayList<Message>) messages) {
                if (item.label.contains(labelFindParam)) {
                    return item;
                }
            }
        }

        return null;

    }

    public final String getAuthSignature() {
        return authSignature;
    }

    public final String getIssuerId() {
        return this.issuerId;
    }

    public final void setAuthSignature(String pAuthSignature){
        this.authSignature = pAuthSignature;
    }

    public final void setIssuerId(String pIdEmetteur) {
        this.issuerId = pIdEmetteur;
    }

    public final void resetTypeOrderData() {
        // Any non-zero value makes toXml emit Type_Order_Data; five is the value this reset
        // restores.
        this.typeOrderData = 5;
    }

    public final void setTimestamp(String pTimestamp) {
        this.timestamp = pTimestamp;
    }

    public final String toXml() {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true); // true si c'est une standalone= "yes"
            serializer.startTag("", "Tss_Xml");

            if (this.timestamp != null) {
                serializer.startTag("", "Timestamp");
                serializer.text(this.timestamp);
                serializer.endTag("", "Timestamp");
            }

            if (issuerId != null) {
                serializer.startTag("", "Id_Emetteur");
                serializer.text(issuerId);
                serializer.endTag("", "Id_Emetteur");
            }

            if (typeOrderData != 0) {
                serializer.startTag("", "Type_Order_Data");

                // The int is turned into text by the a_2.y call rather than being written as a
                // plain number.
                serializer.text(android.support.v4.media.session.a_2.y(typeOrderData));
                serializer.endTag("", "Type_Order_Data");
            }

            if (bankCode != null) {
                serializer.startTag("", "Code_Banque");
                serializer.text(bankCode.toString());
                serializer.endTag("", "Code_Banque");
            }

            // 5
            if (os != null) {
                serializer.startTag("", "OS");
                serializer.text(os);
                serializer.endTag("", "OS");
            }

            if (releveNotification != null) { // 6
                serializer.startTag("", "Notification_Releve");

                if (minDelayReleve != null) {
                    // Min_Delay_Releve is added only inside Notification_Releve, never on its own.
                    serializer.attribute("", "Min_Delay_Releve", minDelayReleve);
                }
                serializer.text(releveNotification);
                serializer.endTag("", "Notification_Releve");
            }

            if (fluxNotification != null) { // 7
                serializer.startTag("", "Notification_Flux");
                serializer.text(fluxNotification);
                serializer.endTag("", "Notification_Flux");
            }

            if (notificationT != null) {
                serializer.startTag("", "Notification_T");
                serializer.text(notificationT);
                serializer.endTag("", "Notification_T");
            }

            if (notificationTs != null) {
                serializer.startTag("", "Notification_TS");
                serializer.text(notificationTs);
                serializer.endTag("", "Notification_TS");
            }

            if (bankCodes != null && bankCodes.size() > 0) {
                serializer.startTag("", "Code_Banques");
                // Info_Banque and an always empty Liste_Images wrap the codes; the closing tags
                // below must stay in reverse order of these openings.
                serializer.startTag("", "Info_Banque");
                serializer.startTag("", "Liste_Images");
                serializer.endTag("", "Liste_Images");
                serializer.startTag("", "Liste_Codes");

                for (int q = 0; q < bankCodes.size() ; q++)
                {
                    Code_Banque ot = (Code_Banque) bankCodes.get(q);
                    serializer.startTag("", "Code_Banque");

                    // Is_Turbo is always written as false, and the formatted sync date always gets
                    // the literal suffix "+01:00", whatever the date.
                    serializer.attribute("", "Is_Turbo", "false");
                    serializer.attribute("", "Date_Synchro", (General.DATE_TIME_FORMAT.format(ot.dateSync) + "+01:00"));

                    serializer.text(ot.code);
                    serializer.endTag("", "Code_Banque");
                }

                serializer.endTag("", "Liste_Codes"); // 3
                serializer.endTag("", "Info_Banque"); // 2 
                serializer.endTag("", "Code_Banques"); // 1
            }

            // Both null and empty leave the element out.
            if (this.dateLastSync != null && !this.dateLastSync.equals("")) {
                serializer.startTag("", "Date_Last_Sync");
                serializer.text(dateLastSync);
                serializer.endTag("", "Date_Last_Sync");
            }

            if (messages.size() != 0) {
                serializer.startTag("", "Messages");

                for (Message message : (ArrayList<Message>) messages) {
                    serializer.startTag("", "Message");

                    // A null label leaves Destinataire_Ids out, but the Message element is still
                    // written.
                    if (message.label != null) {
                        serializer.startTag("", "Destinataire_Ids");
                        serializer.text(message.label);
                        serializer.endTag("", "Destinataire_Ids");
                    }

                    if (message.keys.size() != 0) {
                        serializer.startTag("", "Aes_Keys");

                        for (AES_KEY item : (ArrayList<AES_KEY>) message.keys) {
                            serializer.startTag("", "Aes_Key");

                            // Valeur par defaut TSS si pas de destinataire
                            if (!StringUtils.isEmpty(item.keyPrefix)) {
                                // A null or empty keyPrefix writes "TSS" as the recipient id
                                // instead, so every Aes_Key carries the attribute.
                                serializer.attribute("", "Destinataire_Id", item.keyPrefix);
                            }
                            else {
                                serializer.attribute("", "Destinataire_Id", "TSS");
                            }

                            serializer.text(item.key);
                            serializer.endTag("", "Aes_Key");
                        }
                        serializer.endTag("", "Aes_Keys");
                    }

                    // Order_Data carries the owner field as text and is left out when owner is
                    // null.
                    if (message.owner != null) {
                        serializer.startTag("", "Order_Data");
                        serializer.text(message.owner);
                        serializer.endTag("", "Order_Data");
                    }

                    serializer.endTag("", "Message");
                }
                serializer.endTag("", "Messages");
            }

            // 16
            if (action != null) {
                serializer.startTag("", "Action");
                serializer.text(action.toString());
                serializer.endTag("", "Action");
            }

            // 17
            if (orderId != null) {
                serializer.startTag("", "Order_Id");
                serializer.text(orderId);
                serializer.endTag("", "Order_Id");
            }

            // 18
            if (recupFlux) { // False = pas dans xml
                // Only true is written, as the text "True"; false leaves the element out.
                serializer.startTag("", "Recup_Flux");
                serializer.text("True");
                serializer.endTag("", "Recup_Flux");
            }

            // 19
            if (this.authSignature != null) {
                serializer.startTag("", "Auth_Signature");

                serializer.text(this.authSignature);

                serializer.endTag("", "Auth_Signature");
            }

            serializer.endTag("", "Tss_Xml");
            serializer.endDocument();

            String rep;
            // If the output contains exactly this single-quoted standalone declaration, it becomes
            // a double-quoted utf-8 one; otherwise nothing changes.
            String xmlDeclarationTest = "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>";
            String xmlDeclaration = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            rep = writer.toString();
            rep = rep.replace(xmlDeclarationTest, xmlDeclaration);

            return rep;

        } catch (Exception e) {

            // Any failure, including the unboxing and cast errors above, is rethrown unchecked, so
            // no partial XML is returned.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final String toString() {
        // The separators hold a literal backslash and n, not line breaks, because the source
        // escapes the backslash; returnCode and the closing bracket are appended by
        // ErrorMessageBuilder.appendAndBuild.
        return ErrorMessageBuilder.appendAndBuild(new StringBuilder("TSS_XML [Timestamp=").append(this.timestamp)
                .append(" \\n, MESSAGES=").append(this.messages)
                .append(" \\n, TYPE_ORDER_DATA=").append(android.support.v4.media.session.a_2.F(this.typeOrderData))
                .append(" \\n, ID_EMETTEUR=").append(this.issuerId)
                .append(" \\n, AUTH_SIGNATURE=").append(this.authSignature)
                .append(" \\n, DATE_LAST_SYNC=").append(this.dateLastSync)
                .append(" \\n, Order_Id=").append(this.orderId)
                .append(" \\n, Action=").append(this.action)
                .append(" \\n, ReturnCode="), this.returnCode, "] ");
    }

}
