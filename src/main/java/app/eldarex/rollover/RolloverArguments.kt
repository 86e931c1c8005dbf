/*
 * Wraps the given Bundle in BundleWrapper and adds no members.
 */
package app.eldarex.rollover

import android.os.Bundle
import nz.co.belretro.droidbanking.util.BundleWrapper

class RolloverArguments(bundle: Bundle) : BundleWrapper(bundle)
