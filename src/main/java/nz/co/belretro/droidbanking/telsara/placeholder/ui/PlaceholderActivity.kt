package nz.co.belretro.droidbanking.telsara.placeholder.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.di5.ComponentHolder

import javax.inject.Inject

import nz.co.belretro.droidbanking.telsara.databinding.PlaceholderActivityBinding

import placeholder.PlaceholderTitleCallback

import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.placeholder.logic.PlaceholderViewModel

class PlaceholderActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PlaceholderViewModel
    private lateinit var binding: PlaceholderActivityBinding

    init {
        // Injection happens at construction, so viewModelFactory is set before onCreate uses it.
        ComponentHolder.getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.placeholder_activity, null, false)
        setContentView(binding.root)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PlaceholderViewModel::class.java)
        // Registering the observer is what makes the view model's onResume set title.
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
        // The callback is attached before the first resume, so the title set there reaches
        // PlaceholderTitleCallback.
        viewModel.title.addOnPropertyChangedCallback(PlaceholderTitleCallback(this@PlaceholderActivity))
        viewModel.titleState.title.set(viewModel.application.getString(nz.co.belretro.droidbanking.R.string.title_telsara))
    }
}
