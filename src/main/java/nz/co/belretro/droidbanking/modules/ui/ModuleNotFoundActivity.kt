/*
 * Activity host for the module-not-found screen. It inflates the layout, binds it to a
 * ModuleNotFoundViewModel from the injected factory, and registers that model on its lifecycle so
 * the title loads on each resume. It also copies the class name from the launching intent into the
 * model.
 */
package nz.co.belretro.droidbanking.modules.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding7.ModuleNotFoundBinding
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel

class ModuleNotFoundActivity : AppCompatActivity() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ModuleNotFoundViewModel
    private lateinit var binding: ModuleNotFoundBinding

    init {
        // Injection runs at construction, before onCreate reads viewModelFactory; if the factory
        // were never set, reading the lateinit field would throw.
        PersonalDaggerHelper.getDependencies().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.module_not_found_activity, null, false)

        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ModuleNotFoundViewModel::class.java)
        lifecycle.addObserver(viewModel)

        binding.setModel(viewModel)

        val moduleClass = intent.getStringExtra("CLASSNAME_KEY")
        moduleClass?.let {
            viewModel.classNameHolder.className.set(it)
        }
    }
}
