/*
 * Builds the associations screen by inflating its layout, applying the Ubuntu font to every view,
 * wiring the back and add buttons to one listener class, and listing the associations from General
 * in a vertical RecyclerView. The footer logo is then chosen from the app type.
 */
package com.galneto.semv2.activities

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galneto.lib.General
import com.galneto.lib.Utils
import com.galneto.lib.adapters.AssociationAdapter
import com.galneto.lib.adapters.SpacingDecoration
import com.galneto.lib.general.EnumBanque
import com.galneto.pulceomobile.R
import app.support.r_2
import app.ui.listeners.AssociationButtonListener

class AssociationActivity : r_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_list_asssociation)

        // Load the font
        val typeface = ResourcesCompat.getFont(this, R.font.ubuntu)

        // Access the root view using android.R.id.content
        val rootView = findViewById<ViewGroup>(android.R.id.content)
        // This assumes the first child of the content root is the inflated layout and is a
        // ViewGroup; any other shape makes the cast throw.
        val layoutView = rootView.getChildAt(0) as ViewGroup

        // Apply the font to the layout
        Utils.applyTypeface(layoutView, typeface)

        // === BOUTONS ===
        // Bouton précédent
        val btnBack = findViewById<ImageButton>(R.id.btnBack)
        // The second argument sets this button apart from the add button within the same listener
        // class: 0 here, 1 there.
        btnBack.setOnClickListener(
            AssociationButtonListener(
                this,
                0
            )
        )

        // Bouton ajouter
        val btnAdd = findViewById<ImageView>(R.id.btnAjouterAssociation)
        btnAdd.setOnClickListener(
            AssociationButtonListener(
                this,
                1
            )
        )
        val accounts = General.getAssociations()

        val organizations = findViewById<RecyclerView>(R.id.rv_assos)
        val assosAdapter = AssociationAdapter(this, accounts)
        organizations.layoutManager = LinearLayoutManager(this)
        organizations.adapter = assosAdapter

        // The decoration adds spacing between the association rows.
        organizations.addItemDecoration(SpacingDecoration(1))
        // Clearing the fling listener removes any custom fling handling, so flings use the default
        // scrolling.
        organizations.onFlingListener = null
        // With nested scrolling off, the list does not pass its scroll to an enclosing scrolling
        // parent.
        organizations.isNestedScrollingEnabled = false

        // This tells the RecyclerView that adapter content changes never change its own size, so
        // it can skip a full relayout on item updates.
        organizations.setHasFixedSize(true)
        // Affichage du logo
        if (General.getTypeAppli(this) == EnumBanque.TypeAppli.Palatine) {
            findViewById<ImageView>(R.id.logosuite).setImageResource(R.drawable.palatine_logo_full_white_mini)
        } else {
            findViewById<ImageView>(R.id.logosuite).setImageResource(R.drawable.logo_sem_white_mini)
        }
    }

    // Read by AssociationButtonListener, as its listeners read NotificationActivity.defaultCode.
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
