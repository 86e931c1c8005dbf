/*
 * Emits empty vertical space 64 dp tall, for use as an item in a list.
 */
package transactions.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SpacerLambda {

    @Composable
    operator fun invoke() {
        Spacer(modifier = Modifier.height(64.dp))
    }
}
