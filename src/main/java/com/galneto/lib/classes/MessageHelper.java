/*
 * Records an alert as a stored message. One MessageInfo of type 1 and kind "Alerting", with an
 * empty subject, the given body and the current time, is inserted through MiviroBDD.
 */
package com.galneto.lib.classes;

import android.content.Context;

import com.galneto.lib.LogSem;
import com.galneto.lib.gestionBDD.MiviroBDD;

import java.util.ArrayList;
import java.util.Date;

public class MessageHelper {

    // Ajout d'un message d'alerte
    //-----------------------------------------------------------------------------------------------------------
    public static void saveAlertMessage(final Context context, String theBody) {
        // Exceptions raised while opening the database or inserting are logged through LogSem and
        // not rethrown.
        try
        {
            // Insertion en base des messages
            MiviroBDD theMiviroBdd = new MiviroBDD(context);
            theMiviroBdd.open();
            // The insert call takes a list, so the single message is wrapped in one.
            ArrayList<MessageInfo> theMessages = new ArrayList<>();

            MessageInfo theMessage = new MessageInfo();
            theMessage.type    = 1;
            theMessage.subject = "";
            theMessage.body    = theBody;
            theMessage.kind    = "Alerting";
            theMessage.dateCreated = new Date();

            theMessages.add(theMessage);

            theMiviroBdd.insertMessagesInfo(theMessages);

        }
        catch(Exception e) {
            LogSem.logE(e);
        }
    }
}
