/*
 * Turns a Tss_Response XML stream, fed through SAX callbacks, into a TSS_RESPONSE object and a
 * list of FluxAValider orders. startElement opens a fresh text buffer for each element whose text
 * is wanted, and characters appends to it only while one is open. endElement copies the buffered
 * text into the response or into an order, and usually closes the buffer. Each Order_Id start tag
 * loads its attributes into the per-order fields, and the matching end tag combines them with the
 * element text into a new list entry. A Tss_Response start tag has to come first, because the
 * other end tags write into the object it creates.
 */
package app.bank.xml;

import android.support.v4.media.session.a_2;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.classes.InfosComplementairesFluxAValider;
import com.galneto.lib.classes.SEV2_PublicKey;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.classes.TSS_RESPONSE;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import flux.FluxAction;
import util.EnumCodes;

/**
 * SAX handler reading a Tss_Response document.
 **/
public final class TssResponseHandler extends DefaultHandler {

	public TSS_RESPONSE response;
	/**
	 * Orders are collected in document order. The list is never cleared, so parsing a second
	 * document with the same handler appends to it.
	 */
	public final ArrayList<FluxAValider> validers = new ArrayList<FluxAValider>();
	public FluxAction action;
	public Date actionDate;
	public String orderTimestamp;
	public String profile;
	public String semId;
	public InfosComplementairesFluxAValider complementaryInfos;
	public SEV2_PublicKey sev2PublicKey;
	/**
	 * Taken from the Public_Key element's first attribute at its start tag, and read again at its
	 * end tag to choose what happens to the key text.
	 */
	public int publicKeyMode;
	/**
	 * Holds the text of the element being read, or is null when no wanted element is open, in
	 * which case character data is dropped.
	 */
	public StringBuffer textBuffer;

	public final ArrayList<FluxAValider> getValiders() {
		return validers;
	}

	private static FluxAction parseAction(final String name) {
		try {
			return FluxAction.valueOf(name);
		} catch (IllegalArgumentException | NullPointerException e) {
			return null;
		}
	}

	@Override
	public final void characters(final char[] ch, final int start, final int length) {
		// SAX may split one text node over several calls, so each piece is appended rather than
		// assigned.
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
		// Any failure here is logged, and only that element is skipped while parsing continues.
		// Examples are a null buffer, or a null response when an element arrives before the
		// Tss_Response start tag.
		try {
			switch (qName) {
			case "Auth_Message":
				response.authSignature = textBuffer.toString();
				break;
			case "Id_Sev2":
				response.responseCode = textBuffer.toString();
				textBuffer = null;
				break;
			case "Code_Banque":
				response.timestamp = textBuffer.toString();
				textBuffer = null;
				break;
			case "Url_Response":
				response.versionSem = textBuffer.toString();
				break;
			case "Id_Sem":
				response.message = textBuffer.toString();
				textBuffer = null;
				break;
			case "Public_Key":
				// Branch 0 discards the key text. Branch 1 stores it in the key object created at
				// the Sev2_Public_Key start tag. Any other mode leaves the buffer open.
				switch (EnumCodes.ordinal(publicKeyMode)) {
				case 0:
					textBuffer = null;
					break;
				case 1:
					sev2PublicKey.key = textBuffer.toString();
					textBuffer = null;
					break;
				}
				break;
			case "Sev2_Public_Key":
				// The key object is attached only when its wrapper closes, after the inner
				// Public_Key has filled it.
				response.publicKey = sev2PublicKey;
				break;
			case "Infos_Seo":
				response.deviceToken = textBuffer.toString();
				break;
			case "Timestamp":
				textBuffer = null;
				break;
			case "Order_Id":
				// An order without a known action is skipped; the later orders are still read.
				if (action == null) {
					textBuffer = null;
					break;
				}
				// The element text becomes the file hash. Every other value comes from this
				// order's own start tag.
				final String hashFichier = textBuffer.toString();
				final FluxAValider nouveau = new FluxAValider();
				nouveau.setTimeStamp(orderTimestamp);
				nouveau.setEnumAction(action);
				nouveau.setProfil_Action(profile);
				nouveau.setDateAction(actionDate);
				nouveau.setHashFichier(hashFichier);
				nouveau.setID_SEM(semId);
				// A failure while storing the extra infos is ignored, so the order is still added.
				try {
					nouveau.setInfosCompl(complementaryInfos);
				} catch (Exception e) {
					// Empty
				}
				validers.add(nouveau);
				textBuffer = null;
				break;
			case "Date_Synchro":
				textBuffer = null;
				break;
			case "Order_Ids":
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
		case "Tss_Response":
			response = new TSS_RESPONSE();
			break;
		case "Order_Id":
			try {
				// Each per-order field is reassigned here, so a missing attribute yields null
				// rather than the previous order's value.
				orderTimestamp = attributes.getValue("Timestamp");
				profile = attributes.getValue("Profil_Se");
				complementaryInfos = new InfosComplementairesFluxAValider();
				// A missing Sent attribute parses as false, and any Sent_By attribute forces true.
				// For example, Sent="false" together with Sent_By present gives true. Signed is
				// only ever set true, and only when Signed_By is present.
				complementaryInfos.setSent(Boolean.parseBoolean(attributes.getValue("Sent")));
				if (attributes.getValue("Sent_By") != null) {
					complementaryInfos.setSent(true);
				}
				complementaryInfos.setSent_At(attributes.getValue("Sent_At"));
				complementaryInfos.setSent_By(attributes.getValue("Sent_By"));
				
				if (attributes.getValue("Signed_By") != null) {
					complementaryInfos.setSigned(true);
				}
				complementaryInfos.setSigned_At(attributes.getValue("Signed_At"));
				complementaryInfos.setSigned_By(attributes.getValue("Signed_By"));

				// The date is taken from the first attribute by position, not by name. An
				// unparseable or missing value leaves actionDate null, and the later steps still
				// run.
				actionDate = StringUtils.DATE_TIME_FORMAT.parse(attributes.getValue(0));
			} catch (ParseException | NullPointerException e) {
				actionDate = null;
			}
			
			try {
				semId = attributes.getValue("Id_Sem");
			} catch (Exception e) {
				// Empty
			}
			
			// This is read outside the try, so the action is set even when the date fails to
			// parse. A missing or unknown name leaves the action null.
			action = parseAction(attributes.getValue("Action"));
			textBuffer = new StringBuffer();
			break;
		case "Id_Sev2":
		case "Code_Banque":
		case "Url_Response":
		case "Auth_Message":
		case "Id_Sem":
		case "Infos_Seo":
		case "Date_Synchro":
		case "Timestamp":
			textBuffer = new StringBuffer();
			break;
		case "Public_Key":
			textBuffer = new StringBuffer();
			publicKeyMode = a_2.I(attributes.getValue(0));
			break;
		case "Sev2_Public_Key":
			sev2PublicKey = new SEV2_PublicKey();
			break;
		}
	}
}
