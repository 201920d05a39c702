package com.galneto.lib.classes;

import java.util.Date;

/**
 * Contient la définition d'un message.
 */
public class MessageInfo {

    // Attributs
    // -------------------------------------------------------------------------------------
    public  String  subject          = "";      // Sujet
    public  String body             = "";      // Corps du message

    /**
     * Defaults to the instant the object is created, not the moment it is stored.
     */
    public  Date    dateCreated      = new Date(); // Date de création
    public  int     type            = 0;       // Type du message
    public  String  kind            = "";      // Nature du message

    public  byte[]  attachment      = null;    // Pièce jointe
    public  boolean read            = false;   // Indicateur de lecture du message

    /**
     * dateReceived, reference and attachment start null, while the other text fields start empty.
     */
    public  Date    dateReceived;              // Date de reception

    public  String  sender          = "";      // Créateur du message
    public  String  reference;                 // Identifiant du message
}
