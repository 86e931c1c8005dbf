/*
 * Creates ViewModels for ViewModelProvider from a map of classes to Providers. It tries an exact
 * key first, then the first key that is a subclass of the requested class.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class FeatureViewModelFactory(
creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    private val creators = creators

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val foundByModelClass = creators[modelClass] ?: creators.entries.find {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("unknown model class $modelClass")

        // Exceptions from the provider come out wrapped in RuntimeException.
        try {
            return foundByModelClass.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
