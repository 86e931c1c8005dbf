package nz.co.belretro.droidbanking.modules.addressables

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.module.ModuleNotFoundScreen
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO

object ApplyAddressable {
    object ApplyNowOffersActivity : ModuleNotFoundScreen() {
        /**
         * The activity is referenced only by this string, so renaming or moving that class
         * requires updating it by hand.
         */
        const val activityClassName = "nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity"
        const val enabled = true

        /**
         * Sealed so that each auto-select mode is its own subclass, which lets a receiver match
         * them exhaustively.
         */
        sealed class Arguments : Parcelable {

            @Parcelize
            data class AutoSelectOfferMatchingTitle(val offerTitle: String) : Arguments()

            @Parcelize
            data class AutoLoadOffersMatchingParentCategoryTitle(val parentCategoryTitle: String) : Arguments()
        }

        override fun getModuleName(): String =
            activityClassName

        override fun isAvailable(): Boolean =
            enabled
    }

    object WebFormActivity : ModuleNotFoundScreen() {
        const val activityClassName = "nz.co.belretro.droidbanking.apply.web.ui.WebFormActivity"
        const val enabled = true

        /**
         * What the web form opens and how it ends: the page, its title (the default title when
         * null), whether a successful submission closes the form (else it reloads), whether
         * leaving asks to save the application first, the status message shown on success (the
         * default one when null) and the builder of the form's analytics events.
         */
        @Parcelize
        data class Arguments(
            val url: String,
            val title: String?,
            val finishOnSuccess: Boolean,
            val askToSaveOnExit: Boolean,
            val successMessage: String?,
            val eventLogBuilder: IWebFormEventLogBuilder?
        ) : Parcelable

        /** Turns what happens in the form into analytics events; null when an event logs nothing. */
        interface IWebFormEventLogBuilder : Parcelable {
            fun buildEvent(formEvent: FormEvent): EventDTO?

            enum class FormEvent {
                FormJsMessageSaveSuccess,
                FormJsMessagePostSuccess,
                SaveDialogSaveButtonTapped,
                SaveDialogDoNotSaveButtonTapped,
                SaveDialogCancelButtonTapped,
                OnDestroy
            }
        }

        override fun getModuleName(): String =
            activityClassName

        override fun isAvailable(): Boolean =
            enabled
    }
}
