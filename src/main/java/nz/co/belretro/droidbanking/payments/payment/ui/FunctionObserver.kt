/*
 * Adapts a plain (T) -> Unit function into a LiveData Observer whose identity is that function, so
 * two observers wrapping equal functions compare equal.
 */
package nz.co.belretro.droidbanking.payments.payment.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function1<T, Unit> = function

    override fun equals(other: Any?): Boolean {
        val otherFunctionObserver = other as? Observer<*>

        // Equal when the other observer is a FunctionAdapter whose delegate equals this function.
        return otherFunctionObserver is FunctionAdapter &&
            function == otherFunctionObserver.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
