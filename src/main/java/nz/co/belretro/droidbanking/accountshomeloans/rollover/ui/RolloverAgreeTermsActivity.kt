/*
 * Shows the home loan rollover terms screen. It reads the saved rollover form state from the
 * launching intent and fills the activity's view model with the account, its detail and both
 * chosen options. It then builds the styled text of five legal bullets that the bound layout
 * displays. Email handling comes first because the third bullet reads the lastEmail and
 * enteredEmail values it settles. Each bullet is built in a fresh text builder from the view
 * model's spannable provider, given spans for icons, tooltips, links and indents, then styled and
 * stored in a form-field observable. Navigation, dialogs and confirmation sheets come back as view
 * model events that the activity observes, and back presses are handed to the view model.
 */
package nz.co.belretro.droidbanking.accountshomeloans.rollover.ui

import android.view.inputmethod.EditorInfo
import android.text.InputType
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.LeadingMarginSpan
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.rollover.databinding.RolloverAgreeTermsBinding
import app.format2.Formatters
import app.di2.ActivityInjector
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale
import kotlin.jvm.internal.Ref
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.AgreeTermsPropertyListener
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.DateFormats
import app.eldarex.rollover.DiscountRefTooltipSpan
import app.eldarex.rollover.DiscountTooltipSpan
import app.eldarex.rollover.HintTooltipSpan
import app.eldarex.rollover.LvrTooltipSpan
import app.eldarex.rollover.NonPersonalEmailClickListener
import app.eldarex.rollover.ReadonlyEmailHintSpan
import app.eldarex.rollover.RolloverFormStore
import app.eldarex.rollover.TermsFocusListener
import app.rollover.callbacks.AgreeTermsHideKeyboard
import app.rollover.callbacks.AgreeTermsPostAction
import app.rollover.callbacks.AgreeTermsScrollListener
import app.rollover.callbacks.AgreeTermsSetResultOk
import app.rollover.callbacks.AgreeTermsShowAlertDialog
import app.rollover.callbacks.AgreeTermsStartActivity
import app.rollover.callbacks.AgreeTermsStartActivityForced
import app.rollover.callbacks.ConfirmationSheetMessageAction
import app.rollover.callbacks.ConfirmationSheetOptions
import app.rollover.callbacks.ConfirmationSheetShowAction
import app.rollover.callbacks.ConfirmationSheetStatusAction
import app.rollover.callbacks.DismissConfirmationSheet
import app.rollover.callbacks.ShowConfirmationSheet
import app.rollover.callbacks.StatusIconSpan
import nz.co.belretro.droidbanking.R as CoreR

/**
 * Activity for the rollover agree-terms screen; it keeps no rollover data of its own, and
 * everything it reads and writes lives on the view model.
 */
class RolloverAgreeTermsActivity : BNZLoggedInActionBarActivity() {

    /**
     * Set in onCreate from the data-binding layout; it is lateinit, so any access before onCreate
     * throws.
     */
    lateinit var viewBinding: RolloverAgreeTermsBinding

    /**
     * Obtained in onCreate from the provider; it holds the form state, form fields and events used
     * throughout the screen.
     */
    lateinit var viewModel: RolloverAgreeTermsViewModel

    /**
     * Read only in onPause, where true picks the slide-out-to-bottom exit animation instead of
     * slide-out-to-right.
     */
    var useBottomTransition = false

    /**
     * Runs during construction, so injection is finished before onCreate reads anything it
     * supplies.
     */
    init {
        ActivityInjector.getInstance().inject(this)
    }

    /**
     * Does not call super, so the default back handling is replaced by whatever goBack triggers.
     */
    override fun onBackPressed() {
        viewModel.goBack()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same view model instance comes back after a
        // configuration change; onCreate still reassigns its state from the intent each time.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RolloverAgreeTermsViewModel::class.java)

        // Access the layout and set the view model
        viewBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.home_loan_rollover_agree_terms_activity) as RolloverAgreeTermsBinding
        // Gives the layout's binding expressions access to the view model and its form fields.
        viewBinding.viewModel = viewModel

        // make the links in the texts clickable
        viewBinding.headingText.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod is what lets clickable spans in a TextView react to taps; the
        // heading, body, note and footer texts all get the same pair of settings.
        viewBinding.headingText.linksClickable = true

