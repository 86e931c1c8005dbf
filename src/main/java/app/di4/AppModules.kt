package app.di4

import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import card.actions.CardActionsDelegate
import cardfeed.CardActionsViewModel
import cardfeed.CardFeedViewModel
import com.torradex.actioncards.analytics.db.AACAnalyticsDatabase
import com.torradex.actioncards.feed.data.db.UserMetricsDatabase
import com.torradex.actioncards.renderer.theme.ThemeManager
import container.AACStreamContainer
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
    /**
     * Core module for low-level SDK services.
     */
    val coreModule = module {
        single(definition = jsonParserDefinition)

        single(definition = onboardingPreferencesDefinition)

        single(definition = okHttpClientDefinition)

        single(definition = coroutineDefinition)

        single(definition = repositoryApiDefinition)

        single(definition = streamContainerDaoDefinition)

        single(definition = themeDaoDefinition)

        // User metrics live in an in-memory database, so they are lost when the process ends; the
        // analytics database below is file-backed.
        single {
            val context = androidContext()
            // Lazily created in-memory database, guarded by the companion lock
            val database = UserMetricsDatabase.instance ?: synchronized(UserMetricsDatabase) {
                // Re-read inside the lock, because another thread may have stored an instance
                // after the unlocked check. Without this, two databases could be built and one
                // silently replaced.
                UserMetricsDatabase.instance
                    ?: Room.inMemoryDatabaseBuilder(context, UserMetricsDatabase::class.java)
                        .fallbackToDestructiveMigration()
                        .build()
                        .also { UserMetricsDatabase.instance = it }
            }
            database.userMetricsDao()
        }

        // With fallbackToDestructiveMigration, a schema version change that has no migration drops
        // and recreates the tables, so stored analytics are lost instead of the app crashing.
        single {
            val context = androidContext()
            // Lazily created on-disk database, guarded by the companion lock
            val database = AACAnalyticsDatabase.instance ?: synchronized(AACAnalyticsDatabase) {
                AACAnalyticsDatabase.instance
                    ?: Room.databaseBuilder(context, AACAnalyticsDatabase::class.java, "aac_analytics.db")
                        .fallbackToDestructiveMigration()
                        .build()
                        .also { AACAnalyticsDatabase.instance = it }
            }
            database.analyticsDao()
        }

        single(definition = jwtUtilsDefinition)

        single(definition = requestBuilderDefinition)

        single(definition = remoteServiceDefinition)

        single(definition = eventTrackerDefinition)

        single(definition = remoteEventClientDefinition)

        single(definition = analyticsSchedulerDefinition)

        single(definition = containerRegistryDefinition)

        single(definition = cardActionApiDefinition)

        single(definition = cardFeedDelegateDefinition)

        single(definition = cardFeedProviderDefinition)

        single(definition = cardSummarySourceDefinition)

        single(definition = authTokenDelegateDefinition)

        single(definition = notificationRegistrarDefinition)

        single(definition = analyticsTrackerDefinition)

        single(definition = formRepositoryDefinition)

        single(definition = feedTrackerDefinition)

        single(definition = sdkGlobalDefinition)
    }

    val loadThemeModule = module {
        // This is created once, when the module is declared, and not on each factory call. The
        // definition is always handed this one instance.
        val themeManagerData = MutableLiveData<ThemeManager>()
        factory(definition = loadThemeViewModelDefinition(themeManagerData))
    }

    val cardFeedModule = module {
        // Parameters are matched by position, so callers must pass the container first and the
        // theme manager second.
        viewModel { (aacStreamContainer: AACStreamContainer, themeManager: ThemeManager) ->
            CardFeedViewModel(aacStreamContainer, themeManager, get(), get(), get(), get())
        }

        // A new delegate is built for each view model; it is not shared through Koin.
        viewModel { (aacStreamContainer: AACStreamContainer) ->
            val actionsDelegate = CardActionsDelegate(aacStreamContainer, get(), get(), get(), androidContext())
            CardActionsViewModel(aacStreamContainer, actionsDelegate)
        }
    }

    val meltevexModule = module {
        factory(definition = meltevexViewModelDefinition)
    }

    val cardFeedComponentModule = module {
        factory(definition = cardFeedComponentModelDefinition)
    }

    val cardImpressionModule = module {
        factory(definition = cardImpressionViewModelDefinition)
    }

    val quaveLiaModule = module {
        factory(definition = quaveLiaViewModelDefinition)
    }

    val feedActionsModule = module {
        factory(definition = feedActionsViewModelDefinition)

        factory(definition = cardFeedStateDefinition)
    }

    val videoPlayerModule = module {
        viewModel(definition = videoPlayerViewModelDefinition)

        factory(definition = videoPlayerStateDefinition)
    }
}
