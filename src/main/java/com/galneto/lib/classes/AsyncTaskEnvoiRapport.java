/*
 * Background task that uploads the stored report together with the version information and the
 * association ids. It trims the report to its tail and Base64-encodes the body with URL-safe
 * substitutions. The body is sent in an HTTP GET query, and the stored report is cleared only when
 * the server acknowledges receipt. The result string tells the caller what happened.
 */
package com.galneto.lib.classes;

import android.os.AsyncTask;
import android.util.Base64;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.commTSS.TssServerExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class AsyncTaskEnvoiRapport extends AsyncTask
{
  @Override
  public final Object doInBackground( Object[] params )
  {
    String              sRapport                = "";
    String              sAssociations           = "";
    String              resultAcraUpload        = null;

    try
    {
      sRapport = General.getRapport();

      // Keeps only the last 2700 characters. A 3000-character report keeps characters 300 to 2999,
      // so the most recent entries are sent.
      if( !StringUtils.isEmpty(sRapport) && sRapport.length() > 2700 )
      {
        sRapport = sRapport.substring( sRapport.length() - 2700 );
      }

      // Returns before any network call when there is nothing to send.
      if( StringUtils.isEmpty(sRapport) )
      {
        return "NO_RAPPORT";
      }

      ArrayList<Association>  associations = General.getAssociations();
      int cpt = 0;
      for( Association asso : associations )
      {
        // Commas go only between ids, so two associations with ids A and B give "A, B" without a
        // trailing separator.
        if( cpt != 0 )
        {
          sAssociations += ", ";
        }

        sAssociations += asso.getID_SEM();
        cpt++;
      }

      // Construction du corps du message
      String  corp              = "VERSION_SEM : " + TssServerExchange.buildVersionInfo( null ) + General.separateur + "ASSOCIATIONS : " + sAssociations + General.separateur + "RAPPORT_SEM : " + General.separateur + General.separateur + sRapport + General.separateur;

      // MODE -> B64  ( CE N'EST PAS UN FORMAT CRYPTO )
      corp = Base64.encodeToString( corp.getBytes( StandardCharsets.UTF_8 ), Base64.NO_WRAP ).replace("+", "-").replace("/", "_").replace("=", ","); // REMPLACE LES CARACTERES B64 NON COMPATIBLES AVEC UNE URL

      try
      {
        // Any exception during the request is logged and treated as an unreachable server by
        // leaving the result null.
        resultAcraUpload = General.httpGet( "https://rapports.example/ACRA/acra_report.php?ANDROID=" + corp );
      }
      catch( Throwable e )
      {
        LogSem.logE( e );
        resultAcraUpload = null;
      }

      // L'envoi s'est mal passé
      if( resultAcraUpload == null )
      {
        return "Envoi de rapport inaccessible";
      }

      // LE SERVEUR A BIEN RECU LE RAPPORT
      if( resultAcraUpload.equalsIgnoreCase("RAPPORT_BIEN_RECU") )
      {
        // The stored report is erased only after an explicit acknowledgement, so a failed or
        // unexpected reply keeps it for a later attempt.
        General.effacerRapport();

        return "OK";
      }
    }
    catch( Throwable t )
    {
      return "Erreur lors de l'envoi du rapport : " + t.getMessage();
    }

    // A reply other than the acknowledgement is returned as-is and the report is kept.
    return resultAcraUpload;
  }

  @Override
  public final void onPostExecute( Object result )
  {
    // The cast is safe because every return path in doInBackground yields a String.
    super.onPostExecute( (String) result );
  }
}
