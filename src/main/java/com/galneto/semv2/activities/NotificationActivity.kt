/*
 * Lets the user choose four notification types and sends those choices to a server for each stored
 * association. onCreate fills the switches from shared preferences, and onCheckedChanged writes
 * each toggle straight back. The screen also shows the stored push token and when it was fetched.
 * Each time the activity pauses or stops, showProgressDialog runs registerNotifications on an IO
 * coroutine, and showResult then shows a toast for any reply other than "OK".
 */
package com.galneto.semv2.activities

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat

import com.galneto.lib.General
import com.galneto.lib.LogSem
import com.galneto.lib.Utils
import com.galneto.lib.classes.StringUtils
import com.galneto.lib.classes.TSS_XML
import com.galneto.lib.general.EnumBanque
import com.galneto.pulceomobile.R

import app.crypto.CryptoSession

import app.bank.xml.TssXmlHandler

import securestore.SecurePrefs as PrefUtils

import java.io.StringReader
import java.util.Date

import javax.xml.parsers.SAXParserFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.xml.sax.InputSource

/**
 * Implements the switch listener itself, so one onCheckedChanged handles all four switches and
 * tells them apart by view id.
 */
class NotificationActivity : AppCompatActivity(), CompoundButton.OnCheckedChangeListener {

    private lateinit var switchNewFlux: SwitchCompat
    private lateinit var switchNewReleve: SwitchCompat
    private lateinit var switchEbicsT: SwitchCompat
    private lateinit var switchTranEbicsTS: SwitchCompat

    private lateinit var txtJetonActuel: TextView
    private lateinit var txtDateRecuperationJeton: TextView

