/*
 * Handles one button of the main screen, with the behaviour chosen by the action code fixed at
 * construction. Most codes step one of three lists held by MainActivity: files through fileIndex,
 * beneficiaries through benefIndex, and charts through chartIndex and chartOffset. The index moves
 * by one, the matching more and minus buttons are shown or hidden from the new position, and the
 * index is passed to that list's recycler k0. The chart list also moves by whole blocks of
 * chartStep through chartStart and chartPage, reloading data and calling refreshComptesWidget.
 * Other codes post delayed MainTaskRunnable work, defer to MainActivity.handleClick, or dial a
 * contact number.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galneto.lib.General;
import com.galneto.lib.classes.StringUtils;
import com.galneto.pulceomobile.R;

public final class NavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    /**
     * Codes 0 to 12 each have their own branch. Any other code dials the number shown in the
     * clicked view.
     */
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Codes 12, 11 and 10 post a MainTaskRunnable with codes 4, 5 and 2 on a Handler bound
            // to the calling thread's looper, run 400 ms later.
            case 12:
                (new Handler()).postDelayed(new MainTaskRunnable(this.activity, 4), 400L);
                break;
            case 11:
                (new Handler()).postDelayed(new MainTaskRunnable(this.activity, 5), 400L);
                break;
            case 10:
                (new Handler()).postDelayed(new MainTaskRunnable(this.activity, 2), 400L);
                break;
            // Next file. With more than 15 files, the more button hides at index 14 and k0
            // receives the index only while it is at most 15. For example, with 20 files, going
            // from 13 to 14 hides more and shows minus.
            case 9: {
                this.activity.fileIndex++;
                if (General.fileList.size() > 15) {
                    MainActivity m = this.activity;
                    if (m.fileIndex == 14) {
                        m.findViewById(R.id.ll_bouton_more_file).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
                    } else {
                        m = this.activity;
                        m.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
                        this.activity.findViewById(R.id.ll_bouton_more_file).setVisibility(View.VISIBLE);
                    }
                    m = this.activity;
                    if (m.fileIndex <= 15)
                        m.fileRecycler.k0(this.activity.fileIndex);
                    break;
                }
                // With 15 files or fewer, more hides at the last index. For example, with 5 files,
                // going from 3 to 4 reaches size minus 1. k0 receives the index only while it lies
                // between 0 and size minus 1.
                MainActivity mainActivity1 = this.activity;
                if (mainActivity1.fileIndex == General.fileList.size() - 1) {
                    mainActivity1.findViewById(R.id.ll_bouton_more_file).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
                } else {
                    mainActivity1 = this.activity;
                    mainActivity1.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.ll_bouton_more_file).setVisibility(View.VISIBLE);
                }
                mainActivity1 = this.activity;
                if (mainActivity1.fileIndex <= General.fileList.size() - 1) {
                    mainActivity1 = this.activity;
                    if (mainActivity1.fileIndex > -1)
                        mainActivity1.fileRecycler.k0(this.activity.fileIndex);
                }
                break;
            }
            // Previous chart inside the loaded block. chartIndex and chartOffset both move back by
            // one, and minus hides on reaching index 0.
            case 8:
                this.activity.chartIndex--;
                if (this.activity.chartIndex == 0) {
                    MainActivity mainActivity1 = this.activity;
                    mainActivity1.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.GONE);
                } else {
                    MainActivity mainActivity1 = this.activity;
                    mainActivity1.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.VISIBLE);
                }
                this.activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.VISIBLE);
                this.activity.chartOffset--;
                this.activity.chartRecycler.k0(this.activity.chartIndex);
                break;
            // Next chart. A chartIndex equal to chartPages.size() means the loaded block is used
            // up. Either no item follows in chartItems, or the next block is loaded and
            // chartOffset advances by one.
            case 7:
                this.activity.chartIndex++;
                if (this.activity.chartIndex == this.activity.chartPages.size()) {
                    MainActivity mainActivity = this.activity;
                    if (mainActivity.chartOffset + 1 >= mainActivity.chartItems.size()) {
                        this.activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.VISIBLE);
                    } else {
                        this.activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.GONE);
                        this.activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.VISIBLE);
                        mainActivity = this.activity;
                        mainActivity.chartStart += mainActivity.chartStep;
                        mainActivity = this.activity;
                        mainActivity.chartPage++;
                        mainActivity.refreshComptesWidget();
                        this.activity.loadChartData();
                        mainActivity = this.activity;
                        mainActivity.chartOffset++;
                    }
                } else {
                    MainActivity mainActivity = this.activity;
                    mainActivity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.VISIBLE);
                    mainActivity = this.activity;
                    // The test uses the old offset plus 2, which equals the new offset plus 1.
                    // With 6 items, offset 3 becomes 4 and 5 < 6 keeps more visible. Offset 4
                    // becomes 5 and 6 >= 6 hides it.
                    int j = mainActivity.chartOffset;
                    mainActivity.chartOffset = j + 1;
                    if (j + 2 >= mainActivity.chartItems.size()) {
                        this.activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.GONE);
                    } else {
                        this.activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.VISIBLE);
                    }
                }
                this.activity.chartRecycler.k0(this.activity.chartIndex);
                break;
            // Previous block. chartStart and chartOffset move back by chartStep, chartPage falls
            // by one, chartCache is cleared, and data is reloaded. The chart is then redrawn with
            // minus hidden and more shown.
            case 6:
                this.activity.chartStart -= this.activity.chartStep;
                this.activity.chartPage--;
                this.activity.refreshComptesWidget();
                MainActivity.chartCache = null;
                this.activity.loadChartData();
                this.activity.chartOffset -= this.activity.chartStep;
                this.activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.GONE);
                this.activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.VISIBLE);
                this.activity.updateChart();
                break;
            // Next block, the same steps forward. chartCache is cleared before the widget refresh
            // here. For example, with a step of 10, offset 5 becomes 15, and with 16 items 16 >=
            // 16 hides more.
            case 5:
                this.activity.chartStart += this.activity.chartStep;
                this.activity.chartPage++;
                MainActivity.chartCache = null;
                this.activity.refreshComptesWidget();
                this.activity.loadChartData();
                this.activity.chartOffset += this.activity.chartStep;
                this.activity.findViewById(R.id.ll_bouton_minus_chart).setVisibility(View.GONE);
                if (this.activity.chartOffset + 1 >= this.activity.chartItems.size()) {
                    this.activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.GONE);
                } else {
                    this.activity.findViewById(R.id.ll_bouton_more_chart).setVisibility(View.VISIBLE);
                }
                this.activity.updateChart();
                break;
            // Codes 4 and 0 both hand the click to MainActivity.handleClick.
            case 4:
                MainActivity.handleClick(this.activity);
                break;
            // Previous beneficiary. minus hides at index 0, and k0 is skipped for a negative
            // index.
            case 3:
                this.activity.benefIndex--;
                if (this.activity.benefIndex == 0) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(View.GONE);
                } else {
                    MainActivity mainActivity = this.activity;
                    mainActivity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(View.VISIBLE);
                }
                this.activity.findViewById(R.id.ll_bouton_more_benef).setVisibility(View.VISIBLE);
                if (this.activity.benefIndex >= 0)
                    this.activity.benefRecycler.k0(this.activity.benefIndex);
                break;
            // Next beneficiary. more hides once benefIndex is the last index of benefList, and k0
            // receives only an index from 0 to size minus 1.
            case 2:
                this.activity.benefIndex++;
                if (this.activity.benefIndex == this.activity.benefList.size() - 1) {
                    this.activity.findViewById(R.id.ll_bouton_more_benef).setVisibility(View.GONE);
                    this.activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(View.VISIBLE);
                } else {
                    this.activity.findViewById(R.id.ll_bouton_minus_benef).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.ll_bouton_more_benef).setVisibility(View.VISIBLE);
                }
                if (this.activity.benefIndex <= this.activity.benefList.size() - 1 &&
                        this.activity.benefIndex > -1)
                    this.activity.benefRecycler.k0(this.activity.benefIndex);
                break;
            // Previous file, following the same pattern as the previous-beneficiary branch but on
            // fileIndex and the file buttons.
            case 1:
                this.activity.fileIndex--;
                if (this.activity.fileIndex == 0) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.GONE);
                } else {
                    MainActivity mainActivity = this.activity;
                    mainActivity.findViewById(R.id.ll_bouton_minus_file).setVisibility(View.VISIBLE);
                }
                this.activity.findViewById(R.id.ll_bouton_more_file).setVisibility(View.VISIBLE);
                if (this.activity.fileIndex >= 0)
                    this.activity.fileRecycler.k0(this.activity.fileIndex);
                break;
            case 0:
                MainActivity.handleClick(this.activity);
                break;
            default: {
                // Devices without the telephony feature get a short toast (duration 0 is
                // Toast.LENGTH_SHORT) and nothing is dialed.
                PackageManager packageManager = this.activity.getPackageManager();
                if (!packageManager.hasSystemFeature("android.hardware.telephony")) {
                    Toast.makeText(this.activity.getApplicationContext(), "La fonction téléphone n'est pas disponible sur cet appareil", 0).show();
                } else {
                    try {
                        // The number is read from tv_contact_telephone inside the clicked view, so
                        // the listener must be set on a view that holds that TextView. A failed
                        // cast to String or any other exception ends in an error toast.
                        String text = (String) ((TextView) view.findViewById(R.id.tv_contact_telephone)).getText();
                        if (StringUtils.isEmpty(text)) {
                            Toast.makeText(this.activity.getApplicationContext(), "Aucun numéro de téléphone trouvé", 0).show();
                        } else {
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user.
                            Intent intent = new Intent("android.intent.action.DIAL");
                            intent.setData(Uri.parse("tel:" + text));
                            this.activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        Toast.makeText(this.activity.getApplicationContext(), "Erreur lors de la tentative d'appel : " + e.getMessage(), 0).show();
                    }
                }
                break;
            }
        }
    }

    public NavigationClickListener(MainActivity param1MainActivity, int param1Int) {
        this.action = param1Int;
        this.activity = param1MainActivity;
    }
}
