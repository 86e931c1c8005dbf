package app.termdeposit

import android.content.Intent
import android.os.Bundle
import nz.co.belretro.droidbanking.util.BundleWrapper

class NorleLorArgs : BundleWrapper {
    /**
     * Initialises the args object from [intent]
     */
    constructor(intent: Intent) : super(intent)

    /**
     * Null when "key_state" is absent. A value of another type throws ClassCastException.
     */
    val state: NorleLorFormState?
        get() = getSerializable("key_state") as NorleLorFormState?

    /**
     * Constructs a new set of args from [args]
     */
    constructor(args: Bundle?) : super(args ?: Bundle())
}
