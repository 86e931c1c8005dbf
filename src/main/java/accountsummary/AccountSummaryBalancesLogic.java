/*
 * Presents an account's balances section. refreshBalances looks the account up by accountHash,
 * builds a home-loan rollover details screen when one applies, and then fills BalancesView with
 * rows, notes, dividers and an optional pie or offset position. Three event-bus subscriptions
 * re-run refreshBalances; the balance-update one does so only while the repository session is
 * valid. bindBalances covers the plain, goal, term-deposit, loan and card layouts. Total-money
 * accounts with a matching loan entry get an offset row instead and set this object as the
 * position listener. A tap on the expected-end-date detail row carries a bundle back into
 * onAction, which opens an explanatory dialog.
 */
package accountsummary;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail;
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyGroup;
import nz.co.belretro.droidbanking.domain.totalmoney.TotalMoneyLoanAccount;
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryAccountAmountsAndExtraDetailsModel;
import nz.co.belretro.droidbanking.features.totalmoney.logic.providers.PersonalTotalMoneyProvider;
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO;
import nz.co.belretro.droidbanking.util.AmountFormatter;
import nz.co.belretro.droidbanking.util.BundleWrapper;
import nz.co.belretro.droidbanking.util.NumberChecks;
import nz.co.belretro.droidbanking.util.SpanStyler;
import nz.co.belretro.droidbanking.util.SpannableFactory;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.base.AbstractInstant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import accounts.actions.AccountActionsView;
import accounts3.AccountRepository;
import accounts4.HomeLoanAccount;
import app.accounts.authorisation.AccountActionsPresenter;
import app.events2.AccountBalancesUpdatedEvent;
import app.events2.ExtraDetailsLoadedEvent;
import app.events2.TotalMoneyDetailsLoadedEvent;
import app.logging5.EventLogger;
import app.session4.SessionStateListener;
import app.snackbar.SnackbarConfig;
import app.totalmoney.TotalMoneyView;
import org.greenrobot.eventbus.Subscribe;
import money.display.MoneyText;
import presenter.BasePresenter;
import util.lang.StringUtils;

public final class AccountSummaryBalancesLogic extends BasePresenter<AccountSummaryBalancesLogic.BalancesView> implements SessionStateListener.SessionHandle, AccountSummaryAccountAmountsAndExtraDetailsModel.PositionListener, SnackbarConfig.OnActionListener {
    /**
     * Shared formatter for full dates in detail rows and in the rollover screen title. The English
     * locale keeps the month abbreviations the same whatever the device language is.
     */
    public static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMM yyyy")
                                                                         .withLocale(Locale.ENGLISH);
    public final SessionStateListener summaryProvider;
    public final AccountRepository accountsRepository;
    public final TotalMoneyView eventTracker;
    public final Context context;
    public final AccountActionsView accountFilter;
    public final EventLogger analyticsLogger;
    public final SpanStyler amountFormatter;
    public final AmountFormatter percentFormatter;
    /**
     * Key of the account this logic shows. refreshBalances, onAction and the total-money group
     * lookup all read it, so it must be set before any of them runs.
     */
    public String accountHash;

    public AccountSummaryBalancesLogic(@NonNull SessionStateListener summaryProvider, @NonNull AccountRepository accountsRepository,
                                @NonNull PersonalTotalMoneyProvider totalMoneyProvider,
                                @NonNull Context context,
                                @NonNull AccountActionsPresenter accountFilter, @NonNull EventLogger analyticsLogger, @NonNull SpannableFactory amountFormatter, @NonNull AmountFormatter percentFormatter) {
        super(BalancesView.class);

        this.summaryProvider = summaryProvider;
        this.eventTracker = totalMoneyProvider;
        this.accountsRepository = accountsRepository;
        this.context = context;
        this.accountFilter = accountFilter;
        this.analyticsLogger = analyticsLogger;
        this.amountFormatter = amountFormatter;
        this.percentFormatter = percentFormatter;
    }

    /**
     * Appends a row to details that does not react to a tap. A null value becomes an empty string,
     * and title and value both use the default detail colour. No listener or bundle is attached,
     * unlike the expected-end-date row built in refreshBalances.
     */
    public final void addDetailRow(
            final String title,
            final String value,
            final ArrayList details
    ) {
        final String valueOrEmptyIfNull = (value == null) ? "" : value;

        details.add(SnackbarConfig.create(
                title,
                amountFormatter.createSpannable(valueOrEmptyIfNull),
                R.color.AccountDetails_DefaultText,
                R.color.AccountDetails_DefaultText,
                0,
                0,
                null,
                null
        ));
    }

