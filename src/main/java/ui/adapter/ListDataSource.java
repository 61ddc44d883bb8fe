/*
 * Owns a StateStore and a Controller built over the store's model. setState writes a new value
 * into the store's target and asks the view to redraw.
 */
package ui.adapter;

import control.Controller;

import statemodel.StateModel;

import storage.StateStore;

import update.ValueUpdater;

import value.StateValue;

public class ListDataSource implements ValueUpdater.Listener {
    public StateStore store;
    public Invalidatable view;
    public Controller controller;

    public ListDataSource(Invalidatable view) {
        this.view = view;
        store = new StateStore();
        // The store is new here, so this getModel call creates the model, and the controller
        // shares the same instance that later getModel calls return.
        controller = new Controller(getModel(), this);
    }

    // Creates the model on first access.
    public StateModel getModel() {
        if (store.model == null) {
            store.model = new StateModel();
        }
        return store.model;
    }

    public void setState(StateValue state) {
        store.target.value = state;
        // The view may be null. When it is not, it must be a StateView for the cast to succeed.
        if (view != null) {
            ((StateView) view).invalidate();
        }
    }

    public interface Invalidatable {
    }
}
