/*
 * Re-exports the Google Pay icon lambda so row content can refer to one shared instance.
 */
package account.details.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object GooglePaySectionSingletons {
  val googlePayIconLambda: @Composable RowScope.() -> Unit = GooglePayIconLambda.instance
}
