/*
 * Defines an activity result contract that opens the fund-change screen. createIntent builds an
 * intent for ChangeFundZensaZoActivity through the facade, then passes the account hash and the
 * default-prompt flag to ActivityIntentFactory under fixed keys that the receiving side must
 * match. parseResult returns the result code and intent unchanged, so callers check them
 * themselves.
 */
package app.zensazo

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import app.android.AndroidFacade
import zensazo.changefund.listeners.ActivityIntentFactory
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity

class ChangeFundZensaZoContract(val navigator: AndroidFacade) :
    ActivityResultContract<ChangeFundZensaZoContract.ChangeFundZensaZoContractModel, ActivityResult>() {
    /**
     * Launch input: the account hash and whether the launch came from the default prompt.
     */
    data class ChangeFundZensaZoContractModel(
        val accountHash: String,
        val fromDefaultPrompt: Boolean
    )

    override fun createIntent(context: Context, input: ChangeFundZensaZoContractModel) = navigator
        .newIntentForClass(context, ChangeFundZensaZoActivity::class.java).apply {
            ActivityIntentFactory(this, navigator).apply {
                putString(
                    "CFKSBWAH",
                    input.accountHash
                )
                putBoolean(
                    "CFKSBWFDP",
                    input.fromDefaultPrompt
                )
            }
        }
    override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
}
