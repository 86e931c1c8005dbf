/*
 * Base view model for apply-now screens that turns a chosen offer into a navigation request and
 * logs an "applyNow:open" event. openOffer tries three routes in order. Term deposit offers go to
 * AddAccountActivity once tax certificates are loaded, and when the insurance flag is on, names
 * matching an InsuranceType go to the quote screen. Anything else goes to the offer's form link,
 * opened either externally or in the in-app web form. Results are posted to navigationEvents for
 * the UI to observe, and subclasses supply showError for unusable links.
 * DefaultWebFormEventLogBuilder rides along with the web form intent as a Parcelable and turns
 * form lifecycle events into a close event.
 */
package nz.co.belretro.droidbanking.apply.applynow.logic

import accountflow.AccountOpeningIntent
import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import app.config.AppConfig
import app.intent.FeatureModulesProvider
import app.android.AndroidFacade
import app.injection.accounts.InsuranceIntentModel
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.insurance.InsuranceType
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowCustomFormsDraftsResponseForm
import nz.co.belretro.droidbanking.apply.applynow.logic.models.ApplyNowOffer
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowInsuranceGetQuoteActivity
import nz.co.belretro.droidbanking.features.accounts.addaccount.ui.AddAccountActivity
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import releasecontrol.ReleaseControlProvider

