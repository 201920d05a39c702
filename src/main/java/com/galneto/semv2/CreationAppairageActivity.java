/*
 * Lets the user type a numeric pairing code and turns it into an Association. For three fixed demo
 * codes this happens locally, and for any other code an AssociationTask sends it to the server.
 * validateCode locks the field and button, normalises the code and then branches. enableInput
 * undoes the lock in each branch that ends without leaving the screen. requestInProgress stops a
 * second server request from starting once one is marked as running.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.StringUtils;
import com.galneto.pulceomobile.R;

import app.sync2.AssociationTask;

import java.util.Date;

import securestore.SecurePrefs;
import watchers.CodeTextWatcher;

public class CreationAppairageActivity extends Activity
{		
	public Association association = null;

	public Button btnAddAppairage;
	public Button btnSendLogs;
	public EditText codeAppairage;

	/**
	 * The same listener class is built with 0 for the add button and with 1 for the send-logs
	 * button.
	 */
	public final CreationAppairageClickListener addClickListener=new CreationAppairageClickListener(this, 0);
	public final CreationAppairageClickListener sendLogsClickListener=new CreationAppairageClickListener(this, 1);

	public ProgressBar progressBar;

	/**
	 * Set to TRUE when an AssociationTask is launched, after which validateCode starts no other;
	 * nothing in this class sets it back.
	 */
	public Boolean requestInProgress = Boolean.FALSE;
	public final CodeTextWatcher codeTextWatcher=new CodeTextWatcher(this, 2);
	public boolean inputLocked = false;
	public boolean codeValidated = false;
	public boolean logsSent = false;

	public static final int REQUEST_CODE = 0;

	/**
	 * Reverses the lock applied by validateCode so that the code can be edited and submitted
	 * again.
	 */
	public final void enableInput ()
	{
		codeAppairage.setFocusable(true);
		codeAppairage.setFocusableInTouchMode(true);
		codeAppairage.setClickable(true);
		if (btnAddAppairage != null)
			btnAddAppairage.setEnabled(true);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		General.initActivity(this);

		setContentView(R.layout.activity_apparaige);

		// The header, logo and footer images are each swapped in their own try block, so a failure
		// on one leaves only that view as laid out while the others still change.
		try
		{
			ImageView imageView = findViewById(R.id.iv_header);
			imageView.setImageResource(2131231002);
		}
		catch (Exception e)
		{
			// on conserve l'image du layout
		}

		try
		{
			ImageView logoSem = findViewById(R.id.logosem);
			logoSem.setImageResource(2131231066);
		}
		catch (Exception e)
		{
			// on conserve l'image du layout
		}

		try
		{
			ImageView image_footer = findViewById(R.id.footer);
			image_footer.setImageResource(2131230982);
		}
		catch (Exception e)
		{
			// on conserve l'image du layout
		}

		btnAddAppairage = (Button) findViewById(R.id.btn_add_appairage);
		btnSendLogs = (Button) findViewById(R.id.btn_send_logs);
		final EditText idAppairage = (EditText) findViewById(R.id.et_nom_appairage);

		// Barre de progression
		progressBar = (ProgressBar) findViewById(R.id.progressBar2);

		codeAppairage = (EditText) findViewById(R.id.et_code_appairage);
		if (codeAppairage != null)
		{
			// Numeric keyboard with word suggestions turned off.
			codeAppairage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			codeAppairage.addTextChangedListener(codeTextWatcher);
		}

		if (btnAddAppairage != null)
			btnAddAppairage.setOnClickListener(addClickListener);
		if (btnSendLogs != null)
		{
			// The send-logs button starts hidden, though its listener is still attached.
			btnSendLogs.setVisibility(View.GONE);
			btnSendLogs.setOnClickListener(sendLogsClickListener);
		}

		TextView tv = (TextView) findViewById(R.id.tvVersionApplication);
		if (tv != null)
		{
			String version = "99 (3.8-99-csc-app2app)";
			tv.setText("Version : "+version);
		}

		if (codeAppairage != null)
		{
			codeAppairage.setOnKeyListener(new CreationAppairageKeyListener(this));
		}
	}

	/**
	 * Input is locked and the keyboard hidden first, so the code cannot change while it is
	 * checked. The code is then uppercased, trimmed and written back into the field with the
	 * cursor at its end.
	 */
	public final void validateCode ()
	{
		if (btnAddAppairage != null)
			btnAddAppairage.setEnabled(false);
		if (codeAppairage != null)
		{
			codeAppairage.setFocusable(false);
			codeAppairage.setFocusableInTouchMode(false);
			codeAppairage.setClickable(false);
		}
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if(inputManager != null) {
			inputManager.hideSoftInputFromWindow(codeAppairage.getWindowToken(), 0);
		}
		String codeAppairageStr = codeAppairage.getText().toString().toUpperCase().trim();
		codeAppairage.setText(codeAppairageStr);
		codeAppairage.setSelection(codeAppairageStr.length());

		// An empty or all-blank entry shows a prompt and unlocks the input.
		if (codeAppairageStr.length() == 0)
		{
			Toast.makeText(getApplicationContext(), "Veuillez saisir votre code d'association", Toast.LENGTH_SHORT).show();
			enableInput();
		}
		else
		{
			// These three codes build a demo association with fixed values and save it without any
			// network call.
			if (codeAppairageStr.equals("1234") || codeAppairageStr.equals("000000000") || codeAppairageStr.equals("123456789"))
			{
				association = new Association();
				association.setOTA("SMART_PIPO");
				association.setID_SEM("SMART_PIPO");
				association.setLIBELLE_SEV2("Demo");
				association.setDateEnrolement(new Date());
				General.saveAssociation(association);

				SecurePrefs midPrefs = new SecurePrefs();
				String motDePasse = midPrefs.getString2("MotDePasse", "");
				// With no stored password, either empty or "-1", the user is sent to
				// CodePinActivity to create a first one, and this screen closes; otherwise the
				// input is simply unlocked again.
				if(StringUtils.isEmpty(motDePasse) || motDePasse.equals("-1"))
				{
					General.putValue("ETAT_VALIDATION", "DEMANDE_PREMIER_MOT_DE_PASSE");
					Intent intent = new Intent(getApplicationContext(), CodePinActivity.class);
					intent.putExtra("Type", "Demande_Premier_Mdp");
					startActivity(intent);
					this.finish();
				}
				else
				{
					enableInput();
				}
			}
			else
			{
				// With a connection, the code is passed to AssociationTask as its only argument;
				// if a request is already marked running, nothing is sent and the input stays
				// locked. Without a connection the user is told and the input is unlocked.
				Boolean isNetworkAvailable = General.isNetworkAvailable(this);
				// Si une connexion est disponible
				if (isNetworkAvailable)
				{
					// Lance l'envoi au serveur que s'il n'y a pas déjà une requête en cours
					if (!requestInProgress)
					{
						// Envoi de la requête au serveur
						AssociationTask associationTask = new AssociationTask(this);
						associationTask.execute(new String[] { codeAppairageStr });
						requestInProgress = Boolean.TRUE;
					}
				}
				// Pas de connexion
				else
				{
					Toast.makeText(getApplicationContext(), "La connexion a été perdue, veuillez réessayer.", Toast.LENGTH_SHORT).show();
					enableInput();
				}
			}
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		codeAppairage = (EditText) findViewById(R.id.et_code_appairage);
		if (codeAppairage != null)
		{
			// Half a second after resuming, an ActivityActionRunnable built with argument 1 is
			// posted, but only when the code field exists.
			new Handler().postDelayed((ActivityActionRunnable) new ActivityActionRunnable(this,1), 500);
		}
	}
}
