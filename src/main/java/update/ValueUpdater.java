package update;

/**
 * Holds only the Listener interface, which declares no methods.
 */
public class ValueUpdater {
    /**
     * Takes the updates of a value.
     */
    public interface Listener {
    }
}
