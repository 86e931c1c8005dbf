package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank server's business-loan, KiwiSaver and managed-fund endpoints (not the bank's code).
 * Seeded in stubs/data.json under "wealth": "kiwiSaver" and "managedFunds" (one entry per account, keyed by the
 * account's id in "accounts": its fund allocation, account facts and "transactions"), "kiwiSaverFunds" (the funds a KiwiSaver
 * member can choose), "retailFunds" (the managed funds the bank offers, at their unit prices) and "businessLoans" (each business loan's interest rate, maturity date, fixed term if any, amount lent, purpose, repayment plan and whether a balloon payment ends it, keyed by its enterpriseAccountId).
 * A managed fund's switch and withdrawal, and opening one, are web forms under /forms/ (as the apply-now offers' are):
 * a switch moves a share of the balance to another fund, a withdrawal is kept as asked for under the account's
 * "withdrawals", an application to open one under "managedFundApplications". Joining the bank's KiwiSaver scheme is
 * one too (/forms/kiwiSaverOpen): the application, its fund and contribution rate, is kept under "kiwiSaverApplications".
 * A business loan's balloon payment notice asks for a call back through the web form at /customforms: the request is
 * kept under "callBackRequests", and when the notice was last closed under "balloonPaymentAlertClosed".
 * Fund balances are the account's current balance in "accounts" split by the allocation; a fund change moves
 * the whole balance and future contributions to the chosen fund.
 */
public final class WealthEndpoints {

    /** The contribution rates (percent of pay) a KiwiSaver member may choose. */
    private static final List<String> KIWISAVER_RATES = List.of("3", "4", "6", "8", "10");

    private WealthEndpoints() {
    }

