/*
 * Shows the notifications feed. The activity gets its ViewModel factory injected at construction,
 * builds a data-bound RecyclerView whose item clicks go through
 * YourNotificationsItemClickListener, and fills it with pending subscriptions sorted by
 * SubscriptionComparator. Navigation is event-driven: the ViewModel's event streams are observed
 * by function objects that start activities, finish, or set a result and finish. Back presses and
 * a successful return from a started screen choose between finishing with success and plain
 * finishing, based on the ViewModel's initialized flag.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityYourNotificationsBinding
import app.notifications.di.NotificationComponentHolder
import app.notifications.yournotifications.FinishActivityFunction
import app.notifications.yournotifications.SetResultAndFinishFunction
import app.notifications.yournotifications.StartActivityForResultFunction
import app.notifications.yournotifications.StartActivityFunction
import app.notifications.yournotifications.YourNotificationsItemClickListener
import app.providers.NotificationFeedViewModel
import app.providers.SubscriptionComparator
import javax.inject.Inject
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageCellAdapter
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class YourNotificationsActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: NotificationFeedViewModel

    lateinit var binding: ActivityYourNotificationsBinding

    /**
     * Runs during construction, so viewModelFactory is already injected when onCreate uses it.
     */
    init {
        NotificationComponentHolder.getNotificationComponent().injectYourNotifications(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_your_notifications)
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationFeedViewModel::class.java)
        setContentView(binding.root)

        binding.viewModel = viewModel
        binding.recyclerView.darkMode = true
        binding.recyclerView.adapter = DigitalMessageCellAdapter(
            binding.root.context,
            YourNotificationsItemClickListener(
                this
            )
        )

        title = getString(R.string.NotificationsFeed_YourNotifications_Title)

        // Each event stream is observed with this activity as owner, which ties the navigation
        // callbacks to its lifecycle.
        viewModel.events.startActivityForResult.observe(
            this,
            StartActivityForResultFunction(this)
        )
        viewModel.events.finishActivity.observe(this, FinishActivityFunction(this))
        viewModel.events.finishActivityWithSuccess.observe(this, SetResultAndFinishFunction(this))
        viewModel.events.startActivity.observe(this, StartActivityFunction(this))

        // sortedWith builds a new sorted list from the pending subscriptions; the comparator is
        // given the ViewModel itself as its argument.
        viewModel.run {
            imageLoader.setImageDimension(
                nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius
            )
            populateFeed(
                subscriptionListProvider.pendingSubscriptions.sortedWith(
                    SubscriptionComparator(viewModel)
                )
            )
        }
    }

    fun handleBack() {
        // Emits on finishActivityWithSuccessEvents once the ViewModel is initialized, otherwise on
        // finishActivityEvents; onBackPressed makes the same choice.
        with(viewModel) { if (initialized) finishActivityWithSuccessEvents.value = null else finishActivityEvents.value = null }
    }

    override fun onBackPressed() {
        viewModel.run { if (initialized) finishActivityWithSuccessEvents.value = null else finishActivityEvents.value = null }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 65466 with RESULT_OK is handled; any other code or result leaves the
        // feed as it is. For example, a successful return with two pending subscriptions
        // repopulates the feed with both, while a successful return with none left emits the
        // finish-with-success event.
        if (requestCode == 65466) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.apply {
                    initialized = true
                    val subscriptions = subscriptionListProvider.pendingSubscriptions.sortedWith(
                        SubscriptionComparator(viewModel)
                    )
                    if (subscriptions.isNotEmpty()) {
                        populateFeed(subscriptions)
                    } else {
                        finishActivityWithSuccessEvents.value = null
                    }
                }
            }
        }
    }
}
