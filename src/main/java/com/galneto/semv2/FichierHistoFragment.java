/*
 * Shows the history of files for every association, page by page. loadFichiers empties fichiers
 * and General.fichierCache, then starts a background task on a single-thread executor; the loading
 * flag blocks a second start. loadPage fetches one page per association, appends it to fichiers
 * and posts a FichierHistoRunnable to the UI thread to announce the new rows. fetchFichiers checks
 * each association's API credentials and waits on FichierApiCallable for the page. A receiver for
 * the ServiceFlux.DL action is registered at most once, tracked by receiverRegistered.
 */
package com.galneto.semv2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.IdentityServerCommunication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import callbacks.RefreshListener;
import compat.ColorUtils;
import flux.FluxAction;
import utils.StringUtils2;

public class FichierHistoFragment extends androidx.fragment.app.w_2 {
	public static final int INITIAL_PAGE = 0;
	public TabbedFichierActivity activity;
	/**
	 * FichierHistoRunnable computes the inserted rows from this list's size, so the list should
	 * only grow between a loadPage and that runnable.
	 */
	public ArrayList fichiers;
	public FichierHistoAdapter adapter;
	public SwipeRefreshLayout swipeRefresh;
	public boolean loading;
	public boolean receiverRegistered;
	public com.google.android.gms.common.api.internal.f0_2 fichierReceiver;

	public FichierHistoFragment() {
		fichiers = new ArrayList();
		loading = false;
		receiverRegistered = false;
	}

	@Override
	public final void v(Bundle bundle) {
		super.v(bundle);
	}

	// The resource class is fully qualified because the fragment's R field hides it
	@Override
	public final View w(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(com.galneto.pulceomobile.R.layout.fragment_histo, container, false);
	}

	@Override
	public final void H(View view) {
		// Any failure in this setup, such as a button missing from the layout, is logged and skips
		// every step after it, including the first load.
		try {
			// A Handler built without a Looper uses the calling thread's Looper, so work posted
			// through it runs on this thread.
			Handler handler = new Handler();
			this.fichierReceiver = new com.google.android.gms.common.api.internal.f0_2(this, handler, 2);
			LinearLayout validerButton = M().findViewById(com.galneto.pulceomobile.R.id.btn_valider_fichier);
			LinearLayout refuserButton = M().findViewById(com.galneto.pulceomobile.R.id.btn_refuser_fichier);
			TabNavigationClickListener validerListener = new TabNavigationClickListener(1);
			validerButton.setOnClickListener(validerListener);
			TabNavigationClickListener refuserListener = new TabNavigationClickListener(2);
			refuserButton.setOnClickListener(refuserListener);
			this.swipeRefresh = M().findViewById(com.galneto.pulceomobile.R.id.swipeRefresh);
			SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
			RefreshListener refreshListener = new RefreshListener(this, 24);
			swipeRefreshLayout.setOnRefreshListener(refreshListener);
			TabbedFichierActivity tabbedActivity = this.activity;
			if (tabbedActivity != null) {
				// All three colours end up blueBP: the first two are read from the resource and
				// the third copies the first.
				int[] colors = new int[3];
				int color = ColorUtils.getColor(tabbedActivity, com.galneto.pulceomobile.R.color.blueBP);
				colors[0] = color;
				color = ColorUtils.getColor(this.activity, com.galneto.pulceomobile.R.color.blueBP);
				colors[1] = color;
				color = colors[0];
				colors[2] = color;
				this.swipeRefresh.setColorSchemeColors(colors);
			}

			this.loadFichiers();
		} catch (Throwable e) {
			LogSem.logE(e);
		}

	}

	@Override
	public final void u(Context context) {
		super.u(context);
		// activity stays null for any other context, and loadFichiers, loadPage and fetchFichiers
		// then return without loading.
		if (context instanceof TabbedFichierActivity) {
			this.activity = (TabbedFichierActivity) context;
		}

	}

	@Override
	public final void z() {
		R = true;
		// With activity cleared, later calls to the load methods return early.
		this.activity = null;
	}

	@Override
	public final void D() {
		R = true;

		try {
			Context context = this.g();
			General.activityResumed(context);
			// The flag stops repeated calls from registering the receiver a second time.
			if (!this.receiverRegistered) {
				com.google.android.gms.common.api.internal.f0_2 receiver = this.fichierReceiver;
				String action = "com.galneto.lib.services.ServiceFlux.DL";
				IntentFilter filter = new IntentFilter(action);
				int sdkVersion = Build.VERSION.SDK_INT;
				// From SDK 33 on, registration goes through
				// NotificationHelper.registerFragmentReceiver; older versions call
				// registerReceiver directly.
				if (sdkVersion >= 33) {
					NotificationHelper.registerFragmentReceiver(this.K(), receiver, filter);
				} else {
					this.K().registerReceiver(receiver, filter);
				}

				this.receiverRegistered = true;
			}

			TabbedFichierActivity tabbedActivity = this.activity;
			General.setCurrentActivity(tabbedActivity);
		} catch (Throwable t) {
			LogSem.logE(t);
		}

	}

