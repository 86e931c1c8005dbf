/*
 * Writes a list of address suggestions, or null, into the wrapped bundle under a fixed key. The
 * list is an ArrayList, which is serializable, so it can be stored as a serializable value.
 */
package postapi

import app.android.AndroidFacade
import nz.co.belretro.droidbanking.features.nzpostapi.models.PostApiSuggestionAddressDTO
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * Stores address suggestions as a serializable entry of the wrapped bundle.
 */
class SuggestionsStore constructor(private val androidFrameworkClassFactory: AndroidFacade) :
    BundleWrapper(androidFrameworkClassFactory) {

    fun setSuggestions(suggestions: ArrayList<PostApiSuggestionAddressDTO>?) = putSerializable(ASBWAS, suggestions)

    companion object {
        private const val ASBWAS = "ASBWAS"
    }
}
