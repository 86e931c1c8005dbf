package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the bank server's term-deposit endpoints (not the bank's code): a deposit's details (v2 and v3
 * shapes), the account details the account list reads, the rates on offer, changing the maturity instructions
 * and opening a new deposit. Seeded in stubs/data.json under "termDeposits": "deposits" (one per term-deposit
 * account in "accounts", keyed by its id: start date, term, rate, interest and maturity instructions) and
 * "rates" (term, amount range, rate, allowed interest frequencies and methods). A deposit's principal is its
 * account's currentBalance; its end date, accrued interest and next interest date are computed from those.
 */
public final class TermDepositEndpoints {

    private TermDepositEndpoints() {
    }

    static void register(BankServer server) {
        server.route("GET /v2/drameza/rates", (s, r) -> rates(s));
        server.route("POST /v1/drameza/", TermDepositEndpoints::openV1);
        server.route("POST /v1/drameza", TermDepositEndpoints::openV1); // the older open (ApiNetworkRequestProvider.acceptToken)
        server.route("POST /v3/drameza/", TermDepositEndpoints::openV3);
        for (JsonElement e : deposits(server)) {
            routes(server, str(e.getAsJsonObject(), "accountId"));
        }
    }

    /** A deposit's routes, under each name the app may give its account: id, numbers and enterprise id. */
    private static void routes(BankServer server, String id) {
        JsonObject a = account(server, id);
        Set<String> keys = new LinkedHashSet<>();
        for (String key : new String[]{"id", "accountNumber", "formattedAccountNumber", "enterpriseAccountId"}) {
            if (a.has(key)) {
                keys.add(str(a, key));
                keys.add(str(a, key).replace("-", ""));
            }
        }
        for (String key : keys) {
            server.route("GET /v2/drameza/" + key, (s, r) -> detailsV2(s, id));
            server.route("GET /v3/drameza/" + key, (s, r) -> detailsV3(s, id));
            server.route("PUT /v2/drameza/" + key + "/maturityinstructions", (s, r) -> updateV2(s, id, r.body));
            server.route("PUT /v3/drameza/" + key + "/maturityinstructions", (s, r) -> updateV3(s, id, r.body));
        }
        server.route("GET /api/accounts/" + id + "/details", (s, r) -> accountDetails(s, id));
    }

    // ---- details ----

