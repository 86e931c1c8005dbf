/*
 * Adapts the host fragment into a callback that rotates its logo view.
 */
package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

internal class SetRotationFunction(private val fragment: AccountsHostFragment) : (Float) -> Unit {
    override fun invoke(rotation: Float) {
        // The Float is applied unchanged.
        fragment.binding.logo.rotation = rotation
    }
}
