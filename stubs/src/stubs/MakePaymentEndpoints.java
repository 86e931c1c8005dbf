package stubs;

import static stubs.BankServer.money;
import static stubs.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank server's "make a payment" endpoint (not the bank's code), POST
 * /api/accounts/{accountId}/payments, which the make-a-payment form (payments.PaymentService) and PaymentApi call for a
 * payment to a payee or someone new (refused without a valid account number), a transfer between own accounts and a tax payment. A payment dated today moves
 * the money at once: the paying account's balances go down, an own account paid into goes up, and the payment is
 * kept under "payments"/"made" in the server's state. A later date or a repeating payment is kept as waiting
 * ("payments"/"scheduled" or "instructions"), so it shows in the upcoming payments. A refusal carries the server's
 * generalErrors, as each of the bank's two interfaces to this path gives it (see refuse). State: stubs/data.json
 * "accounts" and "payments" (see ScheduledPaymentEndpoints).
 */
final class MakePaymentEndpoints {

    private static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private MakePaymentEndpoints() {
    }

    static void register(BankServer server) {
        for (JsonElement e : server.state.getAsJsonArray("accounts")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            server.route("POST /api/accounts/" + id + "/payments", (s, r) -> pay(s, id, r));
        }
    }

    private static Object pay(BankServer server, String fromId, BankServer.Request request) {
        JsonObject from = account(server, "id", fromId);
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(body, "amount"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (from == null) {
            return refuse(request, "accountNotFound", "The account to pay from was not found.");
        }
        if (amount.signum() <= 0) {
            return refuse(request, "invalidAmount", "Enter an amount to pay.");
        }
        JsonObject to = body.has("to") ? body.getAsJsonObject("to") : new JsonObject();
        JsonObject target = null;
        JsonObject payeeAccount = null;
        String payee;
        if (to.has("fundstransfer") && !to.get("fundstransfer").isJsonNull()) {
            target = account(server, "id", str(to.getAsJsonObject("fundstransfer"), "account"));
            if (target == null || target == from) {
                return refuse(request, "invalidAccount", "Choose a different account to transfer to.");
            }
            payee = name(target);
        } else if (to.has("oneoff") && !to.get("oneoff").isJsonNull()) {
            JsonObject oneOff = to.getAsJsonObject("oneoff");
            JsonObject number = oneOff.getAsJsonObject("account");
            payeeAccount = number;
            String formatted = str(number, "bankCode") + "-" + str(number, "branchCode") + "-" + str(number, "accountNumber")
                    + "-" + str(number, "suffix");
            if (!formatted.matches("\\d{2}-\\d{4}-\\d{7}-\\d{2,3}")) {
                return refuse(request, "invalidAccountNumber", "Enter a valid account number to pay.");
            }
            target = account(server, "formattedAccountNumber", formatted);
            payee = str(oneOff, "payeeName");
        } else if (to.has("taxpayment") && !to.get("taxpayment").isJsonNull()) {
            payee = "Inland Revenue";
        } else if (to.has("billpayment") && !to.get("billpayment").isJsonNull()) {
            // a saved payee, named by its index in the customer's payee list
            JsonObject saved = payee(server, str(to.getAsJsonObject("billpayment"), "dalnoto"));
            if (saved == null) {
                return refuse(request, "invalidPayee", "Choose who to pay.");
            }
            payee = str(saved, "payeeName");
            payeeAccount = accountNumber(str(saved, "accountNumber"));
        } else {
            return refuse(request, "invalidPayee", "Choose who to pay.");
        }
        LocalDate date = date(str(body, "date"));
        JsonArray frequencies = server.state.getAsJsonObject("payments").getAsJsonArray("frequencies");
        // A payment made once sends no recurrence.
        boolean repeats = body.has("recurrence") && body.get("recurrence").isJsonObject();
        boolean now = !date.isAfter(LocalDate.now()) && !repeats;
        if (now && amount.compareTo(money(from, "availableBalance")) > 0) {
            return refuse(request, "insufficientFunds", "There isn't enough money in this account to make this payment.");
        }
        JsonObject payments = server.state.getAsJsonObject("payments");
        // numbered on from the last one given: a cancelled payment leaves the lists shorter, and its number stays taken
        int serial = payments.has("lastReference") ? payments.get("lastReference").getAsInt() + 1 : 100000
                + payments.getAsJsonArray("made").size() + payments.getAsJsonArray("scheduled").size() + payments.getAsJsonArray("instructions").size();
        payments.addProperty("lastReference", serial);
        String reference = "R" + serial;
        JsonArray balances = new JsonArray();
        if (now) {
            move(from, amount.negate());
            balances.add(balance(from));
            if (target != null) {
                move(target, amount);
                balances.add(balance(target));
            }
            JsonObject made = new JsonObject();
            made.addProperty("id", reference);
            made.addProperty("accountId", fromId);
            made.addProperty("toAccountId", target == null ? "" : str(target, "id"));
            made.addProperty("payee", payee);
            made.addProperty("amount", amount);
            made.addProperty("date", date.toString());
            made.add("statementDetails", statementDetails(body, "fromStatementDetails"));
            made.add("toStatementDetails", statementDetails(body, "toStatementDetails"));
            made.add("to", to);
            payments.getAsJsonArray("made").add(made);
        } else {
            JsonObject waiting = new JsonObject();
            waiting.addProperty("id", reference);
            waiting.addProperty("amount", amount);
            waiting.addProperty("daysFromToday", Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), date)));
            waiting.addProperty("accountId", fromId);
            waiting.addProperty("payee", payee);
            waiting.add("statementDetails", statementDetails(body, "fromStatementDetails"));
            waiting.add("toStatementDetails", statementDetails(body, "toStatementDetails"));
            JsonObject type = new JsonObject();
            type.addProperty("code", repeats ? "AP" : target != null ? "FT" : "DC");
            type.addProperty("subCode", "");
            type.addProperty("description", repeats ? "Automatic payment" : "One-off payment");
            waiting.add("type", type);
            JsonObject number = target != null ? target : payeeAccount;
            if (number != null) { // the account paid into, as the detail names it; a tax payment has none
                JsonObject account = new JsonObject();
                for (String key : new String[]{"bankCode", "branchCode", "accountNumber", "suffix"}) {
                    account.addProperty(key, str(number, key));
                }
                waiting.add("payeeAccount", account);
            }
            if (repeats) {
                String code = str(body.getAsJsonObject("recurrence"), "paymentFrequencyCode");
                JsonObject frequency = new JsonObject();
                frequency.addProperty("frequencyCode", code);
                frequency.addProperty("frequencyDescription", code);
                for (JsonElement f : frequencies) {
                    if (code.equals(str(f.getAsJsonObject(), "id"))) {
                        frequency.addProperty("frequencyDescription", str(f.getAsJsonObject(), "description"));
                    }
                }
                waiting.add("frequency", frequency);
                payments.getAsJsonArray("instructions").add(waiting);
            } else {
                waiting.addProperty("state", "PENDING");
                payments.getAsJsonArray("scheduled").add(waiting);
            }
            ScheduledPaymentEndpoints.registerPayment(server, reference);
            balances.add(balance(from));
        }
        JsonObject status = new JsonObject();
        status.addProperty("code", now ? "PROCESSED" : "PENDING");
        status.addProperty("description", now ? "Processed" : "Scheduled");
        status.addProperty("level", "INFO");
        JsonObject answer = new JsonObject();
        answer.addProperty("amount", amount.toPlainString());
        answer.addProperty("date", date.toString());
        answer.add("balances", balances);
        answer.addProperty("referenceId", reference);
        answer.add("status", status);
        return answer;
    }

    /** The request's statement details, empty ones where it sends none. */
    private static JsonObject statementDetails(JsonObject body, String key) {
        JsonObject details = new JsonObject();
        for (String field : new String[]{"particulars", "code", "reference"}) {
            details.addProperty(field, body.has(key) && body.get(key).isJsonObject()
                    ? str(body.getAsJsonObject(key), field) : "");
        }
        return details;
    }

    /** The request's date, written dd/MM/yyyy or yyyy-MM-dd; none means today. */
    private static LocalDate date(String text) {
        if (text.isEmpty()) {
            return LocalDate.now();
        }
        return text.contains("/") ? LocalDate.parse(text, SLASH) : LocalDate.parse(text.substring(0, 10));
    }

    private static void move(JsonObject account, BigDecimal amount) {
        account.addProperty("currentBalance", money(account, "currentBalance").add(amount).toPlainString());
        account.addProperty("availableBalance", money(account, "availableBalance").add(amount).toPlainString());
    }

    private static JsonObject balance(JsonObject account) {
        JsonObject balance = new JsonObject();
        balance.addProperty("accountBalancesAvailable", true);
        balance.addProperty("available", money(account, "availableBalance"));
        balance.addProperty("current", money(account, "currentBalance"));
        balance.addProperty("accountId", str(account, "id"));
        balance.addProperty("currency", str(account, "currency"));
        return balance;
    }

    /**
     * A refusal as its caller reads it: the internet-banking session's query (the older pay form, which sends the
     * session's X-CSRF-Token) reads it from a 422; the REST API client (PaymentApi: the new pay form, transfer and
     * tax) reads it from a successful answer carrying the errors. Both post to the same path of this one server (mibUrl
     * and apiBaseUrl point at it; both name the account by its id), their bodies differing only in how the date is
     * written; the session's token, which only the older query sends, is the plainest mark of which one asks.
     */
    private static Object refuse(BankServer.Request request, String code, String description) {
        Object errors = Map.of("generalErrors", List.of(Map.of("errorCode", code, "errorDescription", description)));
        return request.headers.containsKey("x-csrf-token") ? new BankServer.Status(422, errors) : errors;
    }

    private static JsonObject account(BankServer server, String key, String value) {
        for (JsonElement e : server.state.getAsJsonArray("accounts")) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The customer's saved payee with this index (stubs/data.json "payees"/"payees"), or null. */
    private static JsonObject payee(BankServer server, String index) {
        for (JsonElement e : server.state.getAsJsonObject("payees").getAsJsonArray("payees")) {
            if (index.equals(str(e.getAsJsonObject(), "dalnoToIndex"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A formatted account number (bank-branch-account-suffix) in the request's parts. */
    private static JsonObject accountNumber(String formatted) {
        String[] parts = formatted.split("-");
        JsonObject number = new JsonObject();
        String[] keys = {"bankCode", "branchCode", "accountNumber", "suffix"};
        for (int i = 0; i < keys.length; i++) {
            number.addProperty(keys[i], i < parts.length ? parts[i] : "");
        }
        return number;
    }

    private static String name(JsonObject account) {
        return str(account, "nickname").isEmpty() ? str(account, "productName") : str(account, "nickname");
    }
}