        viewBinding.bodyText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.bodyText.linksClickable = true

        viewBinding.noteText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.noteText.linksClickable = true

        viewBinding.footerText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.footerText.linksClickable = true

        viewBinding.scrollView.setOnScrollChangeListener(
            AgreeTermsScrollListener(this@RolloverAgreeTermsActivity)
        )

        // An empty title keeps the action bar free of text, so only the back arrow set at the end
        // of onCreate shows.
        title = ""

        // Sets the enter animation: this screen slides in from the right while the previous one
        // does not animate; the matching exit is chosen in onPause.
        @Suppress("DEPRECATION")
        overridePendingTransition(CoreR.anim.slide_in_from_right, CoreR.anim.sg_noanim)

        val extras = intent.extras
        val sessionProvider = viewModel.sessionProvider

        // With no valid session the whole setup block is skipped, but the event observers below
        // are still registered.
        if (!sessionProvider.hasNoValidSession()) {
            // Missing extras or a missing state object throw IllegalArgumentException, so the
            // launching code must put the rollover state into the intent.
            val safeExtras = extras
                ?: throw IllegalArgumentException("This view model requires arguments to return the Rollover Term Loan State")
            val state = RolloverFormStore(safeExtras).state
                ?: throw IllegalArgumentException("This view model requires Rollover Term Loan State object to be passed in it's arguments")
            viewModel.state = state

            // clear the close event
            viewModel.closeEvent.value = null

            // requireNotNull throws IllegalArgumentException with the given message when the value
            // is null, and otherwise returns it as non-null.
            val account = requireNotNull(state.account) {
                "The account can't be null for loan we are about to rollover"
            }
            viewModel.homeLoanAccount = account
            val detail = requireNotNull(account.homeLoanDetail) {
                "The account detail can't be null for loan we are about to rollover"
            }
            viewModel.homeLoanAccountDetail = detail

            // The message lambda runs only when the option is null, so buildReducedState is called
            // only to describe a failing state.
            viewModel.selectedRolloverOptionStep1 = requireNotNull(state.selectedRolloverOptionStep1) {
                "The rollover option can't be null for loan we are about to rollover. %1\$s".format(viewModel.buildReducedState())
            }

            viewModel.selectedRolloverOptionStep2 = requireNotNull(state.selectedRolloverOptionStep2) {
                "The rollover option can't be null for loan we are about to rollover. %1\$s".format(viewModel.buildReducedState())
            }

            // Automatically assign the email address where possible
            val targetRecipient = if (detail.owningCustomer.type != HomeLoanAccountDetail.OwningCustomerType.NON_PERSONAL) {
                // documentationRecipients must be non-null here. The recipients' customer numbers are
                // compared with the logged-in customer's number (the log-in's customerNumber). For personal owners,
                // the logged-in customer is skipped so the first other recipient is chosen. If
                // there is no such recipient, targetRecipient is null.
                viewModel.state.documentationRecipients!!.documentationRecipients.firstOrNull {
                    // For personal owners, a recipient whose customer number equals the logged-in
                    // number is skipped; for example, recipients 101 and 202 with logged-in
                    // customer 101 pick 202.
                    it.customer.number != sessionProvider.customerNumber.toInt()
                }
            } else {
                // Non-personal owners take the first recipient as it is, with no customer-number
                // check; an empty list gives null.
                viewModel.state.documentationRecipients!!.documentationRecipients.firstOrNull()
            }

            val existingEmail = viewModel.state.enteredEmail
            // A non-blank email already in the state is kept, so a value entered earlier wins over
            // the recipient's address.
            if (existingEmail.isNullOrBlank() && targetRecipient != null) {
                viewModel.state.enteredEmail = targetRecipient.emailAddress
            }

            val application = viewModel.application
            val formFields = viewModel.formFields
            val recipientEmail = targetRecipient?.emailAddress

            // A recipient with a non-blank address makes the email field unnecessary: it is
            // hidden, lastEmail is recorded for the third bullet, and the email counts as valid.
            if (targetRecipient != null && recipientEmail != null && !recipientEmail.isBlank()) {
                formFields.cellFormModel.visible.set(false)
                viewModel.lastEmail = recipientEmail
                viewModel.emailValid = true
            } else {
                val accountDetail = viewModel.homeLoanAccountDetail
                // Otherwise the email field is shown as an editable cell with the email label,
                // prefilled with whatever enteredEmail holds, which may be null.
                formFields.cellFormModel.text.set(application.getString(R.string.HomeLoan_Rollover_EmailLabel))

                val moveTo = formFields.cellFormModel
                moveTo.visible.set(true)

                val moveTo10 = moveTo.value
                moveTo10.set(viewModel.state.enteredEmail)

                moveTo.compact.set(false)
                // Caps typed input at 50 characters.
                moveTo.filters.set(arrayOf<InputFilter>(InputFilter.LengthFilter(50)))
                moveTo.imeOptions.set(EditorInfo.IME_ACTION_NEXT)

                // The property listener sees every change to the field value, and the focus
                // listener sees its focus changes; both act through the view model.
                moveTo10.addOnPropertyChangedCallback(AgreeTermsPropertyListener(viewModel))
                moveTo.focusChangeListener = TermsFocusListener(viewModel)

                // non-personal accounts get a start click listener
                if (accountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.NON_PERSONAL) {
                    // Only non-personal owners get the cell marked pressed and given a start click
                    // listener.
                    moveTo.pressed.set(true)
                    moveTo.startClickListener.set(NonPersonalEmailClickListener(viewModel))
                }

                // A valid email clears the error. A non-blank invalid one shows the invalid-email
                // error. A blank one shows the empty-email error only if emailErrorMessageViewed
                // is true; otherwise no error is shown, though emailValid stays false.
                if (viewModel.isEmailValid()) {
                    viewModel.emailValid = true
                    moveTo.clearError()
                } else {
                    viewModel.emailValid = false
                    val moveTo22 = viewModel.state.enteredEmail
                    if (moveTo22 != null && !moveTo22.isBlank()) {
                        moveTo.setErrorText(application.getString(R.string.HomeLoan_Rollover_InvalidEmailError))
                    } else if (viewModel.state.emailErrorMessageViewed == true) {
                        moveTo.setErrorText(application.getString(R.string.HomeLoan_Rollover_EmptyEmailError))
                    }
                }
                // Plain text input with suggestions turned off.
                moveTo.keyboardInputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            }

            // first bullet: the selected rate and term
            val firstBullet = formFields.firstBullet
            // Non-null was already checked when selectedRolloverOptionStep2 was assigned above.
            val rolloverOption = viewModel.state.selectedRolloverOptionStep2!!
            val mainTextBuilder = viewModel.spannableProvider
            val detailsTerms = mainTextBuilder.newTextBuilder()
            // the last update date at midnight
            val today = sessionProvider.lastUpdateDateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
            val interestRate = rolloverOption.interestRate
            val margin = interestRate.margin
            val fixedTerm = rolloverOption.fixedTerm
            val effective = interestRate.effective
            val termsText = viewModel.decimalFormatProvider
            val base = interestRate.base
            // The discount wording is used only when the margin is negative and a base rate
            // exists; for example, base 7.00 and margin -1.00 put the effective, base and margin
            // values into the headline. A zero or positive margin, or a null base, falls to the
            // table wording.
            if (margin != null && margin < BigDecimal.ZERO && base != null) {
                val headline = application.getString(
                    R.string.HomeLoan_Rollover_LegalBullet1Discount,
                    viewModel.getRateFixedText(),
                    termsText.formatDecimal(effective),
                    Formatters.formatTerm(fixedTerm, application),
                    fixedTerm.startDate.toString(DateFormats.longDateJoda),
                    termsText.formatDecimal(base),
                    termsText.formatDecimal(margin)
                )
                detailsTerms.append(headline)

                // info icon after the text
                val anchorIxspan = detailsTerms.length
                detailsTerms.append(" i")
                detailsTerms.setSpan(StatusIconSpan(application), anchorIxspan + 1, anchorIxspan + 2, 0)

                // The tooltip span receives the holder object rather than the string; its text is
                // the discount popup, extended below with one more paragraph in the variable or
                // next-day case.
                val popupText = Ref.ObjectRef<String>()
                popupText.element = application.getString(R.string.HomeLoan_Rollover_LegalBullet1DiscountPopUp)
                // today is the session's last update date at midnight, so today plus one day equal
                // to the term start matches only when the start date is exactly the next midnight,
                // meaning the new term starts the next day.
                if (viewModel.homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.VARIABLE
                    || today.plusDays(1) == fixedTerm.startDate) {
                    val addParagraph = application.getString(R.string.HomeLoan_Rollover_LegalBullet1LastDayOrChangeToFixedPopUp)
                    popupText.element = popupText.element + " " + addParagraph
                }
                detailsTerms.setSpan(DiscountRefTooltipSpan(viewModel, popupText), anchorIxspan + 1, anchorIxspan + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val headline = application.getString(
                    R.string.HomeLoan_Rollover_LegalBullet1Table,
                    viewModel.getRateFixedText(),
                    termsText.formatDecimal(effective),
                    Formatters.formatTerm(fixedTerm, application),
                    fixedTerm.startDate.toString(DateFormats.longDateJoda)
                )
                detailsTerms.append(headline)

                // Without a discount, an icon and tooltip are added only for a variable account or
                // a term starting the next day; otherwise the bullet is the headline alone.
                if (viewModel.homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.VARIABLE
                    || today.plusDays(1) == fixedTerm.startDate) {
                    val anchorIxspan = detailsTerms.length
                    // Unlike the discount branch, no space goes before the icon, so the spans
                    // start right at anchorIxspan.
                    detailsTerms.append("i")
                    detailsTerms.setSpan(StatusIconSpan(application), anchorIxspan, anchorIxspan + 1, 0)

                    val addParagraph = application.getString(R.string.HomeLoan_Rollover_LegalBullet1LastDayOrChangeToFixedPopUp)
                    detailsTerms.setSpan(DiscountTooltipSpan(viewModel, addParagraph), anchorIxspan, anchorIxspan + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // The indent is applied to the whole builder after all spans are set, then the styled
            // result is published to the layout through the observable.
            viewModel.applyBulletIndent(detailsTerms)
            firstBullet.set(mainTextBuilder.styleTextAlternate(detailsTerms))

            // second bullet: product change terms
            val secondBullet = formFields.secondBullet
            val errorLintEarlyRepaymentPenalty = viewModel.state.selectedRolloverOptionStep2!!
            // The !! throws NullPointerException when no product code was selected.
            val rateIndexSpan = viewModel.state.selectedProductCode!!
            val detailsSpan = mainTextBuilder.newTextBuilder()
            // The selected product code compared with the literal NF01 picks the Classic string
            // set; any other code uses the Standard set.
            val errorLintTermsOfServiceList = rateIndexSpan == "NF01"
            val errorLintTermService = errorLintEarlyRepaymentPenalty.fixedTerm
            if (errorLintTermsOfServiceList) {
                val writeToFile = viewModel.homeLoanAccount
                // When the account already has the selected product, a single sentence is used;
                // otherwise an intro with the start date, two bulleted sub-items and a terms link
                // follow.
                if (writeToFile.productCode == rateIndexSpan) {
                    detailsSpan.append(
                        application.getString(R.string.HomeLoan_Rollover_LegalBullet2ClassicToClassic, viewModel.getRateFixedText())
                    )
                } else {
                    detailsSpan.append(
                        application.getString(
                            R.string.HomeLoan_Rollover_LegalBullet2StandardToClassicPart1,
                            errorLintTermService.startDate.toString(DateFormats.longDateJoda)
                        )
                    )

                    // h marks where the sub-items begin; each sub-item starts with a newline.
                    val h = detailsSpan.length

                    val previoustos = mainTextBuilder.newTextBuilder()
                    previoustos.append("\n")
                    previoustos.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet2StandardToClassicPart2))
                    detailsSpan.append(previoustos)

                    val debitErr = mainTextBuilder.newTextBuilder()
                    debitErr.append("\n")
                    debitErr.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet2StandardToClassicPart3))
                    detailsSpan.append(debitErr)

                    // For example, with h = 100, part two 30 characters including its newline and
                    // part three 25, the margin covers 100 to 155, the first bullet 101 to 130 and
                    // the second 131 to 155, so each bullet starts just after its newline.
                    detailsSpan.setSpan(
                        LeadingMarginSpan.Standard(application.resources.getDimensionPixelSize(CoreR.dimen.SG_Space3)),
                        h, previoustos.length + h + debitErr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    detailsSpan.setSpan(
                        viewModel.createBulletSpan(application.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)),
                        h + 1, h + previoustos.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    detailsSpan.setSpan(
                        viewModel.createBulletSpan(application.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)),
                        previoustos.length + h + 1, h + previoustos.length + debitErr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The terms link target depends on the pricing category: one URL for
                    // residential investor, one for residential owner-occupied, and a general one
                    // for all other codes.
                    val code = viewModel.homeLoanAccountDetail.pricingCategory.code
                    val termsUrl = if (code == HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_INVESTOR) {
                        "https://www.bank.example/goto/classic-terms-and-conditions-rin"
                    } else if (code == HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_OWNER_OCCUPIED) {
                        "https://www.bank.example/goto/classic-terms-and-conditions-roo"
                    } else {
                        "https://www.bank.example/goto/classic-terms-and-conditions"
                    }
                    val linkText = application.getString(R.string.HomeLoan_Rollover_LegalBulletLinkUpdatedTsAndCs)
                    // applyLinkSpans receives the builder, the link text to attach to and the URL.
                    viewModel.applyLinkSpans(detailsSpan, linkText, termsUrl)
                }
            } else {
                val writeToFile = viewModel.homeLoanAccount
                if (writeToFile.productCode == rateIndexSpan) {
                    detailsSpan.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet2StandardToStandard))
                } else {
                    detailsSpan.append(
                        application.getString(
                            R.string.HomeLoan_Rollover_LegalBullet2ClassicToStandardPart1,
                            errorLintTermService.startDate.toString(DateFormats.longDateJoda)
                        )
                    )

                    val h = detailsSpan.length

                    val termsAndConditions = mainTextBuilder.newTextBuilder()
                    termsAndConditions.append("\n")
                    termsAndConditions.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet2ClassicToStandardPart2))
                    detailsSpan.append(termsAndConditions)