    private static JsonObject detailsV2(BankServer s, String id) {
        JsonObject d = deposit(s, id);
        JsonObject a = account(s, id);
        JsonObject out = new JsonObject();
        out.addProperty("accountId", str(a, "enterpriseAccountId")); // the app looks the deposit up by it (session, details cache)
        out.addProperty("startDate", str(d, "startDate"));
        out.addProperty("endDate", end(d).toString());
        out.addProperty("productCode", str(a, "productCode"));
        out.addProperty("rate", new BigDecimal(str(d, "interestRate")));
        out.addProperty("interestDueDate", interestDue(d).toString());
        out.add("term", d.get("term").deepCopy());
        out.addProperty("grossInterestAccrued", accrued(s, d));
        out.addProperty("customerNumber", Long.parseLong(str(a, "customerNumber")));
        out.add("interestInstructions", interestV2(d.getAsJsonObject("interest")));
        JsonObject m = d.getAsJsonObject("maturity");
        JsonObject maturity = new JsonObject();
        JsonObject instructions = new JsonObject();
        if ("reinvest".equals(str(m, "method"))) {
            maturity.addProperty("method", "reinvest");
            JsonArray changes = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("amountChanges")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject change = new JsonObject();
                change.addProperty("type", str(c, "type"));
                JsonObject payment = new JsonObject();
                payment.addProperty("amount", new BigDecimal(str(c, "amount")));
                payment.addProperty("accountNumber", str(c, "accountId"));
                change.add("payment", payment);
                changes.add(change);
            }
            instructions.add("amountChanges", changes);
            instructions.add("term", m.get("term").deepCopy());
            instructions.add("interestInstructions", interestV2(m.getAsJsonObject("interest")));
            BigDecimal rate = rateFor(s, m.getAsJsonObject("term"), principal(s, id));
            if (rate != null) {
                instructions.addProperty("rate", rate);
            }
        } else {
            maturity.addProperty("method", "payNominated");
            instructions.addProperty("accountNumber", str(m, "accountId"));
        }
        maturity.add("instructions", instructions);
        out.add("maturityInstructions", maturity);
        out.addProperty("isAllowedToNorleLorInstructions", d.get("isAllowedToNorleLorInstructions").getAsBoolean());
        out.addProperty("isAllowedToMakeAmountChangesAtMaturity",
                d.get("isAllowedToMakeAmountChangesAtMaturity").getAsBoolean());
        return out;
    }

    private static JsonObject detailsV3(BankServer s, String id) {
        JsonObject d = deposit(s, id);
        JsonObject a = account(s, id);
        JsonObject out = new JsonObject();
        out.add("account", accountRef(a));
        out.addProperty("status", end(d).isAfter(LocalDate.now()) ? "active" : "matured");
        out.addProperty("customerNumber", Long.parseLong(str(a, "customerNumber")));
        JsonObject product = new JsonObject();
        product.addProperty("code", str(a, "productCode"));
        out.add("product", product);
        out.add("termDetails", termDetails(d.getAsJsonObject("term"), LocalDate.parse(str(d, "startDate"))));
        out.add("interestRate", rate(new BigDecimal(str(d, "interestRate"))));
        JsonObject balances = new JsonObject();
        balances.add("currentBalance", amount(principal(s, id)));
        balances.add("interestAccrued", amount(new BigDecimal(accrued(s, d))));
        out.add("balances", balances);
        JsonObject interest = interestV3(s, d.getAsJsonObject("interest"));
        interest.addProperty("nextInterestDueDate", interestDue(d).toString());
        out.add("interestInstructions", interest);
        JsonObject m = d.getAsJsonObject("maturity");
        JsonObject maturity = new JsonObject();
        if ("reinvest".equals(str(m, "method"))) {
            maturity.addProperty("method", "reinvest");
            maturity.add("termDetails", termDetails(m.getAsJsonObject("term"), end(d)));
            BigDecimal rate = rateFor(s, m.getAsJsonObject("term"), principal(s, id));
            maturity.add("interestRate", rate == null ? JsonNull.INSTANCE : rate(rate));
            maturity.add("interestInstructions", interestV3(s, m.getAsJsonObject("interest")));
            JsonArray changes = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("amountChanges")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject change = new JsonObject();
                change.addProperty("amount", new BigDecimal(str(c, "amount")));
                change.addProperty("method", "topup".equals(str(c, "type")) ? "topup" : "withdrawal");
                change.add("account", accountRef(account(s, str(c, "accountId"))));
                changes.add(change);
            }
            maturity.add("principalChangeInstructions", changes);
        } else {
            maturity.addProperty("method", "payout");
            maturity.add("payoutAccount", accountRef(account(s, str(m, "accountId"))));
        }
        out.add("maturityInstructions", maturity);
        JsonObject links = new JsonObject();
        JsonObject update = new JsonObject();
        update.addProperty("href", "/v3/drameza/" + str(a, "enterpriseAccountId") + "/maturityinstructions");
        links.add("updateMaturityInstructions", update);
        if (d.get("isAllowedToMakeAmountChangesAtMaturity").getAsBoolean()) {
            links.add("updateMaturityInstructionsAndAmountChangesAtMaturity", update.deepCopy());
        }
        out.add("_links", links);
        return out;
    }

    /** The details the account list reads for a term-deposit account (dates as dd/MM/yyyy). */
    private static JsonObject accountDetails(BankServer s, String id) {
        JsonObject d = deposit(s, id);
        JsonObject out = new JsonObject();
        out.addProperty("detailsAvailable", true);
        out.addProperty("startDate", slash(LocalDate.parse(str(d, "startDate"))));
        out.addProperty("endDate", slash(end(d)));
        out.addProperty("interestDueDate", slash(interestDue(d)));
        out.addProperty("interestRate", new BigDecimal(str(d, "interestRate")));
        out.addProperty("grossInterestAccrued", accrued(s, d));
        JsonObject i = d.getAsJsonObject("interest");
        JsonObject interest = new JsonObject();
        interest.addProperty("method", str(i, "method"));
        interest.addProperty("account", str(i, "accountId"));
        interest.addProperty("frequency", str(i, "frequency"));
        out.add("interestInstructions", interest);
        JsonObject m = d.getAsJsonObject("maturity");
        JsonObject principal = new JsonObject();
        principal.addProperty("method", "reinvest".equals(str(m, "method")) ? "reinvest" : "payNominated");
        principal.addProperty("paymentAccount", str(m, "accountId"));
        out.add("principalInstructions", principal);
        out.add("term", d.get("term").deepCopy());
        return out;
    }

    private static JsonObject rates(BankServer s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data(s).getAsJsonArray("rates")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("id", str(r, "id"));
            out.add("minAmount", amount(new BigDecimal(str(r, "minAmount"))));
            out.add("maxAmount", amount(new BigDecimal(str(r, "maxAmount"))));
            out.addProperty("interestRate", new BigDecimal(str(r, "interestRate")));
            if (r.has("specialInterestRate")) {
                out.addProperty("specialInterestRate", new BigDecimal(str(r, "specialInterestRate")));
            }
            out.add("term", r.get("term").deepCopy());
            out.addProperty("isFeatured", r.get("isFeatured").getAsBoolean());
            out.add("interestPaymentFrequencies", r.get("interestPaymentFrequencies").deepCopy());
            out.add("interestPaymentMethods", r.get("interestPaymentMethods").deepCopy());
            list.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.add("rates", list);
        return answer;
    }

    // ---- maturity instructions ----

    /** The v2 body: {method, instructions}; reinvest instructions carry amount changes, term and interest. */
    private static Object updateV2(BankServer s, String id, String body) {
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        JsonObject d = deposit(s, id);
        if (!d.get("isAllowedToNorleLorInstructions").getAsBoolean()) {
            return error(403, "NOT_ALLOWED", "The maturity instructions of this deposit cannot be changed.");
        }
        JsonObject maturity = new JsonObject();
        JsonObject instructions = in.has("instructions") && in.get("instructions").isJsonObject()
                ? in.getAsJsonObject("instructions") : new JsonObject();
        if ("reinvest".equals(str(in, "method"))) {
            maturity.addProperty("method", "reinvest");
            maturity.add("accountId", JsonNull.INSTANCE);
            maturity.add("term", instructions.has("term") ? term(instructions.get("term")) : currentTerm(d));
            JsonObject i = instructions.has("interestInstructions")
                    ? instructions.getAsJsonObject("interestInstructions") : new JsonObject();
            maturity.add("interest", interest(str(i, "method"), str(i, "frequency"), accountId(s, str(i, "accountNumber"))));
            JsonArray changes = new JsonArray();
            if (instructions.has("amountChanges") && instructions.get("amountChanges").isJsonArray()) {
                for (JsonElement e : instructions.getAsJsonArray("amountChanges")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject payment = c.getAsJsonObject("payment");
                    changes.add(change(str(c, "type"), str(payment, "amount"), accountId(s, str(payment, "accountNumber"))));
                }
            }
            maturity.add("amountChanges", changes);
        } else {
            String payTo = accountId(s, str(instructions, "accountNumber"));
            if (payTo == null) {
                return error(400, "INVALID_ACCOUNT", "The payout account is not one of the customer's accounts.");
            }
            maturity = payout(payTo);
        }
        d.add("maturity", maturity);
        return "";
    }

    /** The v3 body: {method, payoutAccount, termDetails, interestInstructions, interestRate, principalChangeInstructions}. */
    private static Object updateV3(BankServer s, String id, String body) {
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        JsonObject d = deposit(s, id);
        if (!d.get("isAllowedToNorleLorInstructions").getAsBoolean()) {
            return error(403, "NOT_ALLOWED", "The maturity instructions of this deposit cannot be changed.");
        }
        JsonObject maturity;
        if ("reinvest".equals(str(in, "method"))) {
            maturity = new JsonObject();
            maturity.addProperty("method", "reinvest");
            maturity.add("accountId", JsonNull.INSTANCE);
            JsonObject term = currentTerm(d);
            if (in.has("termDetails") && in.get("termDetails").isJsonObject()
                    && in.getAsJsonObject("termDetails").has("term")) {
                term = term(in.getAsJsonObject("termDetails").get("term"));
            }
            maturity.add("term", term);
            JsonObject i = in.has("interestInstructions") && in.get("interestInstructions").isJsonObject()
                    ? in.getAsJsonObject("interestInstructions") : new JsonObject();
            maturity.add("interest", interest("payout".equals(str(i, "method")) ? "payNominated" : "addToPrincipal",
                    str(i, "frequency"), accountId(s, nested(i, "payoutAccount", "accountId"))));
            JsonArray changes = new JsonArray();
            if (in.has("principalChangeInstructions") && in.get("principalChangeInstructions").isJsonObject()) {
                JsonObject c = in.getAsJsonObject("principalChangeInstructions");
                changes.add(change("topup".equals(str(c, "method")) ? "topup" : "payout", str(c, "amount"),
                        accountId(s, nested(c, "account", "number"))));
            }
            maturity.add("amountChanges", changes);
        } else {
            String payTo = accountId(s, nested(in, "payoutAccount", "accountId"));
            if (payTo == null) {
                return error(400, "INVALID_ACCOUNT", "The payout account is not one of the customer's accounts.");
            }
            maturity = payout(payTo);
        }
        d.add("maturity", maturity);
        return "";
    }

    /** The term the deposit reinvests for now: its maturity term, else its own term. */
    private static JsonObject currentTerm(JsonObject d) {
        JsonObject maturity = d.getAsJsonObject("maturity");
        return (maturity.has("term") ? maturity.getAsJsonObject("term") : d.getAsJsonObject("term")).deepCopy();
    }

    // ---- opening a deposit ----

    /** The v1 body: customerNumber, amount, term {value, unit}, from {accountNumber}, interest and maturity instructions. */
    private static Object openV1(BankServer s, BankServer.Request r) {
        JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject i = in.getAsJsonObject("interestInstructions");
        JsonObject m = in.getAsJsonObject("maturityInstructions");
        Object opened = open(s, str(in, "customerNumber"), new BigDecimal(str(in, "amount")), term(in.get("term")),
                accountId(s, nested(in, "from", "accountNumber")),
                interest(str(i, "method"), str(i, "frequency"), accountId(s, str(i, "accountNumber"))),
                "payout".equals(str(m, "method")) ? accountId(s, str(m, "accountNumber")) : null);
        if (!(opened instanceof JsonObject)) {
            return opened;
        }
        JsonObject a = (JsonObject) opened;
        JsonObject out = new JsonObject();
        out.addProperty("account", str(a, "accountNumber"));
        out.addProperty("rate", new BigDecimal(str(a, "interestRate")));
        out.addProperty("productCode", str(a, "productCode"));
        return out;
    }

    /** The v3 body: customerNumber, termDetails, balances.committedToFund, interest, maturity and origination. */
    private static Object openV3(BankServer s, BankServer.Request r) {
        JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject i = in.getAsJsonObject("interestInstructions");
        JsonObject m = in.has("maturityInstructions") && in.get("maturityInstructions").isJsonObject()
                ? in.getAsJsonObject("maturityInstructions") : new JsonObject();
        Object opened = open(s, str(in, "customerNumber"),
                new BigDecimal(nested(in.getAsJsonObject("balances"), "committedToFund", "amount")),
                term(in.getAsJsonObject("termDetails").get("term")),
                accountId(s, nested(in.getAsJsonObject("origination"), "fundingAccount", "accountId")),
                interest("payout".equals(str(i, "method")) ? "payNominated" : "addToPrincipal", str(i, "frequency"),
                        accountId(s, nested(i, "payoutAccount", "accountId"))),
                "payout".equals(str(m, "method")) ? accountId(s, nested(m, "payoutAccount", "accountId")) : null);
        if (!(opened instanceof JsonObject)) {
            return opened;
        }
        JsonObject a = (JsonObject) opened;
        JsonObject out = new JsonObject();
        out.add("account", accountRef(a));
        JsonObject product = new JsonObject();
        product.addProperty("code", str(a, "productCode"));
        out.add("product", product);
        out.add("interestRate", rate(new BigDecimal(str(a, "interestRate"))));
        return out;
    }

    /**
     * Opens a deposit of the amount for the term at the rate on offer for them, funded from the account (whose
     * balance must cover it), and answers with the new account; or an error status.
     */
    private static Object open(BankServer s, String customer, BigDecimal amount, JsonObject term, String fromId,
                               JsonObject interest, String payoutId) {
        JsonObject from = fromId == null ? null : account(s, fromId);
        if (from == null) {
            return error(400, "INVALID_ACCOUNT", "The funding account is not one of the customer's accounts.");
        }
        if (amount.signum() <= 0 || money(from, "availableBalance").compareTo(amount) < 0) {
            return error(400, "INSUFFICIENT_FUNDS", "The funding account does not have enough money.");
        }
        BigDecimal rate = rateFor(s, term, amount);
        if (rate == null) {
            return error(400, "NO_RATE", "No rate is offered for this term and amount.");
        }
        from.addProperty("currentBalance", money(from, "currentBalance").subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        from.addProperty("availableBalance", money(from, "availableBalance").subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());

        JsonObject data = data(s);
        int number = data.get("nextAccountNumber").getAsInt();
        data.addProperty("nextAccountNumber", number + 1);
        String accountNumber = String.format("%07d", number);
        JsonObject a = new JsonObject();
        a.addProperty("id", "A" + accountNumber);
        a.addProperty("enterpriseAccountId", "EA" + accountNumber);
        a.addProperty("customerNumber", customer == null || customer.isEmpty() ? str(from, "customerNumber") : customer);
        a.addProperty("bankCode", str(from, "bankCode"));
        a.addProperty("branchCode", str(from, "branchCode"));
        a.addProperty("accountNumber", accountNumber);
        a.addProperty("suffix", "025");
        a.addProperty("formattedAccountNumber", str(from, "bankCode") + "-" + str(from, "branchCode") + "-" + accountNumber + "-025");
        a.addProperty("accountType", "ID");
        a.addProperty("productCode", str(data, "productCode"));
        a.addProperty("productName", "Term Deposit");
        a.addProperty("accountDesc", "Term Deposit");
        a.addProperty("nickname", "Term deposit");
        a.addProperty("currency", "NZD");
        a.addProperty("currentBalance", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        a.addProperty("availableBalance", "0.00");
        a.addProperty("groupTypeCode", str(from, "groupTypeCode"));
        a.addProperty("groupTypeName", str(from, "groupTypeName"));
        JsonArray caps = new JsonArray();
        for (String c : new String[]{"VIEW_ACCOUNT_BALANCES", "ACCOUNT_INFO", "TRANSACTION_HISTORY", "MODIFY_NICKNAME"}) {
            caps.add(c);
        }
        a.add("capabilities", caps);
        a.addProperty("thumbnailId", "T" + accountNumber);
        a.addProperty("imageId", "I" + accountNumber);
        a.addProperty("interestRate", rate.toPlainString());
        LocalDate start = LocalDate.now();
        JsonObject d = new JsonObject();
        d.addProperty("accountId", str(a, "id"));
        d.addProperty("startDate", start.toString());
        d.add("term", term);
        d.addProperty("interestRate", rate.toPlainString());
        d.add("interest", interest);
        a.addProperty("maturityDate", end(d).toString());
        if (payoutId != null) {
            d.add("maturity", payout(payoutId));
        } else {
            JsonObject maturity = new JsonObject();
            maturity.addProperty("method", "reinvest");
            maturity.add("accountId", JsonNull.INSTANCE);
            maturity.add("term", term.deepCopy());
            maturity.add("interest", interest.deepCopy());
            maturity.add("amountChanges", new JsonArray());
            d.add("maturity", maturity);
        }
        d.addProperty("isAllowedToNorleLorInstructions", true);
        d.addProperty("isAllowedToMakeAmountChangesAtMaturity", true);
        s.state.getAsJsonArray("accounts").add(a);
        data.getAsJsonArray("deposits").add(d);
        routes(s, str(a, "id"));
        return a;
    }

    // ---- computed values ----

    private static LocalDate end(JsonObject d) {
        JsonObject t = d.getAsJsonObject("term");
        return LocalDate.parse(str(d, "startDate")).plusYears(t.get("years").getAsInt())
                .plusMonths(t.get("months").getAsInt()).plusDays(t.get("days").getAsInt());
    }

    /** The next date interest is paid: the end date when paid at maturity, else the next period after today. */
    private static LocalDate interestDue(JsonObject d) {
        LocalDate end = end(d);
        int months;
        switch (str(d.getAsJsonObject("interest"), "frequency")) {
            case "monthly": months = 1; break;
            case "twoMonthly": months = 2; break;
            case "quarterly": months = 3; break;
            case "sixMonthly": months = 6; break;
            case "annually": months = 12; break;
            default: return end;
        }
        LocalDate due = LocalDate.parse(str(d, "startDate")).plusMonths(months);
        while (!due.isAfter(LocalDate.now()) && due.isBefore(end)) {
            due = due.plusMonths(months);
        }
        return due.isAfter(end) ? end : due;
    }

    /** Simple interest on the principal from the start date to today (or the end date), to the cent. */
    private static String accrued(BankServer s, JsonObject d) {
        LocalDate start = LocalDate.parse(str(d, "startDate"));
        LocalDate until = LocalDate.now().isBefore(end(d)) ? LocalDate.now() : end(d);
        long days = Math.max(0, ChronoUnit.DAYS.between(start, until));
        return principal(s, str(d, "accountId")).multiply(new BigDecimal(str(d, "interestRate")))
                .multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The rate on offer for the term and amount, or null when none is. */
    private static BigDecimal rateFor(BankServer s, JsonObject term, BigDecimal amount) {
        for (JsonElement e : data(s).getAsJsonArray("rates")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("term").equals(term) && new BigDecimal(str(r, "minAmount")).compareTo(amount) <= 0
                    && new BigDecimal(str(r, "maxAmount")).compareTo(amount) >= 0) {
                return new BigDecimal(str(r, "interestRate"));
            }
        }
        return null;
    }

    private static BigDecimal principal(BankServer s, String id) {
        return money(account(s, id), "currentBalance");
    }

    // ---- shapes ----

    private static JsonObject interestV2(JsonObject i) {
        JsonObject out = new JsonObject();
        out.addProperty("method", str(i, "method"));
        out.addProperty("frequency", str(i, "frequency"));
        out.addProperty("accountNumber", str(i, "accountId"));
        return out;
    }

    private static JsonObject interestV3(BankServer s, JsonObject i) {
        JsonObject out = new JsonObject();
        out.addProperty("frequency", str(i, "frequency"));
        out.addProperty("method", "payNominated".equals(str(i, "method")) ? "payout" : "addToPrincipal");
        if (str(i, "accountId") != null) {
            JsonObject payout = new JsonObject();
            payout.addProperty("accountId", str(i, "accountId"));
            out.add("payoutAccount", payout);
        }
        return out;
    }

    private static JsonObject termDetails(JsonObject term, LocalDate start) {
        JsonObject out = new JsonObject();
        out.addProperty("termStartDate", start.toString());
        JsonArray parts = new JsonArray();
        for (String unit : new String[]{"years", "months", "days"}) {
            if (term.get(unit).getAsInt() != 0) {
                JsonObject part = new JsonObject();
                part.addProperty("value", term.get(unit).getAsInt());
                part.addProperty("unit", unit);
                parts.add(part);
            }
        }
        out.add("term", parts);
        out.addProperty("termEndDate", start.plusYears(term.get("years").getAsInt())
                .plusMonths(term.get("months").getAsInt()).plusDays(term.get("days").getAsInt()).toString());
        return out;
    }

    /** A term as {years, months, days}, from that shape, a {value, unit} or a list of them. */
    private static JsonObject term(JsonElement e) {
        JsonObject out = new JsonObject();
        out.addProperty("years", 0);
        out.addProperty("months", 0);
        out.addProperty("days", 0);
        if (e.isJsonObject() && e.getAsJsonObject().has("years")) {
            for (String unit : new String[]{"years", "months", "days"}) {
                if (e.getAsJsonObject().has(unit)) {
                    out.addProperty(unit, e.getAsJsonObject().get(unit).getAsInt());
                }
            }
            return out;
        }
        JsonArray parts = new JsonArray();
        if (e.isJsonArray()) {
            parts = e.getAsJsonArray();
        } else {
            parts.add(e);
        }
        for (JsonElement p : parts) {
            String unit = str(p.getAsJsonObject(), "unit");
            unit = unit.endsWith("s") ? unit : unit + "s";
            out.addProperty(unit, out.get(unit).getAsInt() + p.getAsJsonObject().get("value").getAsInt());
        }
        return out;
    }

    private static JsonObject interest(String method, String frequency, String accountId) {
        JsonObject out = new JsonObject();
        out.addProperty("method", method == null ? "addToPrincipal" : method);
        out.addProperty("frequency", frequency == null ? "atMaturity" : frequency);
        out.addProperty("accountId", accountId);
        return out;
    }

    private static JsonObject change(String type, String amount, String accountId) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("amount", amount);
        out.addProperty("accountId", accountId);
        return out;
    }

    private static JsonObject payout(String accountId) {
        JsonObject out = new JsonObject();
        out.addProperty("method", "payNominated");
        out.addProperty("accountId", accountId);
        return out;
    }

    private static JsonObject accountRef(JsonObject a) {
        JsonObject out = new JsonObject();
        if (a != null) {
            out.addProperty("id", str(a, "id"));
            out.addProperty("number", str(a, "formattedAccountNumber").replace("-", ""));
            out.addProperty("numberFormatted", str(a, "formattedAccountNumber"));
        }
        return out;
    }

    private static JsonObject rate(BigDecimal rate) {
        JsonObject out = new JsonObject();
        out.addProperty("effectiveRate", rate);
        out.addProperty("type", "carded");
        return out;
    }

    private static JsonObject amount(BigDecimal amount) {
        return BankServer.money(amount.setScale(2, RoundingMode.HALF_UP), "NZD");
    }

    private static BankServer.Status error(int code, String errorCode, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", errorCode);
        e.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject out = new JsonObject();
        out.add("errors", errors);
        out.addProperty("message", message);
        return new BankServer.Status(code, out);
    }

    private static String slash(LocalDate date) {
        return String.format("%02d/%02d/%04d", date.getDayOfMonth(), date.getMonthValue(), date.getYear());
    }

    // ---- state ----

    private static JsonObject data(BankServer s) {
        return s.state.getAsJsonObject("termDeposits");
    }

    private static JsonArray deposits(BankServer s) {
        return data(s).getAsJsonArray("deposits");
    }

    private static JsonObject deposit(BankServer s, String id) {
        for (JsonElement e : deposits(s)) {
            if (id.equals(str(e.getAsJsonObject(), "accountId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("No term deposit " + id);
    }

    /** The account named by its id, account number or formatted number (with or without dashes); null if none. */
    private static JsonObject account(BankServer s, String key) {
        if (key == null) {
            return null;
        }
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            for (String field : new String[]{"id", "accountNumber", "formattedAccountNumber", "enterpriseAccountId"}) {
                if (a.has(field) && (key.equals(str(a, field)) || key.equals(str(a, field).replace("-", "")))) {
                    return a;
                }
            }
        }
        return null;
    }

    private static String accountId(BankServer s, String key) {
        JsonObject a = account(s, key);
        return a == null ? null : str(a, "id");
    }

    private static String nested(JsonObject o, String key, String inner) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? str(o.getAsJsonObject(key), inner) : null;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static BigDecimal money(JsonObject o, String key) {
        String value = str(o, key);
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }
}
