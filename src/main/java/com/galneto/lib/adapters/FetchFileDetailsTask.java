/*
 * Runs one of two detail fetches when called, and the constructor used decides which. The first
 * constructor sets mode 0: call posts the transmission id of a FichierAPI to the association's
 * getdetailsfichier endpoint, parses the JSON reply into a list and returns its first entry. The
 * second sets mode 1: call hands the association, the list and the CountDownLatch to
 * SeoAPI.fetchDetailsFichiers and returns its result. primary and secondary are stored untyped and
 * cast back in call according to mode.
 */
package com.galneto.lib.adapters;

import android.content.Context;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.serveurapi.DetailsFichierAPI;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.SeoAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import form.EncodedForm;
import json.JsonParserBuilder;
import url.UrlCanonicalizer;

public final class FetchFileDetailsTask implements Callable {
    public final int mode;
    public final Association association;
    public final Context context;
    public final Object primary;
    public final Object secondary;

    public FetchFileDetailsTask(final FichierAdapter2 primary, final Association association, final Context context, final FichierAPI secondary) {
        this.mode = 0;
        this.primary = primary;
        this.association = association;
        this.context = context;
        this.secondary = secondary;
    }

    @Override
    public final Object call() {
        final Context context = this.context;
        final Association association = this.association;
        final Object secondary = this.secondary;
        final Object primary = this.primary;
        switch (mode) {
            case 0: {
                // Posts the transmission id and reads the first details returned
                FichierAPI fichierAPI = (FichierAPI) secondary;
                String url = General.getApiUrl(association.getID_SEM()) + "/transmission/getdetailsfichier";
                ArrayList ids = new ArrayList();
                ids.add(fichierAPI.IdTeletransmission);
                // The id list holds one entry, so joining with ; gives just that id as text.
                String value = StringUtils.join(ids, ";");
                ArrayList names = new ArrayList();
                ArrayList values = new ArrayList();
                // The field name and its value go through the same canonicalize call before they
                // are put into the form body.
                names.add(UrlCanonicalizer.canonicalize("", 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91));
                values.add(UrlCanonicalizer.canonicalize(value, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91));
                EncodedForm form = new EncodedForm(names, values);
                Type type = new DetailsFichierListTypeToken().getType();
                String response = SeoAPI.PostInfoAPI(association, context, url, form);
                // An ERR reply is recorded in SeoAPI.RetourErreurAPI and logged, but parsing still
                // goes ahead on that same text.
                if (response.startsWith("ERR")) {
                    SeoAPI.RetourErreurAPI = response;
                    LogSem.logE("API : " + SeoAPI.RetourErreurAPI);
                }
                ArrayList details;
                try {
                    JsonParserBuilder builder = new JsonParserBuilder();
                    // Dates in the reply are read with this pattern: a T separator, then seconds
                    // with two fractional digits.
                    builder.datePattern = "yyyy-MM-dd'T'HH:mm:ss.SS";
                    details = (ArrayList) builder.create().fromJson(response, type);
                } catch (Throwable throwable) {
                    LogSem.logE(throwable);
                    // A parse failure is logged and then rethrown, so the caller of call gets the
                    // exception instead of a result.
                    throw throwable;
                }
                // Only the first entry is returned; an empty list here throws
                // IndexOutOfBoundsException.
                return (DetailsFichierAPI) details.get(0);
            }
            default:
                return SeoAPI.fetchDetailsFichiers(association, context, (List) primary, (CountDownLatch) secondary);
        }
    }

    /**
     * Mode 1 leaves the CountDownLatch to fetchDetailsFichiers; this class never counts it down
     * itself.
     */
    public FetchFileDetailsTask(final Association association, final Context context, final List primary, final CountDownLatch secondary) {
        this.mode = 1;
        this.association = association;
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
    }
}
