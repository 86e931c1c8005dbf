/*
 * Composable screen that shows only the text "At Maturity".
 */
package app.norlelor.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun AtMaturity(){
    Text("At Maturity")
}
