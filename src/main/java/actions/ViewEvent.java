package actions;

/**
 * Marks the one-shot events a view model posts to its view.
 */
public interface ViewEvent {
}
