package actions;

/**
 * Where a payment file's action stands with the server; FluxAValider keeps it and MiviroBDD stores the constant's
 * name in the ACTION_SERVEUR column (new rows start as Non_Envoye_Au_Serveur).
 */
public enum ActionServeur {
    Non_Envoye_Au_Serveur
}
