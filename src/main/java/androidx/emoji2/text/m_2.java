package androidx.emoji2.text;

import java.util.Date;

import securestore.SecurePrefs;

/**
 * The app's own background tasks, kept by the shrinker under this library name (one Runnable, one
 * mode per task): 8 = SecurePrefs.putString(key, value), 9 = SecurePrefs.putDate(key, date), both
 * written to the encrypted preferences off the calling thread; 10 = BeneficiaireReceiver's payees
 * downloaded: the payees screen is shown again; 11 = FichierHistoFragment's first page of history
 * for each association, then the list is attached on the handler (TaskRunnable 27); 13 = the chart
 * points PointsGraphRunnable found, handed to MainActivity; 14 = PostingReceiver's broadcast handed
 * to MainActivity; 17 = the PSD2 accounts step's loading line shown while AddAccountsTask runs.
 */
public final class m_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public m_2(Object owner, Object first, Object second, int mode) {
        this.a = owner;
        this.b = first;
        this.c = second;
        this.d = mode;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 8: {
                SecurePrefs securePrefs = (SecurePrefs) this.a;
                synchronized (SecurePrefs.lock) {
                    securePrefs.prefs.edit().putString((String) this.b, (String) this.c).commit();
                }
                return;
            }
            case 9: {
                SecurePrefs securePrefs = (SecurePrefs) this.a;
                String value = securePrefs.dateFormat.format((Date) this.b);
                synchronized (SecurePrefs.lock) {
                    securePrefs.prefs.edit().putString((String) this.c, value).commit();
                }
                return;
            }
            case 10: {
                com.galneto.semv2.BeneficiaireActivity activity = ((com.galneto.semv2.BeneficiaireReceiver) this.a).activity;
                activity.loadBenefsView(activity.checkedMode, activity.otherMode);
                return;
            }
            case 11: {
                com.galneto.semv2.FichierHistoFragment fragment = (com.galneto.semv2.FichierHistoFragment) this.a;
                for (Object association : (java.util.ArrayList) this.b) {
                    fragment.fichiers.addAll(fragment.fetchFichiers((com.galneto.lib.classes.Association) association, 0));
                }
                ((android.os.Handler) this.c).post(new app.support.TaskRunnable(27, fragment, this.c));
                return;
            }
            case 13:
                ((com.galneto.semv2.MainActivity) this.a).onChartPoints((java.util.ArrayList) this.b, (java.util.ArrayList) this.c);
                return;
            case 14:
                ((com.galneto.semv2.PostingReceiver) this.a).activity.showAuthMessage((android.content.Intent) this.b);
                return;
            case 17: {
                // AddAccountsTask, before its requests: the loading line takes the save button's place
                // (AccountsResultUpdater puts them back on an error answer).
                android.widget.LinearLayout loading = (android.widget.LinearLayout) this.b;
                android.widget.Button button = (android.widget.Button) this.c;
                if (loading != null) {
                    loading.setVisibility(android.view.View.VISIBLE);
                    if (button != null) {
                        button.setVisibility(android.view.View.GONE);
                    }
                }
                return;
            }
            default:
                throw new IllegalArgumentException("m_2 mode " + this.d);
        }
    }
}
