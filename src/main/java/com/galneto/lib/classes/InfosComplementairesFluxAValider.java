package com.galneto.lib.classes;

import androidx.annotation.Keep;

import util.ErrorMessageBuilder;

/**
 * Informations complémentaires pour les flux à valider :<br>
 * l'envoi du flux, sa signature, leurs dates et les personnes l'ayant envoyé/signé
 */
@Keep
public class InfosComplementairesFluxAValider {
    /** Flux envoyé */
    private Boolean Sent;

    /** Auteur envoi flux */
    private String Sent_By;

    /** Date Envoi flux */
    private String Sent_At;

    /** Flux signé */
    private Boolean Signed;

    /** Auteur signature flux */
    private String Signed_By;

    /** Date signature flux */
    private String Signed_At;

    /**
     * Constructeur vide
     */
    public InfosComplementairesFluxAValider() {
        // The no-arg constructor starts every field non-null: both flags false and every text
        // empty. The string constructor does not do this.
        Sent = false;
        Sent_By = "";
        Sent_At = "";
        Signed = false;
        Signed_By = "";
        Signed_At = "";
    }

    /**
     * Génère la chaîne contenant les informations complémentaires
     */
    @Override
    public String toString() {


        // Every field is concatenated and prints "null" when unset. Each key must match the case
        // labels of the string constructor exactly.
        String r = "Sent=" + Sent;
        r = ErrorMessageBuilder.addSeparator(r, "###");
        r = r + "Sent_By=" + Sent_By;

        r = ErrorMessageBuilder.addSeparator(r, "###");
        r = r + "Sent_At=" + Sent_At;
        r = ErrorMessageBuilder.addSeparator(r, "###");

        r = r + "Signed=" + this.Signed;
        r = ErrorMessageBuilder.addSeparator(r, "###");
        r = r + "Signed_By=" + Signed_By;

        r = ErrorMessageBuilder.addSeparator(r, "###");
        r = r + "Signed_At=" + Signed_At;
        return r;
    }

    /**
     * Constructeur à partir d'un string contenant les différentes données
     * @param infosComplementaires infos retour sur le fichier de signature
     */
    public InfosComplementairesFluxAValider(String infosComplementaires) {
        // A null input throws inside this try and is swallowed, leaving every field null. Any
        // field whose key is absent also stays null, unlike with the no-arg constructor.
        try {
            //on met tous notre retour dans un tab
            String tab[] = infosComplementaires.split("###");
            for (String s : tab) {
                // A bad entry is skipped on its own, and later entries are still parsed. When a
                // key is repeated, its last value wins.
                try {
                    //pour chaque string contenue on les sépare avec "="
                    String tab2[] = s.split("=");
                    switch (tab2[0]) {
                        case "Sent":
                            // parseBoolean gives true only for "true", in any letter case.
                            // Anything else, including "1", gives false.
                            this.Sent = Boolean.parseBoolean(tab2[1]);
                            break;
                        case "Sent_By":
                            this.Sent_By = tab2[1];
                            break;
                        case "Sent_At":
                            this.Sent_At = tab2[1];
                            break;
                        case "Signed":
                            this.Signed = Boolean.parseBoolean(tab2[1]);
                            break;
                        case "Signed_By":
                            this.Signed_By = tab2[1];
                            break;
                        case "Signed_At":
                            this.Signed_At = tab2[1];
                            break;
                        default:
                        //on peut supposer qu'il n'y a rien à faire ici
                        //pas d'exception donc mode case sensitive même si la classe est un "bean"
                    }
                } catch (Exception er) {
                    //parse des valeurs
                }
            }
        } catch (Exception er) {
            //parse des valeurs
        }
    }

    /**
     * Indique si le flux a été envoyé
     * @return null or boolean value
     */
    public Boolean getSent() {
        // Returns null when the object was built from a string that has no Sent key.
        return Sent;
    }

    /**
     * init le champ
     * @param Sent flux envoyé
     */
    public void setSent(Boolean Sent) {
        this.Sent = Sent;
    }

    /**
     * Return date pour l'envoi
     * @return valeur
     */
    public String getSent_At() {
        return Sent_At;
    }

    /**
     * Set la date d'envoi
     * @param Sent_At la date d'envoi
     */
    public void setSent_At(String Sent_At) {
        this.Sent_At = Sent_At;
    }

    /**
     * Auteur de l'envoi du flux
     * @return Sent By valeur
     */
    public String getSent_By() {
        return Sent_By;
    }

    /**
     * Set l'auteur de l'envoi
     * @param Sent_By auteur de l'envoi
     */
    public void setSent_By(String Sent_By) {
        this.Sent_By = Sent_By;
    }

    /**
     * Si flux signé
     * @return null ou boolean
     */
    public Boolean getSigned() {
        return Signed;
    }

    /**
     * init l'indicateur de signature
     * @param signed flux signé
     */
    public void setSigned(Boolean signed) {
        this.Signed = signed;
    }

    /**
     * Date de la signature
     * @return la date
     */
    public String getSigned_At() {
        return Signed_At;
    }

    /**
     * Set la date de signature
     * @param Signed_At date de signature
     */
    public void setSigned_At(String Signed_At) {
        this.Signed_At = Signed_At;
    }

    /**
     * Signataire
     * @return Signed_By info
     */
    public String getSigned_By() {
        return Signed_By;
    }

    /**
     * Set le signataire
     * @param Signed_By signataire
     */
    public void setSigned_By(String Signed_By) {
        this.Signed_By = Signed_By;
    }
}
