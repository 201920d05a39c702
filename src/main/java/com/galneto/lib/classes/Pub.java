/*
 * Carries bank-level data as public fields: a bank code, the date of the last sync, three contact
 * values (phone, mail and an info block), and two numbered pub slots. Each slot has a type, a
 * title, content and a URL. The only behaviour is a text dump of all thirteen fields.
 */
package com.galneto.lib.classes;

import java.util.Date;

public class Pub {

    // Attributs
    // -----------------------------------------------------------------------------------------------------------
    public Integer   codeBanque;
    public Date      dateLastSync;
    public String    contactTel;
    public String    contactMail;
    public String    contactPaveInfos;
    public String    pub1Type;
    public String    pub1Titre;
    public String    pub1Contenu;
    public String    pub1Url;
    public String    pub2Type;
    public String    pub2Titre;
    public String    pub2Contenu;
    public String    pub2Url;

    /**
     * Builds a one-line dump in declaration order, using labels that differ from the field names.
     * Unset fields print as "null", and dateLastSync appears in Date's own toString form. The
     * result ends with "] ", including a trailing space.
     */
    @Override
    public final String toString() {
        String  r = "Pub [Code_Banque=";
        r += this.codeBanque;
        r +=  ", Date_Last_Sync=";
        r +=  this.dateLastSync;
        r +=  ", Contact_Tel=";
        r +=  this.contactTel;
        r +=  ", Contact_Mail=";
        r +=  this.contactMail;
        r +=  ", Contact_Pave_Infos=";
        r +=  this.contactPaveInfos;
        r +=  ", PUB1_Type=";
        r +=  this.pub1Type;
        r +=  ", PUB1_Titre=";
        r +=  this.pub1Titre;
        r +=  ", PUB1_Contenu=";
        r +=  this.pub1Contenu;
        r +=  ", PUB1_URL=";
        r +=  this.pub1Url;
        r +=  ", PUB2_Type=";
        r +=  this.pub2Type;
        r +=  ", PUB2_Titre=";
        r +=  this.pub2Titre;
        r +=  ", PUB2_Contenu=";
        r +=  this.pub2Contenu;
        r +=  ", PUB2_URL=";
        r +=  this.pub2Url;
        r +=  "] ";

        return r;
    }
}
