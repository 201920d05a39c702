/*
 * Builds a TSS_XML object from a Tss_Xml document through SAX callbacks. Text-bearing elements
 * open a fresh buffer at their start tag. Their end tags copy the text into the TSS_XML, the
 * current Message, the current Code_Banque or a Pub. Container elements act as scopes: their start
 * tags create the list or object that nested end tags fill, and their own end tags hand the
 * finished list to its owner (Messages holds Message, Aes_Keys holds Aes_Key, Liste_Codes holds
 * Code_Banque). The Type_Order_Data result decides whether bank codes and contact fields go into a
 * Pub or into the code list, so that element must come before them.
 */
package app.bank.xml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.session.a_2;
import android.util.Base64;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.AES_KEY;
import com.galneto.lib.classes.Code_Banque;
import com.galneto.lib.classes.InfosComplementairesFluxAValider;
import com.galneto.lib.classes.Message;
import com.galneto.lib.classes.Pub;
import com.galneto.lib.classes.TSS_XML;

import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import flux.FluxAction;
import util.EnumCodes;

/**
 * SAX handler reading a Tss_Xml document.
 **/
public final class TssXmlHandler extends DefaultHandler {

	public TSS_XML tssXml;
	public StringBuffer textBuffer;
    public Message message;
    public Code_Banque bankCode;
    public InfosComplementairesFluxAValider orderInfos;
	public AES_KEY aesKey;
    public ArrayList<AES_KEY> aesKeys;
    public ArrayList<Message> messages;
    public ArrayList<Code_Banque> codeList;
    public ArrayList<Bitmap> images;
    /**
     * Names the open publicity block. Fields go to the first block only while this is "Page1";
     * otherwise they go to the second, including before any page element has appeared.
     */
    public String page = "";
    public String bankName;
    
    /**
     * Created only when the check at the Type_Order_Data end tag passes. Otherwise it stays null,
     * and every end tag that writes into it fails and is logged.
     */
    public Pub pub = null;

	public final TSS_XML getTssXml() {
		return tssXml;
	}

	@Override
	public final void characters(final char[] ch, final int start, final int length) {
		final String string = new String(ch, start, length);
		if (textBuffer != null) {
			textBuffer.append(string);
		}
	}

	@Override
	public final void endDocument() {
	}

	@Override
	public final void endElement(final String uri, final String localName, final String qName) {
		// Each failure is logged and skips only that element, leaving the buffer open. Examples
		// are an unknown action name, bad Base64, or a null target object.
		try {
			switch (qName) {
			case "Tss_Xml":
				break;
			case "Action":
				// valueOf throws on an unknown name, so the action keeps its previous value.
				tssXml.action = FluxAction.valueOf(textBuffer.toString());
				textBuffer = null;
				break;
			case "Profil_Action":
				tssXml.syncDelay = textBuffer.toString();
				textBuffer = null;
				break;
			case "Auth_Signature":
				tssXml.authSignature = textBuffer.toString();
				textBuffer = null;
				break;
			case "Timestamp":
				tssXml.timestamp = textBuffer.toString();
				textBuffer = null;
				break;
			case "Type_Order_Data":
				tssXml.typeOrderData = a_2.G(textBuffer.toString());
				if (EnumCodes.isSame(tssXml.typeOrderData, 12)) {
					pub = new Pub();
				}
				textBuffer = null;
				break;
			case "Return_Code":
				tssXml.returnCode = textBuffer.toString();
				textBuffer = null;
				break;
			case "Id_Emetteur":
				tssXml.issuerId = textBuffer.toString();
				textBuffer = null;
				break;
			case "Order_Data":
				message.owner = textBuffer.toString();
				textBuffer = null;
				break;
			case "Order_Id":
				tssXml.orderId = textBuffer.toString();
				textBuffer = null;
				break;
			case "Messages":
				tssXml.messages = messages;
				break;
			case "Message":
				messages.add(message);
				break;
			case "Destinataire_Ids":
				message.label = textBuffer.toString();
				textBuffer = null;
				break;
			// Each key is added to the list opened by the enclosing Aes_Keys start tag. That list
			// reaches the message only at the Aes_Keys end tag.
			case "Aes_Key":
				aesKey.key = textBuffer.toString();
				aesKeys.add(aesKey);
				break;
			case "Aes_Keys":
				message.keys = aesKeys;
				break;
			case "Date_Last_Sync":
				tssXml.dateLastSync = textBuffer.toString();
				break;
			case "Liste_Codes":
				// The codes are appended to whatever the TSS_XML already holds; they do not
				// replace it.
				tssXml.bankCodes.addAll(codeList);
				break;
			case "Code_Banque":
				// This is the same check as at Type_Order_Data. When it passes, the text is parsed
				// as an integer into the Pub, and non-numeric text fails and is logged. Otherwise
				// a code entry is completed from the Nom captured at the start tag, the current
				// time and the current image list.
				if (EnumCodes.isSame(tssXml.typeOrderData, 12)) {
					pub.codeBanque = Integer.parseInt(textBuffer.toString());
				} else {
					bankCode.bankName = bankName;
					bankCode.dateSync = new Date();
					bankCode.code = textBuffer.toString();
					bankCode.images = images;
					this.codeList.add(bankCode);
				}
				textBuffer = null;
				break;
			case "Liste_Images":
				break;
			case "Image":
				// The text is Base64 decoded and then turned into a bitmap with default options. A
				// Base64 error aborts the element before anything is added to the list.
				final byte[] decodedString = Base64.decode(textBuffer.toString(), Base64.NO_WRAP);
				final BitmapFactory.Options options = new BitmapFactory.Options();
				final Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
				this.images.add(decodedByte);
				textBuffer = null;
				break;
			case "Info_Banque":
				// A new list is started after each bank info block. This keeps the next code from
				// sharing the list already handed to the previous code.
				images = new ArrayList<Bitmap>();
				break;
			case "Contact":
				break;
			case "Tel":
				pub.contactTel = textBuffer.toString();
				textBuffer = null;
				break;
			case "Email":
				pub.contactMail = textBuffer.toString();
				textBuffer = null;
				break;
			case "Pave_Infos":
				pub.contactPaveInfos = textBuffer.toString();
				textBuffer = null;
				break;
			case "Page1":
				break;
			case "Page2":
				break;
			case "Publicite":
				// The Publicite element's own text is discarded; only its child elements are kept.
				textBuffer = null;
				break;
			case "Type_Publicite":
				// For example, a Type_Publicite inside Page2, or outside any page element, lands
				// in pub2Type.
				if (page.equals("Page1")) {
					pub.pub1Type = textBuffer.toString();
				} else {
					pub.pub2Type = textBuffer.toString();
				}
				textBuffer = null;
				break;
			case "Titre_Publicite":
				if (page.equals("Page1")) {
					pub.pub1Titre = textBuffer.toString();
				} else {
					pub.pub2Titre = textBuffer.toString();
				}
				textBuffer = null;
				break;
			case "Contenu_Publicite":
				if (page.equals("Page1")) {
					pub.pub1Contenu = textBuffer.toString();
				} else {
					pub.pub2Contenu = textBuffer.toString();
				}
				textBuffer = null;
				break;
			case "Url_Publicite":
				if (page.equals("Page1")) {
					pub.pub1Url = textBuffer.toString();
				} else {
					pub.pub2Url = textBuffer.toString();
				}
				textBuffer = null;
				break;
			}

		} catch (Exception e) {
			LogSem.logE(e);
		}
	}

