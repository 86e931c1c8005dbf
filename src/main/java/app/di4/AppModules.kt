/*
 * Declares the Koin modules that wire the app's dependency graph. coreModule registers shared
 * singletons, such as the HTTP client, dispatcher, DAOs, repositories and converter factory, plus
 * one factory. The smaller modules register view models and factories that pull those singletons
 * in through get(). Most entries hand Koin a definition value, and several cast the untyped result
 * of an INSTANCE call to the bound type, so a mismatch surfaces as a ClassCastException only when
 * that dependency is first resolved.
 */
package app.di4

import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import cardfeed.CardFeedViewModel
import cardfeed.CardImpressionViewModel
import app.analytics4.JwtUtils
import app.cards.tracking.ActionCardAnalytics
import com.torradex.actioncards.analytics.db.AACAnalyticsDatabase
import com.torradex.actioncards.feed.data.db.UserMetricsDatabase
import com.torradex.actioncards.renderer.theme.ThemeManager
import sdk.core.ActionCardsContainer as AACStreamContainer
import app.data.db.StreamContainerDao
import app.data.db.ThemeDao
import app.repository.CardFeedProvider
import app.remote.RemoteService
import app.repository.CardActionApi
import app.repository.CardSummarySource
import app.repository.FeedTracker
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import retrofit2.Converter
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import meltevex.MeltevexViewModel

object AppModules {
    /**
     * Core module for low-level SDK services.
     */
    val coreModule = module {
        single(definition = jsonMapperDefinition)

        single(definition = playbackStateDefinition)

        single(definition = ClientConfigModule)

        // The explicit type argument is what lets consumers resolve this binding as OkHttpClient.
        // The same holds for the dispatcher, DAO and Converter.Factory bindings written in this
        // style.
        single<OkHttpClient> { ConfigDefinition.INSTANCE(this, it) as OkHttpClient }

        single(definition = coroutineDefinition)

        single<CoroutineDispatcher> { DispatcherDefinition.INSTANCE(this, it) as CoroutineDispatcher }

        single(definition = networkClientDefinition)

        single<StreamContainerDao> { StreamContainerDatabaseDefinition.INSTANCE(this, it) as StreamContainerDao }

        single<ThemeDao> { DatabaseDefinition.INSTANCE(this, it) as ThemeDao }

        // This uses double-checked locking. The first unsynchronized read skips the lock once the
        // instance exists, and the second read inside synchronized stops two threads from each
        // building a database. Being in-memory, every row is lost when the process ends.
        single {
            val context = androidContext()
            // Lazily created in-memory database, guarded by the companion lock
            val database = UserMetricsDatabase.instance ?: synchronized(UserMetricsDatabase::class.java) {
                UserMetricsDatabase.instance
                    ?: Room.inMemoryDatabaseBuilder(context, UserMetricsDatabase::class.java)
                        .fallbackToDestructiveMigration()
                        .build()
                        .also { UserMetricsDatabase.instance = it }
            }
            database.userMetricsDao()
        }

        // This follows the same locking pattern, but the database is the file aac_analytics.db, so
        // rows survive restarts. fallbackToDestructiveMigration drops and recreates the tables if
        // the schema version changes with no migration supplied.
        single {
            val context = androidContext()
            // Lazily created on-disk database, guarded by the companion lock
            val database = AACAnalyticsDatabase.instance ?: synchronized(AACAnalyticsDatabase::class.java) {
                AACAnalyticsDatabase.instance
                    ?: Room.databaseBuilder(context, AACAnalyticsDatabase::class.java, "aac_analytics.db")
                        .fallbackToDestructiveMigration()
                        .build()
                        .also { AACAnalyticsDatabase.instance = it }
            }
            database.analyticsDao()
        }

        single(definition = ErrorHandlerModule)

        single(definition = requestBuilderDefinition)

        single<RemoteService>(definition = listingRepositoryDefinition)

        single(definition = playerControllerDefinition)

        single(definition = requestFactoryDefinition)

        single(definition = contextProviderDefinition)

        single(definition = containerRepositoryDefinition)

        single<CardActionApi>(definition = notificationRepoDefinition)

        // Unlike the surrounding single bindings, factory creates a new instance on every
        // resolution.
        factory(definition = cardFeedStateViewModelDefinition)

        single<CardFeedProvider>(definition = CardRepositoryModule)

        single<CardSummarySource>(definition = cardFeedRepoDefinition)

        single(definition = downloadUseCaseDefinition)

        single(definition = playbackUseCaseDefinition)

        single<Converter.Factory> { RepositoryDefinition.INSTANCE(this, it) as Converter.Factory }

        single(definition = PicassoModule)

        single<FeedTracker>(definition = analyticsRepoDefinition)

        single(definition = WorkflowEngineModule)
    }

    /**
     * themeManagerData is created once, when this module block runs. Every MeltevexViewModel built
     * by the factory therefore shares the same LiveData, even though each view model is a new
     * object.
     */
    val loadThemeModule = module {
        val themeManagerData = MutableLiveData<ThemeManager>()
        factory<MeltevexViewModel> { ThemeViewModelDefinition(themeManagerData)(this, it) as MeltevexViewModel }
    }

    val cardFeedModule = module {
        // Callers must pass the parameters in this order: the stream container, then the
        // ThemeManager. The four get() calls resolve by constructor parameter type, so each of
        // those types needs a binding in a loaded module.
        viewModel { (aacStreamContainer: AACStreamContainer, themeManager: ThemeManager) ->
            CardFeedViewModel(aacStreamContainer, themeManager, get(), get(), get(), get())
        }

        viewModel(definition = cardActionsViewModelDefinition)

        // The feed's impression tracking, for the container passed by CardFeedFragment.
        viewModel { (container: AACStreamContainer) ->
            CardImpressionViewModel(container, ActionCardAnalytics(container, JwtUtils(), get(), get(), androidContext()))
        }
    }

    val meltevexModule = module {
        viewModel(definition = aacStreamViewModelDefinition)
    }

    val cardFeedComponentModule = module {
        // This is a factory rather than viewModel, so each resolution yields a new object that is
        // not tied to a ViewModelStore.
        factory(definition = cardDetailViewModelDefinition)
    }

    val cardImpressionModule = module {
        viewModel(definition = themedFeedViewModelDefinition)
    }

    val quaveLiaModule = module {
        factory(definition = cardListViewModelDefinition)
    }

    val feedActionsModule = module {
        factory(definition = cardFeedViewModelDefinition)
    }

    /**
     * Koin's viewModel binding keeps one instance per ViewModelStoreOwner, so it survives
     * configuration changes of that owner.
     */
    val videoPlayerModule = module {
        viewModel(definition = videoPlayerViewModelDefinition)
    }
}