                    val errorLintTermsOfService = mainTextBuilder.newTextBuilder()
                    errorLintTermsOfService.append("\n")
                    errorLintTermsOfService.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet2ClassicToStandardPart3))
                    detailsSpan.append(errorLintTermsOfService)

                    // Same layout as the Classic branch: a leading margin over both sub-items, and
                    // a bullet for each one that starts one character past its newline.
                    detailsSpan.setSpan(
                        LeadingMarginSpan.Standard(application.resources.getDimensionPixelSize(CoreR.dimen.SG_Space3)),
                        h, termsAndConditions.length + h + errorLintTermsOfService.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    detailsSpan.setSpan(
                        viewModel.createBulletSpan(application.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)),
                        h + 1, h + termsAndConditions.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    detailsSpan.setSpan(
                        viewModel.createBulletSpan(application.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)),
                        termsAndConditions.length + h + 1, h + termsAndConditions.length + errorLintTermsOfService.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val code = viewModel.homeLoanAccountDetail.pricingCategory.code
                    val termsAndConditionsUrl = if (code == HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_INVESTOR) {
                        "https://www.bank.example/goto/standard-terms-and-conditions-rin"
                    } else if (code == HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_OWNER_OCCUPIED) {
                        "https://www.bank.example/goto/standard-terms-and-conditions-roo"
                    } else {
                        "https://www.bank.example/goto/standard-terms-and-conditions"
                    }
                    // Here termsUrl holds the link text and termsAndConditionsUrl holds the URL. The argument order
                    // still matches the other applyLinkSpans calls: text first, then URL.
                    val termsUrl = application.getString(R.string.HomeLoan_Rollover_LegalBulletLinkUpdatedTsAndCs)
                    viewModel.applyLinkSpans(detailsSpan, termsUrl, termsAndConditionsUrl)
                }
            }

            // The early repayment charge link is added in every branch of this bullet.
            val linkSpansEarlyRepaymentPenalty = application.getString(R.string.HomeLoan_Rollover_LegalBulletLinkEarlyRepaymentCharge)
            viewModel.applyLinkSpans(detailsSpan, linkSpansEarlyRepaymentPenalty, "https://www.bank.example/goto/erc")
            val linkSavingsBalance = application.getString(R.string.HomeLoan_Rollover_LegalBullet2AdditionalPayment)
            val linkCustomer = application.getString(R.string.HomeLoan_Rollover_LegalBullet2AdditionalPaymentPopUp)

            // add an info icon with a popup after every mention of the additional payment text
            val errorLevel = detailsSpan.toString()
            // Matching ignores case. Each match gets " i" inserted right after it, with icon and
            // tooltip spans on the "i". For example, a 10-character match at index 5 inserts at
            // 15, puts the icon at 16, and resumes the search from 15 in the rebuilt string.
            var matchIndex = errorLevel.indexOf(linkSavingsBalance, 0, true)
            while (matchIndex > -1) {
                val anchorEnd = linkSavingsBalance.length + matchIndex
                detailsSpan.insert(anchorEnd, " i")
                detailsSpan.setSpan(StatusIconSpan(application), anchorEnd + 1, anchorEnd + 2, 0)
                detailsSpan.setSpan(HintTooltipSpan(linkSavingsBalance, viewModel, linkCustomer), anchorEnd + 1, anchorEnd + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                matchIndex = detailsSpan.toString().indexOf(linkSavingsBalance, matchIndex + linkSavingsBalance.length, true)
            }
            viewModel.applyBulletIndent(detailsSpan)
            secondBullet.set(mainTextBuilder.styleTextAlternate(detailsSpan))

            // third bullet: documentation email
            val thirdBullet = formFields.thirdBullet
            val errorLevels = mainTextBuilder.newTextBuilder()
            // lastEmail was set above when a recipient address was found; with it, the bullet
            // quotes the entered email in bold and adds an info icon, and otherwise the generic
            // wording is used.
            val lastEmail = viewModel.lastEmail
            if (lastEmail != null && !lastEmail.isBlank()) {
                errorLevels.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet3Part1aWithEmailPart1))

                val enteredType = errorLevels.length
                // The bold span starts at the builder length taken before this append, so only the
                // email gets the bold typeface.
                errorLevels.append(viewModel.state.enteredEmail)
                errorLevels.setSpan(
                    mainTextBuilder.createTypefaceSpan(application, CoreR.font.serranopro_bold, ""),
                    enteredType, errorLevels.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val emailHintPosition = errorLevels.length
                errorLevels.append(" i")
                errorLevels.setSpan(StatusIconSpan(application), emailHintPosition + 1, emailHintPosition + 2, 0)

                val ownerType = viewModel.homeLoanAccountDetail.owningCustomer.type
                // Any owner type other than individual or joint, including non-personal, gets the
                // non-personal popup message.
                val emailPopupMessage = if (ownerType != HomeLoanAccountDetail.OwningCustomerType.INDIVIDUAL
                    && ownerType != HomeLoanAccountDetail.OwningCustomerType.JOINT) {
                    application.getString(R.string.HomeLoan_Rollover_EmailPopUpNonPersonal)
                } else {
                    application.getString(R.string.HomeLoan_Rollover_EmailPopUpJointOrIndividual)
                }
                errorLevels.setSpan(ReadonlyEmailHintSpan(viewModel, emailPopupMessage), emailHintPosition + 1, emailHintPosition + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                errorLevels.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet3Part1aWithEmailPart2))
            } else {
                errorLevels.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet3Part1a))
            }
            // Joint accounts get an extra sentence in the same paragraph and, after indenting, a
            // second paragraph that is indented and styled on its own before being appended.
            if (viewModel.homeLoanAccountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.JOINT) {
                errorLevels.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet3Part1b))
            }
            viewModel.applyBulletIndent(errorLevels)
            if (viewModel.homeLoanAccountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.JOINT) {
                val jointText = mainTextBuilder.newTextBuilder()
                jointText.append("\n")
                jointText.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet3Part2))
                viewModel.applyBulletIndent(jointText)
                errorLevels.append(mainTextBuilder.styleTextAlternate(jointText))
            }
            thirdBullet.set(mainTextBuilder.styleTextAlternate(errorLevels))

            // fourth bullet: rate lock or redraw
            val fourthBullet = formFields.fourthBullet
            // Same midnight value as for the first bullet, recomputed here.
            val todayFourth = sessionProvider.lastUpdateDateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
            val fourthOption = viewModel.state.selectedRolloverOptionStep2!!
            val detailSpans = mainTextBuilder.newTextBuilder()
            val fourthTerm = fourthOption.fixedTerm
            // The bullet stays empty only for a fixed account whose new term starts the next day;
            // other fixed accounts get the rate lock text, and non-fixed accounts get the redraw
            // text.
            if (viewModel.homeLoanAccountDetail.interestStructureType != HomeLoanAccountDetail.InterestStructureType.FIXED
                || todayFourth.plusDays(1) != fourthTerm.startDate) {
                if (viewModel.homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED) {
                    detailSpans.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet4))

                    val categoryCode = viewModel.homeLoanAccountDetail.pricingCategory.code
                    val accountUrl = if (categoryCode != HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_INVESTOR
                        && categoryCode != HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_OWNER_OCCUPIED) {
                        "https://www.bank.example/goto/rate-lock-fees"
                    } else {
                        "https://www.bank.example/goto/rate-lock-fees-roorin"
                    }
                    val linkText = application.getString(R.string.HomeLoan_Rollover_LegalBulletLinkRatelock)
                    viewModel.applyLinkSpans(detailSpans, linkText, accountUrl)

                    // length marks where the two sub-items start, following the same pattern as
                    // the second bullet.
                    val length = detailSpans.length

                    val termLock = mainTextBuilder.newTextBuilder()
                    termLock.append("\n")
                    termLock.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet4Part1a))
                    // The icon goes right after the part-1a text with no space before it, and its
                    // icon and tooltip spans cover just that one character.
                    val iconPosition = termLock.length
                    termLock.append("i")
                    termLock.setSpan(StatusIconSpan(application), iconPosition, iconPosition + 1, 0)
                    val termLockPopup = application.getString(R.string.HomeLoan_Rollover_LegalBullet4Part1PopUp)
                    termLock.setSpan(LvrTooltipSpan(viewModel, termLockPopup), iconPosition, iconPosition + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    termLock.append(
                        application.getString(
                            R.string.HomeLoan_Rollover_LegalBullet4Part1b,
                            fourthTerm.startDate.toString(DateFormats.longDateJoda)
                        )
                    )
                    detailSpans.append(termLock)

                    val feeText = mainTextBuilder.newTextBuilder()
                    feeText.append("\n")
                    // English symbols fix the separators: 1234.5 formats as $1,234.5 and 1234 as
                    // $1,234, since the # digits are optional and at most two decimals are shown.
                    val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                    val format: Format = DecimalFormat("\$#,###.##", symbols)
                    feeText.append(
                        application.getString(
                            R.string.HomeLoan_Rollover_LegalBullet4Part2,
                            fourthTerm.startDate.toString(DateFormats.longDateJoda),
                            format.format(fourthOption.fees.rateLockBreakFee.amount)
                        )
                    )
                    detailSpans.append(feeText)

                    detailSpans.setSpan(
                        LeadingMarginSpan.Standard(application.resources.getDimensionPixelSize(CoreR.dimen.SG_Space3)),
                        length, termLock.length + length + feeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    detailSpans.setSpan(
                        viewModel.createBulletSpan(application.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)),
                        length + 1, termLock.length + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    detailSpans.setSpan(
                        viewModel.createBulletSpan(application.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)),
                        termLock.length + length + 1, termLock.length + length + feeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // An extra bullet span with a zero argument covers only the last character of
                    // the fee text.
                    detailSpans.setSpan(
                        viewModel.createBulletSpan(0),
                        termLock.length + length + feeText.length - 1, length + termLock.length + feeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val lvrText = application.getString(R.string.HomeLoan_Rollover_LegalBulletLinkLVR)
                    viewModel.applyLinkSpans(detailSpans, lvrText, "https://www.bank.example/goto/lvr")
                    viewModel.applyBulletIndent(detailSpans)
                } else {
                    // Non-fixed accounts get only the redraw sentence, indented, with no links or
                    // sub-items.
                    detailSpans.append(application.getString(R.string.HomeLoan_Rollover_LegalBullet4Redraw))
                    viewModel.applyBulletIndent(detailSpans)
                }
            }
            // Set in every case, so an empty builder still replaces the bullet's text.
            fourthBullet.set(mainTextBuilder.styleTextAlternate(detailSpans))

            // footer
            val todayFooter = sessionProvider.lastUpdateDateTime.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
            val footerOption = viewModel.state.selectedRolloverOptionStep2!!
            val footerText = mainTextBuilder.newTextBuilder()
            val footerTerm = footerOption.fixedTerm
            // With tomorrow meaning today's midnight plus a day, a fixed term starting after
            // tomorrow gives the general footer to individual and non-personal owners and the
            // joint footer to joint owners. A fixed term starting tomorrow, or a non-fixed
            // account, gives the joint last-day footer, but only to joint owners. A fixed start
            // earlier than tomorrow, and every other case, leaves the footer empty.
            if (viewModel.homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED
                && todayFooter.plusDays(1).compareTo(footerTerm.startDate) < 0) {
                val ownerType = viewModel.homeLoanAccountDetail.owningCustomer.type
                if (ownerType == HomeLoanAccountDetail.OwningCustomerType.INDIVIDUAL
                    || ownerType == HomeLoanAccountDetail.OwningCustomerType.NON_PERSONAL) {
                    footerText.append(application.getString(R.string.HomeLoan_Rollover_LegalFooter))
                } else if (ownerType == HomeLoanAccountDetail.OwningCustomerType.JOINT) {
                    footerText.append(application.getString(R.string.HomeLoan_Rollover_LegalFooterJoint))
                }
            } else if (viewModel.homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED
                && todayFooter.plusDays(1) == footerTerm.startDate
                && viewModel.homeLoanAccountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.JOINT) {
                footerText.append(application.getString(R.string.HomeLoan_Rollover_LegalFooterJointLastDay))
            } else if (viewModel.homeLoanAccountDetail.interestStructureType != HomeLoanAccountDetail.InterestStructureType.FIXED
                && viewModel.homeLoanAccountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.JOINT) {
                footerText.append(application.getString(R.string.HomeLoan_Rollover_LegalFooterJointLastDay))
            }
            // The footer goes into the fifth-bullet field and is set even when empty.
            formFields.fifthBullet.set(mainTextBuilder.styleTextAlternate(footerText))
        }

        // Each event LiveData is observed with this activity as lifecycle owner, so callbacks run
        // only while it is at least started and are removed on destroy. Each callback object is
        // given the activity to act on.
        viewModel.events.close.observe(this, Observer(AgreeTermsHideKeyboard(this)))

        viewModel.events.navigate.observe(this, Observer(AgreeTermsSetResultOk(this)))

        viewModel.events.settings.observe(this, Observer(AgreeTermsStartActivity(this)))

        viewModel.events.help.observe(this, Observer(AgreeTermsStartActivityForced(this)))

        viewModel.events.dialog.observe(this, Observer(AgreeTermsShowAlertDialog(this)))

        viewModel.events.dismiss.observe(this, Observer(AgreeTermsPostAction(this)))

        viewModel.events.bottomSheet.observe(this, Observer(ConfirmationSheetShowAction(this)))

        viewModel.events.title.observe(this, Observer(ConfirmationSheetMessageAction(this)))

        viewModel.events.failure.observe(this, Observer(ConfirmationSheetStatusAction(this)))

        viewModel.events.cancel.observe(this, Observer(ShowConfirmationSheet(this)))

        viewModel.events.complete.observe(this, Observer(DismissConfirmationSheet(this)))

        viewModel.events.bottomSheetAction.observe(this, Observer(ConfirmationSheetOptions(this)))

        // Replaces the default up indicator with the back-arrow drawable; taps on it reach
        // onOptionsItemSelected as the home item.
        supportActionBar?.setHomeAsUpIndicator(CoreR.drawable.sg_icon_arrow_back_blue_24dp)
    }

    /**
     * Only the home item is handled here, by asking the view model to go back and returning true;
     * other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val rvMenuItem = true
        if (android.R.id.home != item.itemId) {
            return super.onOptionsItemSelected(item)
        }
        viewModel.goBack()
        return rvMenuItem
    }

    /**
     * Runs when leaving the screen, so the exit animation is set here; the previous screen does
     * not animate either way.
     */
    public override fun onPause() {
        super.onPause()
        if (useBottomTransition) {
            overridePendingTransition(CoreR.anim.sg_noanim, CoreR.anim.sg_slide_out_to_bottom)
        } else {
            overridePendingTransition(CoreR.anim.sg_noanim, CoreR.anim.slide_out_to_right)
        }
    }
}
