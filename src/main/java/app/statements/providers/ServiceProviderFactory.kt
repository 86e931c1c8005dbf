/*
 * Implements javax.inject.Provider as one class whose providerIndex picks the object get()
 * returns. Indexes 0, 1 and 2 build a StatementRelationshipRepository, a
 * SecondFactorCoolDownProvider or a TermLoanBalloonLogic from the three sources. Any other index
 * sets up WorkManager with an injected worker factory and returns its instance. Each get() for 0
 * to 2 calls the source providers again and constructs a new object, so nothing is cached here.
 */
package app.statements.providers

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import app.clock2.ClockProvider
import app.injection.AppModule
import app.prefs.PreferenceStore
import app.secondfactor.SecondFactorCoolDownProvider
import accounts3.AccountRepository
import app.launchdarkly.LaunchDarklyProvider
import javax.inject.Provider
import documents.DocumentsIDSService
import documents.DocumentsService
import nz.co.belretro.droidbanking.logic.providers.TermLoanBalloonLogic
import releasecontrol.ReleaseControlProvider

    /**
     * providerIndex selects what get() builds. For 0 to 2 the third source must be an Provider,
     * otherwise the cast throws ClassCastException.
     */
    class ServiceProviderFactory(
            private val firstSource: Provider<*>,
            private val secondSource: Provider<*>,
            private val thirdSource: Any,
            private val providerIndex: Int) : Provider<Any> {

        /**
         * Builds the WorkManager variant: the module is stored as the third source, but the index
         * 3 branch never reads it; the first source must yield an Application and the second a
         * WorkerFactory.
         */
        constructor(
                appModule: AppModule,
                firstSource: Provider<*>,
                secondSource: Provider<*>): this(
                firstSource = firstSource,
                secondSource = secondSource, thirdSource = appModule,
                providerIndex = 3)

        /**
         * The casts follow each constructor's parameter order, so two sources swapped at the call
         * site only fail, with ClassCastException, when get() runs.
         */
        override fun get(): Any {
            when (providerIndex) {
                0 -> {
                    return StatementRelationshipRepository(
                            launchDarklyProvider = firstSource.get() as LaunchDarklyProvider,
                            documentsService = secondSource.get() as DocumentsService,
                            documentsIDSService = (thirdSource as Provider<*>).get() as DocumentsIDSService
                    )
                }
                1 -> {
                    return SecondFactorCoolDownProvider(
                            launchDarklyProvider = firstSource.get() as LaunchDarklyProvider,
                            sharedPreferencesProvider = secondSource.get() as PreferenceStore,
                            timestampProvider = (thirdSource as Provider<*>).get() as ClockProvider
                    )
                }
                2 -> {
                    return TermLoanBalloonLogic(
                            timestampProvider = firstSource.get() as ClockProvider,
                            sessionProvider = secondSource.get() as AccountRepository,
                            releaseControlProvider = (thirdSource as Provider<*>).get() as ReleaseControlProvider
                    )
                }
                else -> {
                    // Any index outside 0 to 2 lands here, including negative ones, not only 3.
                    return run {
                        val application = firstSource.get() as Application
                        val workerFactory = secondSource.get() as WorkerFactory
                        // configure WorkManager with the injected worker factory
                        val configuration: Configuration = Configuration.Builder()
                                .setWorkerFactory(workerFactory)
                                .build()

                        // A repeated get(), or an earlier initialisation elsewhere, makes
                        // initialize throw IllegalStateException; ignoring it lets get() still
                        // return the existing instance, though this configuration is then not
                        // applied.
                        try {
                            WorkManager.initialize(
                                    application, configuration
                            )
                        } catch (e: IllegalStateException) {
                            // thrown when WorkManager is already initialised
                        }

                        // Read after the initialisation attempt, so it returns the instance set up
                        // above or earlier.
                        WorkManager.getInstance()
                    }

                }
            }
        }
    }
