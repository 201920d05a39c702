/*
 * Holds one beneficiary of a transfer: name, account number, country, creation dates, a score and
 * comment that drive getBarColor, a linked company and bank details. Static helpers filter, group
 * and sort lists of them. The constructors fill different subsets of fields, and several getters
 * make up for missing ones with defaults such as "PP", "SCT" or "". The company link is kept as an
 * id string plus a name, and getSociete rebuilds a Societe from them. getListeSocietesFromBenef
 * uses that to group beneficiaries by company, and GetDonneesDemo builds a sample list from the
 * loaded companies.
 */
package com.galneto.lib.classes;

import android.content.Context;

import androidx.annotation.Keep;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.pulceomobile.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@Keep
public class Beneficiaire {

	private final String nom;
	private final String numero;
	private final String codePays;
	/**
	 * Boxed, so it is null when a constructor receives a null isActif.
	 */
	private Boolean isActive;
	/**
	 * Left null by the two constructors that take creePar, so getBeneficiaireById needs it set on
	 * every beneficiary whose idSem matches.
	 */
	private Integer idBenef;
	private final String dateCreation; // date de création de compte au format yyyy-MM-dd'T'HH:mm:ss.SSS
	private String commentaireSMD;
	/**
	 * Stays 0 in the constructors that take no score; getBarColor treats 400 and 0 specially.
	 */
	private int ScoreSepamail;
	private final String banque;
	private String creePar;
	private String CodeBanque;
	private String SIREN;
	private String BIC;
	private String idSoc;
	private String NomSoc;
	private String TypePersonne;
	private String Type;

	private String dateCreationSMD;
	private String adresse;
	private String Ville;
	private String cp;
	private boolean isSepamailReachable;

	private int id;
	/**
	 * Like id, set only through a setter; the idSem lookups call equals on it, so every listed
	 * beneficiary needs it set first.
	 */
	private String idSem;

	/**
	 * Fills every field except creePar, id and idSem; the bank name is derived from the bank code
	 * argument rather than from the account number.
	 */
	public Beneficiaire(Integer idbenef, String siren,  
			String Bic, String codebanque,  
			String Adresse, String CP, String Ville, String commentaireSMD,
			String strNom, String strIBAN,   String strCodePays,
			String DateCreation,String DateCreationSMD, 
			boolean isActif,  boolean isSepamailReachable,Integer ScoreSepa,
			String Id_Soc, String Nom_Soc ,String TypePersonne, boolean isINT) {		  


		idBenef = idbenef;

		SIREN = siren;
		BIC = Bic;
		CodeBanque = codebanque;

		nom = strNom;
		adresse=Adresse;
		cp = CP;
		this.commentaireSMD = commentaireSMD; 

		this.Ville=Ville;
		numero = strIBAN;
		codePays = strCodePays;
		isActive = isActif;
		dateCreation = DateCreation;	
		this.dateCreationSMD=DateCreationSMD;		

		banque = Utils.getBankName(codebanque);

		this.ScoreSepamail=ScoreSepa;
		this.isSepamailReachable = isSepamailReachable;	
		this.idSoc = Id_Soc;
		this.NomSoc=Nom_Soc;
		if (TypePersonne != null)
			this.TypePersonne = TypePersonne;
		else this.TypePersonne = "PP";

		if (isINT)
			this.Type="INT";
		else
			this.Type="SCT";
	}

	/**
	 * Takes no score, so ScoreSepamail stays 0 and getBarColor gives red. TypePersonne and Type
	 * stay null, and their getters fall back to "PP" and "SCT"; banque is a fixed name.
	 */
	public Beneficiaire(String strNom, String strIBAN, String strCodePays, String DateCreation, Integer idBenef, Boolean isActif) {

		nom = strNom;
		numero = strIBAN;
		codePays = strCodePays;
		isActive = isActif;
		dateCreation = DateCreation;
		this.idBenef = idBenef;
		banque = "Banque Populaire";

	}

	/**
	 * Same defaults as the constructor above, but records creePar instead of idBenef, so idBenef
	 * stays null.
	 */
	public Beneficiaire(String strNom, String strIBAN, String strCodePays, 
			String DateCreation,String CreePar, Boolean isActif) {

		nom = strNom;
		numero = strIBAN;
		codePays = strCodePays;
		isActive = isActif;
		dateCreation = DateCreation;
		creePar=CreePar;
		banque = "Banque Populaire";

	}

