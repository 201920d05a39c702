/*
 * Models one bank account of a company, together with list helpers that work on other accounts.
 * The constructors fill different subsets of fields depending on the data at hand. Only the one
 * taking the bank code as text resolves the bank name through Utils and parses the code. Display
 * helpers turn the balances, currency, bank code and dates into strings and colour resources. The
 * list helpers (visibility, sorting, de-duplication) work only on the lists passed in, not on this
 * account. Entries are served in pages through a cursor that resetPositionEcritures rewinds, and
 * evolution points are split around today's date.
 */
package com.galneto.lib.classes

import androidx.annotation.Keep
import com.galneto.lib.General
import com.galneto.lib.LogSem
import com.galneto.lib.Utils
import com.galneto.pulceomobile.R
import java.io.Serializable
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * Serializable; equals and hashCode rely only on dos_Code and idSem, so accounts with different
 * IdCompte but the same pair compare equal.
 */
@Keep
class Compte : Serializable {

    /**
     * Leaves every field at its default: visible, not favourite, empty bank and company names,
     * code_Banque 0.
     */
    constructor()

    constructor(IntituleCompte: String?, IsVisible: Boolean) {
        Intitule_Compte = IntituleCompte
        isVisible = IsVisible
    }

    constructor(IntituleCompte: String?, IsVisible: Boolean, isFav: Boolean, position: Int) {
        Intitule_Compte = IntituleCompte
        isVisible = IsVisible
        this.isFav = isFav
        this.position = position
    }

    constructor(
        IntituleCompte: String?,
        IdSociete: Int,
        SocieteName: String?,
        BankName: String?,
        Solde: Double,
        DeviseReleve: String?,
        code_banque: Int
    ) {
        Intitule_Compte = IntituleCompte
        // A null bank or company name is stored as an empty string so these non-null fields stay
        // non-null.
        banque = BankName ?: ""
        solde = Solde
        Devise_Releve = DeviseReleve
        idSociete = IdSociete
        nomSociete = SocieteName ?: ""
        this.code_Banque = code_banque
    }

    constructor(
        IntituleCompte: String?,
        IdSociete: Int,
        id_banque: String?,
        Solde: Double,
        DeviseReleve: String?
    ) {
        Intitule_Compte = IntituleCompte
        // The bank value is stored as given, without the name lookup done by the constructor
        // taking a text bank code.
        banque = id_banque ?: ""
        solde = Solde
        Devise_Releve = DeviseReleve
        idSociete = IdSociete
    }

    constructor(
        IntituleCompte: String?,
        IdSociete: Int,
        SocieteName: String?,
        id_banque: String?,
        Solde: Double,
        DeviseReleve: String?
    ) {
        Intitule_Compte = IntituleCompte
        banque = id_banque ?: ""
        solde = Solde
        Devise_Releve = DeviseReleve
        idSociete = IdSociete
        nomSociete = SocieteName ?: ""
    }

    constructor(
        idCompte: Int,
        IntituleCompte: String?,
        codeBanque: String,
        Solde: Double?,
        SoldeContreValeur: Double,
        DeviseReleve: String?,
        SocieteReleve: String?,
        MontantDecouvert: Double?,
        DateFin: String?,
        SoldePrev: Double?,
        etatdsp2: Int,
        Groupe: String,
        idSem: String?
    ) {
        IdCompte = idCompte
        Intitule_Compte = IntituleCompte
        // The bank name is resolved from the raw text code before any parsing, so it is set even
        // when the numeric conversion below is skipped or fails.
        banque = Utils.getBankName(codeBanque)
        solde = Solde
        SoldePrevisionnel = SoldePrev
        SoldeContreValeurEUR = SoldeContreValeur
        Devise_Releve = DeviseReleve
        nomSociete = SocieteReleve ?: ""
        // An empty code, a code of 10 characters or more, or text that does not parse leaves
        // code_Banque at 0. Parse failures are logged rather than thrown. A nine-digit code always
        // fits an Int, so below that length only non-digit text can fail.
        if (codeBanque != "") {
            try {
                //Le code banque n'est converti en entier que s'il fait moins de 10 caractères
                if (codeBanque.length < 10) {
                    code_Banque = codeBanque.toInt()
                }
            } catch (e: Throwable) {
                LogSem.logThrowableWithStack(e)
            }
        }
        montant_Decouvert = MontantDecouvert
        // The statement company fills both nomSociete and Societe_Releve; nomSociete falls back to
        // an empty string while Societe_Releve keeps a null.
        Societe_Releve = SocieteReleve
        date_Fin = DateFin ?: ""
        this.etatdsp2 = etatdsp2
        // Groupes starts as a one-element list holding the given group; setGroupe appends further
        // groups to it.
        val listeGroupes = ArrayList<String>()
        Groupes = listeGroupes
        listeGroupes.add(Groupe)
        this.idSem = idSem
    }

