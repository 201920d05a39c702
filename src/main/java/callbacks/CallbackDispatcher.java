package callbacks;

import androidx.work.c0_2;

import app.background.SmdViewModel;

import com.google.gson.Gson;

/**
 * Mode 25: when the Sepamail check work (WorkerSMD) has ended, turns its RESULT_DATA (a
 * smd.SmdResultPayload in JSON) into what the Sepamail screen shows (ic.SmdResultPayload: the
 * request id as code, or code "-1" and the error as message) and posts it to the view model.
 */
public final class CallbackDispatcher {
    public final int mode;
    public final Gson json;
    public final SmdViewModel viewModel;

    public CallbackDispatcher(int mode, Gson json, SmdViewModel viewModel) {
        this.mode = mode;
        this.json = json;
        this.viewModel = viewModel;
    }

    public void dispatch(Object value) {
        if (!(value instanceof c0_2)) {
            return;
        }
        c0_2 info = (c0_2) value;
        // 3 succeeded, 4 failed
        if (info.b != 3 && info.b != 4) {
            return;
        }
        ic.SmdResultPayload shown = new ic.SmdResultPayload();
        String data = info.d.c("RESULT_DATA");
        smd.SmdResultPayload payload = data == null ? null : json.fromJson(data, smd.SmdResultPayload.class);
        if (payload == null) {
            shown.code = "-1";
            shown.message = "La demande n'a pas pu être envoyée";
        } else if (payload.messageErreur == null || payload.messageErreur.isEmpty()) {
            shown.code = payload.reponse;
        } else {
            shown.code = "-1";
            shown.message = payload.messageErreur;
        }
        viewModel.liveData.postValue(shown);
    }
}
