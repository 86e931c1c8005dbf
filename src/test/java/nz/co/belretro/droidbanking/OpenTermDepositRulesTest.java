/*
 * Tests the rules of opening a term deposit against a real view model whose collaborators are
 * dynamic proxies answering by method name. The model helper builds the view model with two fixed
 * rate bands and an open that either returns a given result or throws; choose fills in an amount,
 * a from account, a rate and interest settings so the open can run. The callback proxy records
 * each success or error into per-test arrays that the assertions read afterwards. A last test
 * feeds a server refusal body to the older JSON query and checks it keeps the server's code and
 * message.
 */
package nz.co.belretro.droidbanking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import accounts3.AccountRepository;
import app.deposits.open.InterestSettings;
import app.deposits.open.OpenDepositCallbacks;
import app.deposits.open.OpenDepositUseCase;
import app.drameza.TermDepositApi;
import app.drameza.TermDepositRate;
import app.media.ImageLoader;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.Term;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositRatesResponse;
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositResultDto;
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.DoOpenCoroutineKt;
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.InterestType;
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel;
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency;
import nz.co.belretro.droidbanking.domain.accounts.types.Method;

/** Rules of opening a term deposit (job 18): which rates an amount is offered, and how an open ends. */
@RunWith(RobolectricTestRunner.class)
public class OpenTermDepositRulesTest {
    /**
     * Two bands that meet at 50,000: an amount of 20,000 falls only in the 6-month band, and
     * 60,000 only in the 12-month one.
     */
    private static final TermDepositRate SMALL = rate("S", "5000", "50000", 6);
    private static final TermDepositRate LARGE = rate("L", "50000", "2000000", 12);

    /**
     * One-slot arrays so the lambdas in the callback proxy can store what the view model reports;
     * JUnit gives each test a fresh instance, so nothing carries over between tests.
     */
    private final Object[] opened = new Object[1];
    private final Throwable[] failed = new Throwable[1];

    @Test public void anAmountIsOfferedOnlyTheRatesWhoseBandHoldsIt() {
        OpenTermDepositViewModel model = model(null);
        // 4,999 is one below the smallest band's minimum of 5,000, so no rate holds it.
        model.updateFundingAmount(new BigDecimal("4999"));
        assertFalse(model.getUiState().getValue().isAmountValid());
        model.updateFundingAmount(new BigDecimal("20000"));
        OpenTermDepositViewModel.UiState state = model.getUiState().getValue();
        assertTrue(state.isAmountValid());
        // Short- and long-term lists are joined so the check holds whichever list the 6-month rate
        // is sorted into.
        assertEquals(Collections.singletonList(SMALL), concat(state.getShortTermRates(), state.getLongTermRates()));
        // Marks the small rate as chosen directly in the state, with no from account or interest
        // settings, so the next amount change has a selection to clear.
        model.getUiState().setValue(state.copy(state.getLoadingState(), state.getAccounts(), null, state.getAmount(),
                state.getMinAmount(), state.getMaxAmount(), true, state.getFeaturedRates(), state.getShortTermRates(),
                state.getLongTermRates(), SMALL, null, state.getMaturitySettings(), null));
        // 60,000 lies outside the small band, so the chosen rate must be dropped.
        model.updateFundingAmount(new BigDecimal("60000"));
        assertNull("a rate outside the new amount's band stays chosen", model.getUiState().getValue().getSelectedRate());
    }

    @Test public void aStaffRateDepositEndsOnItsRateAndAFailedOpenOnTheError() throws Exception {
        OpenTermDepositViewModel staff = model(new OpenTermDepositResultDto("02-0100-0123470-000", 5.6, "SD01"));
        choose(staff);
        // Runs the suspending open to completion with a continuation before the state is
        // inspected.
        HubSteps.await(c -> DoOpenCoroutineKt.doOpen(staff, c));
        assertEquals(OpenTermDepositViewModel.LoadingState.OpenSuccessStaffRate, staff.getUiState().getValue().getLoadingState());
        // compareTo rather than equals, since BigDecimal equality also compares scale and would
        // tell 5.6 from 5.60.
        assertEquals(0, new BigDecimal("5.6").compareTo(staff.getUiState().getValue().getStaffRate()));

        // A null result makes the open use case throw, which must land in the error state and
        // reach onError.
        OpenTermDepositViewModel failing = model(null);
        choose(failing);
        HubSteps.await(c -> DoOpenCoroutineKt.doOpen(failing, c));
        assertEquals(OpenTermDepositViewModel.LoadingState.OpenError, failing.getUiState().getValue().getLoadingState());
        assertTrue(String.valueOf(failed[0]), failed[0] instanceof IllegalStateException);
    }

