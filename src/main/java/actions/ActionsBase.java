package actions;

/**
 * What a bulk payment's details cell can ask of its screen.
 */
public interface ActionsBase {
    /** Loads the shown payment again from the bank. */
    void refreshPayment();
}
