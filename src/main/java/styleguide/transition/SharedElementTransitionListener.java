package styleguide.transition;

/**
 * The moments of a shared element transition that a screen reacts to. The screens name the steps
 * differently (prepare / show content, hide the body, fade in the header); each moment calls all
 * of its names, and every name is a no-op unless a screen overrides it.
 */
public interface SharedElementTransitionListener {

    /** Entering: the content fades in while the headers wait. */
    default void onEnterStart() {
        prepareEntering();
        prepareFadeIn();
        onShowContent();
    }

    /** Entered: the headers fade in. */
    default void onEnterEnd() {
        fadeHeaders();
        fadeInHeader();
        onShowHeader();
    }

    /** Returning: the content is hidden while the shared elements move back. */
    default void onReturnStart() {
        hideContainer();
        hideBody();
        onHideContent();
    }

    default void onReturnEnd() {
        onSharedElementStart();
        onTransitionStart();
        onPrepare();
    }

    default void prepareEntering() {
    }

    default void prepareFadeIn() {
    }

    default void onShowContent() {
    }

    default void fadeHeaders() {
    }

    default void fadeInHeader() {
    }

    default void onShowHeader() {
    }

    default void hideContainer() {
    }

    default void hideBody() {
    }

    default void onHideContent() {
    }

    default void onSharedElementStart() {
    }

    default void onTransitionStart() {
    }

    default void onPrepare() {
    }
}