abstract class ApplyNowBaseViewModel(
    val app: Application,
    val configurationProvider: AppConfig,
    val sessionProvider: AccountRepository,
    val eventLoggerProvider: EventLogger,
    val featureModulesProvider: FeatureModulesProvider,
    val androidFrameworkClassFactory: AndroidFacade,
    val releaseControlProvider: ReleaseControlProvider
) : AndroidViewModel(app) {

    val navigationEvents = EventChannels()

    abstract fun showError(
        @StringRes title: Int,
        @StringRes desc: Int
    )

    fun openOffer(
        offer: ApplyNowOffer,
        draft: ApplyNowCustomFormsDraftsResponseForm?,
        fromDraftTile: Boolean
    ) {
        // Read once and reused by the term deposit check, the web form log builder and the final
        // log event.
        val formName = offer.links?.formUrlLink?.name
        when {
            // The match is case-sensitive; if tax certificates aren't loaded, a termDeposit offer
            // is not stopped here and falls through to the later branches.
            formName == "termDeposit" && sessionProvider.isTaxCertificatesLoaded -> {
                val intent = androidFrameworkClassFactory.newIntentForClass(app, AddAccountActivity::class.java)
                AccountOpeningIntent(intent, androidFrameworkClassFactory).putString("AABWSPC", "TD")
                navigationEvents.intentRequests.value = IntentRequestCode(intent, 903)
            }

            // The navigation side effect happens inside this branch condition: the chain yields
            // true only when a quote intent was posted. A name matching no cmsCode, compared
            // ignoring case, becomes UNKNOWN and yields false, and a missing name yields null;
            // either way "== true" fails and the link branch runs. With the flag off, the check
            // short-circuits before any lookup.
            releaseControlProvider.isApplyNowInsurancesThroughIag() &&
                    offer.links?.formUrlLink?.name?.let { name ->
                        InsuranceType.values()
                            .firstOrNull { type -> type.cmsCode.equals(name, true) }
                            ?: InsuranceType.UNKNOWN
                    }?.let { type ->
                        when (type) {
                            // The when is the lambda's value, so it must cover every
                            // InsuranceType; adding a constant forces a change here.
                            InsuranceType.VEHICLE_INSURANCE,
                            InsuranceType.HOME_CONTENT_INSURANCE,
                            InsuranceType.LANDLORD_INSURANCE,
                            InsuranceType.ARRANGE_CALLBACK -> {
                                val intent = androidFrameworkClassFactory.newIntentForClass(
                                    app,
                                    ApplyNowInsuranceGetQuoteActivity::class.java
                                )
                                InsuranceIntentModel(intent, androidFrameworkClassFactory).putParcelable("ANIBWKT", type)
                                navigationEvents.intentRequests.value = IntentRequestCode(intent, 904)
                                // Returning true makes the outer when pick this branch, whose body
                                // is empty.
                                true
                            }
                            InsuranceType.UNKNOWN -> false
                        }
                    } == true -> {
                // the insurance quote screen has been requested
            }

            else -> {
                val link = offer.links?.formUrlLink
                val href = link?.href
                // An offer with no link, or no or a blank href, shows the generic error instead of
                // navigating.
                if (link != null && href != null && href.isNotBlank()) {
                    // Templating applies only when templated is exactly true and the href starts
                    // with the placeholder host. For example, an href of the placeholder followed
                    // by /form becomes mobileUrl followed by /form; any other href is used
                    // unchanged.
                    var url = href
                    if (link.templated == true && url.startsWith("https://{host}")) {
                        url = url.replace("https://{host}", configurationProvider.mobileUrl)
                    }
                    // Only the BLANK target opens the URL through an ACTION_VIEW intent; every
                    // other target, including none, uses the in-app web form.
                    if (offer.target == ApplyNowOffer.Target.BLANK) {
                        navigationEvents.intents.value = androidFrameworkClassFactory.newActionIntent(
                            Intent.ACTION_VIEW
                        ).apply {
                            data = androidFrameworkClassFactory.parseUri(url)
                        }
                    } else {
                        // Without a form name no log builder is passed, so the web form gets no
                        // close event logging.
                        val eventLogBuilder = formName?.let { name ->
                            DefaultWebFormEventLogBuilder(
                                name,
                                draft?.id,
                                fromDraftTile
                            )
                        }
                        navigationEvents.intentRequests.value = IntentRequestCode(
                            featureModulesProvider.createIntent(
                                ApplyAddressable.WebFormActivity,
                                ApplyAddressable.WebFormActivity.Arguments(
                                    url, null, true, false, null, eventLogBuilder
                                )
                            ),
                            8888
                        )
                    }
                } else {
                    showError(
                        R.string.ApplyNow_ErrorMessage_GenericError_Title,
                        R.string.ApplyNow_ErrorMessage_GenericError_Description
                    )
                }
            }
        }

        // Logged on every path, including the error path. Example: formName "termDeposit", no
        // draft and fromDraftTile false give {formName=termDeposit, source=ApplyNow, draft=false}.
        // listOfNotNull drops draftId when there is no draft, and a draft with a null id logs
        // draftId as "".
        eventLoggerProvider.logEvent(
            EventDTO(
                "applyNow:open",
                (listOfNotNull(
                    Pair("formName", formName ?: ""),
                    Pair("source", if (fromDraftTile) "DraftTile" else "ApplyNow"),
                    Pair("draft", (draft != null).toString()),
                    draft?.let { Pair("draftId", it.id ?: "") }
                ).toMap())
            )
        )
    }

    class EventChannels {
        val intents = SingleLiveEvent<Intent>()
        val intentRequests = SingleLiveEvent<IntentRequestCode>()
        val statusMessages = SingleLiveEvent<Pair<StatusMessageView.StatusType, String>>()
    }

    /**
     * draftSaved and submitted are not written to the parcel, so a builder rebuilt from a parcel
     * starts with both false.
     */
    class DefaultWebFormEventLogBuilder(
        val formName: String,
        val draftId: String?,
        val draftTile: Boolean,
    ) : ApplyAddressable.WebFormActivity.IWebFormEventLogBuilder {
        var draftSaved = false
        var submitted = false
        /**
         * Save and post successes only set flags and return null. OnDestroy yields a close event
         * only if no draft was saved. Example: post success then OnDestroy gives submitted=true,
         * while save success then OnDestroy gives null.
         */
        override fun buildEvent(formEvent: ApplyAddressable.WebFormActivity.IWebFormEventLogBuilder.FormEvent): EventDTO? {
            return when(formEvent) {
                ApplyAddressable.WebFormActivity.IWebFormEventLogBuilder.FormEvent.FormJsMessageSaveSuccess -> {
                    draftSaved = true
                    null
                }
                ApplyAddressable.WebFormActivity.IWebFormEventLogBuilder.FormEvent.FormJsMessagePostSuccess -> {
                    submitted = true
                    null
                }
                ApplyAddressable.WebFormActivity.IWebFormEventLogBuilder.FormEvent.OnDestroy ->
                    if (draftSaved) {
                        null
                    } else {
                        EventDTO(
                            "customForm:close",
                            (listOf(
                                Pair("formName", formName),
                                Pair("draftTile", draftTile.toString()),
                                Pair("submitted", submitted.toString()),
                            ) + draftId?.let { id ->
                                listOf(
                                    Pair("draftId", id)
                                )
                            }.orEmpty()).toMap()
                        )
                    }
                else -> null
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Write order (string, string, int) must match the read order in createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(formName)
            out.writeString(draftId)
            out.writeInt(if (draftTile) 1 else 0)
        }

        class WebFormLogBuilderCreator : Parcelable.Creator<DefaultWebFormEventLogBuilder> {
            /**
             * formName is written from a non-null String, so reading it back gives a non-null
             * value.
             */
            override fun createFromParcel(parcel: Parcel): DefaultWebFormEventLogBuilder =
                DefaultWebFormEventLogBuilder(
                    formName = parcel.readString()!!,
                    draftId = parcel.readString(),
                    draftTile = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<DefaultWebFormEventLogBuilder?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DefaultWebFormEventLogBuilder> = WebFormLogBuilderCreator()
        }

    }

    /**
     * Pairs an intent with the request code it is to be started for.
     */
    data class IntentRequestCode(
        val intent: Intent,
        val requestCode: Int
    )
}
