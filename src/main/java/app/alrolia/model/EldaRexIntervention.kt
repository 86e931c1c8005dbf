/*
 * Secure message intervention that adds public AndroidFacade and FeatureModulesProvider properties
 * and otherwise inherits all of its behaviour unchanged.
 */
package app.alrolia.model

import android.app.Application
import app.android.AndroidFacade
import app.intent.FeatureModulesProvider
import app.logging5.EventLogger

class EldaRexIntervention(
    eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    val featureModulesProvider: FeatureModulesProvider,
    app: Application,
) : SecureMessageIntervention(app, eventLoggerProvider)
