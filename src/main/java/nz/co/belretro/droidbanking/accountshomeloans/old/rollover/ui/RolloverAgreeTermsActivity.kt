/*
 * Shows the terms-agreement step of a home loan rollover. On creation it reads a RolloverFormState
 * from the launching intent, copies the account, its detail and both chosen rollover options into
 * the view model, and then builds the email field and five styled legal text blocks that the
 * data-bound layout displays. Each block is assembled in a builder from resourceProvider,
 * decorated with spans for margins, bullets, links and info icons whose pop-up spans are given the
 * view model, and stored as a spannable string in a formFields observable. Which sentences appear
 * depends on the interest structure type, whether tomorrow is the fixed term end date, the owning
 * customer type, the selected product code and the pricing category. After that, the activity
 * observes the view model's viewEvents streams with one handler per event kind, and sends back
 * presses and the home button to viewModel.onBackClicked.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui

import activityhandlers.CloseFlowHandler
import activityhandlers.HideProgressHandler
import activityhandlers.ShowProgressHandler
import activityhandlers.ShowSnackbarHandler
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.LeadingMarginSpan
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import databinding.HomeLoanOldRolloverAgreeTermsActivityBinding
import dialoghandlers.ShowDialogHandler
import errorhandlers.ShowErrorHandler
import eventhandlers.OpenLinkHandler
import eventhandlers.ShowToastHandler
import formatting.HomeLoanFormatter
import formcallbacks.FormIconClickHandler
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.internal.Ref
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.DocumentationRecipient
import nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic.EmailChangedCallback
import nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic.RolloverAgreeTermsViewModel
import nz.co.belretro.droidbanking.accountshomeloans.old.rollover.logic.RolloverFormState
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.util.DateFormatHolder
import rolloverlogic.AdditionalPaymentPopUpSpan
import rolloverlogic.BundleReader
import rolloverlogic.DiscountPopUpSpan
import rolloverlogic.EmailActionListener
import rolloverlogic.EmailPopUpSpan
import rolloverlogic.LastDayPopUpSpan
import rolloverlogic.RateLockPopUpSpan
import rolloverviews.HideKeyboardHandler
import rolloverviews.InfoIconSpan
import rolloverviews.NavigateBackHandler
import rolloverviews.NavigateNextHandler
import rolloverviews.ShowPopUpHandler
import scrolllisteners.ScrollChangeListener

/**
 * Hilt entry point, so the activity and its view model can receive injected dependencies. All
 * screen content comes from the view model; the activity only wires bindings, builds text and
 * forwards events.
 */
@AndroidEntryPoint
class RolloverAgreeTermsActivity : Hilt_RolloverAgreeTermsActivity() {
    /**
     * Obtained through the viewModels delegate, so it is created on first access and kept across
     * configuration changes. onCreate fills its state before any event observer is attached.
     */
    val viewModel by viewModels<RolloverAgreeTermsViewModel>()

    /**
     * Assigned first thing in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: HomeLoanOldRolloverAgreeTermsActivityBinding

    /**
     * Chooses the exit animation in onPause: false slides the screen out to the right, true slides
     * it out to the bottom. It starts false and nothing in this file changes it.
     */
    var useBottomTransition = false

    /**
     * Back presses go to the view model instead of the default finish, so leaving the screen
     * depends on whatever navigation event the view model then emits.
     */
    override fun onBackPressed() = viewModel.onBackClicked()

