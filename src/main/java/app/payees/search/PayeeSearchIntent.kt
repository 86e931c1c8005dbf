/*
 * Gives an Intent BundleWrapper access; openPayee writes its result values through it.
 */
package app.payees.search

import android.content.Intent
import nz.co.belretro.droidbanking.util.BundleWrapper

class PayeeSearchIntent(intent: Intent) : BundleWrapper(intent)
