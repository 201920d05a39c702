/*
 * Serializable bean for one association, holding identifiers, a certificate, a label, an enrolment
 * date, SEO information and a selection flag. Identity is based only on OTA: equals and hashCode
 * both read that field alone, so two instances that differ elsewhere still match in sets and maps.
 * The SEO helpers parse the pipe-separated Infos_Seo string to extract a response URL, either
 * unchanged or rewritten for the authentication-message endpoint. toString shortens the
 * certificate before printing it.
 */
package com.galneto.lib.classes;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Date;

@Keep
public class Association implements Serializable {
    /**
     * A fixed serialVersionUID lets previously serialized instances still deserialize after
     * changes, as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = -5791829089940316472L;

    private String ID_SEM;
    private String LIBELLE_SEV2;
    private String CERTIFICAT_SEV2;
    private String ID_SEV2;
    private String Infos_Seo;
    private Date DateEnrolement;
    private String OTA;
    private Boolean isAssociationSelectionnee;

    /**
     * Leaves every field null; isAssociationSelectionnee turns the null flag into false on first
     * read.
     */
    public Association() {
    }

    public Association(String sevLibelle, Date dateEnrolement) {
        LIBELLE_SEV2 = sevLibelle;
        DateEnrolement = dateEnrolement;
    }

    public String getCERTIFICAT_SEV2() {
        return CERTIFICAT_SEV2;
    }

    public Date getDateEnrolement() {
        return DateEnrolement;
    }

    @Keep
    public String getID_SEM() {
        return ID_SEM;
    }

    public String getID_SEV2() {
        return ID_SEV2;
    }

    public String getInfos_Seo() {
        return Infos_Seo;
    }

    public String getLIBELLE_SEV2() {
        return LIBELLE_SEV2;
    }

    public String getOTA() {
        return OTA;
    }

    /**
     * Writes false into a null flag before returning, so callers never receive null and the field
     * is no longer null afterwards.
     */
    public Boolean isAssociationSelectionnee() {
        if (isAssociationSelectionnee == null)
            isAssociationSelectionnee = false;
        return isAssociationSelectionnee;
    }

    public void setAssociationSelectionnee(Boolean associationSelectionnee) {
        isAssociationSelectionnee = associationSelectionnee;
    }

    public void setCERTIFICAT_SEV2(String cERTIFICAT_SEV2) {
        CERTIFICAT_SEV2 = cERTIFICAT_SEV2;
    }

    public void setDateEnrolement(Date dateEnrolement) {
        DateEnrolement = dateEnrolement;
    }

    public void setID_SEM(String id_sem) {
        ID_SEM = id_sem;
    }

    public void setID_SEV2(String id_sev2) {
        ID_SEV2 = id_sev2;
    }

    public void setInfos_Seo(String infos_Seo) {
        Infos_Seo = infos_Seo;
    }

    public void setLIBELLE_SEV2(String lIBELLE_SEV2) {
        LIBELLE_SEV2 = lIBELLE_SEV2;
    }

    public void setOTA(String oTA) {
        OTA = oTA;
    }

    /**
     * Uses only OTA so the result agrees with equals. A null OTA gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((OTA == null) ? 0 : OTA.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class is compared, so an instance of a subclass never equals an Association
        // even with the same OTA.
        if (getClass() != obj.getClass())
            return false;
        Association other = (Association) obj;
        // Two null OTA values count as equal, so instances with no OTA are all equal to one
        // another.
        if (OTA == null) {
            return other.OTA == null;
        } else {
            return OTA.equals(other.OTA);
        }
    }

    @Override
    public String toString() {
        // Prints at most the first 16 characters of the certificate; a null certificate prints
        // "null".
        String sb = "Association [" +
                "ID_SEM=" + ID_SEM +
                ", ID_SEV2=" + ID_SEV2 +
                ", CERTIFICAT_SEV2=" + (CERTIFICAT_SEV2 == null ? null : CERTIFICAT_SEV2.substring(0, Math.min(16, CERTIFICAT_SEV2.length()))) +
                ", LIBELLE_SEV2=" + LIBELLE_SEV2 +
                "] ";
        return sb;
    }

    public boolean isSeo() {
        // True only when StringUtils.isEmpty reports Infos_Seo as not empty; the content is not
        // parsed.
        return !StringUtils.isEmpty(Infos_Seo);
    }

    /**
     * Infos_Seo is read as KEY=value pairs separated by "|". The key match ignores case and the
     * first match wins. Only the first "=" splits, so "URL_RESPONSE=ab=c" gives "ab=c". Returns ""
     * when the key is absent or on any error.
     */
    public String getUrlResponse() {
        String sRet = "";
        try {
            if (!StringUtils.isEmpty(Infos_Seo)) {
                String[] arrSeoInfos = Infos_Seo.split("\\|");
                for (String SeoInfo : arrSeoInfos) {
                    String[] arrSeo = SeoInfo.split("=", 2);
                    if (arrSeo.length > 1 && arrSeo[0].equalsIgnoreCase("URL_RESPONSE")) {
                        return arrSeo[1];
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return sRet;
    }

    /**
     * Parses Infos_Seo in the same way as getUrlResponse, then replaces every
     * "RestitutionDataAuthent" in the value with "GetAuthMessage". For example,
     * "a/RestitutionDataAuthent?x" becomes "a/GetAuthMessage?x". A value without that text comes
     * back unchanged.
     */
    public String getUrlMessageAuthentSeo() {
        String sRet = "";
        try {
            if (!StringUtils.isEmpty(Infos_Seo)) {
                String[] arrSeoInfos = Infos_Seo.split("\\|");
                for (String SeoInfo : arrSeoInfos) {
                    String[] arrSeo = SeoInfo.split("=", 2);
                    if (arrSeo.length > 1 && arrSeo[0].equalsIgnoreCase("URL_RESPONSE")) {
                        return arrSeo[1].replace("RestitutionDataAuthent", "GetAuthMessage");
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return sRet;
    }

}