	/**
	 * Takes a company id but no company name, so NomSoc stays null and getSociete passes a null
	 * name; Type stays null and reads as "SCT".
	 */
	public Beneficiaire(String strNom, String strIBAN, String strCodePays,  
			String strDateCreation, String CreePar, Boolean isActif, 
			Boolean isSepamailReachable,int scoreSepa, String IdSoc,
			String TypePersonne) {

		nom = strNom;
		numero = strIBAN;
		codePays = strCodePays;
		isActive = isActif;
		dateCreation = strDateCreation;
		creePar=CreePar;


		// For an IBAN longer than 10 characters, the five characters at index 4 to 8 are passed to
		// getBankName. A null strIBAN throws here.
		if (strIBAN.length() > 10) {		
			String bqe= strIBAN.substring(4, 9);
			banque = Utils.getBankName(bqe);		
		}
		else
			banque = "NOM DE BANQUE INDISPONIBLE";

		ScoreSepamail = scoreSepa;
		this.isSepamailReachable = isSepamailReachable;		

		this.idSoc = IdSoc;
		if (TypePersonne != null)
			this.TypePersonne = TypePersonne;
		else
			this.TypePersonne = "PP";
		
		
	}

	/**
	 * Loads companies through General, attaches the first one to each sample, and stamps each
	 * sample with the current local time. A load failure is only logged, and get(0) requires
	 * General.listeSocietes to hold at least one company.
	 */
	public static ArrayList<Beneficiaire> GetDonneesDemo() {

		ArrayList<Beneficiaire> arr_Benef = new ArrayList<>();
		ArrayList<Societe> arr_Soc = null;
		try {
			General.loadSocietes();
			arr_Soc = General.listeSocietes;
		} catch (Exception e) {

			LogSem.logE(e);
		}

		String jj_mm_yyyy_ThH_mm;
		Calendar c = Calendar.getInstance();
		Date dt=c.getTime();
		c.setTime(dt);
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy à HH:mm");
		jj_mm_yyyy_ThH_mm = format.format(c.getTime());

		Societe soc = arr_Soc.get(0);

		// seuls certains bénéficiaires de démonstration sont ajoutés à la liste
		new Beneficiaire(   "Raymond Kopa"                 , 
				"FR7630004000038124828178386"  , 
				"FR",
				jj_mm_yyyy_ThH_mm, 
				19090,false).setSociete(soc);

		new Beneficiaire(   "LOUIS II"                 , 
				"FR7630003007600005084482945"  , 
				"MC",
				jj_mm_yyyy_ThH_mm,
				1901212,false).setSociete(soc);

		new Beneficiaire(   "LE MOUSTOIR"                 , 
				"FR7613507001373094173323218"  , 
				"FR",
				jj_mm_yyyy_ThH_mm,
				13145453,false).setSociete(soc);


		// The number has five characters, nine or fewer, so getCodeBanque returns "" and
		// getImageBanque looks up "00000".
		Beneficiaire benef = new Beneficiaire(   "AMEDEE DOMENECH"                 , 
				"12345"  , 
				"US",
				jj_mm_yyyy_ThH_mm,
				1342354,false);
		benef.setSociete(soc);
		arr_Benef.add(benef);

		// This number has nine characters, so the same bank-code fallbacks apply.
		Beneficiaire benefNomLong = new Beneficiaire(   "SAN SIROLENOM DE MA SOCIETE ST TROP LONG"                 , 
				"123456789"  , 
				"ZA",
				jj_mm_yyyy_ThH_mm,
				131423,false);
		benefNomLong.setSociete(soc);
		arr_Benef.add(benefNomLong);

		new Beneficiaire(   "GIUSEPPE MEAZZA"         , 
				"FR7613507001373094173323218"                                , 
				"IT",
				jj_mm_yyyy_ThH_mm,
				132412,false).setSociete(soc);

		new Beneficiaire(   "ALLIANZ ARENA"           , 
				"FR7613507001373094173323218"                                  , 
				"DE",
				jj_mm_yyyy_ThH_mm,                  
				2341342,false).setSociete(soc);


		return arr_Benef;
	}

