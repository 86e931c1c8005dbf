/*
 * Adapts a Kotlin function into an androidx lifecycle Observer whose equals and hashCode delegate
 * to the wrapped function, so any Observer and FunctionAdapter exposing the same function compares
 * equal.
 */
package nz.co.belretro.droidbanking.features.makeapayment.ui

import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(private val function: (T) -> Unit) : androidx.lifecycle.Observer<T>, FunctionAdapter {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode() = function.hashCode()

    override fun getFunctionDelegate() = function

}