    constructor(IntituleCompte: String?, CodeBanque: Int, Solde: Double) {
        Intitule_Compte = IntituleCompte
        code_Banque = CodeBanque
        solde = Solde
    }

    constructor(nomSociete: String?,  code_banque: Int) {
        Societe_Releve = nomSociete
        this.code_Banque = code_banque
    }

    /**
     * Returns the pending amount as the forecast balance minus the current balance, formatted with
     * the currency symbol. For example, a forecast of 1200 and a balance of 1000 give 200 plus the
     * symbol. Returns "-" when either balance is null or the difference is exactly zero.
     */
    fun GetProchainesOperations(): String {
        // devise() runs first and may write EUR into the currency field as a side effect.
        val devise = devise()
        var resultat = "-"
        if (SoldePrevisionnel != null && solde != null) {
            val differenceSoldePrevEtSolde = SoldePrevisionnel!! - solde!!
            if (differenceSoldePrevEtSolde != 0.0) {
                resultat =
                    (General.formatMontant(differenceSoldePrevEtSolde, true) + " " + devise)
            }
        }
        return resultat
    }

    /**
     * Replaces the list with a new one instead of clearing it, so a list obtained earlier from
     * fichiers keeps its old content.
     */
    fun PurgerFichiers() {
        fichiers = ArrayList()
    }

    fun addFileisValidate(f: Fichier) {
        fichiers.add(f)
    }


    /**
     * Defaults a missing currency to EUR by writing it into the field. After this call
     * getDeviseRaw returns "EUR" instead of "-", and getSoldeEur and getSoldeContreValeurEUR take
     * their EUR branch.
     */
    fun devise(): String {
        if (Devise_Releve == null) {
            Devise_Releve = "EUR"
        }
        return Utils.getCurrencySymbol(Devise_Releve)
    }

    /**
     * Two null idSem values count as equal; hashCode combines the same two fields, so equal
     * accounts hash alike in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Compares exact classes, so an instance of a subclass never equals a Compte.
        if (javaClass != other.javaClass) return false
        val other = other as Compte
        if (dos_Code != other.dos_Code) return false
        return if (idSem == null) {
            other.idSem == null
        } else idSem == other.idSem
    }

    /**
     * Return les comptes visible et favoris
     */
    fun getCompteVisible(listeCompte: List<Compte>?): ArrayList<Compte> {
        // Favourites come first whatever their visibility flag, then visible non-favourites, each
        // group in input order. Hidden non-favourites are dropped, and a null list yields an empty
        // result.
        val listCompteVisible: ArrayList<Compte> = ArrayList()
        val listeFav: ArrayList<Compte> = ArrayList()
        val listeSort: ArrayList<Compte> = ArrayList()

        listeCompte?.let {
            for (currentC in it) {
                if (currentC.IsFav()) {
                    listeFav.add(currentC)
                } else if (currentC.IsVisible()) {
                    listCompteVisible.add(currentC)
                }
            }
        }

        //On ajoute les comptes favoris en première position
        //puis on les comptes externes visible
        listeSort.addAll(listeFav)
        listeSort.addAll(listCompteVisible)

        return listeSort
    }