    /**
     * Runs on the IO dispatcher and is never cancelled in this class, so work launched from onStop
     * can keep running after the activity is gone.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_notification)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val sharedPref = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
        // Each flag defaults to true when its key is missing, so on first use every switch starts
        // on.
        val newFluxEnabled = sharedPref.getBoolean("new_flux", true)
        val newReleveEnabled = sharedPref.getBoolean("new_releve", true)
        val transmissionEbicsEnabled = sharedPref.getBoolean("trans_ebics_t", true)
        val transmissionEbicsTsEnabled = sharedPref.getBoolean("trans_ebics_ts", true)

        switchNewFlux = findViewById<SwitchCompat>(R.id.switch_new_flux);
        switchNewReleve = findViewById<SwitchCompat>(R.id.switch_new_releve);
        switchEbicsT = findViewById<SwitchCompat>(R.id.switch_transmission_ebics);
        switchTranEbicsTS = findViewById<SwitchCompat>(R.id.switch_transmission_ebics_ts);

        // The saved states are applied before the listeners are attached, so setting them does not
        // fire onCheckedChanged or rewrite the same values.
        switchNewFlux.setChecked(newFluxEnabled)
        switchNewReleve.setChecked(newReleveEnabled)
        switchEbicsT.setChecked(transmissionEbicsEnabled)
        switchTranEbicsTS.setChecked(transmissionEbicsTsEnabled)

        switchNewFlux.setOnCheckedChangeListener(this);
        switchNewReleve.setOnCheckedChangeListener(this);
        switchEbicsT.setOnCheckedChangeListener(this);
        switchTranEbicsTS.setOnCheckedChangeListener(this);

        // Définir le texte des TextView
        txtDateRecuperationJeton = findViewById<TextView>(R.id.tv_date_recuperation_jeton)
        txtJetonActuel = findViewById<TextView>(R.id.tv_token)

        // Only the app type decides which logo drawable is shown.
        if (General.getTypeAppli(this) == EnumBanque.TypeAppli.Palatine) {
            (findViewById<View>(R.id.logosuite) as ImageView).setImageResource(2131231127)
        } else {
            (findViewById<View>(R.id.logosuite) as ImageView).setImageResource(2131231066)
        }

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.cv_jeton).setVisibility(View.VISIBLE)
        val secPref = PrefUtils()
        // With an empty default the date label reads "Récupéré " with nothing after it.
        var dateRecupLastTime: String = secPref.getString2("DATE_RECUP_REG_ID_FCM", "")

        var textDateJeton: String = "Récupéré " + dateRecupLastTime

        txtDateRecuperationJeton.text = textDateJeton

        var token2Show: String = secPref.getString2("REG_ID_FCM", "")
        // Tokens of 15 characters or fewer are shown whole. Longer ones go through shortenToken,
        // so a 20-character token shows its first 5 and last 5 characters.
        if ((StringUtils.isEmpty(token2Show)) || (token2Show.length <= 15)) {
            txtJetonActuel.text = token2Show
        } else {
            val shortenTokenStr: String = shortenToken(token2Show)
            txtJetonActuel.text = shortenTokenStr
        }

        // Relit le jeton enregistré et met à jour l'affichage
        val btnActualiserJeton = findViewById<View>(R.id.ll_token)
        // Clicking reads both values from the secure store again, so the card picks up a token or
        // date that changed while the screen was open.
        btnActualiserJeton.setOnClickListener {
            dateRecupLastTime = secPref.getString2("DATE_RECUP_REG_ID_FCM", "")
            textDateJeton = "Récupéré " + dateRecupLastTime
            txtDateRecuperationJeton.text = textDateJeton

            token2Show = secPref.getString2("REG_ID_FCM", "")
            if ((StringUtils.isEmpty(token2Show)) || (token2Show.length <= 15)) {
                txtJetonActuel.text = token2Show
            } else {
                txtJetonActuel.text = shortenToken(token2Show)
            }
        }


        // Apply Ubuntu regular typeface to root layout
        val ubuntuBold: Typeface = Typeface.createFromAsset(assets,"fonts/Ubuntu-Regular.ttf");
        // Using the content root as the start point applies the typeface to every view in the
        // inflated layout.
        val rootView = findViewById<ViewGroup>(android.R.id.content);
        Utils.applyTypeface(rootView, ubuntuBold);
    }

    /**
     * Builds, signs and posts one request per association, in list order. It returns "OK" on
     * success, or the first blocking error as a user message, which ends the loop at once. Any
     * exception, including a parse failure, gives the generic server error instead.
     */
    private suspend fun registerNotifications(
        appContext: Context,
        enableNotifReleve: Boolean,
        enableNotifFlux: Boolean,
        enableNotifT: Boolean,
        enableNotifTs: Boolean
    ): String {
        var strErreur = "OK"

        try {
            val listAssociation = General.getListeAssociations()
            for (association in listAssociation) {
                val infSem = TSS_XML()
                infSem.timestamp = General.dateFormat.format(Date())
                infSem.issuerId = association.getID_SEM()
                infSem.typeOrderData = 1
                val secpref = PrefUtils()
                // The FCM id replaces the older REG_ID value whenever it is non-empty, and
                // whichever wins is sent as orderId.
                var pushIdFromPlay = secpref.getString2("REG_ID", "")
                val pushIdFromFcm = secpref.getString2("REG_ID_FCM", "")

                if (!StringUtils.isEmpty(pushIdFromFcm)) {
                    pushIdFromPlay = pushIdFromFcm
                }
                if (enableNotifReleve) {
                    infSem.releveNotification = "OK"
                    // minDelayReleve is set only when statement notifications are on. When they
                    // are off, the field keeps whatever TSS_XML holds by default.
                    infSem.minDelayReleve = "1"
                } else {
                    infSem.releveNotification = "KO"
                }

                if (enableNotifFlux) infSem.fluxNotification = "OK"
                else infSem.fluxNotification = "KO"

                if (enableNotifT) infSem.notificationT = "OK"
                else infSem.notificationT = "KO"

                if (enableNotifTs) infSem.notificationTs = "OK"
                else infSem.notificationTs = "KO"

                infSem.orderId = pushIdFromPlay
                // The signature is computed over the XML before authSignature is set. The message
                // is then serialized again so that the posted XML includes it.
                infSem.authSignature = CryptoSession(association).sign(infSem.toXml())

                val parametre = infSem.toXml()
                val HMAPplace: HashMap<String, String> = hashMapOf("" to parametre)

                val ret = General.postRequest("https://server.example", HMAPplace)

                // Si on recoit "ERREUR***.4" c'est que l'association a ete invalide
                if ((ret != null) && (ret.contains("ERREUR", false)) && (ret.endsWith(".4"))) {
                    General.removeAssociation(association, appContext)
                    // S'il ne reste aucune association
                    // On reinitialise l'appli
                    if (General.getListeAssociations().size == 0) {
                        General.resetApplication(appContext)
                        return ("Utilisateur invalidé, l'application a été réinitialisée")
                    } else {
                        return ("Association invalidée")
                    }
                } else if (ret == null) {
                    // A null reply means no response, and it stops processing at once.
                    return ("La connexion a été perdue, veuillez réessayer.")
                }

                LogSem.logDebug("RESULTAT ACTIVATION NOTIFS : $parametre")
                if (ret != null) {
                    // Any other reply containing "ERREUR" is turned into a message by
                    // General.MessageErreur and ends the loop.
                    if (ret.contains("ERREUR", false)) {
                        return (General.MessageErreur(ret))
                    } else {
                        val re = ret
                        val factory = SAXParserFactory.newInstance()
                        val parser = factory.newSAXParser()

                        val msgHandler = TssXmlHandler()
                        // The SAX handler collects the reply into a TSS_XML object, which supplies
                        // the signature, issuer and return code checked next.
                        withContext(Dispatchers.IO) { parser.parse(InputSource(StringReader(re)), msgHandler) }

                        val retourForum = msgHandler.tssXml
                        // The raw reply is checked against its signature and issuer for this
                        // association. A mismatch stops processing, so unverified replies are
                        // never trusted.
                        if (!General.verifySignature(ret, retourForum.authSignature, retourForum.issuerId, association)) {
                            return ("Erreur lors de la récupération des données, message non authentifié")
                        } else {
                            // A non-OK return code does not stop the loop. Each one overwrites the
                            // last, so the last failing association's code is returned.
                            if (!retourForum.returnCode.equals("OK", ignoreCase = true)) {
                                strErreur = retourForum.returnCode
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            return "Erreur serveur, veuillez réessayer"
        }
        return strErreur
    }

    /**
     * Keeps 5 characters from each end of the token. For example, "ABCDEFGHIJKL" becomes "ABCDE
     * [...] HIJKL". Tokens shorter than 10 characters come back unchanged.
     */
    private fun shortenToken(token: String): String {
        if (StringUtils.isEmpty(token)) return ""

        val shortChar = 10
        if (token.length < shortChar) return token
        val token1stPart = token.substring(0, shortChar / 2)
        val token2ndPart = token.substring(token.length - (shortChar / 2))
        return token1stPart + " [...] " + token2ndPart
    }

    /**
     * Shows a blocking dialog while the choices are sent, or sends them without a dialog if the
     * activity can no longer host one.
     */
    private fun showProgressDialog() {
        // Vérifier si l'activité est toujours valide
        if (isFinishing || isDestroyed) {
            // Envoyer les choix sans dialogue si l'activité n'est plus valide
            val appContext = applicationContext
            // The switch states are read here, before launching, so the coroutine uses the values
            // from the moment of the call.
            val releve = switchNewReleve.isChecked
            val flux = switchNewFlux.isChecked
            val notifT = switchEbicsT.isChecked
            val notifTs = switchTranEbicsTS.isChecked
            coroutineScope.launch { showResult(appContext, registerNotifications(appContext, releve, flux, notifT, notifTs)) }
            return
        }

        // The dialog is not cancelable, so it stays up until the coroutine dismisses it after the
        // server replies.
        val layout = View.inflate(this, R.layout.progress_dialog_layout, null)

        // Créer l'AlertDialog
        val builder = AlertDialog.Builder(this)
            .setView(layout)
            .setCancelable(false)
        
        val dialog = builder.create()
        dialog.show()
        
        // Envoie les choix de notification au serveur puis ferme le dialogue
        coroutineScope.launch {
            // The switch states are read when the coroutine starts, on the IO dispatcher, not at
            // the moment of the call.
            val result = registerNotifications(
                this@NotificationActivity,
                switchNewReleve.isChecked,
                switchNewFlux.isChecked,
                switchEbicsT.isChecked,
                switchTranEbicsTS.isChecked
            )
            // The dialog is dismissed before the toast, so any message shows after the progress
            // view is gone.
            dialog.dismiss()
            showResult(applicationContext, result)
        }
    }

    private suspend fun showResult(appContext: Context, message: String) {
        // Any case of "OK" means success and shows nothing. Other text goes to a toast, which is
        // posted on the main dispatcher because callers run on IO.
        if (!message.equals("OK", ignoreCase = true)) {
            withContext(Dispatchers.Main) { Toast.makeText(appContext, message, Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Saves each toggle as it happens, with apply writing in the background. The server is only
     * told later, when the activity pauses or stops.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
        val editor = prefs.edit()

        // An id that matches none of the four switches leaves the editor empty, so apply writes
        // nothing.
        when (buttonView?.id) {
            R.id.switch_new_flux -> {
                editor.putBoolean("new_flux", isChecked)
            }

            R.id.switch_new_releve -> {
                editor.putBoolean("new_releve", isChecked)
            }

            R.id.switch_transmission_ebics -> {
                editor.putBoolean("trans_ebics_t", isChecked)
            }

            R.id.switch_transmission_ebics_ts -> {
                editor.putBoolean("trans_ebics_ts", isChecked)
            }

        }

        editor.apply()


    }

    companion object {
        const val defaultCode: Int = 0;
    }

    override fun onPause() {
        // The send starts before super.onPause, while the activity is usually not yet finishing,
        // so it takes the dialog path.
        showProgressDialog()
        super.onPause()

        val actionBar = supportActionBar
        // The action bar is shown again on leaving and hidden again in onResume.
        actionBar?.show()
    }

    override fun onResume() {
        super.onResume()

        val actionBar = supportActionBar
        actionBar?.hide()
    }

    override fun onStop() {
        // onStop starts another send with the current switch states after the one started in
        // onPause.
        showProgressDialog()
        super.onStop()

        val actionBar = supportActionBar
        actionBar?.show()
    }
}
