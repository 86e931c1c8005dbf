/*
 * Shows the settings menu as a RecyclerView list fed by SettingsMenuViewModel. onCreateView
 * inflates the binding, sets up the list and gives the view model to the binding. onViewCreated
 * sets the toolbar title and connects the view model's items, click and loading streams to
 * consumers that receive this fragment. It also registers the view model as an observer of the
 * fragment's lifecycle. An activity-result launcher is registered when the fragment is
 * constructed.
 */
package nz.co.belretro.droidbanking.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.SettingsMenuFragmentBinding
import handlers.HandlerProvider
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import observers.ClickConsumer
import observers.LoadingConsumer
import settingsmenu.ItemsConsumer
import settingsmenu.SettingsMenuAdapter
import viewmodel.SettingsMenuViewModel

@AndroidEntryPoint(BaseFenleToFragment::class)
class SettingsMenuFragment : Hilt_SettingsMenuFragment() {

    @Inject
    lateinit var viewModelFactory: HandlerProvider
    /**
     * Created lazily on first access, which happens during onCreateView.
     */
    private val viewModel: SettingsMenuViewModel by viewModels { this }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        return SettingsMenuFragmentBinding.inflate(inflater, container, false).apply {
            val recycler = recyclerView
            recycler.scrollEnabled = true
            recycler.setupLayout()
            recycler.adapter = SettingsMenuAdapter(this)
            viewModel = this@SettingsMenuFragment.viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.Settings_Settings))
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicate callbacks.
        viewModel.uiState.itemsLiveData.observe(viewLifecycleOwner, ItemsConsumer(this))
        viewModel.uiState.clickEvents.observe(viewLifecycleOwner, ClickConsumer(this))
        viewModel.uiState.loadingState.observe(viewLifecycleOwner, LoadingConsumer(this))
        lifecycle.addObserver(viewModel)
    }

    override fun getToolBarColourTheme() = BaseFenleToFragment.ToolBarColourTheme.DN

    /**
     * Registered in the property initializer so that registration happens before the fragment is
     * created, as registerForActivityResult requires.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this))
}