    /**
     * Matches on the abbreviated title from getIntitule_Compte, so nom must use that form; returns
     * the first match or null.
     */
    fun getCompteByNom(nom: String, comptes: List<Compte>): Compte? {
        for (compte in comptes) {
            if (compte.getIntitule_Compte() == nom) {
                return compte
            }
        }
        return null
    }

    /**
     * Looks up the bank name from code_Banque as text and maps listed names to a colour resource;
     * any other name, including a null lookup result, keeps the default colour.
     */
    val couleurBanque: Int
        get() {
            val banque: String? = Utils.getBankName(stringcodeBanque)
            var couleur = R.color.blackPala

            when (banque) {
                "BTP" -> couleur = R.color.blueBTP
                "HSBC" -> couleur = R.color.redHSBC
                "CIC" -> couleur = R.color.greenCIC
                "Caisse Épargne" -> couleur = R.color.redCE
                "LCL" -> couleur = R.color.blueLCL
                "Banque Postale" -> couleur = R.color.bluePost
                "Banque Palatine" -> couleur = R.color.blackPala
                "BNP" -> couleur = R.color.greenBNP
                "Société Générale" -> couleur = R.color.redSOGE
                "Banque Populaire" -> couleur = R.color.blueBP
                "Crédit Agricole" -> couleur = R.color.greenCA
                "Crédit Mutuel" -> couleur = R.color.redCM
                "Credit Cooperatif" -> couleur = R.color.redCC
                "Crédit du Nord" -> couleur = R.color.blueCdN
                "Crédit Mutuel Arkéa" -> couleur = R.color.redArkea
                "Natixis" -> couleur = R.color.purpleNATIXIS
                "FORTUNEO" -> couleur = R.color.VertFortuneo
            }

            return couleur
        }

    fun isInclurePrev(): Boolean {
        return isInclurePrev
    }

    fun setInclurePrev(inclurePrev: Boolean) {
        isInclurePrev = inclurePrev
    }

    /**
     * Reads date_Fin as year-month-day, a literal T, then hour-minute-second, and renders it as
     * day/month/year. If parsing fails, date keeps its initial value, so the current date is shown
     * instead.
     */
    val dateFormattee: String
        get() {
            var date: Date? = Date()
            try {
                date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date_Fin)!!
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return SimpleDateFormat("dd/MM/yyyy").format(date)
        }
    /**
     * Unlike devise(), this does not write EUR into the field when the currency is null.
     */
    val devise_Releve: String
        get() = Utils.getCurrencySymbol(Devise_Releve)

    /**
     * Returns an empty string for a null title. The replacements run in order on the running
     * result, and the second pattern consumes its trailing space. So a title with the second
     * pattern followed by the fourth ends up as "CERI".
     */
    fun getIntitule_Compte(): String {
        var intituleCompte = ""
        if (Intitule_Compte != null) {
            intituleCompte = Intitule_Compte!!
            intituleCompte = intituleCompte.replace("BANQUE POPULAIRE", "BP")
            intituleCompte = intituleCompte.replace("CAISSE D EPARGNE ", "CE")
            intituleCompte = intituleCompte.replace("BOURGOGNE FRANCHE COMTE", "BFC")
            intituleCompte = intituleCompte.replace("RIVES DE PARIS", "RI")
            intituleCompte = intituleCompte.replace("ALSACE LORRAINE CHAMPAG", "ALC")
        }
        return intituleCompte
    }

