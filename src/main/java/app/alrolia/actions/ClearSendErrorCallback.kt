/*
 * Listener action that clears the view model's send error by setting its sendError value to null.
 */
package app.alrolia.actions

import app.threading.ActionListener
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel

class ClearSendErrorCallback (private val viewModel: AlroLiaComposeViewModel) :
    ActionListener {
    override fun onAction() {
        viewModel.sendError.value = null
    }
}
