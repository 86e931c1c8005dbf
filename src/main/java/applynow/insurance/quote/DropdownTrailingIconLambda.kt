/*
 * Draws the exposed dropdown's trailing icon. Reading the shared expanded state here makes the
 * icon recompose whenever the menu opens or closes.
 */
package applynow.insurance.quote

import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DropdownTrailingIconLambda(
      val expandedState: MutableState<Boolean>) : @Composable () -> Unit {
   @Composable
   override fun invoke() {
      ExposedDropdownMenuDefaults.TrailingIcon(expandedState.value)
   }
}
