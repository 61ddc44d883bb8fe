package statemodel;

/**
 * Has no members. StateStore holds one as its model.
 */
public class StateModel {
}
