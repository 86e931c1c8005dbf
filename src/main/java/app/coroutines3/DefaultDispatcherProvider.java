package app.coroutines3;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.coroutines.b2_2;
import kotlinx.coroutines.internal.p_2;
import kotlinx.coroutines.w0_2;

/**
 * Keeps no state; each getter returns a shared static dispatcher, so instances can be created
 * freely.
 */
@StabilityInferred(parameters = 0)
public final class DefaultDispatcherProvider
        implements DispatcherProvider {
    @Override
    public kotlinx.coroutines.scheduling.b_2 getDefaultDispatcher() {
        return w0_2.b;
    }

    @Override
    public b2_2 getMainDispatcher() {
        kotlinx.coroutines.scheduling.c_2 dispatcher = w0_2.a;
        return p_2.a;
    }
}
