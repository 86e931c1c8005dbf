package app.norlelor.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Composable shown for the AtMaturity route in NorleLorNavGraph, rendering AtMaturity.
 */
object NorleLorDestination {

    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            AtMaturity()
    }
}
