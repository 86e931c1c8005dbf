package app.termdeposit.ui

import androidx.navigation.NavHostController

/**
 * Represents a class that implements a lambda [() -> Unit] to navigate to the Open screen.
 */
class NavigateToOpenReference(private val controller: NavHostController) : () -> Unit {
    override fun invoke() {
        // This string must match the route the Open destination is registered under.
        controller.navigate("Open")
    }
}
