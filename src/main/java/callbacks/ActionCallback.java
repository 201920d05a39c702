package callbacks;

/** Called when a step of a screen's work is done (BeneficiaireDelayedStep schedules the next one). */
public interface ActionCallback {
    void onActionComplete();
}
