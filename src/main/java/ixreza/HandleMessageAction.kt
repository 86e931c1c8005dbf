/*
 * Passes each message string unchanged to the fragment's notifyHost method.
 */
package ixreza

import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class HandleMessageAction(val fragment: IxreZaFragment) : Function1<String, Unit> {
    override fun invoke(message: String) {
        fragment.notifyHost(message)
    }
}
