package events;

/** Marks an object that the sync code runs as one action (app.sync.Refresher). */
public interface Action {
}
