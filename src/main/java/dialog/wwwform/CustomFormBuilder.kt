package dialog.wwwform

import android.content.Intent
import android.os.Bundle
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * Writes web form settings as extras under fixed keys. Readers must use these same keys.
 */
class CustomFormBuilder : BundleWrapper {

    constructor(
        intent: Intent,
        androidFrameworkClassFactory: AndroidFacade
    ) : super(intent, androidFrameworkClassFactory)

    constructor(bundle: Bundle) : super(bundle)

    constructor(intent: Intent) : super(intent)

    // The second argument is ignored.
    constructor(bundle: Bundle, flags: Int) : super(bundle)

    fun setCategory(category: String) {
        super.putSerializable("CWFBWAC", category)
    }

    /**
     * The Int is stored through putSerializable, so it must be read back as a serializable value.
     */
    fun setResultCode(num: Int) {
        super.putSerializable("CWFBWRC", num)
    }

    fun setTitle(title: String) {
        super.putSerializable("CWFBWST", title)
    }

    /** The form's address, as the account opening hands it over: under setUrl's key, where the form reads it. */
    fun setSubtitle(subtitle: String) {
        super.putSerializable("CWFBWUP", subtitle)
    }

    /** The message the form shows once it is sent. */
    fun setMessage(message: String) {
        super.putSerializable("CWFBWSM", message)
    }

    /** The screen the form is opened from, which the form reports as its analytics category. */
    fun setSourceName(sourceName: String) {
        super.putSerializable("CWFBWAC", sourceName)
    }

    /** Whether the form shows its progress while it loads. */
    fun setShowProgress(show: Boolean) {
        super.putBoolean("CWFBWSP", show)
    }

    fun setUrl(url: String) {
        super.putSerializable("CWFBWUP", url)
    }

    /**
     * Unlike the other fields, this flag is stored with putBoolean.
     */
    fun setFormUpdateEnabled(bool: Boolean) {
        super.putBoolean("CWFBWWFUE", bool)
    }
}
