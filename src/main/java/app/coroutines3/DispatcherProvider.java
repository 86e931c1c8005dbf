package app.coroutines3;

import kotlinx.coroutines.b2_2;

/**
 * Provider abstraction to fetch the coroutine dispatchers.
 */
public interface DispatcherProvider {
    /**
     * DefaultDispatcherProvider implements both getters by returning shared static values.
     */
    kotlinx.coroutines.scheduling.b_2 getDefaultDispatcher();

    b2_2 getMainDispatcher();
}
