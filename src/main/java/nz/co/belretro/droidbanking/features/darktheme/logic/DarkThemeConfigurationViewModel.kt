/*
 * Holds the state for a three-option theme picker. At construction it reads the stored
 * configuration and maps it to a selected index. Each radio option writes its configuration back
 * to the store and updates that index. The title is pushed through a one-shot event at onCreate,
 * and logThemeChanged logs only when the stored value differs from the one captured at
 * construction.
 */
package nz.co.belretro.droidbanking.features.darktheme.logic

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData


import app.darktheme.DarkThemeStore
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.darktheme.logic.models.DarkThemeConfiguration
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import app.cells.radio.RadioImageModel

class DarkThemeConfigurationViewModel(
    app: Application,
    private val darkThemeProvider: DarkThemeStore,
    private val eventLoggerProvider: EventLogger,
) : AndroidViewModel(app), DefaultLifecycleObserver {
    /**
     * Captured once. Switching to another option and back to the original therefore logs nothing.
     */
    val initialConfiguration: DarkThemeConfiguration = darkThemeProvider.getConfiguration()
    val selectedIndex = mutableStateOf(0)
    private val title = SingleLiveEvent<String>()
    val events = Events(
        title = title,
    )
    /**
     * The order of this list defines the indices used by selectedIndex and by the init mapping.
     * Reordering one without the others shows the wrong option as checked.
     */
    val darkThemeConfigurations = listOf(
        RadioImageModel(
            imageResourceId = R.drawable.sg_icon_theme_default_dn,
            text = app.getString(R.string.dark_theme_default),
            onCheckedChange = {
                darkThemeProvider.setConfiguration(DarkThemeConfiguration.DEFAULT)
                selectedIndex.value = 0
            },
        ),
        RadioImageModel(
            imageResourceId = R.drawable.sg_icon_theme_light_dn,
            text = app.getString(R.string.dark_theme_light),
            onCheckedChange = {
                darkThemeProvider.setConfiguration(DarkThemeConfiguration.LIGHT)
                selectedIndex.value = 1
            },
        ),
        RadioImageModel(
            imageResourceId = R.drawable.sg_icon_theme_dark_dn,
            text = app.getString(R.string.dark_theme_dark),
            onCheckedChange = {
                darkThemeProvider.setConfiguration(DarkThemeConfiguration.DARK)
                selectedIndex.value = 2
            },
        ),
    )

    init {
        // Index matches the position in darkThemeConfigurations
        selectedIndex.value =
            when (darkThemeProvider.getConfiguration()) {
                DarkThemeConfiguration.DEFAULT -> 0
                DarkThemeConfiguration.LIGHT -> 1
                DarkThemeConfiguration.DARK -> 2
            }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Fires when the owner reports ON_CREATE, including when this observer is added after that
        // point and catches up.
        title.value = getApplication<Application>().getString(R.string.dark_theme)
    }

    fun logThemeChanged() {
        val configuration = darkThemeProvider.getConfiguration()
        if (configuration != initialConfiguration) {
            EventLoggerProvider.EventBuilder().apply {
                setId("ThemeScreen:ThemeChanged")
                // The status is the enum name in lower case, so DARK is logged as dark.
                putData("status", configuration.name.lowercase())
            }.build(eventLoggerProvider)
        }
    }

    data class Events(
        val title: LiveData<String>,
    )
}
