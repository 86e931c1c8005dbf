package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

/**
 * Sets the content description of the footer layout.
 */
internal class SetContentDescriptionFunction(private val fragment: AccountsHostFragment) : (String?) -> Unit {
    override fun invoke(contentDescription: String?) {
        // Null is passed straight through and clears any earlier description.
        fragment.binding.footerLayout.contentDescription = contentDescription
    }
}
