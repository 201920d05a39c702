/*
 * Reacts to a new LiveData value for MainActivity, with the reaction chosen by the case index
 * fixed at construction. Codes 0, 1 and 5 open ActivityNotificationSEO for an Auth_Message. Code 2
 * turns a string into an Auth_Message and opens that screen only for a recent message. Codes 3, 4,
 * 6, 7 and 8 call a refresh method of the activity. Any other code updates the result views of
 * DemandeSepamailActivity from an SmdResultPayload.
 */
package com.galneto.semv2;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Auth_Message;
import ob.n_2;
import ic.SmdResultPayload;

import java.util.Date;

public final class LiveDataObserver implements Observer<Object> {
    public final MainActivity activity;

    /**
     * Selects the branch taken in onChanged. It is final, so an instance reacts the same way to
     * every value.
     */
    public final int caseIndex;

    @Override
    public final void onChanged(Object newValue) {
        switch (this.caseIndex) {
            case 0: {
                // A null value or a null message falls back to the empty string, which gives type
                // 0. Only a message starting with ALERTING_SEO: gives type 1.
                Auth_Message dataAuth3 = (Auth_Message) newValue;
                LogSem.logI("SEO_GET_DATA=>SHOW_NOTIFICATION");
                String machaine1234 = "";
                if (dataAuth3 != null && dataAuth3.getAuthMessage() != null)
                    machaine1234 = dataAuth3.getAuthMessage();
                Intent intent1 = new Intent(this.activity.getApplicationContext(), ActivityNotificationSEO.class);
                intent1.putExtra("type", machaine1234.startsWith("ALERTING_SEO:") ? 1 : 0);
                this.activity.startActivity(intent1);
                break;
            }
            case 1: {
                Auth_Message dataAuth1 = (Auth_Message) newValue;
                LogSem.logI("SEO_GET_DATA=>SHOW_NOTIFICATION");
                String machaine2 = "";
                if (dataAuth1 != null && dataAuth1.getAuthMessage() != null)
                    machaine2 = dataAuth1.getAuthMessage();
                Intent intent2 = new Intent(this.activity.getApplicationContext(), ActivityNotificationSEO.class);
                intent2.putExtra("type", machaine2.startsWith("ALERTING_SEO:") ? 1 : 0);
                this.activity.startActivity(intent2);
                break;
            }
            case 2: {
                String machaine = (String) newValue;
                try {
                    Auth_Message dataAuth = new Auth_Message();
                    // The string is turned into an Auth_Message by n_2.d using the type of
                    // MainActivity.AuthMessageType. Any throwable from here on, including one from
                    // a null message date, is logged and ends the call.
                    dataAuth = (Auth_Message) new n_2().d(machaine, new MainActivity.AuthMessageType().getType());
                    if (dataAuth != null) {
                        Date date1 = dataAuth.getDateAuthMessage();
                        Date date2 = new Date();
                        // The age is counted in whole seconds by integer division. A message 80.9
                        // s old gives 80 and is shown, while one 81 s old gives 81 and is treated
                        // as expired.
                        long l1 = date1.getTime();
                        // Messages older than 80 seconds are not shown
                        if ((date2.getTime() - l1) / 1000L > 80L) {
                            General.handleExpiredMessage(this.activity.getApplicationContext());
                            return;
                        }
                        LogSem.logI("NEW_MESSAGE_FCM_DETECTED_FROM_DATABASE");
                        machaine = dataAuth.getAuthMessage();
                        LogSem.logI("FCM [AUTH_INFO=" + machaine + "]");
                        if (machaine != null) {
                            // Unlike codes 0, 1 and 5, this intent carries DATA set to
                            // AUTH_MESSAGE instead of a type. A null message opens nothing.
                            Intent intent = new Intent(this.activity, ActivityNotificationSEO.class);
                            intent.putExtra("DATA", "AUTH_MESSAGE");
                            this.activity.startActivity(intent);
                            return;
                        }
                    }
                } catch (Throwable throwable) {
                    LogSem.logE(throwable);
                    return;
                }
                break;
            }
            // Codes 3, 6 and 7 all call refreshComptesWidget. Only 6 and 7 log first.
            case 3:
                this.activity.refreshComptesWidget();
                break;
            case 4:
                LogSem.logI("BENEF_GET_RESULT_LIVE_DATA=>REFRESH_WIDGET_BENEF");
                this.activity.refreshBenefWidget();
                break;
            case 5: {
                Auth_Message dataAuth2 = (Auth_Message) newValue;
                LogSem.logI("FCM NEW_LIVE_DATA=>SHOW_NOTIF");
                String machaine1234 = "";
                if (dataAuth2 != null && dataAuth2.getAuthMessage() != null)
                    machaine1234 = dataAuth2.getAuthMessage();
                Intent intent1 = new Intent(this.activity.getApplicationContext(), ActivityNotificationSEO.class);
                intent1.putExtra("type", machaine1234.startsWith("ALERTING_SEO:") ? 1 : 0);
                this.activity.startActivity(intent1);
                break;
            }
            case 6:
                LogSem.logI("RELEVES_GET_RESULT_LIVE_DATA=>REFRESH_WIDGET_COMPTES");
                this.activity.refreshComptesWidget();
                break;
            case 7:
                LogSem.logI("RELEVES_GET_RESULT_LIVE_DATA=>REFRESH_WIDGET_COMPTES");
                this.activity.refreshComptesWidget();
                break;
            case 8:
                LogSem.logI("FLUX_GET_RESULT_LIVE_DATA=>REFRESH_LISTE_FICHIERS");
                this.activity.refreshFichiersList();
                break;
            default: {
                // This branch requires the activity passed in to be a DemandeSepamailActivity and
                // the value to be an SmdResultPayload. The cast and the field reads sit outside
                // the try, so a mismatch there is not caught by it.
                DemandeSepamailActivity demandeActivity = (DemandeSepamailActivity) this.activity;
                SmdResultPayload smdResultPayload = (SmdResultPayload) newValue;
                String machaine1234 = smdResultPayload.message;
                String machaine = smdResultPayload.code;
                try {
                    // For every result, the progress bar is hidden and validationText is set back
                    // to Envoyer. The static views may be null, so each is checked before use.
                    if (DemandeSepamailActivity.progressBar != null)
                        DemandeSepamailActivity.progressBar.setVisibility(View.GONE);
                    if (DemandeSepamailActivity.validationText != null)
                        DemandeSepamailActivity.validationText.setText("Envoyer");
                    // No message and a code other than "-1": the request was sent
                    if (machaine1234 == null && !machaine.equals("-1")) {
                        if (DemandeSepamailActivity.smdResultText != null) {
                            DemandeSepamailActivity.smdResultText.setVisibility(View.VISIBLE);
                            DemandeSepamailActivity.smdResultText.setText("La demande a été envoyée");
                        }
                        demandeActivity.verifierContainer.setVisibility(View.GONE);
                        break;
                    }
                    // Any message is shown in smdResultText and makes verifierContainer visible,
                    // whatever the code. With no message and code -1, only the progress bar and
                    // label change. With no message and a null code, equals throws and the
                    // exception is logged.
                    if (machaine1234 != null) {
                        demandeActivity.verifierContainer.setVisibility(View.VISIBLE);
                        if (DemandeSepamailActivity.smdResultText != null) {
                            DemandeSepamailActivity.smdResultText.setVisibility(View.VISIBLE);
                            DemandeSepamailActivity.smdResultText.setText(machaine1234);
                        }
                    }
                } catch (Exception exception) {
                    LogSem.logE(exception);
                }
                break;
            }
        }
    }

    public LiveDataObserver(MainActivity param1MainActivity, int param1Int) {
        this.caseIndex = param1Int;
        this.activity = param1MainActivity;
    }
}
