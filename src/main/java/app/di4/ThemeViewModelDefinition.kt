/*
 * A Koin definition function that builds a MeltevexViewModel. It reads settings from the first
 * injection parameter and looks up the container stored under their streamContainerInstanceId in
 * the resolved ContainerRegistry. It then pairs that container with the theme LiveData captured at
 * construction.
 */
package app.di4

import meltevex.MeltevexViewModel
import androidx.lifecycle.MutableLiveData
import app.cards.registry.ContainerRegistry
import com.torradex.actioncards.feed.feature.meltevex_fragment.MELTEVEXFragmentSettings
import com.torradex.actioncards.renderer.theme.ThemeManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every view model built by one instance receives this same themeData object.
 */
class ThemeViewModelDefinition(private val themeData: MutableLiveData<ThemeManager>) :
    Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The first injection parameter must be MELTEVEXFragmentSettings. A missing or differently
        // typed parameter fails at resolution.
        val settings = params.elementAt<MELTEVEXFragmentSettings>(0, MELTEVEXFragmentSettings::class)
        val containerRegistry = scope.get<ContainerRegistry>(
            qualifier = null,
            clazz = ContainerRegistry::class,
            parameters = null
        )
        return MeltevexViewModel(containerRegistry.getContainer(settings.streamContainerInstanceId), themeData)
    }
}