	@Override
	public final void startDocument() {
	}

	@Override
	public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
		switch (qName) {
		case "Tss_Xml":
			tssXml = new TSS_XML();
			break;
		case "Action":
		case "Profil_Action":
		case "Auth_Signature":
		case "Timestamp":
		case "Type_Order_Data":
		case "Return_Code":
		case "Id_Emetteur":
		case "Order_Data":
		case "Date_Last_Sync":
		case "Destinataire_Ids":
		case "Contact":
		case "Publicite":
		case "Tel":
		case "Email":
		case "Pave_Infos":
		case "Type_Publicite":
		case "Titre_Publicite":
		case "Contenu_Publicite":
		case "Url_Publicite":
		case "Image":
			textBuffer = new StringBuffer();
			break;
		case "Order_Id":
			textBuffer = new StringBuffer();
			orderInfos = new InfosComplementairesFluxAValider();
			// A missing Sent or Signed attribute parses as false. Here Signed is read from its own
			// attribute, not inferred from Signed_By as in the response handler.
			orderInfos.setSent(Boolean.parseBoolean(attributes.getValue("Sent")));
			orderInfos.setSent_At(attributes.getValue("Sent_At"));
			orderInfos.setSent_By(attributes.getValue("Sent_By"));
			orderInfos.setSigned(Boolean.parseBoolean(attributes.getValue("Signed")));
			orderInfos.setSigned_At(attributes.getValue("Signed_At"));
			orderInfos.setSigned_By(attributes.getValue("Signed_By"));

			break;
		case "Messages":
			messages= new ArrayList<>();
			break;
		case "Message":
			message= new Message();
			break;
		case "Aes_Keys":
			aesKeys= new ArrayList<>();
			break;
		case "Aes_Key":
			textBuffer = new StringBuffer();
			aesKey= new AES_KEY();
			// The prefix is the first attribute by position. If there are no attributes, it stays
			// unset.
			if (attributes.getLength() > 0) {
				aesKey.keyPrefix = attributes.getValue(0);
			}
			break;
		case "Liste_Codes":
			codeList= new ArrayList<>();
			break;
		case "Code_Banque":
			bankCode= new Code_Banque();
			// The bank name is held until the end tag, where it is copied into the code entry.
			bankName = attributes.getValue("Nom");
			textBuffer = new StringBuffer();
			break;
		case "Liste_Images":
			images = new ArrayList<Bitmap>();
			break;
		case "Page1":
			page = "Page1";
			break;
		case "Page2":
			page = "Page2";
			break;
		default:
			break;
		}
	}
}
