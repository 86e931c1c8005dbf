/*
 * Holds the scaffold padding, display state and three click callbacks so the delivery options
 * content can later be called as an argument-free composable.
 */
package deliveryoptions.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsScreenState

class DeliveryScreenContent(
    private val padding: PaddingValues,
    private val state: DeliveryOptionsScreenState.DisplayScreenState,
    private val onItemClick: (Int) -> Unit,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) {

    /**
     * Each call passes the stored values unchanged to DeliveryOptionsContent.
     */
    @Composable
    operator fun invoke() = DeliveryOptionsContent(padding, state, onItemClick, onPrimaryClick, onSecondaryClick)
}
