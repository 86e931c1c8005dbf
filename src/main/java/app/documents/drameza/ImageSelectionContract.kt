/*
 * Activity-result contract that launches the account image selection screen without input and
 * hands back the raw result code and data intent. createIntent builds an explicit intent through
 * the framework facade, and parseResult wraps both values in an ActivityResult without inspecting
 * them.
 */
package app.documents.drameza

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

import app.android.AndroidFacade
import app.android.AndroidFrameworkFactory

import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.AccountImageSelectionActivity

class ImageSelectionContract(
    androidFrameworkClassFactory: AndroidFrameworkFactory
) : ActivityResultContract<Void?, ActivityResult>() {

    val androidFrameworkClassFactory: AndroidFacade = androidFrameworkClassFactory

    override fun createIntent(context: Context, input: Void?): Intent {
        return androidFrameworkClassFactory.newIntentForClass(
            context,
            AccountImageSelectionActivity::class.java
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

}
