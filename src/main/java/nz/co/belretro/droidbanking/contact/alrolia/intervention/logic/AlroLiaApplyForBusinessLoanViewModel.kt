/*
 * Supplies a view model for a secure message intervention screen, extending
 * SecureMessageIntervention with the framework factory and the feature modules provider. Its only
 * own state is stateHolder, which holds one bindable flag that starts false.
 */
package nz.co.belretro.droidbanking.contact.alrolia.intervention.logic

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleObserver

import app.android.AndroidFrameworkFactory
import app.alrolia.model.SecureMessageIntervention
import app.logging5.EventLogger
import app.intent.FeatureModulesProvider

class AlroLiaApplyForBusinessLoanViewModel(
    eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFrameworkFactory,
    val featureModulesProvider: FeatureModulesProvider,
    app: Application
) : SecureMessageIntervention(app, eventLoggerProvider), LifecycleObserver {

    class ObservableFlags {
        val flag: ObservableBoolean = ObservableBoolean(false)
    }

    val stateHolder: ObservableFlags = ObservableFlags()
}
