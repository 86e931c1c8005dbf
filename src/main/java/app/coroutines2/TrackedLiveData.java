/*
 * MutableLiveData that flags, once setValue runs, that a value (possibly null) has been assigned.
 */
package app.coroutines2;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackedLiveData<T> extends MutableLiveData<T> {
    public final AtomicBoolean hasValue = new AtomicBoolean(false);

    @Override
    @MainThread
    public final void setValue(@Nullable T value)
    {
        // Set before dispatch, so observers notified by super already see the flag true.
        this.hasValue.set(true);
        super.setValue(value);
    }
}