    /** The older open (POST /v1/drameza) refused as the server refuses it, its errors followed by a message: the reason is read, not a generic error. */
    @Test public void theOlderOpensRefusalReadsTheServersReason() {
        nz.co.belretro.droidbanking.queries.JsonRequestQuery query = new nz.co.belretro.droidbanking.queries.JsonRequestQuery(
                "OpenTermDeposit", "/v1/drameza", "POST", "{}", Collections.emptyList());
        // A body whose error list is followed by a top-level message; the query must read the code
        // and text from it.
        query.parseErrorsAndMessagesForResponse("{\"errors\":[{\"code\":\"NO_RATE\",\"message\":\"No rate is offered for this term and amount.\"}],"
                + "\"message\":\"No rate is offered for this term and amount.\"}");
        assertEquals("NO_RATE", query.getErrorCodeString());
        assertEquals("No rate is offered for this term and amount.", query.getErrorString());
    }

    /**
     * Brings the model to a state the open accepts: a customer number, an amount of 20,000 inside
     * the small band, a from account holding 30,000, the small rate and monthly compounding
     * interest.
     */
    private void choose(OpenTermDepositViewModel model) {
        model.setCustomerNumber("12345678");
        model.updateFundingAmount(new BigDecimal("20000"));
        OpenTermDepositViewModel.UiState s = model.getUiState().getValue();
        // A 1-by-1 bitmap stands in for the account's image so no loader is needed.
        app.deposits.open.Account from = new app.deposits.open.Account("EA0000001", "Everyday", new BigDecimal("30000"),
                "02-0100-0123456-000", false, android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        model.getUiState().setValue(s.copy(s.getLoadingState(), s.getAccounts(), from, s.getAmount(), s.getMinAmount(),
                s.getMaxAmount(), s.isAmountValid(), s.getFeaturedRates(), s.getShortTermRates(), s.getLongTermRates(), SMALL,
                new InterestSettings(InterestType.Compounding, Frequency.MONTHLY, null), s.getMaturitySettings(), null));
    }

    /** The view model as the app builds it, with the server's rates; opening answers the given result or fails. */
    private OpenTermDepositViewModel model(OpenTermDepositResultDto result) {
        // Only the rates call answers; every other API method returns null.
        TermDepositApi api = proxy(TermDepositApi.class, (m, a) ->
                "getTermDepositRates".equals(m) ? new TermDepositRatesResponse(Arrays.asList(SMALL, LARGE)) : null);
        AccountRepository accounts = proxy(AccountRepository.class, (m, a) -> "getAccounts".equals(m) ? Collections.emptyList() : null);
        // Any call on the open use case returns the result or throws, whatever its name.
        OpenDepositUseCase open = proxy(OpenDepositUseCase.class, (m, a) -> {
            if (result == null) throw new IllegalStateException("declined");
            return result;
        });
        // Records the argument of onSuccess or onError; other callbacks are ignored.
        OpenDepositCallbacks log = proxy(OpenDepositCallbacks.class, (m, a) -> {
            if ("onSuccess".equals(m)) opened[0] = a[0];
            if ("onError".equals(m)) failed[0] = (Throwable) a[0];
            return null;
        });
        OpenTermDepositViewModel model = new OpenTermDepositViewModel(api, proxy(ImageLoader.class, (m, a) -> null), open, log, accounts);
        // Runs what the constructor queued on the main looper, so the rates are in the state
        // before a test reads it.
        ShadowLooper.idleMainLooper();
        return model;
    }

    /**
     * Lets a proxy answer from the method's name and arguments alone.
     */
    interface Answer {
        Object answer(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        // Every interface call is routed to the answer with just its method name, so overloads
        // share one answer.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> answer.answer(m.getName(), a));
    }

    /**
     * A non-featured rate of 5.00 for the given band and months, paying at maturity and adding
     * interest to the principal.
     */
    private static TermDepositRate rate(String id, String min, String max, int months) {
        return new TermDepositRate(id, new BigDecimal(min), new BigDecimal(max), new BigDecimal("5.00"), null,
                new Term(0, months, 0), false, EnumSet.of(Frequency.AT_MATURITY), EnumSet.of(Method.ADD_TO_PRINCIPAL));
    }

    private static List<TermDepositRate> concat(List<TermDepositRate> a, List<TermDepositRate> b) {
        // Copies the first list so neither list from the state is changed.
        java.util.ArrayList<TermDepositRate> out = new java.util.ArrayList<>(a);
        out.addAll(b);
        return out;
    }
}
