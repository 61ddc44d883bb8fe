package storage;

import statemodel.StateModel;

import value.StateValue;

/**
 * Holds the state model, created on first use, and the target that holds the current value.
 */
public class StateStore {
    /**
     * Starts null, and this class never assigns it.
     */
    public StateModel model;
    /**
     * Final, so the target instance never changes; only its value does.
     */
    public final Target target = new Target();

    public static class Target {
        public StateValue value;
    }
}
