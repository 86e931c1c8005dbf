/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it; equals and hashCode
 * are delegated to the function, so wrappers of the same function are treated alike.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class SetupNotificationObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function.invoke(value)

    override fun equals(other: Any?) =
            other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    override fun hashCode() = function.hashCode()
}
