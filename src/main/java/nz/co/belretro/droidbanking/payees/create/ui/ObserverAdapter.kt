/*
 * Wraps a plain function as a LiveData Observer: onChanged calls it with each value. Equality and
 * hash code follow the wrapped function, so two adapters around the same function compare equal.
 */
package nz.co.belretro.droidbanking.payees.create.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val isAdapter = other is Observer<*> && other is FunctionAdapter
        return if (isAdapter) function == (other as FunctionAdapter).getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
