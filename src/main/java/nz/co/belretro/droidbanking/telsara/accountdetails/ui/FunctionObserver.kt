/*
 * Adapts a Kotlin function into an Observer whose equality and hash come from the wrapped
 * function. Two wrappers of the same function therefore compare equal.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T) -> Unit) :
        Observer<T>,
        FunctionAdapter {
    override fun onChanged(value: T) {
        this.function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, and hashCode
     * uses the same function so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                this.function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
