/*
 * Displays the progress of a theme load and its outcome by observing LoadThemeViewModel's events.
 * The view model is created through Koin with the parent container's repository. Every onResume
 * launches the fetch in the view model's scope. On success, the theme manager is put on the
 * container's themeLiveData before ThemeApplied is posted. An error or offline result shows the
 * matching message and posts LoadFailed to the container. The view references exist only between
 * onCreateView and onDestroyView.
 */
@file:OptIn(KoinInternalApi::class)

package com.torradex.actioncards.feed.feature.loadtheme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di4.AppKoinComponent
import feature.loadtheme.LoadThemeViewModel
import feature.loadtheme.ModalClickListener
import feature.loadtheme.OnResumeCoroutine
import feature.loadtheme.ThemeEvent
import kotlinx.coroutines.launch
import meltevex.MeltevexEvent
import meltevex.MeltevexViewModel
import nz.co.belretro.droidbanking.R
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.factory.KoinViewModelFactory

/**
 * Shown by the card container (MELTEVEXFragment) while its theme loads: progress, then the theme is
 * handed to the container, or an error / offline message that retries on tap.
 */
internal class LoadThemeFragment : Fragment(), AppKoinComponent {

    /** The containing MELTEVEXFragment's view model: the container, and where the theme goes. */
    val meltevexViewModel: MeltevexViewModel
        get() = ViewModelProvider(requireParentFragment())[MeltevexViewModel::class.java]

    /**
     * Created on first access and kept in this fragment's own viewModelStore. The repository
     * parameter is read only when the view model is first built, and reading it calls
     * requireParentFragment, so the fragment must be attached to its parent by then.
     */
    val viewModel: LoadThemeViewModel by run {
        val parameters = { parametersOf(meltevexViewModel.repository) }
        // The Koin scope is captured when the fragment is constructed, not when the view model is
        // created.
        val scope = getKoinScope()
        createViewModelLazy(
            LoadThemeViewModel::class,
            { viewModelStore },
            factoryProducer = { KoinViewModelFactory(LoadThemeViewModel::class, scope, null, parameters) },
        )
    }

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so the fragment holds no views from a
     * destroyed view tree.
     */
    private var progressBar: ProgressBar? = null
    private var apiError: TextView? = null
    private var noNetworkError: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.aac_load_theme, container, false)
        progressBar = view.findViewById(R.id.aac_progressBar)
        // Both error messages get the same tap handler with the same argument, so they behave
        // alike when tapped.
        apiError = view.findViewById<TextView>(R.id.aac_apiError)!!.apply { setOnClickListener(ModalClickListener(this@LoadThemeFragment, 0)) }
        noNetworkError = view.findViewById<TextView>(R.id.aac_noNetworkError)!!.apply { setOnClickListener(ModalClickListener(this@LoadThemeFragment, 0)) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner means events stop arriving when the view is destroyed
        // and resume for a recreated view.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ThemeEvent.Loading -> show(progressBar)
                is ThemeEvent.ShowError -> {
                    show(apiError)
                    // Error and offline both report LoadFailed to the container; only the message
                    // shown to the user differs.
                    meltevexViewModel.postEvent(MeltevexEvent.LoadFailed)
                }
                is ThemeEvent.ShowOffline -> {
                    show(noNetworkError)
                    meltevexViewModel.postEvent(MeltevexEvent.LoadFailed)
                }
                is ThemeEvent.Themed -> {
                    // The theme is handed over before ThemeApplied.
                    meltevexViewModel.themeLiveData.postValue(event.themeManager)
                    meltevexViewModel.postEvent(MeltevexEvent.ThemeApplied)
                }
            }
        }
    }

    /** Each resume fetches the theme again. */
    override fun onResume() {
        super.onResume()
        // The fetch runs in the view model's scope on its dispatcher, so leaving the screen does
        // not cancel it. A resume while an earlier fetch is still running starts a second fetch.
        viewModel.viewModelScope.launch(viewModel.dispatcher) { OnResumeCoroutine(viewModel)() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressBar = null
        apiError = null
        noNetworkError = null
    }

    /** Shows one of the progress bar and the two messages, hiding the others. */
    private fun show(view: View?) {
        // Compares by identity. For example, show(apiError) makes apiError VISIBLE and sets
        // progressBar and noNetworkError to GONE; show(null) hides all three.
        for (v in listOf(progressBar, apiError, noNetworkError)) v?.visibility = if (v === view) View.VISIBLE else View.GONE
    }
}
