/*
 * Plain Fragment version of the module-not-found screen. onCreateView gets a
 * ModuleNotFoundViewModel scoped to this fragment and adds it as a lifecycle observer so the title
 * is set on each resume. It then binds the model to the layout and copies the class name from the
 * arguments.
 */
package nz.co.belretro.droidbanking.modules.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding7.ModuleNotFoundFragmentBinding
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel

class ModuleNotFoundFragment : Fragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ModuleNotFoundViewModel

    init {
        PersonalDaggerHelper.getDependencies().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ModuleNotFoundViewModel::class.java)
        // Runs on every onCreateView; the lifecycle registry ignores an observer that is already
        // registered, so a recreated view does not add a second one.
        lifecycle.addObserver(viewModel)

        val binding = DataBindingUtil.inflate<ModuleNotFoundFragmentBinding>(inflater,
                R.layout.module_not_found_fragment, container, false)
        binding.viewModel = viewModel

        arguments?.let {
            val moduleClass = it.getString("CLASSNAME_KEY")
            viewModel.classNameHolder.className.set(moduleClass)
        }
        return binding.root
    }
}
