/*
 * Kept holder of a file name, a comment and a content string.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

@Keep
public class PieceJointeApi {
    public String NomFichier;
    public String Commentaire;
    public String Contenu;
}
