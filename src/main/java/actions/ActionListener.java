package actions;

/**
 * Receives the action events of a card's components.
 */
public interface ActionListener {
    void onAction(ActionEvent event);
}
