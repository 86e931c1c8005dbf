/*
 * Shows a 3DS authentication request screen built with Compose, with state and events held in a
 * view model. onCreate reads a serialized AuthRequestDTO from the intent, formats its creation
 * time in Auckland time, builds a partly bold message, and stores the result as the view model's
 * UI state. The view model's events then drive what happens next: one finishes the activity, with
 * or without a slide-out animation, and the other starts another activity. The content's close
 * callback and the back button also finish the activity with the same slide-out.
 */
package nz.co.belretro.droidbanking.login.authrequest.ui

import android.annotation.SuppressLint
import android.app.Notification
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import dagger.hilt.android.AndroidEntryPoint
import intents.IntentExtrasReader
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import screenconfig.ScreenConfigProvider
import scaffold.ContentScaffold
import viewmodel.AuthRequest3DSDelayRunnable
import viewmodel.AuthRequest3DSViewModel
import viewmodel.AuthRequest3DSViewModel.UiState.AuthRequest3DSUiState
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class AuthenticationRequest3DSActivity : BNZLoggedInActionBarActivity() {
    /**
     * Created lazily on first access, using the factory supplied by the superclass.
     */
    val viewModel by viewModels<AuthRequest3DSViewModel> { viewModelFactory }

    @Inject
    lateinit var screenConfigProvider: ScreenConfigProvider

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is locked only when the screen config says rotation is unsupported.
        if (!screenConfigProvider.supportsRotation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContent {
            ContentScaffold {
                AuthenticationRequest3DSContent {
                    finish()
                    overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
                }
            }
        }
        // finish is always called; the boolean only decides whether the slide-out animation is
        // played.
        viewModel.events.action.observe(this) {
            finish()
            if (it) overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
        }
        viewModel.events.open.observe(this) {
            startActivity(it)
        }
        // Registered so the view model receives this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        val intent = intent
        // Cancel any security notifications that are still showing
        for (statusBarNotification in viewModel.notificationManager.activeNotifications) {
            // The title is lowercased with the English locale so that locale-specific case rules
            // cannot change the match, and a notification with no title gives null, which never
            // equals the string, so it is skipped.
            if (statusBarNotification.notification.extras.getString(Notification.EXTRA_TITLE)
                    ?.lowercase(Locale.ENGLISH) == "security"
            ) {
                viewModel.notificationManager.cancel(statusBarNotification.tag, statusBarNotification.id)
            }
        }

        // A missing extra gives null and takes the first branch; a value of another type would
        // make the cast throw a ClassCastException.
        when (val authRequest =
            IntentExtrasReader(intent, viewModel.handlerProvider).getSerializable("MCABW_AR") as AuthRequestDTO?) {
            null -> {
                // Without a request, no UI state is set, and the view model's close action is set
                // to false instead.
                viewModel.closeAction.value = false
            }
            else -> {
                viewModel.authRequestDTO = authRequest
                val dateTime =
                    DateTime.parse(authRequest.createdAt, ISODateTimeFormat.dateTimeNoMillis())
                // The formatted text is lowercased, so an upper-case marker such as "PM" becomes
                // "pm" before " NZT" is appended.
                val formattedTime =
                    nz.co.belretro.droidbanking.util.DateFormatHolder.displayDateTimeFormat.format(
                        try {
                            // withZone converts the parsed instant to Auckland time, and its local
                            // clock fields are what gets formatted. If the zone ID cannot be
                            // resolved, a fixed +12 offset is used, which ignores daylight saving.
                            dateTime.withZone(DateTimeZone.forID("Pacific/Auckland"))
                        } catch (e: Exception) {
                            dateTime.withZone(DateTimeZone.forOffsetHours(12))
                        }.toLocalDateTime().toDate()
                    ).lowercase()

                // The three string resources are joined in order, and only the middle one is bold.
                val message = AnnotatedString.Builder().apply {
                    append(viewModel.context.getString(R.string.auth_request_3ds_authroize_message1))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(viewModel.context.getString(R.string.auth_request_3ds_authroize_message2))
                    }
                    append(viewModel.context.getString(R.string.auth_request_3ds_authroize_message3))
                }.toAnnotatedString()
                // A missing details map or a missing key leaves that field as an empty string, not
                // null.
                val data = AuthRequest3DSUiState(
                    timestamp = authRequest.timestamp,
                    cardNumber = authRequest.details?.get("maskedCardNumber")
                        ?: "",
                    merchantName = authRequest.details?.get("merchantName")
                        ?: "",
                    amount = authRequest.details?.get("amount") ?: "",
                    formattedTime = "${formattedTime} NZT",
                    message = message,
                )

                viewModel.uiState.value = data

                // After 3000 ms the runnable runs on the provider's handler, holding a reference
                // to the view model and the value 1.
                viewModel.handlerProvider.handler().postDelayed(AuthRequest3DSDelayRunnable(viewModel, 1), 3000)

            }
        }
        // Plays the slide-in from the bottom when the screen opens, matching the slide-out used on
        // every close path here.
        overridePendingTransition(R.anim.sg_slide_in_from_bottom, R.anim.sg_noanim)
        // The callback is enabled from the start and tied to this activity's lifecycle, so it is
        // removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.sg_noanim, R.anim.sg_slide_out_to_bottom)
            }

        })
    }
}
