/*
 * Closes a dropdown by setting its shared expanded state to false.
 */
package applynow.insurance.quote

import androidx.compose.runtime.MutableState

class DismissDropdownLambda(val expandedState: MutableState<Boolean>) : () -> Unit {

   override fun invoke() {
      expandedState.value = false
   }
}
