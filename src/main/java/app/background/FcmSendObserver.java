/*
 * Reacts to each work-info update from the LiveData that FcmViewModel observes. When the update is
 * non-null, passes the a_2.b check on its b field, and carries a "RESULT" string whose a_2.H code
 * is 4, it logs and posts General.getUpdateValue(c) into the view model's liveData; any other
 * update changes nothing.
 */
package app.background;

import android.content.Context;
import android.support.v4.media.session.a_2;

import androidx.work.c0_2;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;

import dd.c_2;
import ed.j_2;

import tc.l_2;

public final class FcmSendObserver extends j_2 implements c_2 {
    public final FcmViewModel viewModel;
    public final Context c;

    public FcmSendObserver(FcmViewModel viewModel, Context c) {

        // Arity 1, matching the single argument that invoke takes.
        super(1);

        this.viewModel = viewModel;
        this.c = c;

    }

    @Override
    public final Object invoke(Object obj) {

        c0_2 info = (c0_2) obj;

        boolean isRunning = (info != null && a_2.b(info.b));

        if (isRunning) {
            final String dataJson = info.d.c("RESULT");
            if (dataJson != null) {
                if (a_2.H(dataJson) == 4) {
                    LogSem.Companion.logInfo("FCM ViewModel NEW_INFO_FROM_VIEW_MODEL => SENDING_OK");
                    this.viewModel.liveData.h(General.getUpdateValue(c));
                }
            }
        }
        return l_2.a;
    }
}
