/*
 * Hosts the placeholder screen. It injects a view-model factory, binds the layout to the view
 * model, and registers the view model as a lifecycle observer. It also attaches a title callback
 * and sets the TitleState title. The view model then sets its title on each resume.
 */
package nz.co.belretro.droidbanking.telsara.placeholder.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.injection.PersonalDaggerHelper

import javax.inject.Inject

import telsara.databinding.PlaceholderBinding as PlaceholderActivityBinding

import placeholder.PlaceholderTitleCallback

import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.placeholder.logic.PlaceholderViewModel

class PlaceholderActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: PlaceholderViewModel
    private lateinit var binding: PlaceholderActivityBinding

    /**
     * Injection runs at construction, so viewModelFactory is already set when onCreate uses it.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent and then set as the content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.placeholder_activity, null, false)
        setContentView(binding.root)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PlaceholderViewModel::class.java)
        // The ON_RESUME title update arrives after onCreate, so the callback added below is
        // already registered when it fires.
        lifecycle.addObserver(viewModel)
        binding.setViewModel(viewModel)
        viewModel.title.addOnPropertyChangedCallback(PlaceholderTitleCallback(this@PlaceholderActivity))
        // This string comes from the shared R class, not from this module's R.
        viewModel.titleState.title.set(viewModel.application.getString(nz.co.belretro.droidbanking.R.string.title_telsara))
    }
}
