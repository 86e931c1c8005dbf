package app.payees.details

import android.content.Intent
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * Keyed access to the extras of an intent that opens a payee screen (the payee index under
 * "PDBWPI", which the edit screen reads).
 */
class PayeeDetailsBundle(intent: Intent) : BundleWrapper(intent)