	@Override
	public final void C() {
		R = true;

		// unregisterReceiver throws for a receiver that is not registered, so the flag gates the
		// call.
		if (this.receiverRegistered) {
			com.google.android.gms.common.api.internal.f0_2 receiver = this.fichierReceiver;
			this.K().unregisterReceiver(receiver);
			this.receiverRegistered = false;
		}

		General.activityPaused();
	}

	/** The refresh icon of TabbedFichierActivity: the history is read again from its first page. */
	public final void refresh() {
		loadFichiers();
	}

	public final void loadFichiers() {

		try {
			if (activity == null) {
				return;
			}
			// loading is set before any work starts, so a second call returns here while it is
			// set.
			if (loading) {
				return;
			}
			loading = true;
			fichiers = new ArrayList<>();
			General.fichierCache = new HashMap<>();
			// shutdown() lets the single task finish and then releases the executor's thread.
			ExecutorService executorService = Executors.newSingleThreadExecutor();
			ArrayList associations = General.getAssociations();
			Handler handler = new Handler();
			androidx.emoji2.text.m_2 backgroundTask = new androidx.emoji2.text.m_2(this, associations, handler, 11);
			executorService.execute(backgroundTask);
			executorService.shutdown();
		} catch (Throwable t) {
			LogSem.logE(t);
		}

	}

	public final void loadPage(int page) {

		// The count before appending is where the inserted range starts: 20 files plus 10 new ones
		// gives notifyItemRangeInserted(20, 10).
		int previousFichiersCount = fichiers.size();
		try {
			if (activity == null) {
				return;
			}
			ArrayList<Association> associations = General.getAssociations();
			// Associations are fetched one after another, so a page's files are grouped by
			// association in the order getAssociations returns them.
			for (Association association : associations) {
				// This local list shadows the field, which is why this.fichiers is used below.
				ArrayList<Fichier> fichiers = fetchFichiers(association, page);
				for (Fichier fichier : fichiers) {
					fichier.setID_SEM(association.getID_SEM());
					fichier.getFichierApi().ID_SEM = association.getID_SEM();
				}
				this.fichiers.addAll(fichiers);
			}
			// The runnable is posted even when nothing was added; it then announces a range of 0
			// items.
			K().runOnUiThread(new FichierHistoRunnable(this, previousFichiersCount, 0));
		} catch (Throwable t) {
			LogSem.logE(t);
		}
	}

	public final ArrayList fetchFichiers(Association association, int page) {

		ArrayList<Fichier> fichiers = new ArrayList();

		try {
			if (activity == null) {
				return new ArrayList();
			}
			if (!General.isAssociationValid(association)) {
				return new ArrayList();
			}

			IdentityServerCommunication.IsCredentialAPIOKResult credentialResult = IdentityServerCommunication.INSTANCE.isCredentialAPIOK(association, this.activity);
			// A credential error becomes an ERR_00_GET_ACCESS_TOKEN exception that the catch below
			// only logs, so the caller gets an empty list.
			if (!StringUtils2.isNullOrEmpty(credentialResult.getErr())) {
				throw new Exception("ERR_00_GET_ACCESS_TOKEN [err:" + credentialResult.getErr() + "]");
			}
			// A result that is neither an error nor ok also yields an empty list.
			if (!credentialResult.isOk()) {
				return fichiers;
			}

			String accessToken = credentialResult.accessToken;
			ExecutorService executorService = Executors.newSingleThreadExecutor();
			FichierApiCallable historiqueCallable = new FichierApiCallable(this, accessToken, association, page);
			Future future = executorService.submit(historiqueCallable);
			executorService.shutdown();
			String appliWeb = this.l().getString(com.galneto.pulceomobile.R.string.appliweb);

			// get() blocks this thread until FichierApiCallable finishes. A failure there arrives
			// as an ExecutionException, which is logged, and the files built so far are returned.
			ArrayList fichiersApi = (ArrayList) future.get();
			for (Object o : fichiersApi) {
				FichierAPI fichierApi = (FichierAPI) o;
				// the history's rows carry their association (the first page's too: loadPage only sets later pages'), which their details need
				fichierApi.ID_SEM = association.getID_SEM();
				Fichier fichier = new Fichier(fichierApi);
				FluxAction action = fichier.getEnumAction();
				FluxAction expectedAction = FluxAction.ACCEPTED;
				// Web-site labels are reworded with the appliweb name. contains is case-sensitive,
				// so ACCEPTED needs Depuis le site and REFUSED needs depuis le site.
				if (action == expectedAction && fichier.getValideur().contains("Depuis le site")) {
					fichier.setValideur("Validé depuis " + appliWeb);
				} else {
					action = fichier.getEnumAction();
					expectedAction = FluxAction.REFUSED;
					if (action == expectedAction && fichier.getValideur().contains("depuis le site")) {
						fichier.setValideur("Refusé depuis " + appliWeb);
					}
				}

				fichiers.add(fichier);
			}

		} catch (Throwable t) {
			LogSem.logE(t);
		}

		return fichiers;
	}
}
