/*
 * Splits the files by ID_SEM in first-seen order and sends each group to the TSS server with the
 * association matching that ID_SEM. validate stops at the first failing group. Groups sent before
 * the failure stay sent, and groups after it are not sent.
 */
package helpers;

import android.content.Context;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Fichier;
import com.galneto.lib.classes.FluxAValider;
import com.galneto.lib.commTSS.TssServerExchange;
import com.google.android.gms.common.internal.m_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import flux.FluxAction;
import result.ActionResult;

/**
 * Sends the user's decision on TSS files (ACCEPTED or REFUSED) to the TSS server, one exchange per
 * association. result holds the first error met (a: message), or stays null when all went through.
 * The files are a list of Fichier, or a single FluxAValider.
 */
public final class FluxValidator {
    public final Context context;
    public final List<Fichier> fichiers = new ArrayList<>();
    public final FluxAction action;
    public Object result;

    public FluxValidator(Context context, Object files, FluxAction action) {
        this.context = context;
        this.action = action;
        // A lone FluxAValider is wrapped as a Fichier. Anything else must be a List whose items
        // are Fichier, or a ClassCastException is thrown.
        if (files instanceof FluxAValider) {
            fichiers.add(new Fichier((FluxAValider) files));
        } else {
            for (Object item : (List<?>) files) {
                fichiers.add((Fichier) item);
            }
        }
    }

    public final void validate() {
        // LinkedHashMap keeps the order in which IDs first appear. For example, files with ID_SEM
        // A, B, A give the groups A:[1st, 3rd] and B:[2nd].
        Map<String, ArrayList<Fichier>> byAssociation = new LinkedHashMap<>();
        for (Fichier fichier : fichiers) {
            ArrayList<Fichier> group = byAssociation.get(fichier.getID_SEM());
            if (group == null) {
                group = new ArrayList<>();
                byAssociation.put(fichier.getID_SEM(), group);
            }
            group.add(fichier);
        }
        for (Map.Entry<String, ArrayList<Fichier>> entry : byAssociation.entrySet()) {
            Association association = General.findAssociation(entry.getKey(), General.getAssociations());
            // An ID_SEM with no known association ends validation here, before any later group is
            // sent.
            if (association == null) {
                result = new m_2("Association introuvable pour le fichier", "");
                return;
            }
            try {
                ActionResult actionResult = TssServerExchange.sendFluxValidation(action, entry.getValue(), association, context);
                // A nonzero code counts as a failure, and the server's message becomes the error
                // text.
                if (actionResult.code != 0) {
                    result = new m_2(actionResult.message, "");
                    return;
                }
            } catch (Exception e) {
                // The exception is logged; its message, which may be null, becomes the error text.
                LogSem.logE(e);
                result = new m_2(e.getMessage(), "");
                return;
            }
        }
    }
}
