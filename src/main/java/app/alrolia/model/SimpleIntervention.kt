/*
 * Secure message intervention that adds a public AndroidFacade property and otherwise behaves
 * exactly like its base.
 */
package app.alrolia.model

import android.app.Application
import app.android.AndroidFacade
import app.logging5.EventLogger

class SimpleIntervention(
    app: Application,
    val androidFrameworkClassFactory: AndroidFacade,
    eventLoggerProvider: EventLogger,
) : SecureMessageIntervention(app, eventLoggerProvider)
