/*
 * Adapts a plain function to a LiveData Observer, and equality and hashing follow the wrapped
 * function.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equality follows the wrapped function.
class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // An adapter built from the same function instance compares equal, so an observer lookup
        // by equals can match it.
        return (other is Observer<*>) && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
