package com.galneto.lib.classes;

import android.content.Context;
import android.os.AsyncTask;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.commTSS.TssServerExchange;

import java.util.ArrayList;

public class AsyncTaskEnvoiMAJ extends AsyncTask
{
  public final Context     context;
  public final ArrayList   associations;

  public AsyncTaskEnvoiMAJ( Context pContext, ArrayList pAssociations )
  {
    context           = pContext;
    associations      = pAssociations;
  }

  /**
   * Returns "OK" only when the stored version matches the current one. Returns "" when sending is
   * disabled or blocked, or when an update was attempted.
   */
  @Override
  public final Object doInBackground( Object[] params )
  {
    boolean             doitEnvoyerMAJ                = false;
    String              ancienneVersionSem;
    String              versionCourante;
    String              sErreur                       = "";
    boolean             isEnvoiKO                     = false;

    // VERIFIE QUE L'ENVOI DE LA MISE A JOUR UTILISATEUR EST OPPORTUNE
    // SI LA PREFERENCE LAST_VERSION_SEM EST VIDE -> INIT AVEC VERSION COURANTE
    if( !General.isEnvoiServeurDesactive() && !General.isEnvoiServeurBloque() )
    {
      ancienneVersionSem  = General.getPref( context, "LAST_VERSION_SEM" );
      versionCourante     = TssServerExchange.buildVersionInfo( context );

      // An empty stored value or "-1" forces a send whatever the current version is.
      if( StringUtils.isEmpty(ancienneVersionSem) || ancienneVersionSem.equals("-1") )
      {
        doitEnvoyerMAJ = true;
      }

      // SI LA VERSION COURANTE EST DIFFERENTE DE LA DERNIERE ENREGISTREE
      // ENVOI MAJ USER
      if( !versionCourante.equalsIgnoreCase( ancienneVersionSem ) || doitEnvoyerMAJ )
      {
        // ENVOI UNE MAJ USER PAR ASSOCIATION
        for( Association association : (ArrayList<Association>) associations )
        {
          try
          {
            LogSem.logD("Envoi mise a jour utilisateur ...");

            // A non-zero resultCode from any association leaves LAST_VERSION_SEM unchanged, so the
            // next run sends again.
            if( TssServerExchange.updateUser( association, context ).code != 0 )
            {
              isEnvoiKO   = true;
            }

            LogSem.logD("Envoi mise a jour utilisateur OK" );
          }
          catch( Throwable t )
          {
            // UNE EXCEPTION N'EST PAS COMPTEE COMME UN ECHEC D'ENVOI
          }
        }

        // SAUVEGARDE LA VERSION ACTUELLE SI AUCUN ENVOI N'A RETOURNE D'ERREUR
        if( !isEnvoiKO )
        {
          General.setPref( context, "LAST_VERSION_SEM", TssServerExchange.buildVersionInfo( context ) );
        }
      }
      else
      {
        // VERSION IDENTIQUE A LA DERNIERE ENVOYEE AU SERVEUR
        sErreur = "OK";
      }
    }

    return sErreur;
  }
}