    /**
     * Sorts the passed list itself in place, not a copy. The key is company name plus abbreviated
     * title, ignoring case. It then returns a new list: favourites first, visible accounts next,
     * hidden ones last, each group in sorted order. Any order other than "ASC" or "DESC",
     * including null, skips sorting and keeps the input order.
     */
    fun getListeCompteSortBySocCompteEtVisible(
        order: String?,
        comptes: List<Compte>
    ): List<Compte> {
        //On déclare 3 liste 'compte visible' , 'compte invisible' et 'fav (favoris)'
        val listCompteVisible: ArrayList<Compte> = ArrayList()
        val listCompteNonVisible: ArrayList<Compte> = ArrayList()
        val listeFav: ArrayList<Compte> = ArrayList()

        if (order == "ASC") {
            Collections.sort(
                comptes,
                Comparator<Compte?> { compte1, compte2 ->
                    val a: String =
                        compte1!!.nomSociete + " " + compte1.getIntitule_Compte()
                    val b: String =
                        compte2!!.nomSociete + " " + compte2.getIntitule_Compte()
                    a.compareTo(
                        b, ignoreCase = true
                    )
                })
        } else if (order == "DESC") {
            // Descending order comes from sorting ascending and then reversing the list.
            Collections.sort(
                comptes,
                Comparator<Compte?> { compte1, compte2 ->
                    val a: String =
                        compte1!!.nomSociete + " " + compte1.getIntitule_Compte()
                    val b: String =
                        compte2!!.nomSociete + " " + compte2.getIntitule_Compte()
                    a.compareTo(
                        b, ignoreCase = true
                    )
                })
            Collections.reverse(comptes)
        }
        for (currentC in comptes) {
            // The favourite check comes first, so a hidden favourite still lands in the first
            // group.
            if (currentC.IsFav()) {
                listeFav.add(currentC)
            } else if (currentC.IsVisible()) {
                listCompteVisible.add(currentC)
            } else {
                listCompteNonVisible.add(currentC)
            }
        }
        listeFav.addAll(listCompteVisible)
        listeFav.addAll(listCompteNonVisible)
        return listeFav
    }

    @Keep
    fun getListeEcriture(withPrevisionnel: Boolean): ArrayList<Ecriture> {
        // With withPrevisionnel true, the stored list itself is returned, so a caller changing it
        // changes this account's entries. Otherwise a new list without forecast entries is built,
        // and a null stored list gives a new empty list.
        val myListe = ArrayList<Ecriture>()

        if (ListeEcriture == null) {
            return ArrayList()
        }
        if (!withPrevisionnel) {
            for (currentE in ListeEcriture!!) {
                if (currentE.ecritureType != Ecriture.TypeEcriture.PREVISIONNEL) {
                    myListe.add(currentE)
                }
            }
        } else {
            return ListeEcriture!!
        }

        return myListe
    }

