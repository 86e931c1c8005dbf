package nz.co.belretro.droidbanking.features.paycreditcard.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData observer.
 *
 * Equality of ActivityFunctionObserver wrappers is determined by equality of the underlying functions.
 */
class ActivityFunctionObserver(val function: Function1<*, Unit>) : Observer<Any?>,
        FunctionAdapter {
    /**
     * Exposes the wrapped function so that another FunctionAdapter wrapping the same function
     * compares equal.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * LiveData finds observers by equals, so a new wrapper around the same function counts as the
     * observer already registered.
     */
    override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        // Each handler takes the type of the LiveData it observes.
        @Suppress("UNCHECKED_CAST")
        (function as (Any?) -> Unit).invoke(value)
    }
}
