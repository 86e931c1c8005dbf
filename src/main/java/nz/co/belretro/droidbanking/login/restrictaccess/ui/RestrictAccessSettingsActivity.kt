package nz.co.belretro.droidbanking.login.restrictaccess.ui

import android.os.Bundle

import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dagger.hilt.android.AndroidEntryPoint

import scaffold.ContentScaffold

import handlers.ActivityErrorHandler
import handlers.ActivityEventHandler

import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

import viewmodel.RestrictAccessSettingsViewModel

@AndroidEntryPoint
class RestrictAccessSettingsActivity : BNZLoggedInActionBarActivity() {

    val viewModel: RestrictAccessSettingsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.events.exitEvent.observe(this, ActivityEventHandler(this, 4))
        viewModel.events.errorEvent.observe(this, ActivityErrorHandler(this, 3))

        setContent {
            val state = viewModel.uiState.collectAsStateWithLifecycle()
            ContentScaffold {
                RestrictAccessSettingsContent(this, state)
            }
        }

        onBackPressedDispatcher.addCallback {
            viewModel.onBackPressed()
        }
    }
}
