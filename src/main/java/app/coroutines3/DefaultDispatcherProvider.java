/*
 * Implements DispatcherProvider by returning the kotlinx coroutines shared Default dispatcher and
 * the Main dispatcher, so callers obtain dispatchers through the interface rather than calling
 * Dispatchers directly.
 */
package app.coroutines3;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

@StabilityInferred(parameters = 0)
public final class DefaultDispatcherProvider
        implements DispatcherProvider {
    @Override
    public kotlinx.coroutines.CoroutineDispatcher getDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @Override
    public MainCoroutineDispatcher getMainDispatcher() {
        return Dispatchers.getMain();
    }
}
