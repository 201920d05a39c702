/*
 * Runs the dashboard and the shared base of the drawer screens. onCreate registers the permission
 * launcher for every subclass but stops early unless the running class is MainActivity, so the
 * carousels, listeners, view model observers and receivers exist only on the dashboard. The widget
 * refreshers return early on null carousels, and refreshDisplay and the lifecycle overrides check
 * the class. refreshData enqueues the background work; results return through LiveDataObserver and
 * the MajUpdateReceiver instances registered for MAJ_FLUX, MAJ_RELEVE and MAJ_BENEF. Chart points
 * load on a separate thread running PointsGraphRunnable and come back through the main-looper
 * handler to onChartPoints.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.material.navigation.NavigationView;
import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;
import com.galneto.lib.adapters.BeneficiaireCompteAdapter;
import com.galneto.lib.adapters.CompteChartAdapter;
import com.galneto.lib.adapters.CompteRecyclerAdapter;
import com.galneto.lib.adapters.FichierAdapter2;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.Compte;
import com.galneto.lib.classes.Pub;
import com.galneto.lib.gestionBDD.PubsBDD;
import com.galneto.lib.workers.WorkerPublicitesImagesBanques;
import com.galneto.lib.workers.WorkerSMD;
import com.galneto.lib.workers.WorkerScheduler;
import com.galneto.pulceomobile.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.background.FcmViewModel;
import app.background.FluxViewModel;
import app.background.ReleveViewModel;
import app.background.SeoViewModel;

/**
 * Home screen after login: the dashboard widgets (accounts, balance charts, files to validate,
 * payees to activate, bank contact), each shown or hidden by its switch in Settings, the drawer,
 * and pull-to-refresh. It is also the base of the other drawer screens, which build their own
 * layout after super.onCreate: the dashboard itself is only built when this class is the one
 * started.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_CODE = 0;
    // 240000 ms (4 minutes) without interaction sends the user back to the PIN.
    public static final long INACTIVITY_DELAY = 240000L;

    public static ArrayList cachedList = new ArrayList();
    /**
     * Static, so it outlives one dashboard. loadChartData reuses it only when this instance's
     * chartCachePage equals chartPage, and refreshReleves clears it so new balances force a
     * reload.
     */
    public static ArrayList chartCache = null;
    public static List chartAccounts = new ArrayList();
    public static ArrayList<Auth_Message> authMessages = null;

    public Activity activity;
    /**
     * Holds the lists last bound to the widgets under "comptes", "fichiers" and "beneficiaires".
     * Each widget refresh overwrites its own key.
     */
    public final HashMap<String, Object> appData = new HashMap<>();
    public final DataLoader dataLoader = new DataLoader(this);
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public SwipeRefreshLayout swipeRefresh;
    public View overlayView;
    public ActivityResultLauncher<String> notificationPermissionLauncher;
    public List beneficiaires = new ArrayList();

    // Files carousel
    public int fileIndex = 0;
    /**
     * Null on subclasses because only the dashboard builds the carousels, and each widget
     * refresher returns early on null.
     */
    public Carousel fileRecycler;
    // Payees carousel
    public int benefIndex = 0;
    public List benefList = new ArrayList();
    public Carousel benefRecycler;
    /**
     * Set in onCreate to the same Carousel as benefRecycler, so it needs no separate setup.
     */
    public Carousel recyclerView;
    /**
     * Written by refreshBeneficiaires with the current payee index.
     */
    public int scrollPosition = 0;
    // Balance charts: chartItems are the accounts, loaded chartStep at a time from chartStart;
    // chartPages are the loaded accounts with their points, chartIndex the page shown and
    // chartOffset the account shown.
    public int chartIndex = 0;
    public List chartPages = new ArrayList();
    /**
     * At construction this refers to the static chartAccounts list. refreshComptesWidget later
     * points both at the current accounts list.
     */
    public List chartItems = chartAccounts;
    public int chartStart = 0;
    /**
     * Gives the window size in loadChartData. With chartStart 0 it takes accounts 0 to 4, and with
     * chartStart 5 it takes 5 to 9, clamped to the list size.
     */
    public int chartStep = 5;
    public int chartPage = 0;
    public int chartOffset = 0;
    public Carousel chartRecycler;
    public Carousel comptesRecycler;
    /**
     * Starts at -1, which matches no page. So each new instance's first loadChartData starts a
     * load even when the static chartCache is set.
     */
    public int chartCachePage = -1;

    public ReleveViewModel releveViewModel;
    /**
     * Collects every receiver registerReceivers adds so onDestroy can unregister them. On a
     * subclass it stays empty.
     */
    public final ArrayList<android.content.BroadcastReceiver> receivers = new ArrayList<>();
    /**
     * Bound to the main looper, so whatever PostingReceiver or PointsGraphRunnable posts to it
     * runs on the UI thread, whatever thread posted it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A dashboard list: RecyclerView with k0 as its scroll to a position.
     */
    public static final class Carousel {
        public final RecyclerView view;

        public Carousel(RecyclerView view) {
            this.view = view;
        }

        /**
         * Scrolls with animation. A null view or a negative position is ignored, so callers may
         * pass -1 without a check.
         */
        public final void k0(int position) {
            if (view != null && position >= 0) view.smoothScrollToPosition(position);
        }
    }

    /**
     * Puts what the workers and caches left in General back into the widgets, on the UI thread.
     */
    public static final class DataLoader {
        public final MainActivity activity;

        public DataLoader(MainActivity activity) {
            this.activity = activity;
        }

        public final void load() {
            // The method reference is resolved against the activity when load is called.
            // runOnUiThread runs it at once on the UI thread and posts it from any other thread.
            activity.runOnUiThread(activity::refreshDisplay);
        }
    }

    // Restart intents: the same re-login, under the four names the screens call.
    public static Intent createRestartIntent(Context context) {
        // FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK removes the existing task's activities before the
        // PIN screen starts, so Back cannot return to the dashboard. The "Login" type is the one
        // IntroActivity sends for a validated user.
        Intent intent = new Intent(context, CodePinActivity.class);
        intent.putExtra("Type", "Login");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent getStartIntent(Context context) {
        return createRestartIntent(context);
    }

    public static Intent getRestartIntent(Context context) {
        return createRestartIntent(context);
    }

    public static Intent createReconnectIntent(Context context) {
        return createRestartIntent(context);
    }

    /**
     * The "add a bank" button: shows the overlay, then MainTaskRunnable opens
     * Dsp2SelectionNouvelleBanque 400 ms later.
     */
    public static void handleClick(MainActivity activity) {
        if (activity.overlayView != null) activity.overlayView.setVisibility(View.VISIBLE);
        // Handler() without a looper uses the calling thread's looper, so this must be called from
        // a looper thread such as the UI thread. The overlay becomes visible at once, before the
        // 400 ms delay.
        new Handler().postDelayed(new MainTaskRunnable(activity, 8), 400L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Registered before the class check so every subclass also has the launcher.
        // registerForActivityResult must be called before the activity is started.
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                granted -> LogSem.logI("POST_NOTIFICATIONS [GRANTED=" + granted + "]"));
        // Subclasses stop here and build their own layout. Every dashboard view field below stays
        // null for them.
        if (getClass() != MainActivity.class) return;
        try {
            setContentView(R.layout.activity_main);
            Toolbar toolbar = findViewById(R.id.toolbar_main);
            setSupportActionBar(toolbar);
            drawerLayout = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
            drawerLayout.addDrawerListener(toggle);
            toggle.syncState();
            navigationView = findViewById(R.id.nav_main_view);
            navigationView.setNavigationItemSelectedListener(this);
            swipeRefresh = findViewById(R.id.swipeRefresh);
            swipeRefresh.setOnRefreshListener(this);
            overlayView = findViewById(R.id.ll_overlay);

            // The accounts list scrolls vertically and the other three scroll horizontally. Each
            // Carousel wraps a RecyclerView that already has its LinearLayoutManager.
            comptesRecycler = carousel(R.id.rv_comptes_widget, RecyclerView.VERTICAL);
            chartRecycler = carousel(R.id.rv_charts_widget, RecyclerView.HORIZONTAL);
            fileRecycler = carousel(R.id.rv_fichiers_widget, RecyclerView.HORIZONTAL);
            benefRecycler = carousel(R.id.rv_benefs_widget, RecyclerView.HORIZONTAL);
            recyclerView = benefRecycler;
            // Each horizontal carousel gets its own PaginationController, told apart by the last
            // argument: 2 for charts, 0 for files and 1 for payees.
            chartRecycler.view.setOnTouchListener(new PaginationController(this, this, 2));
            fileRecycler.view.setOnTouchListener(new PaginationController(this, this, 0));
            benefRecycler.view.setOnTouchListener(new PaginationController(this, this, 1));

            // The NavigationClickListener index selects the action. The minus/more pairs use 1/9
            // for files, 3/2 for payees and 8/7 for charts. The "voir" links use 10, 11 and 12,
            // the add-bank button 0 and the contact 13.
            findViewById(R.id.ll_bouton_minus_file).setOnClickListener(new NavigationClickListener(this, 1));
            findViewById(R.id.ll_bouton_more_file).setOnClickListener(new NavigationClickListener(this, 9));
            findViewById(R.id.ll_bouton_more_benef).setOnClickListener(new NavigationClickListener(this, 2));
            findViewById(R.id.ll_bouton_minus_benef).setOnClickListener(new NavigationClickListener(this, 3));
            findViewById(R.id.ll_bouton_more_chart).setOnClickListener(new NavigationClickListener(this, 7));
            findViewById(R.id.ll_bouton_minus_chart).setOnClickListener(new NavigationClickListener(this, 8));
            findViewById(R.id.tv_voir_comptes).setOnClickListener(new NavigationClickListener(this, 10));
            findViewById(R.id.tv_voir_benef).setOnClickListener(new NavigationClickListener(this, 11));
            findViewById(R.id.tv_voir_fichiers).setOnClickListener(new NavigationClickListener(this, 12));
            findViewById(R.id.bt_ajout_banque).setOnClickListener(new NavigationClickListener(this, 0));
            findViewById(R.id.ll_contact).setOnClickListener(new NavigationClickListener(this, 13));

            // Kept in a field because refreshData calls startReleve on it. The flux and FCM view
            // models are only observed.
            releveViewModel = new ViewModelProvider(this).get(ReleveViewModel.class);
            // Observer kinds: 3 for statements, 8 for files, and 2 for both the SEO and the FCM
            // requests.
            releveViewModel.liveData.observe(this, new LiveDataObserver(this, 3));
            new ViewModelProvider(this).get(FluxViewModel.class).liveData.observe(this, new LiveDataObserver(this, 8));
            SeoViewModel seoViewModel = new ViewModelProvider(this).get(SeoViewModel.class);
            seoViewModel.liveData.observe(this, new LiveDataObserver(this, 2));
            // the pending authentication requests are fetched (WorkerSeoGetData); both view models hand on the stored
            // request as JSON (General.getUpdateValue), which the observer's kind 2 reads and shows
            seoViewModel.startBackgroundTask(this, this);
            new ViewModelProvider(this).get(FcmViewModel.class).liveData.observe(this, new LiveDataObserver(this, 2));

            // Registered before refreshData enqueues any work, so a MAJ_* broadcast from work that
            // finishes quickly reaches this screen.
            registerReceivers();
            startService(new Intent(this, com.galneto.lib.services.IntentServiceEnvoiMaj.class));
            // Shows what General already holds at once, before any background load returns.
            refreshDisplay();

            Bundle extras = getIntent().getExtras();
            // A missing extra reads as 0, which selects no drawer item below.
            int viewId = extras == null ? 0 : extras.getInt("viewId", 0);
            // A "PremierDemarrage" service extra asks for notifications and forces all three
            // loads. Any other start enqueues them without forcing.
            if (extras != null && "PremierDemarrage".equals(extras.getString("service"))) {
                askNotificationPermission();
                refreshData(true, true, true);
            } else {
                refreshData(false, false, false);
            }
            // Opens the drawer screen for the id handed in, on top of the dashboard.
            if (viewId != 0) selectNavigationItem(viewId);
            // the message that a screen sending the user home hands on (the PSD2 setup's payees)
            if (extras != null && extras.getString("MESSAGE") != null) Toast.makeText(this, extras.getString("MESSAGE"), Toast.LENGTH_LONG).show();
        } catch (Throwable t) {
            // A failure while building the dashboard is logged, and the activity stays with
            // whatever was built before it.
            LogSem.logE(t);
        }
    }

    public final Carousel carousel(int id, int orientation) {
        RecyclerView rv = findViewById(id);
        // false keeps items in normal order, not reversed from the end.
        rv.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        return new Carousel(rv);
    }

    public final void registerReceivers() {
        // The array index is the mode passed to MajUpdateReceiver: 0 for MAJ_FLUX, 1 for
        // MAJ_RELEVE and 2 for MAJ_BENEF.
        String[] actions = {"MAJ_FLUX", "MAJ_RELEVE", "MAJ_BENEF"};
        for (int mode = 0; mode < actions.length; mode++) {
            MajUpdateReceiver receiver = new MajUpdateReceiver(this, mode);
            // From API 33 registration goes through NotificationHelper, and below it the plain
            // registerReceiver is used.
            if (Build.VERSION.SDK_INT >= 33) {
                NotificationHelper.registerMainReceiver(this, receiver, new IntentFilter(actions[mode]));
            } else {
                registerReceiver(receiver, new IntentFilter(actions[mode]));
            }
            receivers.add(receiver);
        }
        // Receives the main handler, which is how a received intent reaches showAuthMessage on the
        // UI thread.
        PostingReceiver postingReceiver = new PostingReceiver(this, handler);
        // This action goes through registerMainExportedReceiver, unlike the three MAJ_* actions.
        IntentFilter filter = new IntentFilter("com.galneto.semv2.ActivityNotificationSEO");
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationHelper.registerMainExportedReceiver(this, postingReceiver, filter);
        } else {
            registerReceiver(postingReceiver, filter);
        }
        receivers.add(postingReceiver);
    }

    /**
     * From Android 13 the notification permission is asked once, after the first PIN.
     */
    public final void askNotificationPermission() {
        // Below API 33 notifications need no runtime permission, and a permission already granted
        // needs no dialog, so both cases return.
        if (Build.VERSION.SDK_INT < 33 || checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)
            return;
        // Indexes 0 ("Autoriser"), 1 ("Paramètres") and 2 ("Refuser") select the
        // MainDialogClickListener action for each button.
        new AlertDialog.Builder(this)
                .setMessage("Autorisez les notifications pour recevoir les demandes de validation.")
                .setPositiveButton("Autoriser", new MainDialogClickListener(this, 0))
                .setNeutralButton("Paramètres", new MainDialogClickListener(this, 1))
                .setNegativeButton("Refuser", new MainDialogClickListener(this, 2))
                .show();
    }

    /**
     * Starts the three loads (statements, files, payees); each flag forces its reload. Results
     * come back through the LiveData observers and the MAJ_* broadcasts. The bank's contact and
     * ads (the contact widget) are fetched too, and the Sepamail accounts (WorkerSMD without a
     * request), which a payee's Sepamail check needs.
     */
    public void refreshData(boolean releves, boolean flux, boolean benefs) {
        Context c = getApplicationContext();
        try {
            // releveViewModel is only set on the dashboard. On subclasses the statement work is
            // enqueued directly through WorkerScheduler.
            if (releveViewModel != null) {
                releveViewModel.startReleve(this, c, releves);
            } else {
                WorkerScheduler.enqueueReleveWork(c, releves, 2);
            }
            WorkerScheduler.enqueueFluxWork(c, flux, 2);
            WorkerScheduler.enqueueBeneficiaireWork(c, benefs, 2);
            // KEEP leaves an unfinished WORKER_PUBLICITES in place, so repeated refreshes do not
            // queue copies. The ad reload is forced only when the statements are.
            WorkManager.getInstance(c).enqueueUniqueWork("WORKER_PUBLICITES", ExistingWorkPolicy.KEEP,
                    new OneTimeWorkRequest.Builder(WorkerPublicitesImagesBanques.class)
                            .setInputData(new Data.Builder().putBoolean("IS_FORCE_REFRESH", releves).build()).build());
            // Also KEEP, and the work waits until a network is connected.
            WorkManager.getInstance(c).enqueueUniqueWork("WORKER_SMD", ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(WorkerSMD.class)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build());
        } catch (Throwable t) {
            // A scheduling failure is logged, and the widgets keep their current content.
            LogSem.logE(t);
        }
    }

    // The same reload under the names the screens call.
    public final void updateViewState(boolean releves, boolean flux, boolean benefs) {
        refreshData(releves, flux, benefs);
    }

    public final void updateViews(boolean releves, boolean flux, boolean benefs) {
        refreshData(releves, flux, benefs);
    }

    public final void updateNavigation(boolean releves, boolean flux, boolean benefs) {
        refreshData(releves, flux, benefs);
    }

    public final void loadData(boolean releves, boolean flux, boolean benefs) {
        refreshData(releves, flux, benefs);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits 1500 ms, then MainTaskRunnable mode 1 runs. Nothing in this method
        // ends the swipe indicator.
        scheduleRefresh();
    }

    public void scheduleRefresh() {
        // Handler() takes the calling thread's looper. onRefresh is called on the UI thread, so
        // the runnable runs there.
        new Handler().postDelayed(new MainTaskRunnable(this, 1), 1500L);
    }

    public void refreshDelayed() {
        scheduleRefresh();
    }

    public final void refreshList(boolean reload) {
        // Redraws the files widget from the current General.fileList first. When reload is true,
        // only the files load is then forced.
        refreshFichiersList();
        if (reload) refreshData(false, true, false);
    }

    /**
     * Fills every widget from General and shows only those switched on in Settings.
     */
    public final void refreshDisplay() {
        // Subclasses have none of the widget views, so this returns at once for them.
        if (getClass() != MainActivity.class) return;
        // Every switch defaults to true, so all five widgets show until one is turned off. Mode 0
        // is MODE_PRIVATE.
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", 0);
        showWidget(R.id.ll_widget_comptes, prefs.getBoolean("widget_solde", true));
        showWidget(R.id.ll_widget_charts, prefs.getBoolean("widget_solde_chart", true));
        showWidget(R.id.ll_widget_fichiers, prefs.getBoolean("widget_files", true));
        showWidget(R.id.ll_widget_benefs, prefs.getBoolean("widget_benef", true));
        showWidget(R.id.ll_contact, prefs.getBoolean("widget_con", true));
        refreshComptesWidget();
        loadChartData();
        refreshFichiersList();
        refreshBenefWidget();
        refreshContact();
    }

    public final void showWidget(int id, boolean visible) {
        View v = findViewById(id);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void refreshComptesWidget() {
        if (comptesRecycler == null) return;
        try {
            // A null list is shown as empty. The same list object then becomes chartAccounts and
            // chartItems, so the charts page over exactly the accounts listed here.
            List comptes = General.listeComptes == null ? new ArrayList() : General.listeComptes;
            appData.put("comptes", comptes);
            comptesRecycler.view.setAdapter(new CompteRecyclerAdapter(this, comptes));
            chartAccounts = comptes;
            chartItems = comptes;
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    /**
     * Loads the points of chartStep accounts from chartStart (PointsGraphRunnable, off the UI
     * thread); the result comes back in onChartPoints. The chartCache of the same page is shown
     * at once.
     */
    public final void loadChartData() {
        if (chartRecycler == null) return;
        // Example: after onChartPoints for page 0, chartCachePage is 0, so a redisplay while
        // chartPage is still 0 reuses chartCache without starting a thread.
        if (chartCache != null && chartCachePage == chartPage) {
            chartPages = chartCache;
            updateChart();
            return;
        }
        ArrayList ids = new ArrayList();
        ArrayList idSems = new ArrayList();
        // A TSS statement (and the demo's) brings its points with it: those accounts are charted as
        // they are, the API ones get theirs from PointsGraphRunnable.
        ArrayList withPoints = new ArrayList();
        // The end is clamped to the list size and the start to 0. With 7 accounts, chartStart 5
        // and chartStep 5, i runs over 5 and 6 only.
        int end = Math.min(chartStart + chartStep, chartItems.size());
        for (int i = Math.max(chartStart, 0); i < end; i++) {
            Compte compte = (Compte) chartItems.get(i);
            // Non-API accounts are never sent for points. One without any points is left off the
            // chart.
            if (!General.isAssociationAPI(General.getAssociation(compte.idSem))) {
                if (compte.getListePointEvolution() != null && compte.getListePointEvolution().size() > 0) withPoints.add(compte);
                continue;
            }
            ids.add(compte.getIdCompte());
            // Keeps idSems free of duplicates: two accounts of one association add its idSem once.
            if (!idSems.contains(compte.idSem)) idSems.add(compte.idSem);
        }
        // Each call starts its own thread. The result, posted through handler, arrives in
        // onChartPoints.
        new Thread(new PointsGraphRunnable(this, ids, idSems, withPoints, handler, new ArrayList())).start();
    }

    /**
     * A broadcast that PostingReceiver handed to the Handler (androidx.emoji2.text.m_2 mode 14):
     * an authentication message to answer opens the notification screen.
     */
    public final void showAuthMessage(Intent intent) {
        // Other DATA values, and a null intent, are ignored.
        if (intent != null && "AUTH_MESSAGE".equals(intent.getStringExtra("DATA"))) {
            Intent notification = new Intent(this, ActivityNotificationSEO.class);
            notification.putExtra("DATA", "AUTH_MESSAGE");
            // transaction alerts take the alerting layout, as LiveDataObserver opens them
            String message = General.getAuthMessage(getApplicationContext()).getAuthMessage();
            // type is 1 when the stored message starts with "ALERTING_SEO:" and 0 otherwise,
            // including for a null message.
            notification.putExtra("type", message != null && message.startsWith("ALERTING_SEO:") ? 1 : 0);
            startActivity(notification);
        }
    }

    // The points that PointsGraphRunnable posted back (androidx.emoji2.text.m_2 mode 13).
    public final void onChartPoints(ArrayList results, ArrayList extras) {
        chartCache = results;
        // Ties the cache to the page that was current when the points arrived, which loadChartData
        // checks before reusing it.
        chartCachePage = chartPage;
        chartPages = results;
        updateChart();
    }

    public final void updateChart() {
        if (chartRecycler == null) return;
        try {
            chartRecycler.view.setAdapter(new CompteChartAdapter(this, chartPages));
            // An index past the new list restarts at 0. For example, index 3 with 2 pages shows
            // page 0.
            if (chartIndex >= chartPages.size()) chartIndex = 0;
            chartRecycler.k0(chartIndex);
            // Minus shows when earlier accounts exist (chartStart > 0) or an earlier page is
            // shown. More shows while chartOffset is not the last account, for example offset 3 of
            // 5 accounts.
            findViewById(R.id.ll_bouton_minus_chart).setVisibility(chartStart > 0 || chartIndex > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_bouton_more_chart).setVisibility(chartOffset + 1 < chartItems.size() ? View.VISIBLE : View.GONE);
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    public final void refreshFichiersList() {
        if (fileRecycler == null) return;
        try {
            ArrayList fichiers = General.fileList == null ? new ArrayList() : General.fileList;
            appData.put("fichiers", fichiers);
            fileRecycler.view.setAdapter(new FichierAdapter2(this, fichiers));
            // Resets the index when the list shrank below it. More shows whenever at least two
            // files exist, and minus only past the first.
            if (fileIndex >= fichiers.size()) fileIndex = 0;
            findViewById(R.id.ll_bouton_minus_file).setVisibility(fileIndex > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_bouton_more_file).setVisibility(fichiers.size() > 1 ? View.VISIBLE : View.GONE);
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    public final void refreshBenefWidget() {
        if (benefRecycler == null) return;
        try {
            // Takes General's list by reference when it is set, so the widget and General share
            // one list.
            benefList = General.ListeBeneficiaires == null ? new ArrayList() : General.ListeBeneficiaires;
            appData.put("beneficiaires", benefList);
            benefRecycler.view.setAdapter(new BeneficiaireCompteAdapter(benefList, this, 0));
            // Same bounds rule as the files: the index restarts at 0 past the end, and more shows
            // for two or more payees.
            if (benefIndex >= benefList.size()) benefIndex = 0;
            findViewById(R.id.ll_bouton_minus_benef).setVisibility(benefIndex > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.ll_bouton_more_benef).setVisibility(benefList.size() > 1 ? View.VISIBLE : View.GONE);
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    public final void refreshContact() {
        try {
            Pub pub = PubsBDD.fetchPub(getApplicationContext());
            TextView tel = findViewById(R.id.tv_contact_telephone);
            // A missing ad record or number shows an empty text instead of the old one.
            if (tel != null) tel.setText(pub == null || pub.contactTel == null ? "" : pub.contactTel);
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    // MAJ_FLUX: the files cache is read again, then the display (MainTaskRunnable 3).
    public final void refreshFlux() {
        // Runs on a plain thread, so the cache read stays off the UI thread.
        new Thread(new MainTaskRunnable(this, 3)).start();
    }

    // MAJ_RELEVE: new statements, so new balances and points.
    public final void refreshReleves() {
        refreshComptesWidget();
        refreshContact();
        // Clearing the cache makes loadChartData start a new load even for the page already
        // cached.
        chartCache = null;
        loadChartData();
    }

    // MAJ_BENEF: the payees again; MajUpdateReceiver then scrolls back to scrollPosition.
    public final void refreshBeneficiaires() {
        refreshBenefWidget();
        scrollPosition = benefIndex;
    }

    public void navigateTo(int id) {
        Intent intent;
        if (id == R.id.nav_comptes) {
            intent = new Intent(this, ViewPagerComptesEcrituresActivity.class);
        } else if (id == R.id.nav_files) {
            // the API files (tabbed screen) for an association in API mode, the TSS files screen otherwise
            intent = new Intent(this, General.getAssociations().stream().anyMatch(General::isApiAssociation) ? TabbedFichierActivity.class : FichierActivity.class);
        } else if (id == R.id.nav_benef) {
            intent = new Intent(this, BeneficiaireActivity.class);
        } else if (id == R.id.nav_setting) {
            intent = new Intent(this, SettingActivity.class);
        } else {
            // Other ids open nothing, and onNavigationItemSelected still closes the drawer.
            return;
        }
        startActivity(intent);
    }

    public final void selectNavigationItem(int id) {
        // The item is checked even when navigateTo opens nothing for that id.
        if (navigationView != null) navigationView.setCheckedItem(id);
        navigateTo(id);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        navigateTo(item.getItemId());
        if (drawerLayout != null) drawerLayout.closeDrawers();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only with the drawer closed does the activity
        // handle it.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getClass() != MainActivity.class) return;
        try {
            General.onActivityResumed(this);
            General.onApplicationResumed(getApplicationContext());
        } catch (Throwable t) {
            LogSem.logE(t);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getClass() != MainActivity.class) return;
        General.onActivityPaused();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (getClass() != MainActivity.class) return;
        // Example: with the last interaction 300000 ms ago, more than 240000 ms, the PIN login
        // starts and clears the task.
        if (System.currentTimeMillis() - General.lastInteractionTime > INACTIVITY_DELAY)
            startActivity(createRestartIntent(this));
    }

    @Override
    public void onUserInteraction() {
        // Runs for every touch or key on this activity and its subclasses. It reports to General,
        // and onRestart compares against General.lastInteractionTime.
        General.updateLastInteraction(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Each unregister is tried on its own, so one failure does not leave the others
        // registered. Clearing the list leaves nothing for a later pass.
        for (android.content.BroadcastReceiver receiver : receivers) {
            try {
                unregisterReceiver(receiver);
            } catch (Throwable t) {
                LogSem.logE(t);
            }
        }
        receivers.clear();
        super.onDestroy();
    }

    /**
     * The subclass keeps Auth_Message visible to Gson for LiveDataObserver case 2.
     */
    static final class AuthMessageType extends TypeToken<Auth_Message> {
    }
}
