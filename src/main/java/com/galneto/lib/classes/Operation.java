/*
 * Holds one banking operation for display in an Android app. It is built in one of three ways:
 * from explicit values, from a server record of type OperationAPI, or empty and then filled
 * through setters. Two groups of fields coexist: plain ones filled by the constructors and
 * underscore-prefixed ones filled by setters, and getLibelle and getReference read the plain value
 * first and fall back to the underscore one when it is null or empty. Display helpers turn the
 * currency code into a symbol, format the amount and the execution date, and pick a flag drawable
 * from the first two letters of the account number. Parsing and formatting failures are logged and
 * replaced by defaults instead of being thrown.
 */
package com.galneto.lib.classes;

import android.content.Context;

import androidx.annotation.Keep;

import com.galneto.lib.LogSem;
import com.galneto.lib.Utils;
import com.galneto.lib.serveurapi.OperationAPI;
import com.galneto.pulceomobile.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class Operation implements Serializable {

	private static final String TAG = Operation.class.getSimpleName();
	/**
	 * A fixed value lets serialized instances stay readable after class changes that keep the
	 * fields compatible, instead of the runtime deriving the value from the class shape.
	 */
	private static final long serialVersionUID = -6040112762191183676L;

	/**
	 * Reads the server's DateExecution strings: four-digit year, month and day, a literal T, then
	 * 24-hour time to the second, in the device's default time zone. parse(String) ignores any
	 * text after the seconds. The formatter is static, so every instance shares this one object.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE);

	/**
	 * Filled by the constructors; getLibelle and getReference prefer reference and libelle over
	 * their underscore counterparts, while getDestinataire does not read destinataire at all.
	 */
	private String reference;
	private String libelle;
	private String destinataire;
	private double montant;
	private String codepays;
	private Date dateExecution;

	/**
	 * Filled by setters or the API constructor; the currency code here drives both getDevise and
	 * getMontantFormate.
	 */
	private String _strDevise;
	private Integer _intNbDecimales;
	private Double _dblMontantOperation;
	private String _strNomOperant;
	private String _strLibelleOperation;
	private Date _DateValeur;
	private String _strReferenceOperation;
	private String _strExtrait_Numero_Compte;
	private Integer _intIdFluxAValider;
	private Integer _intIdOperation;
	private Integer _intIdRemise;

	/**
	 * Leaves every field at its default, so the currency code and account number stay null until
	 * setDevise and setExtrait_Numero_Compte are called.
	 */
	public Operation() {
	}

	/**
	 * Leaves all underscore fields null, so getDestinataire, getDevise, getMontantFormate's
	 * currency and the flag lookup depend on later setter calls.
	 */
	public Operation(String destinataire, double montant, String libelle, String reference, String codepays, Date dateexecution) {
		this.montant = montant;
		this.libelle = libelle;
		this.reference = reference;
		this.destinataire = destinataire;
		this.codepays = codepays;
		this.dateExecution = dateexecution;
	}

	/**
	 * NomOperant is copied to both destinataire and the operant name, so getDestinataire returns
	 * it. The whole body sits in a try: any failure, such as a null op, is logged and leaves the
	 * fields assigned so far in place instead of propagating to the caller.
	 */
	public Operation(OperationAPI op) {
		try {
			this.destinataire = op.NomOperant;
			this._strNomOperant = op.NomOperant;
			this.reference = op.Reference;
			this.libelle = op.Libelle;

			this.setDevise(op.CodeDevise);

			// A null or empty date leaves dateExecution null. Only a present but unparsable string
			// falls back to the current time, so a bad value shows as now rather than as nothing.
			if (op.DateExecution != null && !op.DateExecution.isEmpty()) {
				try {
					this.dateExecution = sdf.parse(op.DateExecution);
				} catch (Throwable e) {
					this.dateExecution = new Date(System.currentTimeMillis());
					LogSem.logE(e);
				}
			}

			// _dblMontantOperation stays null here, so getMontantFormate formats this value.
			this.montant = op.Montant;

			this.codepays = op.CodePays;

		} catch (Throwable e) {
			LogSem.logE(e);
		}
	}

	public String getCodePays() {
		return codepays;
	}


	public String getDateExecutionLibelle() {
		return Utils.formatDefaultDate(dateExecution);
	}

	public Date getDateExecution() {
		return dateExecution;
	}

	public Date getDateValeur() {
		return _DateValeur;
	}

	/**
	 * Returns the operant name, filled by the API constructor or setNomOperant; the destinataire
	 * field is not read here.
	 */
	public String getDestinataire() {
		return _strNomOperant;
	}

	/**
	 * Maps three ISO codes to symbols and returns any other code unchanged; for example EUR gives
	 * the euro sign and CHF gives CHF. equals is called on the field, so setDevise must first have
	 * received a non-null code.
	 */
	public String getDevise() {
		String dev = "";
		if (_strDevise.equals("EUR")) {
			dev = "€";
		} else if (_strDevise.equals("USD")) {
			dev = "$";
		} else if (_strDevise.equals("GBP")) {
			dev = "£";
		} else {
			dev = _strDevise;
		}
		return dev;
	}

	public String getExtrait_Numero_Compte() {
		return _strExtrait_Numero_Compte;
	}

	/**
	 * Unlike getImageRessourceCodePays, this reads the account number and not codepays. The
	 * account number must be set and at least two characters long for substring to succeed. The
	 * prefix is matched exactly against upper-case codes, so a prefix with no case, such as
	 * lower-case be, keeps R.drawable.inconnu.
	 */
	public int getFlagPays() {
		String tabCodePay = getExtrait_Numero_Compte();
		// the two first characters of the account number are the country code
		int drawableId = R.drawable.inconnu;
		String codepays = tabCodePay.substring(0, 2);
		switch (codepays) {
			case "AD":
				drawableId = R.drawable.ad;
				break;
			case "AE":
				drawableId = R.drawable.ae;
				break;
			case "AF":
				drawableId = R.drawable.af;
				break;
			case "AG":
				drawableId = R.drawable.ag;
				break;
			case "AI":
				drawableId = R.drawable.ai;
				break;
			case "AL":
				drawableId = R.drawable.al;
				break;
			case "AM":
				drawableId = R.drawable.am;
				break;
			case "AO":
				drawableId = R.drawable.ao;
				break;
			case "AQ":
				drawableId = R.drawable.aq;
				break;
			case "AS":
				drawableId = R.drawable.as;
				break;
			case "AT":
				drawableId = R.drawable.at;
				break;
			case "AU":
				drawableId = R.drawable.au;
				break;
			case "AW":
				drawableId = R.drawable.aw;
				break;
			case "AZ":
				drawableId = R.drawable.az;
				break;
			case "BA":
				drawableId = R.drawable.ba;
				break;
			case "BB":
				drawableId = R.drawable.bb;
				break;
			case "BD":
				drawableId = R.drawable.bd;
				break;
			case "BE":
				drawableId = R.drawable.be;
				break;
			case "BF":
				drawableId = R.drawable.bf;
				break;
			case "BG":
				drawableId = R.drawable.bg;
				break;
			case "BH":
				drawableId = R.drawable.bh;
				break;
			case "BI":
				drawableId = R.drawable.bi;
				break;
			case "BJ":
				drawableId = R.drawable.bj;
				break;
			case "BM":
				drawableId = R.drawable.bm;
				break;
			case "BN":
				drawableId = R.drawable.bn;
				break;
			case "BO":
				drawableId = R.drawable.bo;
				break;
			case "BR":
				drawableId = R.drawable.br;
				break;
			case "BS":
				drawableId = R.drawable.bs;
				break;
			case "BT":
				drawableId = R.drawable.bt;
				break;
			case "BW":
				drawableId = R.drawable.bw;
				break;
			case "BY":
				drawableId = R.drawable.by;
				break;
			case "BZ":
				drawableId = R.drawable.bz;
				break;
			case "CA":
				drawableId = R.drawable.ca;
				break;
			case "CD":
				drawableId = R.drawable.cd;
				break;
			case "CF":
				drawableId = R.drawable.cf;
				break;
			case "CG":
				drawableId = R.drawable.cg;
				break;
			case "CH":
				drawableId = R.drawable.ch;
				break;
			case "CI":
				drawableId = R.drawable.ci;
				break;
			case "CK":
				drawableId = R.drawable.ck;
				break;
			case "CL":
				drawableId = R.drawable.cl;
				break;
			case "CM":
				drawableId = R.drawable.cm;
				break;
			case "CN":
				drawableId = R.drawable.cn;
				break;
			case "CO":
				drawableId = R.drawable.co;
				break;
			case "CR":
				drawableId = R.drawable.cr;
				break;
			case "CU":
				drawableId = R.drawable.cu;
				break;
			case "CV":
				drawableId = R.drawable.cv;
				break;
			case "CY":
				drawableId = R.drawable.cy;
				break;
			case "CZ":
				drawableId = R.drawable.cz;
				break;
			case "DE":
				drawableId = R.drawable.de;
				break;
			case "DJ":
				drawableId = R.drawable.dj;
				break;
			case "DK":
				drawableId = R.drawable.dk;
				break;
			case "DM":
				drawableId = R.drawable.dm;
				break;
			case "DO":
				// A resource field named do could not exist in R, since do is a reserved word in
				// Java.
				drawableId = R.drawable.dom;
				break;
			case "DZ":
				drawableId = R.drawable.dz;
				break;
			case "EC":
				drawableId = R.drawable.ec;
				break;
			case "EE":
				drawableId = R.drawable.ee;
				break;
			case "EG":
				drawableId = R.drawable.eg;
				break;
			case "EH":
				drawableId = R.drawable.eh;
				break;
			case "ER":
				drawableId = R.drawable.er;
				break;
			case "ES":
				drawableId = R.drawable.es;
				break;
			case "ET":
				drawableId = R.drawable.et;
				break;
			case "FI":
				drawableId = R.drawable.fi;
				break;
			case "FJ":
				drawableId = R.drawable.fj;
				break;
			case "FO":
				drawableId = R.drawable.fo;
				break;
			case "GA":
				drawableId = R.drawable.ga;
				break;
			case "GB":
				drawableId = R.drawable.gb;
				break;
			case "GD":
				drawableId = R.drawable.gd;
				break;
			case "GE":
				drawableId = R.drawable.ge;
				break;
			case "GG":
				drawableId = R.drawable.gg;
				break;
			case "GH":
				drawableId = R.drawable.gh;
				break;
			case "GL":
				drawableId = R.drawable.gl;
				break;
			case "GM":
				drawableId = R.drawable.gm;
				break;
			case "GN":
				drawableId = R.drawable.gn;
				break;
			case "GP":
				drawableId = R.drawable.gp;
				break;
			case "GQ":
				drawableId = R.drawable.gq;
				break;
			case "GR":
				drawableId = R.drawable.gr;
				break;
			case "GT":
				drawableId = R.drawable.gt;
				break;
			case "GU":
				drawableId = R.drawable.gu;
				break;
			case "GW":
				drawableId = R.drawable.gw;
				break;
			case "GY":
				drawableId = R.drawable.gy;
				break;
			case "HK":
				drawableId = R.drawable.hk;
				break;
			case "HN":
				drawableId = R.drawable.hn;
				break;
			case "HR":
				drawableId = R.drawable.hr;
				break;
			case "HT":
				drawableId = R.drawable.ht;
				break;
			case "HU":
				drawableId = R.drawable.hu;
				break;
			case "ID":
				drawableId = R.drawable.id;
				break;
			case "IE":
				drawableId = R.drawable.ie;
				break;
			case "IL":
				drawableId = R.drawable.il;
				break;
			case "IM":
				drawableId = R.drawable.im;
				break;
			case "IN":
				drawableId = R.drawable.in;
				break;
			case "IQ":
				drawableId = R.drawable.iq;
				break;
			case "IR":
				drawableId = R.drawable.ir;
				break;
			case "IS":
				drawableId = R.drawable.is;
				break;
			case "IT":
				drawableId = R.drawable.it;
				break;
			case "JE":
				drawableId = R.drawable.je;
				break;
			case "JM":
				drawableId = R.drawable.jm;
				break;
			case "JO":
				drawableId = R.drawable.jo;
				break;
			case "JP":
				drawableId = R.drawable.jp;
				break;
			case "KE":
				drawableId = R.drawable.ke;
				break;
			case "KG":
				drawableId = R.drawable.kg;
				break;
			case "KH":
				drawableId = R.drawable.kh;
				break;
			case "KI":
				drawableId = R.drawable.ki;
				break;
			case "KM":
				drawableId = R.drawable.km;
				break;
			case "KN":
				drawableId = R.drawable.kn;
				break;
			case "KP":
				drawableId = R.drawable.kp;
				break;
			case "KR":
				drawableId = R.drawable.kr;
				break;
			case "KW":
				drawableId = R.drawable.kw;
				break;
			case "KY":
				drawableId = R.drawable.ky;
				break;
			case "KZ":
				drawableId = R.drawable.kz;
				break;
			case "LA":
				drawableId = R.drawable.la;
				break;
			case "LB":
				drawableId = R.drawable.lb;
				break;
			case "LC":
				drawableId = R.drawable.lc;
				break;
			case "LI":
				drawableId = R.drawable.li;
				break;
			case "LK":
				drawableId = R.drawable.lk;
				break;
			case "LR":
				drawableId = R.drawable.lr;
				break;
			case "LS":
				drawableId = R.drawable.ls;
				break;
			case "LT":
				drawableId = R.drawable.lt;
				break;
			case "LU":
				drawableId = R.drawable.lu;
				break;
			case "LV":
				drawableId = R.drawable.lv;
				break;
			case "LY":
				drawableId = R.drawable.ly;
				break;
			case "MA":
				drawableId = R.drawable.ma;
				break;
			case "MC":
				drawableId = R.drawable.mc;
				break;
			case "MD":
				drawableId = R.drawable.md;
				break;
			case "ME":
				drawableId = R.drawable.me;
				break;
			case "MG":
				drawableId = R.drawable.mg;
				break;
			case "MH":
				drawableId = R.drawable.mh;
				break;
			case "MK":
				drawableId = R.drawable.mk;
				break;
			case "ML":
				drawableId = R.drawable.ml;
				break;
			case "MM":
				drawableId = R.drawable.mm;
				break;
			case "MN":
				drawableId = R.drawable.mn;
				break;
			case "MO":
				drawableId = R.drawable.mo;
				break;
			case "MR":
				drawableId = R.drawable.mr;
				break;
			case "MS":
				drawableId = R.drawable.ms;
				break;
			case "MT":
				drawableId = R.drawable.mt;
				break;
			case "MU":
				drawableId = R.drawable.mu;
				break;
			case "MV":
				drawableId = R.drawable.mv;
				break;
			case "MW":
				drawableId = R.drawable.mw;
				break;
			case "MX":
				drawableId = R.drawable.mx;
				break;
			case "MY":
				drawableId = R.drawable.my;
				break;
			case "MZ":
				drawableId = R.drawable.mz;
				break;
			case "NA":
				drawableId = R.drawable.na;
				break;
			case "NC":
				drawableId = R.drawable.nc;
				break;
			case "NE":
				drawableId = R.drawable.ne;
				break;
			case "NG":
				drawableId = R.drawable.ng;
				break;
			case "NI":
				drawableId = R.drawable.ni;
				break;
			case "NL":
				drawableId = R.drawable.nl;
				break;
			case "NO":
				drawableId = R.drawable.no;
				break;
			case "NP":
				drawableId = R.drawable.np;
				break;
			case "NR":
				drawableId = R.drawable.nr;
				break;
			case "NZ":
				drawableId = R.drawable.nz;
				break;
			case "OM":
				drawableId = R.drawable.om;
				break;
			case "PA":
				drawableId = R.drawable.pa;
				break;
			case "PE":
				drawableId = R.drawable.pe;
				break;
			case "PF":
				drawableId = R.drawable.pf;
				break;
			case "PG":
				drawableId = R.drawable.pg;
				break;
			case "PH":
				drawableId = R.drawable.ph;
				break;
			case "PK":
				drawableId = R.drawable.pk;
				break;
			case "PL":
				drawableId = R.drawable.pl;
				break;
			case "PR":
				drawableId = R.drawable.pr;
				break;
			case "PS":
				drawableId = R.drawable.ps;
				break;
			case "PT":
				drawableId = R.drawable.pt;
				break;
			case "PW":
				drawableId = R.drawable.pw;
				break;
			case "PY":
				drawableId = R.drawable.py;
				break;
			case "QA":
				drawableId = R.drawable.qa;
				break;
			case "RE":
				drawableId = R.drawable.re;
				break;
			case "RO":
				drawableId = R.drawable.ro;
				break;
			case "RS":
				drawableId = R.drawable.rs;
				break;
			case "RU":
				drawableId = R.drawable.ru;
				break;
			case "RW":
				drawableId = R.drawable.rw;
				break;
			case "SA":
				drawableId = R.drawable.sa;
				break;
			case "SB":
				drawableId = R.drawable.sb;
				break;
			case "SC":
				drawableId = R.drawable.sc;
				break;
			case "SD":
				drawableId = R.drawable.sd;
				break;
			case "SE":
				drawableId = R.drawable.se;
				break;
			case "SG":
				drawableId = R.drawable.sg;
				break;
			case "SI":
				drawableId = R.drawable.si;
				break;
			case "SK":
				drawableId = R.drawable.sk;
				break;
			case "SL":
				drawableId = R.drawable.sl;
				break;
			case "SM":
				drawableId = R.drawable.sm;
				break;
			case "SN":
				drawableId = R.drawable.sn;
				break;
			case "SO":
				drawableId = R.drawable.so;
				break;
			case "SR":
				drawableId = R.drawable.sr;
				break;
			case "ST":
				drawableId = R.drawable.st;
				break;
			case "SV":
				drawableId = R.drawable.sv;
				break;
			case "SY":
				drawableId = R.drawable.sy;
				break;
			case "SZ":
				drawableId = R.drawable.sz;
				break;
			case "TC":
				drawableId = R.drawable.tc;
				break;
			case "TD":
				drawableId = R.drawable.td;
				break;
			case "TG":
				drawableId = R.drawable.tg;
				break;
			case "TH":
				drawableId = R.drawable.th;
				break;
			case "TJ":
				drawableId = R.drawable.tj;
				break;
			case "TL":
				drawableId = R.drawable.tl;
				break;
			case "TM":
				drawableId = R.drawable.tm;
				break;
			case "TN":
				drawableId = R.drawable.tn;
				break;
			case "TO":
				drawableId = R.drawable.to;
				break;
			case "TR":
				drawableId = R.drawable.tr;
				break;
			case "TT":
				drawableId = R.drawable.tt;
				break;
			case "TV":
				drawableId = R.drawable.tv;
				break;
			case "TW":
				drawableId = R.drawable.tw;
				break;
			case "TZ":
				drawableId = R.drawable.tz;
				break;
			case "UA":
				drawableId = R.drawable.ua;
				break;
			case "UG":
				drawableId = R.drawable.ug;
				break;
			case "US":
				drawableId = R.drawable.us;
				break;
			case "UY":
				drawableId = R.drawable.uy;
				break;
			case "UZ":
				drawableId = R.drawable.uz;
				break;
			case "VA":
				drawableId = R.drawable.va;
				break;
			case "VC":
				drawableId = R.drawable.vc;
				break;
			case "VE":
				drawableId = R.drawable.ve;
				break;
			case "VG":
				drawableId = R.drawable.vg;
				break;
			case "VI":
				drawableId = R.drawable.vi;
				break;
			case "VN":
				drawableId = R.drawable.vn;
				break;
			case "VU":
				drawableId = R.drawable.vu;
				break;
			case "WS":
				drawableId = R.drawable.ws;
				break;
			case "YE":
				drawableId = R.drawable.ye;
				break;
			case "ZA":
				drawableId = R.drawable.za;
				break;
			case "ZM":
				drawableId = R.drawable.zm;
				break;
			case "ZW":
				drawableId = R.drawable.eh;
				break;
		}

		return drawableId;
	}

	/**
	 * Resolves the image from the codepays field given by a constructor, not from the account
	 * number as getFlagPays does; the lookup itself is delegated to Utils.getDrawableId with the
	 * given context.
	 */
	public int getImageRessourceCodePays(Context context) {
		return Utils.getDrawableId(context, codepays);
	}


	/**
	 * An API record with an empty Libelle therefore shows the label set through
	 * setLibelleOperation; that fallback may itself be null.
	 */
	public String getLibelle() {
		if (libelle == null || libelle.length() <= 0) {
			return _strLibelleOperation;
		}
		return libelle;
	}

	public String getLibelleOperation() {
		return _strLibelleOperation;
	}

	public double getMontant() {
		return montant;
	}

	public Double getMontantOperation() {
		return _dblMontantOperation;
	}

	/**
	 * Formats _dblMontantOperation when it has been set and otherwise montant, always with
	 * _strDevise. For example, after setMontantOperation(12.5) the call is
	 * formatCurrency(_strDevise, 12.5) even if montant is 0.0. Any exception from formatting is
	 * logged and the empty string is returned.
	 */
	public String getMontantFormate() {
		String montantformate = "";
		try {
			if (_dblMontantOperation != null) {
				montantformate = Utils.formatCurrency(_strDevise, _dblMontantOperation);
			} else {
				montantformate = Utils.formatCurrency(_strDevise, montant);
			}
		} catch (Throwable e) {
			LogSem.logE(e);
		}
		return montantformate;
	}

	public Integer getNbDecimales() {
		return _intNbDecimales;
	}

	public String getNomOperant() {
		return _strNomOperant;
	}

	/**
	 * Same fallback rule as getLibelle: a null or empty reference yields the value set through
	 * set_strReferenceOperation.
	 */
	public String getReference() {
		if (reference == null || reference.length() <= 0) {
			return _strReferenceOperation;
		}
		return reference;
	}

	public String get_strReferenceOperation() {
		return _strReferenceOperation;
	}

	public void setDateExecution(Date dateExecution) {
		this.dateExecution = dateExecution;
	}

	public void setDateValeur(Date _DateValeur) {
		this._DateValeur = _DateValeur;
	}

	public void setDestinataire(String destinataire) {
		this.destinataire = destinataire;
	}

	/**
	 * Stores the raw code; getDevise converts it to a symbol only when read, and getMontantFormate
	 * passes it unchanged to Utils.formatCurrency.
	 */
	public void setDevise(String devise) {
		this._strDevise = devise;
	}

	/**
	 * getFlagPays reads its two-letter prefix from this value.
	 */
	public void setExtrait_Numero_Compte(String extrait_Numero_Compte) {
		this._strExtrait_Numero_Compte = extrait_Numero_Compte;

	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public void setLibelleOperation(String libelleOperation) {
		this._strLibelleOperation = libelleOperation;
	}

	public void setMontant(double montant) {
		this.montant = montant;
	}

	/**
	 * A non-null value here takes priority over montant in getMontantFormate; setting null makes
	 * that method use montant again.
	 */
	public void setMontantOperation(Double montantOperation) {
		this._dblMontantOperation = montantOperation;
	}

	public void setNbDecimales(Integer nbDecLinge) {
		this._intNbDecimales = nbDecLinge;
	}

	public void setNomOperant(String nomOperant) {
		this._strNomOperant = nomOperant;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void set_strReferenceOperation(String referenceOperation) {
		this._strReferenceOperation = referenceOperation;
	}

	/**
	 * Prints only the underscore fields; null ones appear as the text null, because string
	 * concatenation converts them. After logging, the catch returns an empty string.
	 */
	@Override
	public String toString() {
		try {

			return "Operation Devise = " + _strDevise + " Nombre decimales = " + _intNbDecimales + " Montant = " + _dblMontantOperation + " Libelle = " + _strLibelleOperation + " Nom Operant = " + _strNomOperant + " Date Valeur = " + _DateValeur + " Reference = " + _strReferenceOperation;

		} catch (Exception e) {
			LogSem.logE(e);
			return "";
		}
	}

	/**
	 * The three identifiers are boxed Integers, so they accept and return null; this class only
	 * stores and returns them.
	 */
	public void setIdRemise(Integer nullable) {
		this._intIdRemise = nullable;
	}

	public void setIdFluxAValider(Integer nullable) {
		this._intIdFluxAValider = nullable;
	}

	public void setIdOperation(Integer nullable) {
		this._intIdOperation = nullable;
	}

	public Integer getIdFluxAValider() {
		return _intIdFluxAValider;
	}


	public Integer getIdOperation() {
		return _intIdOperation;
	}

	public Integer getIdRemise() {
		return _intIdRemise;
	}
}
