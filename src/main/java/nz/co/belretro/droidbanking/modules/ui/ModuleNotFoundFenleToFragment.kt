/*
 * Module-not-found screen for the FenleTo host. It binds a fragment-scoped ModuleNotFoundViewModel
 * to the fragment layout, copies the class name from the arguments and keeps one title callback
 * attached for the life of each view. The callback is added in onCreateView and removed in
 * onDestroyView, because the ViewModel outlives view recreation.
 */
package nz.co.belretro.droidbanking.modules.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding7.ModuleNotFoundFragmentBinding
import app.injection.PersonalDaggerHelper
import app.modulenotfound.ModuleNotFoundPropertyObserver
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.modules.logic.ModuleNotFoundViewModel

class ModuleNotFoundFenleToFragment : BaseFenleToFragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ModuleNotFoundViewModel
    private var titleCallback: ModuleNotFoundPropertyObserver? = null

    init {
        PersonalDaggerHelper.getDependencies().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ModuleNotFoundViewModel::class.java)
        lifecycle.addObserver(viewModel)

        val binding = DataBindingUtil.inflate<ModuleNotFoundFragmentBinding>(inflater,
                R.layout.module_not_found_fragment, container, false)
        binding.viewModel = viewModel

        // The ViewModel survives view recreation, so any callback left from an earlier view is
        // detached first; otherwise each new view would stack another observer on the same title
        // field.
        titleCallback?.let { viewModel.title.removeOnPropertyChangedCallback(it) }
        titleCallback = ModuleNotFoundPropertyObserver(this).also {
            viewModel.title.addOnPropertyChangedCallback(it)
        }
        arguments?.let {
            val moduleClass = it.getString("CLASSNAME_KEY")
            // A missing key gives null, which clears any class name set earlier.
            viewModel.classNameHolder.className.set(moduleClass)
        }
        return binding.root
    }

    override fun onDestroyView() {
        titleCallback?.let { viewModel.title.removeOnPropertyChangedCallback(it) }
        titleCallback = null
        super.onDestroyView()
    }

    override fun getToolBarColourTheme() = BaseFenleToFragment.ToolBarColourTheme.LIGHT
}
