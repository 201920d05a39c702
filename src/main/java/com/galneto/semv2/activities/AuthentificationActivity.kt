/*
 * Shows the authentication settings screen: two buttons handled by one click listener class, and a
 * fingerprint switch whose state is saved in a private preferences file. onCreate restores the
 * switch from that file before it attaches this activity as the change listener, and
 * onCheckedChanged writes each later toggle back to the same file.
 */
package com.galneto.semv2.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import com.galneto.lib.Utils
import com.galneto.pulceomobile.R
import app.support.r_2
import app.ui.listeners.AuthentificationClickListener

class AuthentificationActivity : r_2(), CompoundButton.OnCheckedChangeListener {

    /**
     * The same file name must be used both for reading in onCreate and for writing in
     * onCheckedChanged, or the switch would not keep its state.
     */
    private val prefsName = "MyPrefsFile"

    /**
     * Only switch_new_fingerprint is recorded; a toggle from any other button still calls apply,
     * but with no changes.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        val sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // Vérifiez si l'instance compoundButton n'est pas nulle avant d'accéder à son ID
        compoundButton?.let {
            when (it.id) {
                R.id.switch_new_fingerprint -> {
                    editor.putBoolean("new_fingerprint", isChecked)
                }
            }
        }

        // apply writes to disk asynchronously, so this does not block the UI thread.
        editor.apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_authentification)

        // Access the root view using android.R.id.content
        val rootView = findViewById<View>(android.R.id.content)
        // This cast fails if the first child of the content root is not a ViewGroup.
        val layoutView = (rootView as ViewGroup).getChildAt(0) as ViewGroup

        // === BOUTONS ===
        // Bouton précédent
        val btnBack = findViewById<View>(R.id.btnBack)
        // Code 0 marks the back button; the change-password button below uses 1 with the same
        // listener class.
        btnBack.setOnClickListener(
            AuthentificationClickListener(
                this,
                0
            )
        )

        // Bouton changer le mot de passe
        val btnRemove = findViewById<View>(R.id.btn_changerpw)
        btnRemove.setOnClickListener(
            AuthentificationClickListener(
                this,
                1
            )
        )

        // === SWITCHS ===
        // Réinitialiser l'empreinte digitale
        val sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE)
        // When the key has never been written, the value defaults to true, so the switch starts
        // on.
        val switchNewFingerprint = sharedPreferences.getBoolean("new_fingerprint", true)

        findViewById<SwitchCompat>(R.id.switch_new_fingerprint).apply {
            isChecked = switchNewFingerprint
            // The listener is attached after isChecked is set, so restoring the saved value does
            // not trigger a write back.
            setOnCheckedChangeListener(this@AuthentificationActivity)
        }

        // Load the font
        val typeface = ResourcesCompat.getFont(this, R.font.ubuntu)

        // Apply the font to the layout
        Utils.applyTypeface(layoutView, typeface)
    }

    // Read by AuthentificationClickListener, as its listeners read NotificationActivity.defaultCode.
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
