package com.galneto.lib.classes;

import androidx.annotation.Keep;

@Keep
public class OrderId {
    /** Hash du fichier signé */
    private String hashFichier;
    /** Identifiant du semahpore */
    private String idSem;
    /** Informations complémentaires */
    private InfosComplementairesFluxAValider infosCompl;





    /**
     * Constructeur
     * @param auth ref du fichier
     * @param sem identifiant
     */
    public OrderId(String auth, String sem){
        // infosCompl stays null until ajouterInfosCompl or setInfosCompl is called.
        this.hashFichier = auth;
        this.idSem = sem;
    }

    /**
     * Init les informations complémentaires
     * @param infosCom  chaîne des informations complémentaires
     */
    public void ajouterInfosCompl(String infosCom)
    {
        // Replaces any earlier infos. A string that fails to parse still yields an object, with
        // its unparsed fields null.
        setInfosCompl(new InfosComplementairesFluxAValider(infosCom) ) ;
    }
    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Equality uses only hashFichier and idSem. infosCompl is ignored, so two orders that
        // differ only in their infos are equal.
        OrderId other = (OrderId) obj;
        if (hashFichier == null) {
            if (other.hashFichier != null) {
                return false;
            }
        } else if (!hashFichier.equals(other.hashFichier)) {
            return false;
        }
        if (idSem == null) {
            if (other.idSem != null) {
                return false;
            }
        } else if (!idSem.equals(other.idSem)) {
            return false;
        }
        return true;
    }


    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Must stay consistent with equals by using the same two fields. With both fields null the
        // result is 31*(31*1+0)+0 = 961. Otherwise it is 961 + 31*hashFichier.hashCode() +
        // idSem.hashCode(), and int overflow wraps.
        result = prime * result + ((hashFichier == null) ? 0 : hashFichier.hashCode());
        result = prime * result + ((idSem == null) ? 0 : idSem.hashCode());
        return result;
    }

    @Override
    public String toString() {

        // infosCompl is left out of this text.
        String  r = "OrderId [hashFichier=";
        r +=  this.hashFichier;
        r +=  ", idSem=";
        r +=  this.idSem;
        r +=  "]";

        return r;
    }




    /**
     * Constructeur par défaut.
     */
    public OrderId() {
        // Leaves all three fields null.
        super();
    }

    /**
     * Obtient le hash du fichier.
     *
     * @return  Hash du fichier signé
     */
    public String getHashFichier() {
        return hashFichier;
    }

    /**
     * Obtient l'identifiant du semaphore
     *
     * @return Identifiant du semaphore
     */
    public String getIdSem() {
        return idSem;
    }

    public InfosComplementairesFluxAValider getInfosCompl() {
        return infosCompl;
    }

    /**
     * Définit le hash du fichier.
     *
     * @param hashFichier  hash du fichier
     */
    public void setHashFichier(String hashFichier) {
        this.hashFichier = hashFichier;
    }

    /**
     * Définit l'identifiant du semaphore
     *
     * @param  idSem  Identifiant du semaphore
     */
    public void setIdSem(String idSem) {
        this.idSem = idSem;
    }

    /**
     * Définit les informations complémentaires concernant le fichier
     *
     * @param infosCompl Informations complémentaires
     */
    public void setInfosCompl(InfosComplementairesFluxAValider infosCompl) {
        this.infosCompl = infosCompl;
    }
}