    /**
     * Fills the section for accounts that have no usable offset breakdown. Goal accounts get an
     * available-versus-target row and a pie. Other accounts get either an available-versus-balance
     * offset row or a single balance row. Every path ends the section and clears the position
     * listener, which the total-money path in refreshBalances may have set.
     */
    public final void bindBalances(@NonNull Account account) {
        if (account.hasGoal()) {
            MoneyText goalCurrentAmount = MoneyText.fromMoney(account.availableBalance, false);
            MoneyText target = MoneyText.fromMoney(account.goal, false);
            String targetTitle = context.getString(R.string.AccountSummary_GoalTargetTitle);
            String accountName = context.getString(R.string.Available);
            view.addOffsetRow(goalCurrentAmount.getSpannableText(), target.getSpannableText(), accountName, targetTitle, goalCurrentAmount.colorRes, R.color.SG_GreenText);
            // getGoalProgress is treated as a percentage, so 45 becomes 0.45, inside the 0 to 1
            // range that setPieProgress declares.
            view.setPieProgress(account.getGoalProgress() / 100F);
        } else {
            String balanceTitle = context.getString(R.string.Balance);
            // The net-balance label is used while part of the balance is pending (the balance is
            // net of it). Otherwise it is the plain "Balance" label.
            String netBalanceAmountTitle = account.hasPendingBalance() ? context.getString(R.string.AccountSummary_NetBalanceAmountTitle) : balanceTitle;
            final String availableTitle = context.getString(R.string.Available);

            // Term deposits skip clearRows, so any rows or notes already in the view stay ahead of
            // the ones added here.
            if (!account.isTermDeposit()) {
                view.clearRows();
            }

            MoneyText balance = MoneyText.fromMoneyWithCurrencyCode(account.currentBalance, false);

            // With an available balance, both amounts share one offset row. Without it, only the
            // balance is shown, preceded by a note when the account is a term deposit.
            if (account.availableBalance != null) {
                MoneyText availableAmount = MoneyText.fromMoneyWithCurrencyCode(account.availableBalance, false);

                view.addOffsetRow(new SpannableString(availableAmount.getSpannableText()), balance.getSpannableText(), availableTitle, netBalanceAmountTitle, availableAmount.colorRes, balance.colorRes);
            } else {
                if (account.isTermDeposit()) {
                    String message = context.getString(R.string.AccountDetails_TermPieNote);

                    view.addNote(new SpannableString(message));
                }

                // Loans and credit cards use the primary list colour rather than the colour
                // MoneyText chose for the balance.
                if (account.isLoan() || account.isCreditCard()) {
                    view.addBalanceRow(R.color.AccountBalances_ListItemPrimaryColor, balance.getSpannableText(), netBalanceAmountTitle);
                } else {
                    view.addBalanceRow(balance.colorRes, balance.getSpannableText(), netBalanceAmountTitle);
                }
            }

            // Only the non-goal layouts get a divider before the section ends.
            view.showDivider();
        }

        view.endSection();
        view.setPositionListener(null);
    }

