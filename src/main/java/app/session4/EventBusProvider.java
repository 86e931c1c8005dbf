package app.session4;

/**
 * The app's event bus as its users see it: posting events and registering handles for them. The
 * bus itself is eventbus.EventBusPoster; every member comes from SessionStateListener.
 */
public interface EventBusProvider extends SessionStateListener {

    /** Insurance policies or quotes have loaded: the hub rebuilds its menu to offer them. */
    default void postInsurancesLoaded() {
        post(new app.events2.FenleToNavMenuRefreshEvent());
    }
}
