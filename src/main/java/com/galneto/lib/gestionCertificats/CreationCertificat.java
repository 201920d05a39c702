/*
 * Creates the phone's X.509 certificate and key pair, but only when none is stored yet, and keeps
 * them in SecurePrefs under three keys. CreerCertificat first reads the stored certificate and
 * returns it unchanged if present. Otherwise it asks CertificateGenerator for a new one, checks
 * each part of the result, Base64-encodes the certificate and both keys, and stores them. Failures
 * are caught and reported through the ErreurTechnique field of the returned CreerCertificatResult
 * instead of being thrown, so callers must check which field is set.
 */
package com.galneto.lib.gestionCertificats;

import securestore.SecurePrefs;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;

import com.galneto.lib.LogSem;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.general.CertificateGenerator;

import utils.StringUtils2;

import java.security.Key;
import java.security.KeyPair;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Vector;

import reference.ReferenceCode;

import request.RequestData;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 	Génération d'un certificat pour l'application
 */
@Keep
public class CreationCertificat 
{
	// Constructeur
	public CreationCertificat()
	{
	}
	
	
	/**
	 * 	Renvoie le CR de la création du certificat 
	 */
	@Keep
	public static CreerCertificatResult CreerCertificat(String IdSem)
	{
			// The result is created before the try so the catch block can fill and return the same
			// object: on success only CertificatGenere is set, on failure only ErreurTechnique.
			CreerCertificatResult CR		= new CreerCertificatResult();
			// Holds the name of the last step reached, so the error log in the catch block shows
			// where processing stopped.
			String l_current_step			= null;
		try
		{
			l_current_step = "01_Check_Certificat_Existant";
			// Récupération de l'instance du gestionnaire de préférence sécurisé 
			SecurePrefs l_secure_prefs_instance	= new SecurePrefs();
			String l_certificat	 				= l_secure_prefs_instance.getString2("KEY_CERTIFICAT_SMARTPHONE", "");
			// The value "-1" is treated like an absent certificate, so either one triggers
			// generation; any other non-empty string is returned as is, without checking its
			// content.
			if (StringUtils.isEmpty(l_certificat) || l_certificat.equals("-1")) 
			{
				LogSem.logI("[CreerCertificat] CERTIF_PAS_ENCORE_GENERE, Génération certificat ...");
			}
			else
			{
				LogSem.logI("[CreerCertificat] CERTIF_DEJA_GENERE_RENVOI_EXISTANT");
				LogSem.logD("[CreerCertificat] Certificat existant " + l_certificat);
				CR.CertificatGenere			= l_certificat;
				return CR;
			}
			// Création du certificat   
			
			l_current_step = "03_Create_Client_Cert";
			CertificateGenerator certgen	= new CertificateGenerator();
			// IdSem is only passed through to the generator; nothing else in this method uses it.
			CertificateGenerator.GenerateCertificateResult CR2	= certgen.generateCertificate(IdSem);
			KeyPair keyPair					= CR2.getKeyPair();
			Key ClePublique					= null;
			Key ClePrivee					= null ;
			// Both keys stay null when the generator returns no key pair, so the checks below turn
			// that case into error code 01.
			if (keyPair != null) 
			{
				ClePublique	= keyPair.getPublic();
				ClePrivee	= keyPair.getPrivate();
			}
			if (ClePublique == null) 
			{
				throw new Exception("Erreur lors de la génération du certificat (code 01)");
			}
			if (ClePrivee == null) 
			{
				throw new Exception("Erreur lors de la génération du certificat (code 02)");
			}
			// The generator's own error message is checked only after the keys, so a missing key
			// is reported as code 01 or 02 even when a message was set.
			String errorMessage = CR2.getErrorMessage();
			if (!(StringUtils2.isNullOrEmpty(errorMessage)))
			{
				throw new Exception(errorMessage);
			}
			// Both the Base64 string and the certificate object must be present, but only the
			// object is encoded and stored below.
			if (StringUtils2.isNullOrEmpty(CR2.getStrX509B64()))
			{
				throw new Exception("Erreur lors de la génération du certificat (code 03)");
			}
			Certificate certificat = CR2.getX509();
			if (certificat == null)
			{
				throw new Exception("Erreur lors de la génération du certificat (code 04)");
			}
			LogSem.logI("[CreerCertificat] Génération certificat OK");			
			
			l_current_step = "04_Get_Byte_Array_Client_Cert";
			byte[] encodedCert 	= certificat.getEncoded();
			
			l_current_step = "05_ByteArray_Encrypt_Certificat";
            // NO_WRAP produces Base64 with no line breaks, so the stored value is a single line.
            String certBase64   	= new String(Base64.encode(encodedCert, Base64.NO_WRAP));
			
			// Enregistrement des valeurs 
		    l_current_step = "06_setPrefs";
		    // Keys are stored in their standard encoded form from getEncoded, Base64-encoded the
		    // same way as the certificate.
		    String ClePubliqueBase64		=  new String(Base64.encode(ClePublique.getEncoded(), Base64.NO_WRAP));
			String ClePriveeBase64  		=  new String(Base64.encode(ClePrivee.getEncoded(), Base64.NO_WRAP));
			
			LogSem.logD("[CreerCertificat] ClePubliqueSmartphone = " + ClePubliqueBase64);
			LogSem.logD("[CreerCertificat] CertificatSmartphone = " + certBase64);
			
			// The existence check at the start reads only KEY_CERTIFICAT_SMARTPHONE, so these two
			// key entries play no part in deciding whether to generate again.
			l_secure_prefs_instance.putString("KEY_CLE_PUBLIQUE_SMARTPHONE", ClePubliqueBase64);
			l_secure_prefs_instance.putString("KEY_CLE_PRIVEE_SMARTPHONE", ClePriveeBase64);
			l_secure_prefs_instance.putString("KEY_CERTIFICAT_SMARTPHONE", certBase64);		
			
			CR.CertificatGenere			= certBase64;
			return CR;
		}
		catch(Throwable e)
		{
            // Throwable is caught, not just Exception, so errors from the crypto provider also end
            // up in ErreurTechnique instead of reaching the caller.
            LogSem.logE("ERR_CREERCERTIFICAT [step:" + l_current_step + "] " + Log.getStackTraceString(e));
            LogSem.logE(e);
            CR.ErreurTechnique	= e.getMessage();
            return CR;
		}
        
	}  
	
	/**
	 * Registers the BouncyCastle provider and builds a one-element Vector of RequestData with
	 * client type 1 and a reference code; nothing is sent, printed or returned.
	 */
	public static void main(String[] args) 
	{		
		final int DAU_Client = 1;
		Security.addProvider(new BouncyCastleProvider());
		RequestData v_ReqD = new RequestData();
		v_ReqD.clientType = DAU_Client;
		v_ReqD.referenceCode = new ReferenceCode("DAU123456789");
		Vector<RequestData> v_Vector = new Vector<RequestData>();
		v_Vector.addElement(v_ReqD);
	}
	
	/**
	 * 	Classe CreerCertificatResult 
	 * 	CertificatGenere			: Certificat généré 
	 * 	ErreurTechnique	: Erreur technique 
	 *  
	 * */
	@Keep
	public static class CreerCertificatResult 
	{
		/**
		 * Base64 form of the encoded certificate, either newly generated or read back from
		 * SecurePrefs.
		 */
		public String CertificatGenere			; 
		/**
		 * Message of the caught Throwable; it may be null when the Throwable carries no message.
		 */
		public String ErreurTechnique	;	
	}
	

}
