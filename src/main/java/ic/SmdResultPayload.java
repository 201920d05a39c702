package ic;

/** Result of a Sepamail check request as the Sepamail screen shows it: code "-1" or a message on failure. */
public final class SmdResultPayload {
    public String code;
    public String message;
}