    /**
     * Order matters here: bind the layout, make the legal text views tappable, populate the view
     * model from the intent, and only then attach the event observers and the action bar icon.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout, sets it as content and returns its binding. Setting the view model
        // on the binding next lets layout expressions read formFields.
        viewBinding = DataBindingUtil.setContentView<HomeLoanOldRolloverAgreeTermsActivityBinding>(
            this,
            R.layout.home_loan_old_rollover_agree_terms_activity
        )
        viewBinding.setViewModel(viewModel)

        // LinkMovementMethod is what lets clickable spans inside these four text views receive
        // taps. Without it, the links and info-icon pop-up spans built below would be drawn but
        // would not respond.
        viewBinding.legalBullet1Text.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.legalBullet1Text.setLinksClickable(true)
        viewBinding.legalBullet2Text.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.legalBullet2Text.setLinksClickable(true)
        viewBinding.legalBullet3Text.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.legalBullet3Text.setLinksClickable(true)
        viewBinding.legalBullet4Text.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.legalBullet4Text.setLinksClickable(true)

        viewBinding.scrollView.setOnScrollChangeListener(
            ScrollChangeListener(this)
        )

        // Empty title. The action bar's up indicator is replaced at the end of onCreate.
        title = ""

        // Entry animation slides this screen in from the right, paired with sg_noanim. onPause
        // applies the matching exit slide.
        overridePendingTransition(
            R.anim.slide_in_from_right,
            R.anim.sg_noanim
        )

        // Population runs with the view model as receiver, so bare names such as state,
        // formFields, resourceProvider and homeLoanAccountDetail are its members, and this@run is
        // the view model itself.
        viewModel.run {
            val extras = intent.extras
            // When the session has expired the whole population block is skipped and the view
            // model's fields stay unset. The event observers below are registered either way.
            if (!sessionProvider.isSessionExpired()) {

                // Each required input fails fast with IllegalArgumentException: missing extras, no
                // state under key KS, a null account, a null account detail, or a null option for
                // either step.
                if (extras == null) {
                    throw IllegalArgumentException("This view model requires arguments to return the Rollover Term Loan State")
                }

                // The value stored under "KS" is cast to a nullable RolloverFormState. A missing
                // entry becomes null and triggers the throw, while an object of another type
                // throws ClassCastException from the cast.
                val state: RolloverFormState = BundleReader(extras).getParcelable("KS") as RolloverFormState?
                    ?: throw IllegalArgumentException("This view model requires Rollover Term Loan State object to be passed in it's arguments")
                this.state = state

                finishEvent.value = null

                val account = state.account
                    ?: throw IllegalArgumentException("The account can't be null for loan we are about to rollover")
                homeLoanAccount = account

                val accountDetail = account.detail
                    ?: throw IllegalArgumentException("The account detail can't be null for loan we are about to rollover")
                homeLoanAccountDetail = accountDetail
                // Both the step 1 and step 2 options are required. getStateDescription appends
                // details of the state to the error message.
                selectedRolloverOption = state.selectedRolloverOptionStep1
                    ?: throw IllegalArgumentException("The rollover option can't be null for loan we are about to rollover. ${getStateDescription()}")
                pendingOption = state.selectedRolloverOptionStep2
                    ?: throw IllegalArgumentException("The rollover option can't be null for loan we are about to rollover. ${getStateDescription()}")

                // For personal ownership, the primary owner is the recipient whose customer number
                // matches the session's. For NON_PERSONAL it is simply the first recipient. Either
                // lookup yields null when nothing matches or the list is empty, and a null
                // documentationRecipients throws through !!.
                val primaryOwner: DocumentationRecipient? =
                    if (accountDetail.owningCustomer.type != HomeLoanAccountDetail.OwningCustomerType.NON_PERSONAL)
                        state.documentationRecipients!!.recipients.find { recipient: DocumentationRecipient ->
                            recipient.customer.customerNumber == sessionProvider.customerNumber().toInt()
                        }
                    else
                        state.documentationRecipients!!.recipients.firstOrNull()

                // Prefills the stored email from the owner only when no email has been entered
                // yet, so a value already held in state is kept.
                if (state.enteredEmail.isNullOrBlank() && primaryOwner != null)
                    state.enteredEmail = primaryOwner.email

                // app supplies the string and dimension resources for every block below.
                val app = application

                formFields.apply {
                    val ownerEmail = primaryOwner?.email
                    // If the owner already has a non-blank email, the input cell is hidden and
                    // that address becomes pendingEmail, which later switches the footer to its
                    // with-email wording. Otherwise the editable cell is configured.
                    if (primaryOwner != null && ownerEmail != null && !ownerEmail.isBlank()) {
                        cellModel.visible.set(false)
                        pendingEmail = ownerEmail
                        emailErrorVisible = true
                    } else {
                        cellModel.label.set(app.getString(R.string.HomeLoan_Rollover_EmailLabel))
                        cellModel.visible.set(true)
                        cellModel.text.set(state.enteredEmail)
                        cellModel.clearable.set(false)
                        // Input is capped at 50 characters by the length filter.
                        cellModel.inputFilters.set(
                            arrayOf<InputFilter>(
                                InputFilter.LengthFilter(50)
                            )
                        )
                        cellModel.imeOptions.set(5)
                        // EmailChangedCallback is attached to the text observable, so every edit
                        // reaches the view model. The action listener also receives the view
                        // model.
                        cellModel.text.addOnPropertyChangedCallback(
                            EmailChangedCallback(
                                this@run
                            )
                        )
                        cellModel.actionListener = EmailActionListener(
                            this@run
                        )
                        // Only non-personal owners get the field icon. Its click handler receives
                        // the view model and the value 2.
                        if (homeLoanAccountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.NON_PERSONAL) {
                            cellModel.iconVisible.set(true)
                            cellModel.iconClickListener.set(
                                FormIconClickHandler(
                                    this@run,
                                    2
                                )
                            )
                        }

                        if (isEmailInvalid()) {
                            emailErrorVisible = true
                            cellModel.clearError()
                        } else {
                            emailErrorVisible = false

                            if (!state.enteredEmail.isNullOrBlank()) {
                                cellModel.showError(app.getString(R.string.HomeLoan_Rollover_InvalidEmailError))
                            } else if (state.emailErrorMessageViewed == true) {
                                cellModel.showError(app.getString(R.string.HomeLoan_Rollover_EmptyEmailError))
                            }
                        }

                        // Plain text input with suggestions turned off.
                        cellModel.inputType.set(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                    }

                    // First legal bullet, about the new rate. A discount of -0.50 with a non-null
                    // discounted rate takes the discount wording. A null, zero or positive
                    // discount, or a missing discounted rate, takes the plain table wording.
                    titleText.set(
                        run {
                            // Today truncated to midnight, so the tomorrow-versus-end-date checks
                            // below compare start-of-day values rather than the current time of
                            // day.
                            val currentDate = sessionProvider.currentDateTime()
                                .withHourOfDay(0)
                                .withMinuteOfHour(0)
                                .withSecondOfMinute(0)
                                .withMillisOfSecond(0)

                            val pendingOption = state.selectedRolloverOptionStep2!!

                            // The local names keep their existing mapping: targetInterestRateValue
                            // holds the discount, targetDiscount holds the discounted rate, and
                            // targetInterestRate holds the fixed term.
                            val interestRate = pendingOption.interestRate
                            val targetInterestRateValue = interestRate.discount
                            val targetDiscount = interestRate.discountedRate
                            val targetInterestRate = pendingOption.fixedTerm
                            val baseInterestRateValue = interestRate.baseRate

                            if (targetInterestRateValue != null &&
                                targetInterestRateValue < BigDecimal.ZERO &&
                                targetDiscount != null
                            ) {
                                // Format arguments, in order: rate label, base rate, formatted
                                // term, term end date, discounted rate, discount.
                                resourceProvider.createBuilder().apply {
                                    append(
                                        app.getString(
                                            R.string.HomeLoan_Rollover_LegalBullet1Discount,
                                            getInterestRateLabel(),
                                            decimalFormatProvider.rateFormat(baseInterestRateValue),
                                            HomeLoanFormatter.formatTerm(targetInterestRate, app),
                                            targetInterestRate.endDate.toString(DateFormatHolder.dateFormatter),
                                            decimalFormatProvider.rateFormat(targetDiscount),
                                            decimalFormatProvider.rateFormat(interestRate.discount)
                                        )
                                    )
                                    // Info icon that opens a pop-up
                                    val shiftRIndex = length
                                    // The icon character is the second of the two appended
                                    // characters. With 120 characters already in the builder, " i"
                                    // takes positions 120 and 121, so both spans cover [121, 122)
                                    // and the space stays unstyled.
                                    append(" i")
                                    setSpan(
                                        InfoIconSpan(app),
                                        shiftRIndex + 1,
                                        shiftRIndex + 2,
                                        0
                                    )

                                    // The pop-up text is held in a Ref.ObjectRef, and the span
                                    // receives the holder rather than the string. The holder is
                                    // extended in place with the last-day sentence when the loan
                                    // is variable or the fixed term ends tomorrow.
                                    val popMessage = Ref.ObjectRef<String>()
                                    popMessage.element =
                                        app.getString(
                                            R.string.HomeLoan_Rollover_LegalBullet1DiscountPopUp
                                        )
                                    if (
                                        homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.VARIABLE ||
                                        currentDate.plusDays(1) == targetInterestRate.endDate
                                    ) {
                                        popMessage.element =
                                            popMessage.element + " " + app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet1LastDayOrChangeToFixedPopUp
                                            )
                                    }
                                    // Two spans share the same single character: InfoIconSpan with
                                    // flags 0, and this pop-up span, which is given the view model
                                    // and the message holder.
                                    DiscountPopUpSpan(
                                        this@run,
                                        popMessage
                                    ).let { setSpan(it, shiftRIndex + 1, shiftRIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                                }
                            } else {
                                // Without a qualifying discount the sentence leaves out both
                                // discount figures. An icon is added only in the variable or
                                // ends-tomorrow case.
                                resourceProvider.createBuilder().apply {
                                    append(
                                        app.getString(
                                            R.string.HomeLoan_Rollover_LegalBullet1Table,
                                            getInterestRateLabel(),
                                            decimalFormatProvider.rateFormat(baseInterestRateValue),
                                            HomeLoanFormatter.formatTerm(targetInterestRate, app),
                                            targetInterestRate.endDate.toString(DateFormatHolder.dateFormatter)
                                        )
                                    )
                                    if (
                                        homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.VARIABLE ||
                                        currentDate.plusDays(1) == targetInterestRate.endDate
                                    ) {
                                        // Here "i" is appended without a leading space, so start
                                        // is itself the icon position and both spans cover [start,
                                        // start + 1).
                                        val start = length
                                        append("i")
                                        setSpan(
                                            InfoIconSpan(app),
                                            start,
                                            start + 1,
                                            0
                                        )
                                        setSpan(
                                            LastDayPopUpSpan(
                                                this@run,
                                                app.getString(
                                                    R.string.HomeLoan_Rollover_LegalBullet1LastDayOrChangeToFixedPopUp
                                                )
                                            ),
                                            start,
                                            start + 1,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                            }.also { builder ->
                                createBullet(builder)
                            }.let { builder ->
                                resourceProvider.toSpannableString(builder)
                            }
                        }
                    )

                    // Second legal bullet, about terms and conditions. A selected product code of
                    // NF01 uses the Classic-named strings and any other code uses the
                    // Standard-named ones. Keeping the current loan's product code gives one
                    // sentence. Switching adds two sub-bullets and a terms link chosen by pricing
                    // category.
                    linkText.set(
                        run {
                            val selectedRolloverOption = state.selectedRolloverOptionStep2!!
                            val selectedProductCode = state.selectedProductCode!!

                            resourceProvider.createBuilder().apply {
                                if (selectedProductCode == "NF01") {
                                    if (homeLoanAccount.productCode == selectedProductCode) {
                                        append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet2ClassicToClassic,
                                                getInterestRateLabel()
                                            )
                                        )
                                    } else {
                                        append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet2StandardToClassicPart1,
                                                selectedRolloverOption.fixedTerm.endDate.toString(DateFormatHolder.dateFormatter)
                                            )
                                        )
                                        // bullet1Index marks where the sub-bullets begin. Each
                                        // part starts with a newline so it forms its own
                                        // paragraph. With part 1 at 90 characters, part2 at 40 and
                                        // part3 at 35, the margin covers [90, 165), the first
                                        // bullet [91, 130) and the second [131, 165), each bullet
                                        // starting just after its newline.
                                        val bullet1Index = length
                                        val part2 = resourceProvider.createBuilder()
                                        part2.append("\n")
                                        part2.append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet2StandardToClassicPart2
                                            )
                                        )
                                        append(part2)
                                        val part3 = resourceProvider.createBuilder()
                                        part3.append("\n")
                                        part3.append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet2StandardToClassicPart3
                                            )
                                        )
                                        append(part3)

                                        // The leading margin indents both sub-bullet paragraphs by
                                        // SG_Space3. Each bullet span gets SG_Space_minus_0_5
                                        // through createBulletSpan.
                                        val margin =
                                            LeadingMarginSpan.Standard(
                                                app.resources.getDimensionPixelSize(R.dimen.SG_Space3)
                                            )
                                        setSpan(
                                            margin,
                                            bullet1Index,
                                            bullet1Index + part2.length + part3.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            this@run.createBulletSpan(
                                                app.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)
                                            ),
                                            bullet1Index + 1,
                                            bullet1Index + part2.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            this@run.createBulletSpan(
                                                app.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)
                                            ),
                                            bullet1Index + part2.length + 1,
                                            bullet1Index + part2.length + part3.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )

                                        // The terms link depends on the account's pricing
                                        // category: one for investor, one for owner-occupied, and
                                        // a default for every other code.
                                        val linkUrl: String =
                                            homeLoanAccountDetail.pricingCategory.code.let { pricingCategory ->
                                                when (pricingCategory) {
                                                    HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_INVESTOR ->
                                                        "https://www.bank.example/goto/classic-terms-and-conditions-rin"
                                                    HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_OWNER_OCCUPIED ->
                                                        "https://www.bank.example/goto/classic-terms-and-conditions-roo"
                                                    else ->
                                                        "https://www.bank.example/goto/classic-terms-and-conditions"
                                                }
                                            }

                                        // linkSubstrings receives the builder, the phrase text and
                                        // the address to attach. It runs after all parts are
                                        // appended, so it sees the finished text.
                                        linkSubstrings(
                                            this,
                                            app.getString(R.string.HomeLoan_Rollover_LegalBulletLinkUpdatedTsAndCs),
                                            linkUrl
                                        )
                                    }
                                } else {
                                    // Mirror of the NF01 branch using the Standard-named strings
                                    // and the standard terms links. The span arithmetic is the
                                    // same.
                                    if (homeLoanAccount.productCode == selectedProductCode) {
                                        append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet2StandardToStandard
                                            )
                                        )
                                    } else {
                                        append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet2ClassicToStandardPart1,
                                                selectedRolloverOption.fixedTerm.endDate.toString(DateFormatHolder.dateFormatter)
                                            )
                                        )
                                        val bullet1Index = length
                                        val part2 = resourceProvider.createBuilder()
                                        part2.append("\n")
                                        part2.append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet2ClassicToStandardPart2
                                            )
                                        )
                                        append(part2)
                                        val part3 = resourceProvider.createBuilder()
                                        part3.append("\n")
                                        part3.append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet2ClassicToStandardPart3
                                            )
                                        )
                                        append(part3)

                                        val margin =
                                            LeadingMarginSpan.Standard(
                                                app.resources.getDimensionPixelSize(R.dimen.SG_Space3)
                                            )
                                        setSpan(
                                            margin,
                                            bullet1Index,
                                            bullet1Index + part2.length + part3.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            createBulletSpan(
                                                app.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)
                                            ),
                                            bullet1Index + 1,
                                            bullet1Index + part2.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            createBulletSpan(
                                                app.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)
                                            ),
                                            bullet1Index + part2.length + 1,
                                            bullet1Index + part2.length + part3.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )

                                        // Same three-way pricing category choice as the classic
                                        // branch, but pointing at the standard terms pages.
                                        val url: String =
                                            homeLoanAccountDetail.pricingCategory.code.let { pricingCategory ->
                                                when (pricingCategory) {
                                                    HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_INVESTOR ->
                                                        "https://www.bank.example/goto/standard-terms-and-conditions-rin"
                                                    HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_OWNER_OCCUPIED ->
                                                        "https://www.bank.example/goto/standard-terms-and-conditions-roo"
                                                    else ->
                                                        "https://www.bank.example/goto/standard-terms-and-conditions"
                                                }
                                            }

                                        linkSubstrings(
                                            this,
                                            app.getString(R.string.HomeLoan_Rollover_LegalBulletLinkUpdatedTsAndCs),
                                            url
                                        )
                                    }
                                }
                                // Applied after either branch, so the early repayment charge link
                                // is added whatever product path was taken.
                                linkSubstrings(
                                    this,
                                    app.getString(R.string.HomeLoan_Rollover_LegalBulletLinkEarlyRepaymentCharge),
                                    "https://www.bank.example/goto/erc"
                                )
                                val extraPaymentTerm =
                                    app.getString(R.string.HomeLoan_Rollover_LegalBullet2AdditionalPayment)
                                val extraPaymentPopUp =
                                    app.getString(
                                        R.string.HomeLoan_Rollover_LegalBullet2AdditionalPaymentPopUp
                                    )
                                // Adds an info icon after every mention of the additional payment term
                                var shiftRIndex = toString().indexOf(extraPaymentTerm, 0, ignoreCase = true)
                                // The search ignores case and rereads toString() on each pass,
                                // because insert shifts every later index by two. If an
                                // 18-character term is found at 10, iconIndex is 28, " i" fills 28
                                // and 29, the spans cover [29, 30), and the next search starts at
                                // 28, just past that match.
                                while (shiftRIndex > -1) {
                                    val iconIndex = shiftRIndex + extraPaymentTerm.length
                                    insert(iconIndex, " i")
                                    setSpan(
                                        InfoIconSpan(app),
                                        iconIndex + 1,
                                        iconIndex + 2,
                                        0
                                    )
                                    // The pop-up span is given the term itself, the view model and
                                    // the pop-up text, and sits on the same character as the icon
                                    // span.
                                    AdditionalPaymentPopUpSpan(
                                        extraPaymentTerm,
                                        this@run,
                                        extraPaymentPopUp
                                    ).let {
                                        setSpan(
                                            it,
                                            iconIndex + 1,
                                            iconIndex + 2,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }

                                    shiftRIndex =
                                        toString()
                                            .indexOf(extraPaymentTerm, shiftRIndex + extraPaymentTerm.length, ignoreCase = true)
                                }
                            }.also { builder ->
                                createBullet(builder)
                            }.let { builder ->
                                resourceProvider.toSpannableString(builder)
                            }
                        }
                    )

                    // Third legal bullet, about where documents go. pendingEmail is non-blank only
                    // when the owner's own email was found earlier; in that case the sentence
                    // shows state.enteredEmail in the serranopro_bold font, followed by an info
                    // icon. Otherwise the generic wording is used. Joint accounts add Part1b to
                    // the same sentence.
                    footerText.set(
                        resourceProvider.createBuilder().apply {
                            val email = pendingEmail
                            if (email != null && !email.isBlank()) {
                                append(app.getString(R.string.HomeLoan_Rollover_LegalBullet3Part1aWithEmailPart1))
                                val emailStart = length
                                append(state.enteredEmail)

                                // The typeface span covers exactly the appended email, from
                                // emailStart to the builder's length at that moment.
                                resourceProvider.createTypefaceSpan(
                                    app,
                                    R.font.serranopro_bold,
                                    ""
                                ).let { span ->
                                    setSpan(span, emailStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }

                                // Same " i" layout as the first bullet: the icon and pop-up spans
                                // sit on the character after the space.
                                val shiftRIndex = length
                                append(" i")
                                setSpan(
                                    InfoIconSpan(app),
                                    shiftRIndex + 1,
                                    shiftRIndex + 2,
                                    0
                                )
                                // Pop-up text: individual and joint owners share one message, and
                                // every other owner type gets the non-personal one.
                                val datumName = when (homeLoanAccountDetail.owningCustomer.type) {
                                    HomeLoanAccountDetail.OwningCustomerType.INDIVIDUAL,
                                    HomeLoanAccountDetail.OwningCustomerType.JOINT ->
                                        app.getString(R.string.HomeLoan_Rollover_EmailPopUpJointOrIndividual)
                                    else ->
                                        app.getString(R.string.HomeLoan_Rollover_EmailPopUpNonPersonal)
                                }

                                EmailPopUpSpan(
                                    this@run,
                                    datumName
                                ).let { setSpan(it, shiftRIndex + 1, shiftRIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                                append(app.getString(R.string.HomeLoan_Rollover_LegalBullet3Part1aWithEmailPart2))
                            } else {
                                append(app.getString(R.string.HomeLoan_Rollover_LegalBullet3Part1a))
                            }
                            if (homeLoanAccountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.JOINT) {
                                append(app.getString(R.string.HomeLoan_Rollover_LegalBullet3Part1b))
                            }
                        }.also { builder ->
                            createBullet(builder)
                            // createBullet has already run on the first builder. The joint-only
                            // second paragraph is therefore bulleted in its own builder and
                            // appended as a spannable string, which gives joint accounts two
                            // bullets.
                            if (homeLoanAccountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.JOINT) {
                                resourceProvider.createBuilder().apply {
                                    append("\n")
                                    append(app.getString(R.string.HomeLoan_Rollover_LegalBullet3Part2))
                                }.also { builder1 ->
                                    createBullet(builder1)
                                    builder.append(resourceProvider.toSpannableString(builder1))
                                }
                            }
                        }.let { builder ->
                            resourceProvider.toSpannableString(builder)
                        }
                    )

                    // Fourth legal bullet. When the loan is fixed and its fixed term ends
                    // tomorrow, nothing is added and the text stays empty. A fixed loan otherwise
                    // gets the rate-lock paragraph with two sub-bullets, and any other structure
                    // gets the redraw sentence.
                    bodyText.set(
                        run {
                            val currentDate = sessionProvider.currentDateTime()
                                .withHourOfDay(0)
                                .withMinuteOfHour(0)
                                .withSecondOfMinute(0)
                                .withMillisOfSecond(0)
                            val selectedRolloverOption = state.selectedRolloverOptionStep2!!
                            resourceProvider.createBuilder().apply {
                                if (
                                    !(homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED &&
                                        currentDate.plusDays(1) == selectedRolloverOption.fixedTerm.endDate)
                                ) {
                                    if (homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED) {
                                        append(app.getString(R.string.HomeLoan_Rollover_LegalBullet4))
                                        // Investor and owner-occupied categories share one
                                        // rate-lock fees link, and all other categories use the
                                        // default.
                                        val rateLockLinkUrl: String =
                                            homeLoanAccountDetail.pricingCategory.code.let { pricingCategory ->
                                                when (pricingCategory) {
                                                    HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_INVESTOR,
                                                    HomeLoanAccountDetail.PricingCategoryCode.RESIDENTIAL_OWNER_OCCUPIED ->
                                                        "https://www.bank.example/goto/rate-lock-fees-roorin"
                                                    else ->
                                                        "https://www.bank.example/goto/rate-lock-fees"
                                                }
                                            }
                                        linkSubstrings(
                                            this,
                                            app.getString(R.string.HomeLoan_Rollover_LegalBulletLinkRatelock),
                                            rateLockLinkUrl
                                        )

                                        // Sub-bullet 1 carries its own info icon, set on part1
                                        // before part1 is appended, so tooltipStartIndex is
                                        // relative to part1. With a newline plus a 30-character
                                        // Part1a, the icon sits at 31 and its spans cover [31,
                                        // 32).
                                        val bullet1Index = length
                                        val part1 = resourceProvider.createBuilder()
                                        part1.append("\n")
                                        part1.append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet4Part1a
                                            )
                                        )
                                        val tooltipStartIndex = part1.length
                                        part1.append("i")
                                        part1.setSpan(
                                            InfoIconSpan(app),
                                            tooltipStartIndex,
                                            tooltipStartIndex + 1,
                                            0
                                        )
                                        RateLockPopUpSpan(
                                            this@run,
                                            app.getString(R.string.HomeLoan_Rollover_LegalBullet4Part1PopUp)
                                        ).let {
                                            part1.setSpan(it, tooltipStartIndex, tooltipStartIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        }
                                        part1.append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet4Part1b,
                                                selectedRolloverOption.fixedTerm.endDate.toString(DateFormatHolder.dateFormatter)
                                            )
                                        )
                                        append(part1)
                                        val part2 = resourceProvider.createBuilder()
                                        part2.append("\n")
                                        // The fee uses the pattern "$#,###.##" with English
                                        // symbols. 1234.5 prints as "$1,234.5" and 1000 as
                                        // "$1,000", because # decimals drop trailing zeros.
                                        part2.append(
                                            app.getString(
                                                R.string.HomeLoan_Rollover_LegalBullet4Part2,
                                                selectedRolloverOption.fixedTerm.endDate.toString(DateFormatHolder.dateFormatter),
                                                DecimalFormat(
                                                    "$#,###.##",
                                                    DecimalFormatSymbols(Locale.ENGLISH)
                                                ).format(selectedRolloverOption.fees.rateLock.amount)
                                            )
                                        )
                                        append(part2)

                                        val margin =
                                            LeadingMarginSpan.Standard(
                                                app.resources.getDimensionPixelSize(R.dimen.SG_Space3)
                                            )
                                        // The margin and the first two bullet spans follow the
                                        // same layout as bullet 2: the margin spans both parts,
                                        // and each bullet starts after its part's newline.
                                        setSpan(
                                            margin,
                                            bullet1Index,
                                            bullet1Index + part1.length + part2.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            this@run.createBulletSpan(
                                                app.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)
                                            ),
                                            bullet1Index + 1,
                                            bullet1Index + part1.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            this@run.createBulletSpan(
                                                app.resources.getDimensionPixelSize(R.dimen.SG_Space_minus_0_5)
                                            ),
                                            bullet1Index + part1.length + 1,
                                            bullet1Index + part1.length + part2.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        // An extra bullet span with margin 0 covers only the last
                                        // character of part2. With bullet1Index 200, part1 length
                                        // 60 and part2 length 80, it covers [339, 340).
                                        setSpan(
                                            this@run.createBulletSpan(0),
                                            bullet1Index + part1.length + part2.length - 1,
                                            bullet1Index + part1.length + part2.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )

                                        // The LVR link is applied once both parts are in place,
                                        // and createBullet then runs on the whole builder.
                                        linkSubstrings(
                                            this,
                                            app.getString(R.string.HomeLoan_Rollover_LegalBulletLinkLVR),
                                            "https://www.bank.example/goto/lvr"
                                        )
                                        createBullet(this)
                                    } else {
                                        append(app.getString(R.string.HomeLoan_Rollover_LegalBullet4Redraw))
                                        createBullet(this)
                                    }
                                }
                            }.let { builder ->
                                resourceProvider.toSpannableString(builder)
                            }
                        }
                    )

                    // Legal footer under the bullets, chosen from structure type, days left in the
                    // fixed term and owner type. With today at midnight on the 10th, a fixed term
                    // ending on the 12th passes 11 < 12 and gets the regular or joint footer. An
                    // end on the 11th gets the last-day joint wording for joint owners only. A
                    // non-fixed joint loan also gets that wording. Every other case leaves the
                    // text empty.
                    noticeText.set(
                        run {
                            val currentDate = sessionProvider.currentDateTime()
                                .withHourOfDay(0)
                                .withMinuteOfHour(0)
                                .withSecondOfMinute(0)
                                .withMillisOfSecond(0)
                            val selectedRolloverOption = state.selectedRolloverOptionStep2!!
                            resourceProvider.createBuilder().apply {
                                if (
                                    homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED &&
                                    currentDate.plusDays(1) < selectedRolloverOption.fixedTerm.endDate
                                ) {
                                    // At least one day away from maturity
                                    when (homeLoanAccountDetail.owningCustomer.type) {
                                        HomeLoanAccountDetail.OwningCustomerType.INDIVIDUAL,
                                        HomeLoanAccountDetail.OwningCustomerType.NON_PERSONAL -> {
                                            append(app.getString(R.string.HomeLoan_Rollover_LegalFooter))
                                        }
                                        HomeLoanAccountDetail.OwningCustomerType.JOINT -> {
                                            append(app.getString(R.string.HomeLoan_Rollover_LegalFooterJoint))
                                        }
                                        else -> {
                                        }
                                    }
                                } else if (
                                    homeLoanAccountDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED &&
                                    currentDate.plusDays(1) == selectedRolloverOption.fixedTerm.endDate &&
                                    homeLoanAccountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.JOINT
                                ) {
                                    append(app.getString(R.string.HomeLoan_Rollover_LegalFooterJointLastDay))
                                } else if (
                                    homeLoanAccountDetail.interestStructureType != HomeLoanAccountDetail.InterestStructureType.FIXED &&
                                    homeLoanAccountDetail.owningCustomer.type == HomeLoanAccountDetail.OwningCustomerType.JOINT
                                ) {
                                    append(app.getString(R.string.HomeLoan_Rollover_LegalFooterJointLastDay))
                                }
                            }.let { builder ->
                                resourceProvider.toSpannableString(builder)
                            }
                        }
                    )
                }
            }
        }

        // Observers are attached after population, with this activity as lifecycle owner. The
        // numeric arguments passed to several handlers are forwarded to them unchanged.
        viewModel.viewEvents.showProgressEvent.observe(
            this,
            ShowProgressHandler(
                this,
                4
            )
        )
        viewModel.viewEvents.hideProgressEvent.observe(
            this,
            HideProgressHandler(
                this,
                5
            )
        )
        viewModel.viewEvents.showErrorEvent.observe(
            this,
            ShowErrorHandler(
                this,
                5
            )
        )
        viewModel.viewEvents.showDialogEvent.observe(
            this,
            ShowDialogHandler(
                this,
                4
            )
        )
        viewModel.viewEvents.showPopUpEvent.observe(this, ShowPopUpHandler(this))
        viewModel.viewEvents.openLinkEvent.observe(this, OpenLinkHandler(this, 4))

        viewModel.viewEvents.navigateNextEvent.observe(this, NavigateNextHandler(this))

        viewModel.viewEvents.showToastEvent.observe(this, ShowToastHandler(this, 5))

        viewModel.viewEvents.navigateBackEvent.observe(this, NavigateBackHandler(this))

        viewModel.viewEvents.showSnackbarEvent.observe(this, ShowSnackbarHandler(this, 6))
        viewModel.viewEvents.closeFlowEvent.observe(this, CloseFlowHandler(this, 4))

        viewModel.viewEvents.hideKeyboardEvent.observe(this, HideKeyboardHandler(this))

        // Replaces the action bar's up icon. Selecting it reaches onOptionsItemSelected as
        // android.R.id.home.
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.sg_icon_arrow_back_blue_24dp)
        }
    }

    /**
     * The home item calls the same onBackClicked as the back button and reports the event as
     * handled. Any other item goes to the default handling and returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> viewModel.onBackClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Runs on every pause, whether the activity is finishing or another screen is opening over it.
     * useBottomTransition picks a slide to the bottom or a slide to the right, each paired with
     * sg_noanim.
     */
    override fun onPause() {
        super.onPause()
        if (useBottomTransition) {
            overridePendingTransition(
                R.anim.sg_noanim,
                R.anim.sg_slide_out_to_bottom
            )
        } else {
            overridePendingTransition(
                R.anim.sg_noanim,
                R.anim.slide_out_to_right
            )
        }
    }
}
