/*
 * When invoked, navigates the held controller to the "Interest" route, which the navigation graph
 * must declare.
 */
package app.termdeposit.ui

import androidx.navigation.NavHostController

internal class NavigateToInterestReference(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("Interest")
    }
}
