/*
 * Runs when the success animation's delay ends: clears the running flag, logs it, and asks the
 * screen to finish by posting RESULT_OK to finishWithResult.
 */
package app.alrolia.actions

import android.app.Activity
import app.threading.ActionListener
import logging.Logger
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel

class SuccessAnimationEndCallback(private val viewModel: AlroLiaComposeViewModel) :
    ActionListener {
    override fun onAction() {
        viewModel.isSuccessAnimationRunning = false
        Logger.instance.apply {
            setTag("AlroLiaComposeViewModel")
            debug("successAnimationEnded - delay completed, finishing activity")
        }
        viewModel.finishWithResult.value = Activity.RESULT_OK
    }
}
