// Stand-in for androidx.appcompat's AlertController.AlertParams under an invented name: what the builder gives the dialog it creates.
package dialogs;

public final class DialogParams {
    public int iconId;
}