    /**
     * Keeps evolution points dated on or before today. Today is truncated to midnight by
     * formatting and re-parsing it with a day-level pattern. Point dates also parse to midnight,
     * so a point dated today compares equal and is kept.
     */
    fun getListePointEvolutionComptable(): ArrayList<PointEvolution> {
        val listeResultat = ArrayList<PointEvolution>()
        try {
            //On récupère la date du jour
            val currentDate = Date()
            val df: DateFormat = SimpleDateFormat("dd/MMM/yyyy", Locale.FRENCH)
            //On crée une nouvelle date avec le format qu'on lui donne à partir de la date du jour
            val dateDuJourRetraite = df.parse(df.format(currentDate))
            //On garde les points jusqu'à la date du jour incluse
            for (currentPointEvolution in listePointEvolution?.toList() ?: emptyList()) {
                val datePoint = currentPointEvolution.date
                if (!datePoint.isNullOrEmpty()) {
                    val date = SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.FRENCH
                    ).parse(currentPointEvolution.date)
                    if (date != null && date.compareTo(dateDuJourRetraite) <= 0) {
                        listeResultat.add(currentPointEvolution)
                    }
                }
            }
        } catch (e: Throwable) {
            LogSem.logThrowableWithStack(e)
        }
        return listeResultat
    }

    /**
     * Mirror of getListePointEvolutionComptable that keeps points dated today or later; a point
     * dated today therefore appears in both results.
     */
    fun getListePointEvolutionPrevisionnel(): ArrayList<PointEvolution> {
        val listeResultat = ArrayList<PointEvolution>()
        try {
            //On récupère la date du jour
            val currentDate = Date()
            val df: DateFormat = SimpleDateFormat("dd/MMM/yyyy", Locale.FRANCE)
            //On crée une nouvelle date avec le format qu'on lui donne à partir de la date du jour
            val dateDuJourRetraite = df.parse(df.format(currentDate))
            //On garde les points à partir de la date du jour incluse
            for (currentPointEvolution in listePointEvolution?.toList() ?: emptyList()) {
                val datePoint = currentPointEvolution.date
                if (!datePoint.isNullOrEmpty()) {
                    val date = SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.FRENCH
                    ).parse(currentPointEvolution.date)
                    if (date != null && date.compareTo(dateDuJourRetraite) >= 0) {
                        listeResultat.add(currentPointEvolution)
                    }
                }
            }
        } catch (e: Throwable) {
            LogSem.logThrowableWithStack(e)
        }
        return listeResultat
    }

    fun getListePointEvolution(): ArrayList<PointEvolution>? {
        return listePointEvolution
    }

    fun setListePointEvolution(listePointEvolution: ArrayList<PointEvolution>?) {
        this.listePointEvolution = listePointEvolution
    }

    fun getLogoBanque(): Int {
        return Utils.getBankLogoResource(stringcodeBanque)
    }

    /**
     * Returns the next page of entries, at most nbEcrituresParDemande long, starting at the
     * nextEcritureIndex cursor and advancing it. With 40 entries and a page size of 15, successive
     * calls return items 0–14, 15–29 and 30–39. After that every call returns an empty list until
     * resetPositionEcritures sets the cursor back to 0.
     */
    fun getNextEcritures(withPrevisionnel: Boolean): List<Ecriture> {
        if (ListeEcriture == null) {
            return emptyList()
        }
        val items: ArrayList<Ecriture>?
        items = if (withPrevisionnel) {
            // With forecasts included, the page is a subList view of the stored list; without
            // them, the filtered list is rebuilt on each call.
            ListeEcriture
        } else {
            val myListe = ArrayList<Ecriture>()
            for (currentE in ListeEcriture!!) {
                if (currentE.ecritureType != Ecriture.TypeEcriture.PREVISIONNEL) {
                    myListe.add(currentE)
                }
            }
            myListe
        }
        val startIndex = nextEcritureIndex
        val max = nextEcritureIndex + nbEcrituresParDemande
        // The same cursor is applied to whichever list was chosen, so switching withPrevisionnel
        // between calls makes it index a different list.
        if (nextEcritureIndex >= items!!.size) {
            return emptyList()
        }
        nextEcritureIndex = max + 1
        // The cursor ends at the end index clamped to the list size, which is also the exclusive
        // end of the returned page.
        nextEcritureIndex = min(max, items.size)
        return items.subList(startIndex, nextEcritureIndex)
    }

    val contreValeur: Int
        get() = 0

    //Retourne le solde si la devise est EUR ou si la contre valeur n'est pas valide
    //Retourne sinon le solde en contre valeur EUR
    fun getSoldeContreValeurEUR(): Double? {
        // The EUR check ignores case, and a null currency reads as "-", so it counts as non-EUR.
        // For example, a USD account returns SoldeContreValeurEUR when contreValeurOK is true, and
        // its raw solde when it is false.
        return if (getDeviseRaw().equals("EUR", ignoreCase = true)) solde else if (!contreValeurOK) solde else SoldeContreValeurEUR
    }

    fun getSoldeEur(): Double? {
        // Compares case-sensitively, so anything but exactly "EUR", including a null currency,
        // returns SoldeContreValeurEUR, which is 0.0 unless set.
        return if (getDeviseRaw() == "EUR") solde else SoldeContreValeurEUR
    }

    val soldeFormatte: String
        get() {
            val devise = devise()
            // Only an exact zero balance shows "-". Other values, negatives included, get
            // formatted with the currency symbol, and the devise() call above may default the
            // currency to EUR.
            return if (solde != null && solde == 0.0) {
                "-"
            } else General.formatMontant(solde, true) + " " + devise
        }
    val soldeFormatteAvecCouleur: Int
        get() {
            var couleur = R.color.black
            if (solde != null) {
                if (solde!! < 0) {
                    couleur = R.color.redMontant
                }
            }
            return couleur
        }
    val stringcodeBanque: String
        get() = code_Banque.toString()

    /**
     * Removes duplicates by getIdCompte, keeping the first account for each id in input order.
     * Accounts whose id resolves to 0 are all kept, since they cannot be told apart by id.
     */
    fun getUniciteCompteGroupe(comptes: List<Compte>): ArrayList<Compte> {
        val comptesKeys = HashSet<Int>()
        val returnList = ArrayList<Compte>()
        for (c in comptes) {
            if (c.getIdCompte() != 0) {
                if (!comptesKeys.contains(c.getIdCompte())) {
                    comptesKeys.add(c.getIdCompte())
                    returnList.add(c)
                }
            } else {
                returnList.add(c)
            }
        }
        return returnList
    }

    /**
     * Rewinds the paging cursor; call it before paging from the start again, for example after the
     * entries or the forecast filter change.
     */
    fun resetPositionEcritures() {
        nextEcritureIndex = 0
    }

    /**
     * Replaces the entries without rewinding the paging cursor.
     */
    fun setListeEcriture(listeEcriture: ArrayList<Ecriture>?) {
        ListeEcriture = listeEcriture
    }

    /**
     * Mixes dos_Code and idSem the same way equals compares them; a null idSem contributes 0.
     */
    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        result = prime * result + dos_Code
        result = prime * result + if (idSem == null) 0 else idSem.hashCode()

        return result
    }

    /**
     * Appends rather than replaces, creating the list on first use; duplicate groups are not
     * filtered.
     */
    fun setGroupe(groupe: String) {
        if (Groupes == null) {
            Groupes = ArrayList()
        }
        Groupes!!.add(groupe)
    }

    fun setNb_Ecritures(nb_Ecritures: Int) {
        Nb_Ecritures = nb_Ecritures
    }

    fun setSociete_Releve(societe_Releve: String?) {
        Societe_Releve = societe_Releve
    }

    fun setSoldeContreValeurEUR(soldeContreValeurEUR: Double) {
        SoldeContreValeurEUR = soldeContreValeurEUR
    }

    fun IsFav(): Boolean {

        return isFav
    }

    fun setIsFav(isFav: Boolean) {
        this.isFav = isFav
    }

    fun IsVisible(): Boolean {

        return isVisible
    }

    fun setIsVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    fun setDevise_Releve(devise_Releve: String?) {
        Devise_Releve = devise_Releve
    }

    fun setIntitule_Compte(intitule_Compte: String?) {
        Intitule_Compte = intitule_Compte
    }

    //Retourne "-" si la devise relevé est null
    fun getDeviseRaw(): String? {
        return if (Devise_Releve == null) "-" else Devise_Releve
    }

    //Retourne l'id compte s'il est non nul, sinon dos_Code ( si celui-ci est non nul )
    fun getIdCompte(): Int {
        // For example, IdCompte 0 with dos_Code 42 gives 42; when both are 0 the result is 0.
        return if (IdCompte == 0) {
            if (dos_Code == 0) {
                IdCompte
            } else {
                dos_Code
            }
        } else {
            IdCompte
        }
    }

    val nom: String
        get() =
            ""

    /**
     * Part of the sort key in getListeCompteSortBySocCompteEtVisible; empty when no company is
     * given.
     */
    @JvmField
    var nomSociete = ""

    //Retourne la société
    fun societeReleve(): String {
        // Null and empty both give the placeholder text; nomSociete is a separate field and may
        // differ.
        return if (Societe_Releve == null || Societe_Releve!!.isEmpty()) {
            "Société Inconnue"
        } else Societe_Releve as String
    }

    override fun toString(): String {
        return "Compte [position=" + position + ", Dos_Code=" + dos_Code + ", Code_Banque=" + code_Banque + ", Intitule_Compte=" + Intitule_Compte + ", Date_Fin=" + date_Fin + ", Solde=" + solde + ", Devise_Releve=" + Devise_Releve + ", Nb_Ecritures=" + Nb_Ecritures + ", Montant_Decouvert=" + montant_Decouvert + "] "
    }

    /**
     * Stored entries, possibly including forecast ones; while null, the entry getters return empty
     * lists.
     */
    private var ListeEcriture: ArrayList<Ecriture>? = null

    var solde: Double? = null
    /**
     * Together with idSem, forms the identity used by equals and hashCode; also the fallback id in
     * getIdCompte.
     */
    var dos_Code = 0
    private var IdCompte = 0
    var idSociete = 0
        private set
    private var Intitule_Compte: String? = null
    /**
     * Expected in the layout dateFormattee parses; an empty value makes it show the current date.
     */
    var date_Fin = ""
    private var SoldePrevisionnel: Double? = null
    private var isInclurePrev = false
    private var listePointEvolution: ArrayList<PointEvolution>? = null

    //Nombre d'écriture
    private var Nb_Ecritures = 0
    private var Devise_Releve: String? = null

    /**
     * Stays 0 when not provided or not parseable; read as text for the bank name, logo and colour
     * lookups.
     */
    var code_Banque = 0
    var montant_Decouvert: Double? = null
    private var Societe_Releve: String? = null

    //banque
    @JvmField
    var banque = ""
    /**
     * Defaults to 0.0, which getSoldeEur returns for a non-EUR account until a converted value is
     * set.
     */
    private var SoldeContreValeurEUR = 0.0

    //VERIFIE LES DEVISES AVEC CONTRE VALEUR OU NON
    var contreValeurOK = true

    var etatdsp2 = 0

    //Liste des fichiers
    var fichiers: MutableList<Fichier> = ArrayList()
        private set

    var Groupes: MutableList<String>? = null
        private set

    @JvmField
    var idSem: String? = null

    private var isFav = false
    /**
     * Accounts are visible by default, so constructors without a visibility argument produce
     * visible accounts.
     */
    private var isVisible = true
    /**
     * Index of the first entry of the next page returned by getNextEcritures.
     */
    private var nextEcritureIndex = 0
    /**
     * Page size used by getNextEcritures.
     */
    private var nbEcrituresParDemande = 15

    @JvmField
    var position = 0

    companion object {
        /**
         * Serialized instances stay readable across builds as long as this value is unchanged.
         */
        private const val serialVersionUID = -1601556673039570493L

        /** Bodies of ComparatorWrapper kinds 0 and 1: the function's Number result is the comparison. */
        @JvmStatic
        fun compareByFunction(function: Function2<Any?, Any?, Any?>, a: Any?, b: Any?): Int =
            (function.invoke(a, b) as Number).toInt()

        /**
         * Behaves like compareByFunction. A non-Number result makes the cast throw
         * ClassCastException, and a fractional result is truncated toward zero by toInt.
         */
        @JvmStatic
        fun compareWithFunction(function: Function2<Any?, Any?, Any?>, a: Any?, b: Any?): Int =
            (function.invoke(a, b) as Number).toInt()
    }

    /**
     * Ignores the account's own currency and always appends the euro sign.
     */
    fun getSoldeFormatte(solde: Double): String {
        val devise = " €"
        return General.formatMontant(solde, true) + devise
    }

    /**
     * Takes the bank code as text instead of reading code_Banque; names without an entry in this
     * table keep the default colour.
     */
    fun getCouleurBanque(banqueName: String?): Int {
        val banque: String? = Utils.getBankName(banqueName)
        var couleur = R.color.blackPala
        when (banque) {
            "BTP" -> couleur = R.color.blueBTP
            "CIC" -> couleur = R.color.greenCIC
            "Caisse Épargne" -> couleur = R.color.redCE
            "LCL" -> couleur = R.color.blueLCL
            "Banque Postale" -> couleur = R.color.bluePost
            "Banque Palatine" -> couleur = R.color.blackPala
            "BNP" -> couleur = R.color.greenBNP
            "Société Générale" -> couleur = R.color.redSOGE
            "Banque Populaire" -> couleur = R.color.blueBP
            "Crédit Agricole" -> couleur = R.color.greenCA
            "Crédit Mutuel" -> couleur = R.color.redCM
            "Credit Cooperatif" -> couleur = R.color.redCC
            "Crédit du Nord" -> couleur = R.color.blueCdN
            "Crédit Mutuel Arkéa" -> couleur = R.color.redArkea
            "Natixis" -> couleur = R.color.purpleNATIXIS
            "HSBC" -> couleur = R.color.redHSBC
        }
        return couleur
    }
}
