package value;

/**
 * Has no fields. Tests compare instances by identity.
 */
public class StateValue {
}
