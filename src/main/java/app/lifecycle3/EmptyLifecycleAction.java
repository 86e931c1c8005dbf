package app.lifecycle3;

/**
 * An empty implementation of {@link LifecycleHandler}.
 */
public final class EmptyLifecycleAction implements LifecycleHandler {

}