    static void register(BankServer server) {
        for (String id : wealth(server, "kiwiSaver").keySet()) {
            server.route("GET /api/accounts/" + id + "/details", (s, r) -> kiwiSaverDetail(s, id));
            server.route("POST /api/zensazo/" + id + "/fund-allocation-change", (s, r) -> changeFund(s, id, r.body));
        }
        server.route("GET /api/configuration/zensazoFunds", (s, r) -> {
            JsonObject answer = new JsonObject();
            answer.add("funds", wealth(s).getAsJsonArray("kiwiSaverFunds"));
            return answer;
        });
        for (String id : wealth(server, "managedFunds").keySet()) {
            server.route("GET /api/retailmanagedfunds/" + id, (s, r) -> managedFundDetail(s, id));
            server.route("GET /v1/retailmanagedfundtransactions/" + account(server, id).get("enterpriseAccountId").getAsString(),
                    (s, r) -> managedFundTransactions(s, id, r.fields()));
            server.route("GET /forms/managedFundSwitch/" + id, (s, r) -> switchPage(s, id));
            server.route("POST /forms/managedFundSwitch/" + id, (s, r) -> switchFunds(s, id, r.fields()));
            server.route("GET /forms/managedFundWithdrawal/" + id, (s, r) -> withdrawalPage(s, id));
            server.route("POST /forms/managedFundWithdrawal/" + id, (s, r) -> withdraw(s, id, r.fields()));
        }
        server.route("GET /forms/managedFundOpen", (s, r) -> formPage("Open a managed fund",
                select("Fund", "fund", retailFundOptions(s)) + select("From", "fromAccountId", accountOptions(s)) + amountField()));
        server.route("POST /forms/managedFundOpen", (s, r) -> openFund(s, r.fields()));
        server.route("GET /forms/kiwiSaverOpen", (s, r) -> formPage("Join our KiwiSaver scheme",
                select("Fund", "fundCode", kiwiSaverFundOptions(s)) + select("Contribution rate", "contributionRate", rateOptions())));
        server.route("POST /forms/kiwiSaverOpen", (s, r) -> joinKiwiSaver(s, r.fields()));
        for (String id : wealth(server, "businessLoans").keySet()) {
            server.route("GET /v1/businesslending/loans/" + id + "/changerepayment/limits", (s, r) -> repaymentLimits(s, id));
            server.route("POST /v1/businesslending/loans/" + id + "/changerepayment", (s, r) -> changeRepayment(s, id, r.body));
            server.route("POST /v1/businesslending/loans/" + id + "/lumpsumpayment", (s, r) -> lumpSum(s, id, r.body));
            for (String number : new String[] {"accountNumber", "formattedAccountNumber"}) {
                server.route("POST /v1/businesslending/loans/" + loanAccount(server, id).get(number).getAsString() + "/changerepayment",
                        (s, r) -> changeRepayment(s, id, r.body));
                server.route("POST /v1/businesslending/loans/" + loanAccount(server, id).get(number).getAsString() + "/lumpsumpayment",
                        (s, r) -> lumpSum(s, id, r.body));
            }
        }
        server.route("GET /v1/businesslending/loans", (s, r) -> businessLoans(s));
        server.route("GET /customforms", (s, r) -> formPage("Arrange a call back", "<label>Phone number <input name=\"phone\" type=\"tel\"></label>"));
        server.route("POST /customforms", (s, r) -> callBack(s, r.fields()));
        server.route("GET /v1/businesslending/preferences/balloonpaymentalertclosed", (s, r) -> {
            JsonObject answer = new JsonObject();
            answer.add("balloonPaymentAlertClosed", wealth(s).get("balloonPaymentAlertClosed"));
            return answer;
        });
        server.route("PUT /v1/businesslending/preferences/balloonpaymentalertclosed", (s, r) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            // the bank keeps the day the notice was closed, and answers it as a date
            wealth(s).addProperty("balloonPaymentAlertClosed",
                    java.time.OffsetDateTime.parse(body.get("balloonPaymentAlertClosed").getAsString()).toLocalDate().toString());
            return new JsonObject();
        });
    }

    /** A KiwiSaver account's details: its balance split by fund, contributions and tax facts. */
    static JsonObject kiwiSaverDetail(BankServer s, String id) {
        JsonObject member = wealth(s, "kiwiSaver").getAsJsonObject(id);
        BigDecimal balance = balance(s, id);
        JsonArray funds = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("allocation")) {
            JsonObject allocation = e.getAsJsonObject();
            BigDecimal value = share(balance, allocation);
            BigDecimal unitPrice = fundPrice(s, allocation.get("fundCode").getAsString());
            JsonObject fund = new JsonObject();
            fund.addProperty("name", fundTitle(s, allocation.get("fundCode").getAsString()));
            fund.addProperty("fundCode", allocation.get("fundCode").getAsString());
            fund.addProperty("percentage", allocation.get("percentage").getAsBigDecimal());
            fund.addProperty("balance", value.toPlainString());
            fund.addProperty("grossBalance", value);
            fund.addProperty("pieTaxLiability", BigDecimal.ZERO);
            fund.addProperty("units", value.divide(unitPrice, 4, RoundingMode.HALF_UP));
            fund.addProperty("unitPrice", unitPrice);
            funds.add(fund);
        }
        JsonArray future = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("futureAllocation")) {
            JsonObject allocation = e.getAsJsonObject();
            JsonObject fund = new JsonObject();
            fund.addProperty("name", fundTitle(s, allocation.get("fundCode").getAsString()));
            fund.addProperty("fundCode", allocation.get("fundCode").getAsString());
            fund.addProperty("percentage", allocation.get("percentage").getAsBigDecimal());
            future.add(fund);
        }
        BigDecimal government = member.get("govtContributions").getAsBigDecimal();
        BigDecimal other = balance.subtract(government).max(BigDecimal.ZERO);
        JsonObject detail = new JsonObject();
        detail.addProperty("accountId", id);
        detail.addProperty("accountBalanceEffectiveDate", LocalDate.now().toString());
        detail.add("accountStartDate", member.get("accountStartDate"));
        detail.add("activeFundDate", member.get("activeFundDate"));
        detail.add("firstTimeHomeBuyer", member.get("firstTimeHomeBuyer"));
        detail.addProperty("govtContributions", government.toPlainString());
        detail.addProperty("otherContributions", other.toPlainString());
        detail.addProperty("totalContributions", government.add(other).toPlainString());
        detail.add("irdNumber", member.get("irdNumber"));
        detail.add("pir", member.get("pir"));
        detail.add("funds", funds);
        detail.add("futureFundAllocation", future);
        return detail;
    }

    /**
     * Moves the member to the funds asked for: the current balance and the future contributions follow the new
     * allocation from today. An unknown fund or shares that do not add up to 100 are refused.
     */
    static Object changeFund(BankServer s, String id, String body) {
        JsonObject change = JsonParser.parseString(body).getAsJsonObject();
        JsonArray current = change.getAsJsonArray("currentFundAllocation");
        JsonArray future = change.getAsJsonArray("futureFundAllocation");
        if (!validAllocation(s, current) || !validAllocation(s, future)) {
            return new BankServer.Status(400, "{\"errors\":[{\"code\":\"INVALID_FUND_ALLOCATION\"}]}");
        }
        JsonObject member = wealth(s, "kiwiSaver").getAsJsonObject(id);
        member.add("allocation", current);
        member.add("futureAllocation", future);
        member.addProperty("activeFundDate", LocalDate.now().toString());
        return new JsonObject();
    }

    private static boolean validAllocation(BankServer s, JsonArray allocation) {
        if (allocation == null || allocation.size() == 0) {
            return false;
        }
        int total = 0;
        for (JsonElement e : allocation) {
            JsonObject a = e.getAsJsonObject();
            if (fundTitle(s, a.get("fundCode").getAsString()) == null) {
                return false;
            }
            total += a.get("percentage").getAsInt();
        }
        return total == 100;
    }

    /**
     * A managed fund's transactions whose effective date falls within the asked dates (fromEffectiveDate,
     * toEffectiveDate), newest first, from "offset" up to "limit": the account's seeded "transactions", each a sum
     * bought (positive) or sold (negative) in a fund at its unit price, with the tax paid (negative) or refunded.
     */
    static JsonObject managedFundTransactions(BankServer s, String id, Map<String, String> asked) {
        JsonObject investor = wealth(s, "managedFunds").getAsJsonObject(id);
        String currency = account(s, id).get("currency").getAsString();
        LocalDate from = LocalDate.parse(asked.getOrDefault("fromEffectiveDate", LocalDate.MIN.toString()));
        LocalDate to = LocalDate.parse(asked.getOrDefault("toEffectiveDate", LocalDate.MAX.toString()));
        int offset = Integer.parseInt(asked.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(asked.getOrDefault("limit", "100"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : investor.has("transactions") ? investor.getAsJsonArray("transactions") : new JsonArray()) {
            JsonObject seed = e.getAsJsonObject();
            LocalDate date = LocalDate.now().minusDays(seed.get("daysAgo").getAsLong());
            if (date.isBefore(from) || date.isAfter(to)) {
                continue;
            }
            BigDecimal gross = seed.get("grossValue").getAsBigDecimal();
            BigDecimal deduction = seed.get("deductionValue").getAsBigDecimal();
            BigDecimal price = named(wealth(s).getAsJsonArray("retailFunds"), seed.get("fund").getAsString()).get("unitPrice").getAsBigDecimal();
            JsonObject type = new JsonObject();
            type.add("code", seed.get("typeCode"));
            type.add("description", seed.get("typeDescription"));
            JsonObject transaction = new JsonObject();
            transaction.add("id", seed.get("id"));
            transaction.addProperty("effectiveDate", date + "T00:00:00");
            transaction.add("fundDescription", seed.get("fund"));
            transaction.add("type", type);
            transaction.addProperty("unitCount", gross.add(deduction).divide(price, 4, RoundingMode.HALF_UP).toPlainString());
            transaction.add("unitPrice", BankServer.money(price, currency));
            transaction.add("grossValue", BankServer.money(gross, currency));
            transaction.add("deductionValue", BankServer.money(deduction, currency));
            transaction.add("netValue", BankServer.money(gross.add(deduction), currency));
            found.add(transaction);
        }
        found.sort(Comparator.comparing((JsonObject t) -> t.get("effectiveDate").getAsString()).reversed());
        JsonArray page = new JsonArray();
        found.stream().skip(offset).limit(limit).forEach(page::add);
        JsonObject answer = new JsonObject();
        answer.add("transactions", page);
        return answer;
    }

    /** A managed-fund account's details: its balance split by fund at today's unit prices. */
    static JsonObject managedFundDetail(BankServer s, String id) {
        JsonObject investor = wealth(s, "managedFunds").getAsJsonObject(id);
        BigDecimal balance = balance(s, id);
        JsonArray fundBalances = new JsonArray();
        JsonArray allocations = new JsonArray();
        BigDecimal tax = BigDecimal.ZERO;
        for (JsonElement e : investor.getAsJsonArray("allocation")) {
            JsonObject allocation = e.getAsJsonObject();
            BigDecimal value = share(balance, allocation);
            BigDecimal price = allocation.get("unitPrice").getAsBigDecimal();
            BigDecimal fundTax = value.multiply(investor.get("pirRate").getAsBigDecimal())
                    .multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
            tax = tax.add(fundTax);
            JsonObject fund = new JsonObject();
            fund.add("fund", allocation.get("fund"));
            fund.addProperty("value", value);
            fund.addProperty("units", value.divide(price, 4, RoundingMode.HALF_UP));
            fund.addProperty("price", price);
            fund.addProperty("pieTaxLiability", fundTax);
            fund.addProperty("netValue", value.subtract(fundTax));
            fund.addProperty("yearToDateManagementFee", BigDecimal.ZERO);
            fund.addProperty("yearToDatePerformanceFee", BigDecimal.ZERO);
            fundBalances.add(fund);
            JsonObject future = new JsonObject();
            future.add("fund", allocation.get("fund"));
            future.add("percentage", allocation.get("percentage"));
            allocations.add(future);
        }
        JsonObject overall = new JsonObject();
        overall.addProperty("value", balance);
        overall.addProperty("pieTaxLiability", tax);
        overall.addProperty("netValue", balance.subtract(tax));
        overall.addProperty("yearToDateManagementFee", BigDecimal.ZERO);
        overall.addProperty("yearToDatePerformanceFee", BigDecimal.ZERO);
        JsonObject balances = new JsonObject();
        balances.addProperty("effectiveDate", LocalDate.now().toString());
        balances.add("overall", overall);
        balances.add("fundBalances", fundBalances);
        JsonObject futureAllocations = new JsonObject();
        futureAllocations.addProperty("requestDate", LocalDate.now().toString());
        futureAllocations.add("fundAllocations", allocations);
        JsonObject detail = new JsonObject();
        detail.add("accountStartDate", investor.get("accountStartDate"));
        detail.add("emailPreference", investor.get("emailPreference"));
        detail.add("futureFundAllocations", futureAllocations);
        detail.add("adviceLevel", investor.get("adviceLevel"));
        detail.add("adviceReviewMonth", investor.get("adviceReviewMonth"));
        detail.add("confirmationNotificationType", investor.get("confirmationNotificationType"));
        detail.add("balance", balances);
        return detail;
    }

    /**
     * A managed-fund web form (the fund switch, the withdrawal, opening a fund) with a Submit: the page tells the app's
     * form screen that it loaded, that it changed, and whether the bank took it, and shows the bank's answer.
     */
    private static String formPage(String title, String fields) {
        return ApplyEndpoints.formPage(title, fields, "LOAD_SUCCESS", "FORM_CHANGED", new String[] {"Submit", "", "POST_SUCCESS", "POST_FAILED"});
    }

    /** The fund switch form: a fund the account holds, the fund to move into, and the share of the balance to move. */
    private static String switchPage(BankServer s, String id) {
        StringBuilder held = new StringBuilder();
        for (JsonElement e : wealth(s, "managedFunds").getAsJsonObject(id).getAsJsonArray("allocation")) {
            JsonObject a = e.getAsJsonObject();
            held.append(option(a.get("fund").getAsString(), a.get("fund").getAsString() + " " + a.get("percentage").getAsInt() + "%"));
        }
        return formPage("Change fund", select("From", "from", held.toString()) + select("To", "to", retailFundOptions(s))
                + "<label>Share of the balance (%) <input name=\"percentage\" type=\"number\" min=\"1\" max=\"100\"></label>");
    }

    /**
     * Moves a share (whole percent) of the balance from a fund the account holds to another fund the bank offers;
     * later contributions follow the new split. A share above what the fund holds, a fund switched into itself or a
     * fund not held or offered is refused.
     */
    static Object switchFunds(BankServer s, String id, Map<String, String> form) {
        JsonArray allocation = wealth(s, "managedFunds").getAsJsonObject(id).getAsJsonArray("allocation");
        JsonObject from = named(allocation, form.get("from"));
        JsonObject offered = named(wealth(s).getAsJsonArray("retailFunds"), form.get("to"));
        int share = form.getOrDefault("percentage", "").matches("\\d{1,3}") ? Integer.parseInt(form.get("percentage")) : 0;
        if (from == null || offered == null || from == named(allocation, form.get("to")) || share < 1
                || share > from.get("percentage").getAsInt()) {
            return new BankServer.Status(400, Map.of("error", "Choose a fund you hold, another fund, and a share the first one holds."));
        }
        JsonObject to = named(allocation, form.get("to"));
        if (to == null) {
            to = offered.deepCopy();
            to.addProperty("percentage", 0);
            allocation.add(to);
        }
        to.addProperty("percentage", to.get("percentage").getAsInt() + share);
        from.addProperty("percentage", from.get("percentage").getAsInt() - share);
        if (from.get("percentage").getAsInt() == 0) {
            allocation.remove(from);
        }
        return Map.of("message", share + "% of your balance is moving from " + form.get("from") + " to " + form.get("to") + ".");
    }

    /** The withdrawal form: the amount and the account to pay it into. */
    private static String withdrawalPage(BankServer s, String id) {
        return formPage("Withdraw", amountField() + select("To", "toAccountId", accountOptions(s)));
    }

    /**
     * A withdrawal request: the fund's units are sold and the amount paid into the account named. An amount above the
     * balance less the withdrawals already asked for, or an account that can't take it, is refused.
     */
    static Object withdraw(BankServer s, String id, Map<String, String> form) {
        JsonObject investor = wealth(s, "managedFunds").getAsJsonObject(id);
        if (!investor.has("withdrawals")) {
            investor.add("withdrawals", new JsonArray());
        }
        BigDecimal free = balance(s, id);
        for (JsonElement e : investor.getAsJsonArray("withdrawals")) {
            free = free.subtract(e.getAsJsonObject().get("amount").getAsBigDecimal());
        }
        BigDecimal amount = amount(form.get("amount"));
        JsonObject to = form.containsKey("toAccountId") ? account(s, form.get("toAccountId")) : null;
        if (amount == null || amount.compareTo(free) > 0 || to == null || !takesTransfers(to)) {
            return new BankServer.Status(400, Map.of("error", "Enter an amount up to " + free.toPlainString() + " and an account to pay it into."));
        }
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("amount", amount.toPlainString());
        withdrawal.addProperty("toAccountId", form.get("toAccountId"));
        withdrawal.addProperty("requestDate", LocalDate.now().toString());
        investor.getAsJsonArray("withdrawals").add(withdrawal);
        return Map.of("message", "Your withdrawal of " + amount.toPlainString() + " to " + to.get("nickname").getAsString() + " is on its way.");
    }

    /** An application to open a managed fund: the fund, and the first investment from an account that holds it. */
    static Object openFund(BankServer s, Map<String, String> form) {
        JsonObject fund = named(wealth(s).getAsJsonArray("retailFunds"), form.get("fund"));
        JsonObject from = form.containsKey("fromAccountId") ? account(s, form.get("fromAccountId")) : null;
        BigDecimal amount = amount(form.get("amount"));
        if (fund == null || from == null || !takesTransfers(from) || amount == null
                || amount.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
            return new BankServer.Status(400, Map.of("error", "Choose a fund, and an amount the account can pay."));
        }
        JsonObject application = new JsonObject();
        application.addProperty("fund", form.get("fund"));
        application.addProperty("fromAccountId", form.get("fromAccountId"));
        application.addProperty("amount", amount.toPlainString());
        addApplication(s, "managedFundApplications", application);
        return Map.of("message", "We have your application to invest " + amount.toPlainString() + " in the " + form.get("fund") + ".");
    }

    /** An application to join the bank's KiwiSaver scheme: a fund of the scheme and a contribution rate it allows. */
    static Object joinKiwiSaver(BankServer s, Map<String, String> form) {
        String fundCode = form.getOrDefault("fundCode", "");
        String rate = form.getOrDefault("contributionRate", "");
        if (fundTitle(s, fundCode) == null || !KIWISAVER_RATES.contains(rate)) {
            return new BankServer.Status(400, Map.of("error", "Choose a fund and a contribution rate."));
        }
        JsonObject application = new JsonObject();
        application.addProperty("fundCode", fundCode);
        application.addProperty("contributionRate", Integer.parseInt(rate));
        application.addProperty("requestDate", LocalDate.now().toString());
        addApplication(s, "kiwiSaverApplications", application);
        return Map.of("message", "We have your application to join KiwiSaver in the " + fundTitle(s, fundCode) + " fund at " + rate + "%.");
    }

    /** Keeps an application under the wealth state's list of that name, made when it is the first. */
    private static void addApplication(BankServer s, String list, JsonObject application) {
        if (!wealth(s).has(list)) {
            wealth(s).add(list, new JsonArray());
        }
        wealth(s).getAsJsonArray(list).add(application);
    }

    private static String rateOptions() {
        StringBuilder out = new StringBuilder();
        for (String rate : KIWISAVER_RATES) {
            out.append(option(rate, rate + "%"));
        }
        return out.toString();
    }

    private static String kiwiSaverFundOptions(BankServer s) {
        return fundOptions(wealth(s).getAsJsonArray("kiwiSaverFunds"), "fundCode", "title");
    }

    /** An option for each fund of the list, its value and its text read from the fund under the keys given. */
    private static String fundOptions(JsonArray funds, String valueKey, String textKey) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : funds) {
            out.append(option(e.getAsJsonObject().get(valueKey).getAsString(), e.getAsJsonObject().get(textKey).getAsString()));
        }
        return out.toString();
    }

    private static String select(String label, String name, String options) {
        return "<label>" + label + " <select name=\"" + name + "\">" + options + "</select></label>";
    }

    private static String amountField() {
        return "<label>Amount <input name=\"amount\" inputmode=\"decimal\"></label>";
    }

    private static String option(String value, String text) {
        return "<option value=\"" + html(value) + "\">" + html(text) + "</option>";
    }

    private static String retailFundOptions(BankServer s) {
        return fundOptions(wealth(s).getAsJsonArray("retailFunds"), "fund", "fund");
    }

    /** The customer's accounts that money can be paid into and out of (everyday and savings accounts). */
    private static String accountOptions(BankServer s) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (takesTransfers(a)) {
                out.append(option(a.get("id").getAsString(), a.get("nickname").getAsString() + " " + a.get("formattedAccountNumber").getAsString()));
            }
        }
        return out.toString();
    }

    private static boolean takesTransfers(JsonObject account) {
        return account.has("capabilities") && account.getAsJsonArray("capabilities").toString().contains("\"FUNDS_TRANSFER_FROM\"");
    }

    /** The entry of the list whose "fund" is the name given; null if there is none. */
    private static JsonObject named(JsonArray funds, String name) {
        for (JsonElement e : funds) {
            if (e.getAsJsonObject().get("fund").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A positive amount of money typed in a form (commas allowed); null if it is none. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.replace(",", "").trim()).setScale(2, RoundingMode.HALF_UP);
            return amount.signum() > 0 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The repayments the loan can be changed to: at least what repays the balance by the maturity date, at most
     * what repays it within a year (monthly repayments at the loan's interest rate).
     */
    static JsonObject repaymentLimits(BankServer s, String enterpriseAccountId) {
        JsonObject loan = wealth(s, "businessLoans").getAsJsonObject(enterpriseAccountId);
        BigDecimal balance = loanBalance(s, enterpriseAccountId);
        BigDecimal monthlyRate = loan.get("interestRate").getAsBigDecimal()
                .divide(new BigDecimal("1200"), 10, RoundingMode.HALF_UP);
        long months = Math.max(1, java.time.temporal.ChronoUnit.MONTHS.between(LocalDate.now(),
                LocalDate.parse(loan.get("maturityDate").getAsString())));
        JsonObject limits = new JsonObject();
        limits.addProperty("min", annuity(balance, monthlyRate, (int) Math.min(months, Integer.MAX_VALUE)).toPlainString());
        limits.addProperty("max", annuity(balance, monthlyRate, 12).toPlainString());
        return limits;
    }

    /**
     * A new repayment for the loan: "assessment" answers the loan now and with the new amount (monthly repayments at
     * the loan's rate from the next repayment date until the balance is repaid); "transact" also makes it the
     * loan's repayment, once a day at most (a second change that day is refused with dailyMeldaVexExceeded). An amount
     * outside the loan's repayment limits is refused (repaymentOutsideLimits).
     */
    static Object changeRepayment(BankServer s, String enterpriseAccountId, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject plan = wealth(s, "businessLoans").getAsJsonObject(enterpriseAccountId).getAsJsonObject("repayment");
        BigDecimal amount = request.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
        JsonObject current = loanState(s, enterpriseAccountId, plan.get("amount").getAsBigDecimal());
        JsonObject future = loanState(s, enterpriseAccountId, amount);
        JsonObject limits = repaymentLimits(s, enterpriseAccountId);
        if (amount.compareTo(limits.get("min").getAsBigDecimal()) < 0 || amount.compareTo(limits.get("max").getAsBigDecimal()) > 0) {
            return new BankServer.Status(422, JsonParser.parseString("{\"errors\":[{\"code\":\"repaymentOutsideLimits\"}]}"));
        }
        if (current == null || future == null) {
            return new BankServer.Status(422, JsonParser.parseString("{\"errors\":[{\"code\":\"repaymentTooLow\"}]}"));
        }
        if ("transact".equals(request.get("operationType").getAsString())) {
            String today = LocalDate.now().toString();
            if (plan.has("changedOn") && today.equals(plan.get("changedOn").getAsString())) {
                return new BankServer.Status(422, JsonParser.parseString("{\"errors\":[{\"code\":\"dailyMeldaVexExceeded\"}]}"));
            }
            plan.addProperty("amount", amount.toPlainString());
            plan.addProperty("changedOn", today);
        }
        JsonObject answer = new JsonObject();
        answer.add("currentLoanState", current);
        answer.add("futureLoanState", future);
        answer.addProperty("interestToMaturityDifference", current.get("interestToMaturity").getAsBigDecimal()
                .subtract(future.get("interestToMaturity").getAsBigDecimal()).toPlainString());
        answer.addProperty("assessmentId", enterpriseAccountId + "-" + amount.toPlainString());
        return answer;
    }

    /**
     * A lump sum off the loan: "assessment" answers the loan now and after it (the same repayments on the lower
     * balance); "payment" also moves the amount from the named account to the loan, once a day at most
     * (dailyLumpSumTransactionsExceeded) and only within the account's available balance (insufficientFunds).
     */
    static Object lumpSum(BankServer s, String enterpriseAccountId, String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject seed = wealth(s, "businessLoans").getAsJsonObject(enterpriseAccountId);
        BigDecimal payment = seed.getAsJsonObject("repayment").get("amount").getAsBigDecimal();
        BigDecimal owed = loanBalance(s, enterpriseAccountId);
        BigDecimal amount = request.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).min(owed);
        JsonObject current = loanState(s, enterpriseAccountId, payment, owed);
        JsonObject future = loanState(s, enterpriseAccountId, payment, owed.subtract(amount));
        if ("payment".equals(request.get("operationType").getAsString())) {
            String today = LocalDate.now().toString();
            JsonObject from = request.has("payFromAccount") && !request.get("payFromAccount").isJsonNull()
                    ? account(s, request.getAsJsonObject("payFromAccount").get("id").getAsString()) : null;
            if (seed.has("lumpSumOn") && today.equals(seed.get("lumpSumOn").getAsString())) {
                return new BankServer.Status(422, JsonParser.parseString("{\"errors\":[{\"code\":\"dailyLumpSumTransactionsExceeded\"}]}"));
            }
            if (from == null || from.get("availableBalance").getAsBigDecimal().compareTo(amount) < 0) {
                return new BankServer.Status(422, JsonParser.parseString("{\"errors\":[{\"code\":\"insufficientFunds\"}]}"));
            }
            JsonObject loan = loanAccount(s, enterpriseAccountId);
            for (JsonObject a : new JsonObject[] {from, loan}) {
                BigDecimal change = a == from ? amount.negate() : amount;
                a.addProperty("currentBalance", a.get("currentBalance").getAsBigDecimal().add(change).toPlainString());
                a.addProperty("availableBalance", a.get("availableBalance").getAsBigDecimal().add(change).toPlainString());
            }
            seed.addProperty("lumpSumOn", today);
        }
        JsonObject answer = new JsonObject();
        answer.add("currentLoanState", current);
        answer.add("futureLoanState", future);
        answer.addProperty("interestToMaturityDifference", current.get("interestToMaturity").getAsBigDecimal()
                .subtract(future.get("interestToMaturity").getAsBigDecimal()).toPlainString());
        answer.addProperty("amountToMatureLoan", owed.toPlainString());
        answer.addProperty("isMaturingLoan", amount.compareTo(owed) == 0);
        answer.addProperty("assessmentId", enterpriseAccountId + "-ls-" + amount.toPlainString());
        answer.addProperty("status", request.get("operationType").getAsString());
        return answer;
    }

    /** The account with this id in "accounts"; null if there is none. */
    private static JsonObject account(BankServer s, String id) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The loan repaid by `payment` a month: its end date, final repayment and interest; null if it never ends. */
    private static JsonObject loanState(BankServer s, String enterpriseAccountId, BigDecimal payment) {
        return loanState(s, enterpriseAccountId, payment, loanBalance(s, enterpriseAccountId));
    }

    private static JsonObject loanState(BankServer s, String enterpriseAccountId, BigDecimal payment, BigDecimal owed) {
        JsonObject seed = wealth(s, "businessLoans").getAsJsonObject(enterpriseAccountId);
        BigDecimal rate = seed.get("interestRate").getAsBigDecimal().divide(new BigDecimal("1200"), 10, RoundingMode.HALF_UP);
        BigDecimal balance = owed;
        BigDecimal interest = BigDecimal.ZERO;
        BigDecimal last = BigDecimal.ZERO;
        int months = 0;
        for (; balance.signum() > 0; months++) {
            if (months == 600 || payment.signum() <= 0) {
                return null;
            }
            BigDecimal due = balance.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            interest = interest.add(due);
            balance = balance.add(due);
            last = payment.min(balance);
            balance = balance.subtract(last);
        }
        JsonObject state = new JsonObject();
        state.addProperty("maturityDate", LocalDate.parse(seed.getAsJsonObject("repayment").get("nextDate").getAsString())
                .plusMonths(months - 1).toString());
        state.addProperty("repaymentAmount", payment.toPlainString());
        state.addProperty("finalRepaymentAmount", last.toPlainString());
        state.addProperty("interestToMaturity", interest.toPlainString());
        state.addProperty("balance", owed.toPlainString());
        state.addProperty("accruedInterest", "0.00");
        return state;
    }

    /** The loan's account in "accounts". */
    private static JsonObject loanAccount(BankServer s, String enterpriseAccountId) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            if (enterpriseAccountId.equals(e.getAsJsonObject().get("enterpriseAccountId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no account " + enterpriseAccountId);
    }

    /** The customer's business loans as the hub reads them: balances from "accounts", terms from "businessLoans". */
    static JsonObject businessLoans(BankServer s) {
        JsonArray loans = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject seed = a.has("enterpriseAccountId") ? wealth(s, "businessLoans").getAsJsonObject(a.get("enterpriseAccountId").getAsString()) : null;
            if (seed == null) {
                continue;
            }
            JsonObject loan = new JsonObject();
            loan.addProperty("id", a.get("enterpriseAccountId").getAsString());
            loan.addProperty("accountNumber", a.get("accountNumber").getAsString());
            loan.addProperty("accountNumberFormatted", a.get("formattedAccountNumber").getAsString());
            loan.addProperty("loanStatus", "active");
            loan.addProperty("approvalAmount", seed.get("approvalAmount").getAsString());
            loan.addProperty("currentBalance", a.get("currentBalance").getAsString());
            loan.addProperty("availableBalance", a.get("availableBalance").getAsString());
            // A loan seeded with a fixed term is at a fixed rate until it ends; any other loan's rate is variable.
            JsonObject fixedTerm = seed.getAsJsonObject("fixedTerm");
            loan.addProperty("interestStructureType", fixedTerm == null ? "variable" : "fixed");
            if (fixedTerm != null) {
                JsonObject term = fixedTerm.deepCopy();
                term.add("rate", seed.get("interestRate"));
                loan.add("currentStructureTerm", term);
            }
            JsonObject rate = new JsonObject();
            rate.addProperty("effective", seed.get("interestRate").getAsBigDecimal());
            loan.add("interestRate", rate);
            loan.addProperty("maturityDate", seed.get("maturityDate").getAsString());
            loan.addProperty("balloonPayment", seed.has("balloonPayment") && seed.get("balloonPayment").getAsBoolean());
            if (seed.has("arrears")) {
                loan.add("arrears", seed.get("arrears")); // what is overdue, e.g. {"total": "312.40"}
            }
            JsonObject plan = seed.getAsJsonObject("repayment");
            JsonObject repayment = new JsonObject();
            JsonObject frequency = new JsonObject();
            frequency.addProperty("code", plan.get("frequency").getAsString());
            repayment.add("frequency", frequency);
            JsonObject source = new JsonObject();
            source.addProperty("type", "account");
            source.addProperty("id", plan.get("fromAccountId").getAsString());
            repayment.add("source", source);
            JsonObject next = new JsonObject();
            next.addProperty("date", plan.get("nextDate").getAsString());
            next.addProperty("amount", plan.get("amount").getAsString());
            repayment.add("next", next);
            loan.add("repayment", repayment);
            JsonObject pricing = new JsonObject();
            pricing.addProperty("code", "standard");
            loan.add("pricingCategory", pricing);
            JsonObject owner = new JsonObject();
            owner.addProperty("type", "nonPersonal");
            loan.add("owningCustomer", owner);
            loan.addProperty("loanPurpose", seed.get("purpose").getAsString());
            String self = "/v1/businesslending/loans/" + a.get("enterpriseAccountId").getAsString();
            JsonObject links = new JsonObject();
            links.add("changeRepayment", HomeLoanEndpoints.linkList(self + "/changerepayment"));
            links.add("lumpSumPayment", HomeLoanEndpoints.linkList(self + "/lumpsumpayment"));
            loan.add("_links", links);
            loans.add(loan);
        }
        JsonObject answer = new JsonObject();
        answer.add("businessLoans", loans);
        return answer;
    }

    /** A call back asked for from a business loan's balloon payment notice, kept under "callBackRequests"; it needs a phone number. */
    static Object callBack(BankServer s, Map<String, String> form) {
        if (form.getOrDefault("phone", "").isBlank()) {
            return new BankServer.Status(400, Map.of("error", "Enter a phone number to call you on."));
        }
        if (!wealth(s).has("callBackRequests")) {
            wealth(s).add("callBackRequests", new JsonArray());
        }
        JsonObject request = new JsonObject();
        request.addProperty("accountHash", form.get("accountHash"));
        request.addProperty("phone", form.get("phone"));
        request.addProperty("requestDate", LocalDate.now().toString());
        wealth(s).getAsJsonArray("callBackRequests").add(request);
        return Map.of("message", "We'll call you on " + form.get("phone") + ".");
    }

    /** The monthly payment that repays `principal` in `months` payments at monthly rate `i`. */
    static BigDecimal annuity(BigDecimal principal, BigDecimal i, int months) {
        if (i.signum() == 0) {
            return principal.divide(BigDecimal.valueOf(months), 2, RoundingMode.UP);
        }
        BigDecimal growth = BigDecimal.ONE.add(i).pow(months);
        return principal.multiply(i).multiply(growth)
                .divide(growth.subtract(BigDecimal.ONE), 2, RoundingMode.UP);
    }

    private static BigDecimal share(BigDecimal balance, JsonObject allocation) {
        return balance.multiply(allocation.get("percentage").getAsBigDecimal())
                .divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
    }

    private static String fundTitle(BankServer s, String fundCode) {
        JsonObject fund = fund(s, fundCode);
        return fund == null ? null : fund.get("title").getAsString();
    }

    private static BigDecimal fundPrice(BankServer s, String fundCode) {
        JsonObject fund = fund(s, fundCode);
        return fund == null ? BigDecimal.ONE : fund.get("unitPrice").getAsBigDecimal();
    }

    private static JsonObject fund(BankServer s, String fundCode) {
        for (JsonElement e : wealth(s).getAsJsonArray("kiwiSaverFunds")) {
            if (fundCode.equals(e.getAsJsonObject().get("fundCode").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The current balance of the account with this id in "accounts". */
    private static BigDecimal balance(BankServer s, String id) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(a.get("id").getAsString())) {
                return a.get("currentBalance").getAsBigDecimal();
            }
        }
        return BigDecimal.ZERO;
    }

    /** What is owed on the loan: the (negative) current balance of its account in "accounts". */
    private static BigDecimal loanBalance(BankServer s, String enterpriseAccountId) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (enterpriseAccountId.equals(a.get("enterpriseAccountId").getAsString())) {
                return a.get("currentBalance").getAsBigDecimal().abs();
            }
        }
        return BigDecimal.ZERO;
    }

    private static JsonObject wealth(BankServer s) {
        return s.state.getAsJsonObject("wealth");
    }

    private static JsonObject wealth(BankServer s, String key) {
        return wealth(s).getAsJsonObject(key);
    }
}
