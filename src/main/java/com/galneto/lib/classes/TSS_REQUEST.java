/*
 * Builds the XML body of a request as a Tss_Request document from public fields the caller fills
 * in. toXml writes each optional child only when its field is set, always in the same order, then
 * swaps the serializer's XML declaration for a double-quoted one. orderIds is expected to hold
 * FluxAValider items, each written as an Order_Id element whose attributes come from that item's
 * getters.
 */
package com.galneto.lib.classes;

import android.util.Xml;

import com.galneto.lib.General;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import flux.FluxAction;

import org.xmlpull.v1.XmlSerializer;

public class TSS_REQUEST {

    public String authAction;
    public String authMessage;
    public String deviceToken;

    public String os;
    public String ota;
    public String publicKey;
    public String publicKeyType;

    public final void setTimestamp(Date pTimestamp) {
        this.timestamp = pTimestamp;
    }
    public Date timestamp;

    public String idSemAuth;

    /**
     * Raw list; toXml casts each element to FluxAValider, so any other element type fails with
     * ClassCastException, which the outer catch rethrows as a RuntimeException.
     */
    public ArrayList orderIds;

    public String versionSem;

    public final void setOrderIds(ArrayList orderIdList) {
        this.orderIds = orderIdList;
    }

    public final String toXml() {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try {

            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);

            serializer.startTag("", "Tss_Request");

            // Formatted with the shared General.TIMESTAMP_FORMAT pattern; a null timestamp leaves
            // the element out.
            if (this.timestamp != null) { // 1
                serializer.startTag("", "TimeStamp");
                serializer.text(General.TIMESTAMP_FORMAT.format(this.timestamp));
                serializer.endTag("", "TimeStamp");
            }

            // 2
            if (publicKey != null) {
                // The Type attribute from publicKeyType is written before the key text because an
                // XmlPull serializer accepts attributes only before an element's content.
                serializer.startTag("", "Public_Key");
                serializer.attribute("", "Type", publicKeyType);
                serializer.text(publicKey);
                serializer.endTag("", "Public_Key");
            }

            // 3
            if (ota != null) {
                serializer.startTag("", "Ota");
                serializer.text(ota);
                serializer.endTag("", "Ota");
            }

            // 4
            if (versionSem != null) {
                serializer.startTag("", "Version_Sem");
                serializer.text(versionSem);
                serializer.endTag("", "Version_Sem");
            }

            // 5
            if (os != null) {
                serializer.startTag("", "Os");
                serializer.text(os);
                serializer.endTag("", "Os");
            }

            // 6
            if (orderIds != null && orderIds.size() > 0) {
                // A null or empty list leaves Order_Ids out entirely rather than writing an empty
                // wrapper.
                serializer.startTag("", "Order_Ids");
                for (FluxAValider flux : (ArrayList<FluxAValider>) this.orderIds) {
                    serializer.startTag("", "Order_Id");

                    // Each optional attribute has its own try, so a failing getter drops only that
                    // attribute and the rest of the Order_Id is still written.
                    try {
                        if (flux.getDateAction() != null) {
                            // A new formatter per element gives year-month-day, a literal T, then
                            // hours, minutes and seconds, with no milliseconds or zone.
                            String fxDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
                                    .format(flux.getDateAction());
                           
                            serializer.attribute("", "Timestamp", fxDate);
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        if (flux.getID_SEM() != null) {
                            serializer.attribute("", "Id_Sem", flux.getID_SEM());
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        if (flux.getProfil_Action() != null) {
                            serializer.attribute("", "Profil_Se", flux.getProfil_Action());
                        }
                    } catch (Exception ex) {
                    }

                    // Action is the one attribute always present: it falls back to NONE when the
                    // getter returns null or throws.
                    FluxAction action_ENUM = FluxAction.NONE;

                    try {
                        action_ENUM = flux.getEnumAction();
                        if (action_ENUM == null) {
                            action_ENUM = FluxAction.NONE;
                        }
                    } catch (Exception ex) {
                    }

                    serializer.attribute("", "Action", action_ENUM.toString());

                    // This default survives only if getInfosCompl throws; if it returns null, the
                    // getSigned and getSent calls below throw and both blocks are skipped.
                    InfosComplementairesFluxAValider tempInfosCompl = new InfosComplementairesFluxAValider();

                    try {
                        tempInfosCompl = flux.getInfosCompl();
                    } catch (Exception ex) {
                    }

                    try {
                        if (tempInfosCompl.getSigned() == true) {

                            // Si Signé : Signed_At et Signed_By
                            try {
                                // A failing Signed_At is skipped alone, but a failing Signed_By
                                // falls to the outer catch, which skips the rest of this block.
                                serializer.attribute("", "Signed_At", tempInfosCompl.getSigned_At());
                            } 
                            catch (Exception ex) { 
                            }
                            serializer.attribute("", "Signed_By", tempInfosCompl.getSigned_By());
                        }
                    } catch (Exception ex) {
                    }

                    try {
                        if (tempInfosCompl.getSent() == true) {
                            // si SENT, attribute Sent_At et Sent_By
                            try {
                                serializer.attribute("", "Sent_At", tempInfosCompl.getSent_At());
                            } catch (Exception ex) {
                            }
                            serializer.attribute("", "Sent_By", tempInfosCompl.getSent_By());
                        }
                    } catch (Exception ex) {
                    }

                    // The hash is the element text and must come after all attributes; it has no
                    // inner try, so a failure here aborts the whole document.
                    serializer.text(flux.getHashFichier());
                    serializer.endTag("", "Order_Id");
                }

                serializer.endTag("", "Order_Ids");
            }

            // 7
            if (deviceToken != null) {
                serializer.startTag("", "Device_Token");
                serializer.text(deviceToken);
                serializer.endTag("", "Device_Token");
            }

            // 8
            if (!StringUtils.isEmpty(authMessage)) {
                // Unlike the fields above, the three auth fields use isEmpty, so an empty string
                // leaves the element out just as null does.
                serializer.startTag("", "Auth_Message");
                serializer.text(authMessage);
                serializer.endTag("", "Auth_Message");
            }

            // 9
            if (!StringUtils.isEmpty(idSemAuth)) {
                serializer.startTag("", "Id_Sem_Auth");
                serializer.text(idSemAuth);
                serializer.endTag("", "Id_Sem_Auth");
            }

            // 10
            if (!StringUtils.isEmpty(authAction)) {
                serializer.startTag("", "Auth_Action");
                serializer.text(authAction);
                serializer.endTag("", "Auth_Action");
            }

            serializer.endTag("", "Tss_Request");
            serializer.endDocument();
            
            String rep = null;
            try {
                // The swap happens only if the output contains exactly this declaration text;
                // otherwise the document comes back unchanged.
                String xmlDeclarationTest = "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>";
                String xmlDeclaration = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
                rep = writer.toString();
                rep = rep.replace(xmlDeclarationTest, xmlDeclaration);
            }
            catch(Exception e) {
                // If this step throws, the stack trace is printed and null is returned instead of
                // XML.
                e.printStackTrace();
            }

            return rep;

        } catch (Exception e) {

            // Any serializer failure is printed and rethrown as an unchecked RuntimeException, so
            // this path never returns a partial document.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


}
