/*
 * Reads and writes an account hash as a string extra on an Intent under the key "ASBWAI", using
 * BundleWrapper's static helpers.
 */
package money.display

import android.content.Intent
import nz.co.belretro.droidbanking.util.BundleWrapper

object AccountHashIntents : BundleWrapper() {

    private const val ASBWAI = "ASBWAI"

    @JvmStatic
    fun getAccountHash(intent: Intent) =
        BundleWrapper.getString(intent, ASBWAI)

    @JvmStatic
    fun putAccountHash(intent: Intent, accountHash: String) {
        BundleWrapper.putString(intent, ASBWAI, accountHash)
    }
}
