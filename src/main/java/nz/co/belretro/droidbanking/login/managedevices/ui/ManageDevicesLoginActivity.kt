/*
 * Runs the manage-devices screen shown during login. Dependencies are injected when the object is
 * built, the layout is bound to the view model, and each view model event becomes UI work:
 * dialogs, animations, navigation or closing. The device list is copied by hand into a container
 * view, where removals drop the matching child views and insertions rebuild every cell. On
 * creation, an invalid session skips loading, while a valid one with no header text shows a
 * loading state and starts the load. The activity registers itself with the session listener when
 * paused and removes itself when resumed.
 */
package nz.co.belretro.droidbanking.login.managedevices.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import coroutines.CoroutineLauncher
import app.databinding2.ManageDevicesLoginActivityBinding
import app.di.AppInjector
import app.di.LoginComponentHolder
import org.greenrobot.eventbus.Subscribe
import app.events2.ActivityFinishEvent
import javax.inject.Inject
import managedevices.AnimateFirstCellRunnable
import managedevices.RevealCellRunnable
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesCellModel
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import app.session4.SessionStateListener
import app.util.settings.ValueSource
import app.login.viewmodels.loginViewCreated
import app.login.viewmodels.ManageDevicesLoginViewModel

class ManageDevicesLoginActivity : BNZActionBarActivity(), SessionStateListener.SessionHandle {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var screenConfigProvider: ValueSource

    @Inject
    lateinit var eventBusProvider: SessionStateListener

    lateinit var peekAnimation: Animation
    val viewModel: ManageDevicesLoginViewModel by viewModels { viewModelFactory }

    lateinit var binding: ManageDevicesLoginActivityBinding

    /**
     * Injection runs in the initializer, before onCreate, so the lateinit fields and the factory
     * read by viewModels are set before first use.
     */
    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectManageDevicesLoginActivity(this)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait. On tablets the requested orientation is left as it is.
        if (!screenConfigProvider.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        peekAnimation = AnimationUtils.loadAnimation(this, R.anim.peek)
        binding = DataBindingUtil.setContentView(this, R.layout.manage_devices_login_activity)
        binding.setStatusState(viewModel)

        // finish() only asks for the activity to close and does not return from onCreate, so the
        // observers and the load below are still set up.
        if (intent.extras == null) finish()

        viewModel.events.showSuccessAnimation.observe(this) {
            binding.statusPanel.runAnimation(ManageDevicesAnimatorListener())
        }
        viewModel.events.showAlertDialog.observe(this) { dialogParams ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                .showWithId(this, 991)
        }
        // Id 992 lets the callback dialog be found again after recreation, at the end of onCreate,
        // so the view model's callback can be reattached.
        viewModel.events.showAlertDialogWithCallback.observe(this) { dialogParams ->
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams)
                .showWithId(this, 992)
        }
        viewModel.events.launchActivity.observe(this) { event ->
            startActivity(event.intent)
            // The transition is set right after startActivity so the event's enter and exit
            // animations replace the defaults. The screen then closes so it does not stay on the
            // back stack.
            overridePendingTransition(event.enterAnim, event.exitAnim)
            finish()
        }

        viewModel.events.finish.observe(this) { finish() }

        viewModel.events.animateDeleteHint.observe(this) {
            // The delete hint animation starts 500 ms after the event, while revealing a collapsed
            // cell waits 25 ms.
            binding.container.postDelayed(AnimateFirstCellRunnable(this), 500)
        }

        viewModel.events.collapseItem.observe(this) { cell ->
            binding.container.postDelayed(RevealCellRunnable(this, cell), 25)
        }

        // Only removals and insertions change the container's views. Moves, in-place changes and
        // onChanged leave the views as they are.
        viewModel.cellModels.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<ManageDevicesCellModel>>() {
            override fun onItemRangeRemoved(
                sender: ObservableList<ManageDevicesCellModel>?,
                positionStart: Int,
                itemCount: Int
            ) {
                // Child views are removed at the same positions as the list items. For example,
                // removing 2 items from position 1 drops children 1 and 2.
                binding.container.removeViews(positionStart, itemCount)
            }

            override fun onItemRangeMoved(
                sender: ObservableList<ManageDevicesCellModel>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
            }

            override fun onItemRangeChanged(
                sender: ObservableList<ManageDevicesCellModel>?,
                positionStart: Int,
                itemCount: Int
            ) {
            }

            override fun onItemRangeInserted(
                sender: ObservableList<ManageDevicesCellModel>?,
                positionStart: Int,
                itemCount: Int
            ) {
                // Insertions rebuild every cell rather than adding views at positionStart.
                refreshCellViews()
            }

            override fun onChanged(sender: ObservableList<ManageDevicesCellModel>?) {
            }
        })

        val model = viewModel
        if (!model.sessionProvider.isSessionValid()) {
            // With an expired session, nothing is loaded and finishEvent is set instead.
            model.finishEvent.value = null
        } else {
            val state = model.viewState
            val sequence = state.header.get()
            // Show the loading state and start the load when no content is present yet
            if (sequence == null || sequence.length == 0) {
                state.verifyingText.set(model.getApplication<android.app.Application>().getString(R.string.ManageDevices_Loading))
                state.isVerifying.set(true)
                state.isProgressVisible.set(true)
                // The header check above means that when the activity is recreated and the header
                // already has text, the load is not started again.
                CoroutineLauncher.launch(model.viewModelScope, null, { model.loginViewCreated() }, 3)
            }
        }
        // The safe call does nothing when no dialog with id 992 is showing.
        SGMaterialAlertDialogFragment.findDialog(
            supportFragmentManager,
            992
        )?.listener = viewModel.pendingDialogCallback
        // Builds the cells from the current list, which may already hold items when the view model
        // outlived an earlier activity.
        refreshCellViews()
    }

    @Subscribe
    fun onEvent(event: ActivityFinishEvent?) {
        finish()
    }

    /**
     * super.onBackPressed is never called, so Back alone never closes the screen. Only when the
     * delete hint is shown and no delete is running does it clear the session and set finishEvent.
     */
    override fun onBackPressed() {
        val model = viewModel
        if (!model.deleteInProgress && model.viewState.isDeleteHintShown.get()) {
            model.sessionProvider.clearSession()
            model.finishEvent.value = null
        }
    }

    override fun onPause() {
        super.onPause()
        // The activity is held as a handle only between onPause and the next onResume.
        eventBusProvider.addHandle(this)
    }

    override fun onResume() {
        super.onResume()
        eventBusProvider.removeHandle(this)
    }

    /**
     * Rebuilds the container from scratch with a newly bound cell for each non-null model, keeping
     * list order.
     */
    fun refreshCellViews() {
        binding.container.removeAllViews()
        viewModel.cellModels.forEach {
            if (it != null) {
                ManageDevicesCell(this).also { cell ->
                    cell.bindModel(it)
                    binding.container.addView(cell)
                }
            }
        }
    }

    companion object {
        const val NO_CODE = 0
    }
}