    /**
     * Handles taps on detail rows whose bundle was built by AccountDetailsItemClickBundleWrapper.
     * The click type is read back from its stored name, so valueOf throws if the bundle holds a
     * name that matches no constant. For EXPECTED_END_DATE, the dialog copy depends on whether the
     * current account is a total-money account.
     */
    @Override
    public final void onAction(@NonNull final Bundle data) {
        final BundleWrapper bundleWrapper = new AccountDetailsItemClickBundleWrapper(data);

        final AccountDetailsItemClickBundleWrapper.ClickType clickType = AccountDetailsItemClickBundleWrapper.ClickType.valueOf(bundleWrapper.getString("ADICDBW_CT"));

        switch (clickType) {
            case EXPECTED_END_DATE:
                // The account is looked up again by accountHash at tap time, instead of reusing
                // the one from the last refresh.
                boolean isTotalMoney = accountsRepository.getAccountByName(accountHash)
                                                         .isTotalMoney();

                if (isTotalMoney) {
                    view.showDialog(context.getString(R.string.AccountDetails_ExpectedEndDateInformationDialogTitle), context.getString(R.string.TotalMoney_ExpectedEndDateInformationDialogCopy), context.getString(R.string.Close));
                } else {
                    view.showDialog(context.getString(R.string.AccountDetails_ExpectedEndDateInformationDialogTitle), context.getString(R.string.AccountDetails_ExpectedEndDateInformationDialogCopy), context.getString(R.string.Close));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Balance updates trigger a redraw only while the repository reports a valid session. The two
     * loaded-details events below redraw unconditionally.
     */
    @Subscribe
    public void onAccountBalancesUpdatedEvent(@NonNull AccountBalancesUpdatedEvent accountBalancesUpdatedEvent) {
        if (accountsRepository.isSessionValid()) {
            refreshBalances();
        }
    }

    @Subscribe
    public void onExtraDetailsLoaded(@NonNull ExtraDetailsLoadedEvent extraDetailLoadEvent) {
        refreshBalances();
    }

    @Subscribe
    public void onTotalMoneyDetailsLoaded(@NonNull TotalMoneyDetailsLoadedEvent totalMoneyDetails) {
        refreshBalances();
    }

    /**
     * Rebuilds the whole balances section for accountHash. When it applies, the home-loan rollover
     * screen is produced first. After that, an account that is null or lacks the balances
     * permission gets the empty state. Every other account goes through the total-money breakdown
     * or bindBalances.
     */
    public final void refreshBalances() {
        Account account = accountsRepository.getAccountByName(accountHash);

        if (accountFilter.canDelete(account)) {
            // The cast relies on canDelete accepting only HomeLoanAccount instances; any other
            // account type reaching this line would throw ClassCastException.
            HomeLoanAccount homeLoanAccount = (HomeLoanAccount) account;

            // Rollover details are shown only for an eligible loan that has instructions and no
            // confirmation yet.
            boolean shouldDisplayRolloverDetail = homeLoanAccount.isRolloverEligible() && homeLoanAccount.homeLoanDetail.rolloverInstructions != null && homeLoanAccount.homeLoanDetail.rolloverConfirmation == null;

            if (shouldDisplayRolloverDetail) {
                HomeLoanAccountDetail detail = homeLoanAccount.homeLoanDetail;
                HomeLoanAccountDetail.RolloverInstructions instructions = detail.rolloverInstructions;
                // Short day-and-month form used for the payment dates inside the frequency titles;
                // full dates use dateFormatter.
                DateTimeFormatter detailsRolloverDateFormatter = DateTimeFormat.forPattern("dd MMM")
                                                                               .withLocale(Locale.ENGLISH);
                HomeLoanAccountDetail.Term expiringTerm = instructions.term;
                // The screen title is built from the start date of the term named in the
                // instructions.
                String screenTitle = context.getString(R.string.AccountSummary_RolloverInstructionStartDate, dateFormatter.print(expiringTerm.startDate));
                ArrayList details = new ArrayList<>();
                // The debit-rate title is kept when the structure type is neither FIXED nor
                // VARIABLE.
                String interestTitle = context.getString(R.string.AccountDetails_DebitInterestRate);

                accountFilter.navigateBack();

                // Interest Rate
                {
                    if (instructions.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED) {
                        interestTitle = context.getString(R.string.AccountDetails_FixedInterestRate);
                    } else if (instructions.interestStructureType == HomeLoanAccountDetail.InterestStructureType.VARIABLE) {
                        interestTitle = context.getString(R.string.AccountDetails_FloatingInterestRate);
                    }

                    addDetailRow(
                            interestTitle,
                            context.getString(R.string.AccountDetails_FormattedInterestRate, percentFormatter.formatCurrency(instructions.interestRate.effective)),
                            details
                    );
                }

                // Frequency
                {
                    // The default title combines the capitalised repayment frequency label with
                    // the next repayment date.
                    String frequencyTitle = context.getString(
                            R.string.AccountDetails_FrequencyRepayment,
                            StringUtils.capitalize(instructions.repayment.frequency.code.getLabel()),
                            detailsRolloverDateFormatter.print(instructions.repayment.next.date)
                    );
                    String frequencyAmount = MoneyText.fromMoney(instructions.repayment.next.amount, false)
                                                      .getText();

                    // When an interest payment exists, both the title and the amount are replaced
                    // with the first interest payment's date and amount.
                    if (instructions.interestPayment != null) {
                        frequencyTitle = context.getString(
                                R.string.AccountDetails_FrequencyPayment,
                                context.getString(R.string.AccountDetails_FrequencyFirst),
                                detailsRolloverDateFormatter.print(instructions.interestPayment.next.date)
                        );
                        frequencyAmount = MoneyText.fromMoney(instructions.interestPayment.next.amount, false)
                                                   .getText();
                    }

                    addDetailRow(frequencyTitle, frequencyAmount, details);
                }

                // Fixed Rate Details
                if (instructions.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED) {
                    // Renders the fixed term length. One year and six months is the only case
                    // converted to months: 12 + 6 gives 18 plus the month suffix. Otherwise each
                    // non-zero part is appended with a space between parts. For example, years 2,
                    // months 0, days 10 gives 2 with the year suffix, a space, then 10 with the
                    // day suffix. All parts zero gives an empty string.
                    StringBuilder expiringTermBuilder = new StringBuilder();

                    if (expiringTerm.years == 1 && expiringTerm.months == 6) {
                        int monthsInYear = 12;

                        expiringTermBuilder.append(monthsInYear + expiringTerm.months)
                                           .append(context.getString(R.string.AccountDetails_PeriodMonth));
                    } else {
                        if (expiringTerm.years > 0) {
                            expiringTermBuilder.append(expiringTerm.years)
                                               .append(context.getString(R.string.AccountDetails_PeriodYear));

                            if ((expiringTerm.months > 0) || (expiringTerm.days > 0)) {
                                expiringTermBuilder.append(" ");
                            }
                        }

                        if (expiringTerm.months > 0) {
                            expiringTermBuilder.append(expiringTerm.months)
                                               .append(context.getString(R.string.AccountDetails_PeriodMonth));

                            if (expiringTerm.days > 0) {
                                expiringTermBuilder.append(" ");
                            }
                        }

                        if (expiringTerm.days > 0) {
                            expiringTermBuilder.append(expiringTerm.days)
                                               .append(context.getString(R.string.AccountDetails_PeriodDay));
                        }
                    }

                    addDetailRow(context.getString(R.string.AccountDetails_EndOfFixedTerm, expiringTermBuilder.toString()), dateFormatter.print(expiringTerm.endDate), details);
                }

                // Maturity & Early Rollover
                {
                    // Compares the instructed maturity with the loan's current maturity; only a
                    // strictly earlier instructed date counts as rolling over early.
                    AbstractInstant newMaturityDate = instructions.maturityDate;
                    DateTime originalMaturityDate = detail.maturityDate;
                    float rolloverYearsEarly = 0.0f;

                    if (newMaturityDate.compareTo(originalMaturityDate) < 0) {
                        // The interval is built only in this branch because Joda's Interval throws
                        // when its end is before its start.
                        Interval interval = new Interval(newMaturityDate, originalMaturityDate);
                        // Normalising to years, months and days folds any weeks of the standard
                        // period into days.
                        Period period = interval.toPeriod()
                                                .normalizedStandard(PeriodType.yearMonthDay());
                        // On a new line, prints the years and months with singular or plural
                        // suffixes, joined by a comma only when both are printed, and then the
                        // early text. Days are not printed, although they still count towards
                        // rolloverYearsEarly.
                        PeriodFormatter formatter = new PeriodFormatterBuilder().appendLiteral("\n")
                                                                                .appendYears()
                                                                                .appendSuffix(context.getString(R.string.AccountDetails_PeriodYear), context.getString(R.string.AccountDetails_PeriodYears))
                                                                                .appendSeparator(", ")
                                                                                .appendMonths()
                                                                                .appendSuffix(context.getString(R.string.AccountDetails_PeriodMonth), context.getString(R.string.AccountDetails_PeriodMonths))
                                                                                .appendLiteral(context.getString(R.string.AccountDetails_PeriodEarly))
                                                                                .toFormatter();

                        final String title = context.getString(R.string.AccountDetails_ExpectedEndDate);
                        final String value = dateFormatter.print(newMaturityDate) + formatter.print(period);
                        final BundleWrapper bundleWrapper = new AccountDetailsItemClickBundleWrapper(AccountDetailsItemClickBundleWrapper.ClickType.EXPECTED_END_DATE);
                        final String valueOrEmptyIfNull = (value == null) ? "" : value;

                        // Unlike addDetailRow, this row registers this object as its listener and
                        // carries an EXPECTED_END_DATE bundle, which onAction decodes when the row
                        // is tapped.
                        details.add(SnackbarConfig.create(
                                title,
                                amountFormatter.createSpannable(valueOrEmptyIfNull),
                                R.color.AccountDetails_DefaultText,
                                R.color.AccountDetails_DefaultText,
                                0,
                                2131231212,
                                this,
                                bundleWrapper.getBundle()
                        ));

                        // Fractional years early, used for analytics. A gap of 1 year, 6 months
                        // and 0 days gives 1 + 6/12 + 0/365 = 1.5. The value stays 0 when the new
                        // date is not earlier.
                        rolloverYearsEarly = (period.getYears())
                                + (period.getMonths() / 12F)
                                + (period.getDays() / 365F);
                    } else {
                        addDetailRow(
                                context.getString(R.string.AccountDetails_ExpectedEndDate),
                                dateFormatter.print(newMaturityDate),
                                details
                        );
                    }

                    // Homeloan rollover instructions events.
                    {
                        // Logs one analytics event each time the rollover screen is built. Amount,
                        // frequency and next date prefer interestPayment over repayment, the same
                        // way the frequency row does, and all dates use yyyy-MM-dd.
                        final HashMap<String, String> eventProperties = new HashMap<>();

                        eventProperties.put("eventOrigin", "system");
                        eventProperties.put("source", "HomeLoanDetails");
                        eventProperties.put("rolloverDate", expiringTerm.startDate.toString(DateTimeFormat.forPattern("yyyy-MM-dd")));
                        eventProperties.put("loanType", instructions.interestStructureType == HomeLoanAccountDetail.InterestStructureType.VARIABLE
                                ? "variable"
                                : "fixed");
                        eventProperties.put("rolloverInterestRate", instructions.interestRate.effective.toString());
                        eventProperties.put("rolloverRepaymentAmount", instructions.interestPayment != null
                                ? instructions.interestPayment.next.amount.value.toString()
                                : instructions.repayment.next.amount.value.toString());
                        eventProperties.put("frequency", StringUtils.capitalize(instructions.interestPayment != null
                                ? instructions.interestPayment.frequency.code.getLabel()
                                : instructions.repayment.frequency.code.getLabel()));
                        eventProperties.put("nextRepaymentDate", instructions.interestPayment != null
                                ? instructions.interestPayment.next.date.toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
                                : instructions.repayment.next.date.toString(DateTimeFormat.forPattern("yyyy-MM-dd"))
                        );
                        eventProperties.put("newMaturityDate", newMaturityDate.toString(DateTimeFormat.forPattern("yyyy-MM-dd")));
                        eventProperties.put("rolloverYearsEarly", String.valueOf(rolloverYearsEarly));

                        final EventDTO displayHomeloanRolloverInstructions = new EventDTO("displayHomeloanRolloverInstructions", eventProperties);
                        analyticsLogger.logEvent(displayHomeloanRolloverInstructions);
                    }
                }

                // The rollover screen is shown after the event is logged, and the balance rows
                // below are still rebuilt for the same account.
                view.showDetails(screenTitle, details);
            }
        }

        // A missing account and an account without the balances permission both get the empty
        // state.
        if (account == null || !account.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_BALANCES)) {
            view.showEmptyState();
        } else {
            eventTracker.refresh();

            // The offset breakdown applies only to total-money accounts once the groups are loaded. Everything
            // else goes to bindBalances.
            if (account.isTotalMoney() && accountsRepository.isTotalMoneyLoaded()) {
                // A missing group, or a group with no loan entry for this account, falls back to
                // bindBalances.
                TotalMoneyGroup totalMoneyGroup = accountsRepository.getTotalMoneyGroup(accountHash);

                if (totalMoneyGroup == null) {
                    bindBalances(account);
                } else {
                    TotalMoneyLoanAccount totalMoneyLoanAccount = null;

                    // The loop does not stop at a match, so if several loan entries share
                    // accountHash the last one is used.
                    for (TotalMoneyLoanAccount loanAccount : totalMoneyGroup.getLoanAccounts()) {
                        if (loanAccount.relatedAccountHash
                                       .equals(accountHash)) {
                            totalMoneyLoanAccount = loanAccount;
                        }
                    }

                    if (totalMoneyLoanAccount == null) {
                        bindBalances(account);
                    } else {
                        // The note is added only when both the current balance and the offset
                        // amount have values; the offset row below is added either way.
                        if (totalMoneyLoanAccount.currentBalance.value != null && totalMoneyLoanAccount.offsetAmount.value != null) {
                            String loanTitle = context.getString(R.string.TotalMoney_PayingZeroInterestLoanPrefix);
                            // There are four cases. Nothing interest-bearing with no surplus and
                            // no shortfall clears the rows. A shortfall with no surplus adds a
                            // shortfall note. Any surplus adds a surplus note. Anything else adds
                            // a note with the interest-bearing amount.
                            if (totalMoneyLoanAccount.interestBearingAmount.isZero() &&
                                    totalMoneyGroup.getSurplusAmount()
                                                   .isZero() && totalMoneyGroup.getShortfallAmount()
                                                                          .isZero()) {
                                view.clearRows();
                            } else if (totalMoneyGroup.getSurplusAmount()
                                                      .isZero() && totalMoneyGroup.getShortfallAmount()
                                                                             .isPositive()) {
                                MoneyText shortfallAmount = MoneyText.fromMoney(totalMoneyGroup.getShortfallAmount(), false);
                                String presentation = context.getString(R.string.TotalMoney_PayingZeroInterestWithNoInterestMessage, loanTitle, shortfallAmount.getText());
                                view.addNote(new SpannableString(presentation));
                            } else if (totalMoneyGroup.getSurplusAmount()
                                                      .isPositive()) {
                                MoneyText surplusAmount = MoneyText.fromMoney(totalMoneyGroup.getSurplusAmount(), false);
                                String presentation = context.getString(R.string.TotalMoney_PayingZeroInterestWithSurplusMessage, loanTitle, surplusAmount.getText());
                                view.addNote(new SpannableString(presentation));
                            } else {
                                MoneyText interestBearingAmount = MoneyText.fromMoney(totalMoneyLoanAccount.interestBearingAmount, false);
                                String presentation = context.getString(R.string.TotalMoney_PayingInterestOnMessage, interestBearingAmount.getText());
                                view.addNote(new SpannableString(presentation));
                            }
                        }

                        MoneyText balance = MoneyText.fromMoneyWithCurrencyCode(account.currentBalance, false);
                        MoneyText offsetAmount = MoneyText.fromMoney(totalMoneyLoanAccount.offsetAmount, false);

                        SpannableString offSetText;
                        int offsetColor;
                        // A loan whose offset percentage is near 100, as judged by
                        // NumberChecks.isNearZero, shows the fixed one-hundred-percent label in
                        // green instead of the amount.
                        if (NumberChecks.isNearZero((totalMoneyLoanAccount.percentageOffset - 100F))) {
                            offSetText = new SpannableString(context.getString(R.string.AccountSummary_OffsetOneHundredPercent));
                            offsetColor = R.color.SG_GreenText;
                        } else {
                            offSetText = offsetAmount.getSpannableText();
                            offsetColor = offsetAmount.colorRes;
                        }

                        view.addOffsetRow( balance.getSpannableText(), offSetText, context.getString(R.string.Balance), context.getString(R.string.AccountSummary_OffsetAmountTitle), R.color.AccountBalances_ListItemPrimaryColor, offsetColor);
                        // The right-hand position and this listener are set only on this path;
                        // bindBalances sets the listener back to null.
                        view.setPosition(AccountSummaryAccountAmountsAndExtraDetailsModel.PositionId.RIGHT);
                        view.setPositionListener(this);
                    }
                }
            } else {
                bindBalances(account);
            }
        }
    }

    /**
     * Operations the logic calls on its view. bindBalances and the total-money path add rows and
     * notes one call at a time, and clearRows runs before some layouts are built. showDetails
     * receives the rollover screen title and the row list built in refreshBalances.
     */
    public interface BalancesView {
        void showDialog(@Nullable String title, @NonNull String text, @NonNull String buttonText);
        void setPositionListener(@Nullable AccountSummaryAccountAmountsAndExtraDetailsModel.PositionListener listener);
        void clearRows();
        void setPieProgress(@FloatRange(from = 0.0f, to = 1.0f) float percentage);
        void showEmptyState();
        void showDivider();
        void addNote(@NonNull SpannableString note);
        void endSection();
        void addBalanceRow(@ColorRes int leftAmountColor, @NonNull SpannableString leftAmount, @NonNull String amountLabel);
        void setPosition(@NonNull AccountSummaryAccountAmountsAndExtraDetailsModel.PositionId percentage);
        void addOffsetRow(@NonNull SpannableString leftAmount, @NonNull SpannableString rightAmount, @NonNull String leftLabel, @NonNull String rightLabel, @ColorRes int colorLeft, @ColorRes int colorRight);
        void showDetails(@NonNull String screenTitle, @NonNull ArrayList details);
    }
}
