/*
 * Wraps a function as a LiveData Observer that passes each value straight to it, with equality and
 * hash code taken from that function.
 */
package nz.co.belretro.droidbanking.transactions.search.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
  FunctionAdapter {
  override fun getFunctionDelegate() = function

  override fun equals(other: Any?): Boolean =
    when {
      other !is Observer<*>    -> false
      other !is FunctionAdapter -> false
      else                     -> function == other.getFunctionDelegate()
    }

  override fun hashCode(): Int = function.hashCode()

  override fun onChanged(value: T) {
    function(value)
  }
}
