/*
 * Calls navigateUp on its receiver; any receiver that isn't a NavHostController makes invoke
 * throw.
 */
package app.termdeposit.ui

import androidx.navigation.NavHostController

class NavigateUpReference(arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : () -> Unit {
    override fun invoke() {
        (receiver as NavHostController).navigateUp()
    }
}
