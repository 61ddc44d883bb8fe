package control;

import statemodel.StateModel;

import update.ValueUpdater;

/**
 * Ties a state model to the listener of its updates.
 */
public class Controller {
    public final StateModel model;
    public final ValueUpdater.Listener listener;

    public Controller(StateModel model, ValueUpdater.Listener listener) {
        this.model = model;
        this.listener = listener;
    }
}
