package com.galneto.lib.classes;

import androidx.annotation.Keep;

import java.util.Date;

/**
 * /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
 *
 * Cette classe modélise le contenu d'une ligne de la table des messages d'authentification
 *
 * IdSem            : identifiant de l'espace des services auquel est attaché le message
 * AuthMessage      : message d'authentification
 * DateAuthMessage  : date de réception du message
 * UrlResponse      : url sur laquelle envoyer la réponse pour validation
 */

@Keep
public class Auth_Message
{
  /**
   * Plain holder: fields stay null until set, and setters store values without checks.
   * setDateAuthMessage keeps the caller's Date object, so later changes to it show here.
   */
  private String IdSem;
  private String AuthMessage;
  private Date   DateAuthMessage;
  private String UrlResponse;

  public String getAuthMessage()
  {
    return AuthMessage;
  }

  public Date getDateAuthMessage()
  {
    return DateAuthMessage;
  }

  public String getIdSem()
  {
    return IdSem;
  }

  public String getUrlResponse()
  {
    return UrlResponse;
  }

  public void setAuthMessage( String authMessage )
  {
    AuthMessage = authMessage;
  }

  public void setDateAuthMessage( Date dateAuthMessage )
  {
    DateAuthMessage = dateAuthMessage;
  }

  public void setIdSem( String idSem )
  {
    IdSem = idSem;
  }

  public void setUrlResponse( String urlResponse )
  {
    UrlResponse = urlResponse;
  }
}
