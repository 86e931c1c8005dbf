/*
 * Launches PinInputActivity through the Activity Result API, passing the Boolean input as an extra
 * and reading the entered PIN back from the result intent.
 */
package app.changepassword

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.android.AndroidFrameworkFactory
import app.android.AndroidFrameworkFactory as DefaultAndroidFrameworkFactory
import app.media.ExtrasBundle
import nz.co.belretro.droidbanking.login.settings.ui.PinInputActivity

class PinInputResultContract(
    androidFactory: DefaultAndroidFrameworkFactory
) : ActivityResultContract<Boolean, String>() {

    private val androidFactory: AndroidFrameworkFactory = androidFactory

    override fun createIntent(context: Context, input: Boolean): Intent =
        androidFactory.newIntentForClass(context, PinInputActivity::class.java).also {
            ExtrasBundle<Any>(it, androidFactory).putBoolean("BNZFBW_SSA", input)
        }

    /**
     * The result code is ignored; a missing intent or missing PIAPR extra gives an empty string.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String =
        intent?.getStringExtra("PIAPR") ?: ""
}
