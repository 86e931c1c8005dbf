package documents

import android.content.Intent
import android.os.Bundle
import app.bundle.BundleWrapper

/** Plain string extras kept in the shared wrapper bundle of an intent or fragment arguments. */
class IntentExtras : BundleWrapper {
    constructor(intent: Intent) : super(intent)
    constructor(bundle: Bundle) : super(bundle)

    fun putString(key: String, value: String?) {
        bundle.putString(key, value)
    }

    fun getString(key: String): String? = bundle.getString(key)
}
