package smd;

/** Result of a Sepamail check request as WorkerSMD hands it on (JSON in RESULT_DATA): the server's answer and the error text. */
public final class SmdResultPayload {
    public String reponse;
    public String messageErreur;
}