	public void setIsActive(boolean i){
		this.isActive =  i;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public String getNom() {
		return nom;
	}
	public String getNumero() {
		return numero;
	}
	/**
	 * Masks by default; the one-argument form lets the caller turn masking off.
	 */
	public String getNumeroFormate() {
		return Utils.maskAccountNumber(this.numero, true);
	}

	public String getNumeroFormate(boolean MasquerSiNecessaire) {
		return Utils.maskAccountNumber(this.numero, MasquerSiNecessaire);
	}

	/**
	 * Converts dateCreationSMD from yyyy-MM-dd'T'HH:mm:ss.SSS to dd/MM/yyyy. Null, the zero-date
	 * sentinel and text that fails to parse all give "".
	 */
	public String getSMDDate() {
		try {
			if (this.dateCreationSMD == null || this.dateCreationSMD.equals("0001-01-01T00:00:00"))
				return "";
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
			Date date = format.parse(this.dateCreationSMD);
			format = new SimpleDateFormat("dd/MM/yyyy");
			return format.format(date);
		} catch (ParseException pe) {
			pe.toString();
			return "";
		}
	}

	public boolean getisSepamailReachable() {
		return this.isSepamailReachable;
	}

	/**
	 * Returns the first beneficiary that matches both idSem and idBenef, or null when none matches
	 * or the list is null; with duplicates, list order decides which one is returned.
	 */
	public static Beneficiaire getBeneficiaireById(String idSem, ArrayList<Beneficiaire> beneficiaires,
	int idBenef) {

		if (beneficiaires == null) return null;

		for (Beneficiaire b : beneficiaires) {
			// Each element's idSem must be non-null, and so must its idBenef once idSem matches,
			// since both are dereferenced.
			if (b.getIdSem().equals(idSem) && b.getIdBenef().intValue() == idBenef)
				return b;
		}
		return null;
	}


	/**
	 * Keeps list order; a null list gives an empty list, not null.
	 */
	public static ArrayList<Beneficiaire> getBeneficiaireByIdSem(
			String s, ArrayList<Beneficiaire> liste) {
		ArrayList<Beneficiaire> beneficiaires = new ArrayList<>();

		if (liste == null) return beneficiaires;

		for (Beneficiaire b : liste) {
			if (b.getIdSem().equals(s))
				beneficiaires.add(b);
		}
		return beneficiaires;
	}

	/**
	 * Collects the distinct companies of the beneficiaries, then attaches to each company the
	 * beneficiaries whose idSoc equals its code as decimal text. getSociete builds a new Societe
	 * on each call, so duplicates are spotted only through Societe's equals.
	 */
	public static List<Societe> getListeSocietesFromBenef(ArrayList<Beneficiaire> bs) {
		ArrayList<Societe> listSoc = new ArrayList<>();
	
		for (Beneficiaire b : bs) {
			if (!listSoc.contains(b.getSociete()))
				listSoc.add(b.getSociete());
		}
	
		// Every beneficiary is checked against every company, so the work grows with their
		// product.
		for (final Societe soc : listSoc) {
			if (soc.beneficiaires == null)
				soc.beneficiaires = new ArrayList<>();
			for (Beneficiaire b : bs) {
				if(b.getIdSoc().equals(String.valueOf(soc.code)))
					soc.beneficiaires.add(b);
			}
		}
		return listSoc;
	}

	/**
	 * Sorts by idSoc in descending order because right is compared to left. The ids compare as
	 * text, so "9" comes before "10"; a null idSoc throws.
	 */
	public static class IdSocSorter implements Comparator
    {
        @Override
        public final int compare(Object left, Object right) {
            return ((Beneficiaire) right).getIdSoc().compareTo(((Beneficiaire) left).getIdSoc());
        }
    }

	/**
	 * Returns the five characters at index 4 to 8, or "" for a null number or one of nine
	 * characters or fewer; for example, "ABCDEFGHIJK" gives "EFGHI".
	 */
	public String getCodeBanque() {
		if (this.numero == null || this.numero.length() <= 9)
			return "";
		return this.numero.substring(4, 9);
	}

	/**
	 * Takes the same slice as getCodeBanque, but numero must be non-null, and a short number maps
	 * to "00000" instead of "".
	 */
	public int getImageBanque(){		
		return Utils.getBankLogoResource((numero.length() <= 9) ? "00000" : numero.substring(4, 9));
	}
	public int getImageRessourceCodePays(Context context) {
		return Utils.getDrawableId(context, codePays);
	}

	public void setId(int id) {
		this.id=id;
	}

	public int getId() {
		return id;
	}

	public String getIdSem() {
		return idSem;
	}

	public void setIdSem(String id) {
		idSem=id;
	}

	public Integer getIdBenef() {
		return idBenef;
	}

	public String getCreePar() {

		return creePar;
	}
	public String getCodePays(){

		return codePays;
	}
	public String getSIREN() {
		return SIREN;
	}
	public String getSMDCommentaire() {
		return (commentaireSMD == null) ? "" :commentaireSMD;
	}

	/**
	 * Drops the first space-separated word and keeps the rest, each with a leading space: "AA BB
	 * CC" gives " BB CC" and a one-word name gives "". A double space yields an empty word, so "AA
	 * BB" gives "  BB".
	 */
	public String getNomDeduit()
	{
		String[] nomTableau = getNom().split(" ");
		StringBuilder nomFormate = new StringBuilder();
		for (int i = 1; i < nomTableau.length; i++) {
			nomFormate.append(" ").append(nomTableau[i]);
		}
		return nomFormate.toString();

	}

	/**
	 * Returns the counterpart of getNomDeduit; a name that starts with a space gives "".
	 */
	public String getPrenomDeduit()
	{
		return getNom().split(" ")[0];

	}
	/**
	 * Branch order matters: a score of 400 wins first, and a technical-error comment gives the
	 * same color. Known rejection comments or a score of 0 give red, and anything else gives
	 * orange. For example, score 0 with comment "Erreur interne" is not red, because the second
	 * branch matches before the score-0 test.
	 */
	public Integer getBarColor(){
		if (getScoreSepamail() == 400) {
			return R.color.greenBNP;
		} else if (this.getSMDCommentaire().startsWith("Erreur technique") 
			|| this.getSMDCommentaire().equals("Erreur interne") ) {
			return R.color.greenBNP;
		} else if (this.getSMDCommentaire().contains("SIREN incorrect") 
			|| this.getSMDCommentaire().contains("IBAN invalide") 
			|| this.getSMDCommentaire().contains("Type client incorrect") 
			|| this.getSMDCommentaire().contains("Vérification du type client impossible") 
			|| this.getScoreSepamail() == 0) {
			return R.color.red;
		} else {
			return R.color.orange;
		}
	}

	public int getScoreSepamail() { return ScoreSepamail;}

	/**
	 * Keeps only the company code as decimal text and its name; no reference to soc itself is
	 * stored.
	 */
	public void setSociete(final Societe soc){
		this.idSoc=Integer.toString(soc.code);
		this.NomSoc=soc.getNom();
	}
	/**
	 * Builds a new Societe on each call, so idSoc must hold an integer as text; null or
	 * non-numeric text throws NumberFormatException.
	 */
	public Societe getSociete() {
		int idsoc=Integer.parseInt(this.idSoc);
		return new Societe(idsoc, this.NomSoc);
	}

	public String getIdSoc(){ return this.idSoc;}

	/**
	 * Falls back to "PP" for the two short constructors, which leave the field null.
	 */
	public String getTypePersonne(){
		return (this.TypePersonne !=null) ? this.TypePersonne:"PP";
	}

	/**
	 * Only the first constructor sets Type, so beneficiaries built by the others read "SCT".
	 */
	public String getType(){

		return (this.Type != null )? this.Type:"SCT";
	}

	public String getBanque(){
		return banque;
	}


	public String getVille(){
		return  (this.Ville!=null && !this.Ville.isEmpty()) ? this.Ville:"";
	}

	public String getCP(){

		return (this.cp !=null && !this.cp.isEmpty())? this.cp:"";

	}
	/**
	 * Unlike getVille and getCP, this can return null.
	 */
	public String getAdresse(){
		return this.adresse;
	}

	/**
	 * Reformats from the pattern noted on the field to dd/MM/yyyy, and returns "" when the text
	 * doesn't match that pattern.
	 */
	public String getDateCreation(){
		Date date;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
			date = format.parse(this.dateCreation);
			format = new SimpleDateFormat("dd/MM/yyyy");
			Objects.requireNonNull(date);
			return format.format(date);
		} catch (ParseException e) {
			return "";
		}
	}
	/**
	 * Mixes every field, including mutable ones such as isActive, idSoc and idSem, so changing
	 * them after the object is stored as a hash key moves it to another bucket.
	 */
	@Override
	public int hashCode() {
		return java.util.Objects.hash(BIC, CodeBanque, Ville,
				adresse, commentaireSMD,dateCreationSMD, NomSoc,
				SIREN, idBenef,id, nom, numero, banque, codePays,
				dateCreation, creePar,cp, isActive,
				isSepamailReachable, ScoreSepamail, idSoc, TypePersonne,
				Type, idSem);
	}
}
