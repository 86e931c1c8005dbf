package app.coroutines3;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Provider abstraction to fetch the coroutine dispatchers.
 */
public interface DispatcherProvider {
    /**
     * DefaultDispatcherProvider implements both getters by returning shared static values.
     */
    kotlinx.coroutines.CoroutineDispatcher getDefaultDispatcher();

    MainCoroutineDispatcher getMainDispatcher();
}
