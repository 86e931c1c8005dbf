package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the bank server's credit-card summary endpoints (not the bank's code), which
 * syrenor/account CreditCardAccountSummaryViewModel calls: the card account's details
 * (GET /api/accounts/{id}/details), its transaction history (GET /v2/transactions/?accountId=&from=&to=&offset=&limit=),
 * its statements and statement PDFs (GET /{api,v2}/documents/statements/accounts/{id}, .../statements/{id}/{file}) and a
 * sign-in reference for the rewards site (POST /v1/authorisation/reference).
 * Seeded in stubs/data.json under "creditCardSummary": per credit card account id its credit limit, interest-free
 * days, statement facts, payment state, reward scheme, statements and card transactions (with the payments made to the
 * card, {@link #seeds}). Balances come from the
 * account in "accounts": the ledger balance is its current balance, the amount due the last statement's closing
 * balance less what was paid to the card since (running balances worked back from the current balance).
 */
final class CreditCardSummaryEndpoints {

    private static final String[] DOCUMENT_PREFIXES = {"/api/documents", "/v2/documents"};

    private CreditCardSummaryEndpoints() {
    }

    static void register(BankServer server) {
        for (Map.Entry<String, JsonElement> e : cards(server).entrySet()) {
            String id = e.getKey();
            server.route("GET /api/accounts/" + id + "/details", (s, r) -> details(s, id));
            server.route("GET /mib/api/accounts/" + id + "/details", (s, r) -> details(s, id)); // MibDetailsApi
            for (String p : DOCUMENT_PREFIXES) {
                server.route("GET " + p + "/statements/accounts/" + id, (s, r) -> statements(s, id));
                for (JsonElement st : e.getValue().getAsJsonObject().getAsJsonArray("statements")) {
                    String file = st.getAsJsonObject().get("filename").getAsString();
                    server.route("GET " + p + "/statements/" + id + "/" + file, (s, r) -> statementPdf(s, id, file));
                }
            }
        }
        server.route("GET /v2/transactions/", (s, r) -> history(s, r.fields()));
        server.route("POST /v1/authorisation/reference", (s, r) -> {
            JsonObject answer = new JsonObject();
            String reference = UUID.randomUUID().toString();
            cards(s).addProperty("lastRewardsReference", reference);
            answer.addProperty("REF", reference); // the app reads the reference as REF (AuthenticationReference)
            return answer;
        });
    }

    private static JsonObject cards(BankServer s) {
        return s.state.getAsJsonObject("creditCardSummary");
    }

    private static JsonObject account(BankServer s, String id) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (id.equals(a.get("id").getAsString()) || id.equals(a.get("enterpriseAccountId").getAsString())) {
                return a;
            }
        }
        return null;
    }

    /** The card's details: limit and balances, last statement, payment due and rewards. */
    private static Object details(BankServer s, String id) {
        JsonObject card = cards(s).getAsJsonObject(id);
        JsonObject account = account(s, id);
        BigDecimal current = account.get("currentBalance").getAsBigDecimal();
        JsonArray statements = card.getAsJsonArray("statements");
        JsonObject last = statements.get(statements.size() - 1).getAsJsonObject();
        BigDecimal closing = last.get("closingBalance").getAsBigDecimal();
        // What was paid to the card since the statement lowers what is still due (never below zero).
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonObject t : transactions(s, id)) {
            BigDecimal amount = t.getAsJsonObject("value").get("amount").getAsBigDecimal();
            if (amount.signum() > 0 && t.get("timestamp").getAsString().substring(0, 10).compareTo(last.get("date").getAsString()) > 0) {
                paid = paid.add(amount);
            }
        }
        BigDecimal due = closing.abs().subtract(paid).max(BigDecimal.ZERO);
        // The statement's minimum stays; what is still due of it is the minimum less what was paid since.
        BigDecimal minimum = closing.abs().min(closing.abs().multiply(new BigDecimal("0.03")).max(new BigDecimal("10.00"))).setScale(2, java.math.RoundingMode.HALF_UP);
        BigDecimal minimumLeft = minimum.subtract(paid).max(BigDecimal.ZERO);

        JsonObject answer = new JsonObject();
        answer.addProperty("detailsAvailable", true);
        answer.addProperty("closingBalanceLastStatement", closing.toPlainString());
        answer.addProperty("lastStatementDate", last.get("date").getAsString());
        JsonObject cc = new JsonObject();
        cc.addProperty("creditLimit", card.get("creditLimit").getAsString());
        cc.addProperty("ledgerBalance", current.toPlainString());
        cc.addProperty("interestFreeDays", card.get("interestFreeDays").getAsInt());
        cc.addProperty("cancelled", card.has("cancelled") && card.get("cancelled").getAsBoolean());
        cc.addProperty("liabilityType", card.get("liabilityType").getAsString());
        JsonObject period = new JsonObject();
        period.addProperty("dueDate", card.get("dueDate").getAsString());
        period.addProperty("nextPaymentDate", card.get("dueDate").getAsString());
        period.addProperty("dueAmount", due.toPlainString());
        period.addProperty("minimumAmountDue", minimum.toPlainString());
        // what keeps the interest-free days: the statement's balance left to pay (CreditCardStatusMapper)
        period.addProperty("minimumPaymentDue", due.toPlainString());
        period.addProperty("minAmount", minimumLeft.toPlainString());
        period.add("fullAmount", amount(closing.abs(), paid.signum() > 0));
        period.add("outstandingAmount", amount(due, paid.signum() > 0 && due.signum() > 0));
        period.addProperty("isFullPaymentPaid", due.signum() == 0);
        JsonObject state = new JsonObject();
        // 1: the minimum is paid (CreditCardStatusMapper's "You've paid the minimum"), 2: it is still due
        state.addProperty("code", due.signum() == 0 ? 0 : paid.compareTo(minimum) >= 0 ? 1 : 2);
        JsonObject payment = new JsonObject();
        payment.add("currentPeriod", period);
        payment.add("paymentState", state);
        cc.add("paymentDetails", payment);
        if (card.has("rewards")) {
            cc.add("rewards", card.get("rewards"));
        }
        answer.add("creditCardDetails", cc);
        return answer;
    }

    /**
     * The card's transactions in their seeded form (id, date, merchant, amount, pending): the seeded ones and the
     * processed payments to the card made through the transfer query (CardEndpoints, "cards" / "transfers").
     */
    static List<JsonObject> seeds(BankServer s, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cards(s).getAsJsonObject(id).getAsJsonArray("transactions")) {
            list.add(e.getAsJsonObject());
        }
        JsonArray transfers = s.state.getAsJsonObject("cards").getAsJsonArray("transfers");
        for (int i = 0; transfers != null && i < transfers.size(); i++) {
            JsonObject transfer = transfers.get(i).getAsJsonObject();
            if (id.equals(transfer.get("toAccountId").getAsString()) && "PROCESSED".equals(transfer.get("status").getAsString())) {
                JsonObject seed = new JsonObject();
                seed.addProperty("id", "CT" + (i + 1));
                seed.add("date", transfer.get("date"));
                seed.addProperty("merchant", "Payment received");
                seed.add("amount", transfer.get("amount"));
                list.add(seed);
            }
        }
        return list;
    }

    /** The card's transactions as the v2 history items, newest first, with the balance after each. */
    private static List<JsonObject> transactions(BankServer s, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject seed : seeds(s, id)) {
            JsonObject t = new JsonObject();
            t.addProperty("id", seed.get("id").getAsString());
            JsonObject thisAccount = new JsonObject();
            thisAccount.addProperty("accountId", account(s, id).get("enterpriseAccountId").getAsString());
            t.add("thisAccount", thisAccount);
            JsonObject other = new JsonObject();
            JsonObject holder = new JsonObject();
            holder.addProperty("name", seed.get("merchant").getAsString());
            other.add("holder", holder);
            t.add("otherAccount", other);
            t.addProperty("timestamp", seed.get("date").getAsString());
            JsonObject status = new JsonObject();
            status.addProperty("code", seed.has("pending") && seed.get("pending").getAsBoolean() ? "HOLD" : "POSTED");
            t.add("status", status);
            t.add("value", value(seed.get("amount").getAsBigDecimal()));
            JsonObject type = new JsonObject();
            type.addProperty("code", seed.get("amount").getAsBigDecimal().signum() < 0 ? "DEBIT" : "CREDIT");
            type.addProperty("description", seed.get("amount").getAsBigDecimal().signum() < 0 ? "Purchase" : "Payment");
            t.add("type", type);
            list.add(t);
        }
        list.sort(Comparator.comparing((JsonObject t) -> t.get("timestamp").getAsString()).reversed());
        BigDecimal balance = account(s, id).get("currentBalance").getAsBigDecimal();
        for (JsonObject t : list) {
            t.add("runningBalance", value(balance));
            balance = balance.subtract(t.getAsJsonObject("value").get("amount").getAsBigDecimal());
        }
        return list;
    }

    /** An amount of the statement period and whether part of it has been paid. */
    private static JsonObject amount(BigDecimal amount, boolean partPaid) {
        JsonObject a = new JsonObject();
        a.addProperty("amount", amount.toPlainString());
        a.addProperty("isPartPaid", partPaid);
        return a;
    }

    private static JsonObject value(BigDecimal amount) {
        JsonObject v = new JsonObject();
        v.addProperty("currency", "NZD");
        v.addProperty("amount", amount);
        return v;
    }

    /** GET /v2/transactions/: the asked account's transactions within from..to, from offset, at most limit. */
    private static Object history(BankServer s, Map<String, String> q) {
        JsonObject account = account(s, q.getOrDefault("accountId", ""));
        JsonArray items = new JsonArray();
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "100"));
        int total = 0;
        if (account != null && cards(s).has(account.get("id").getAsString())) {
            LocalDate from = LocalDate.parse(q.getOrDefault("from", "0001-01-01"));
            LocalDate to = LocalDate.parse(q.getOrDefault("to", "9999-12-31"));
            for (JsonObject t : transactions(s, account.get("id").getAsString())) {
                LocalDate day = LocalDate.parse(t.get("timestamp").getAsString().substring(0, 10));
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    if (total >= offset && items.size() < limit) {
                        items.add(t);
                    }
                    total++;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("transactions", items);
        JsonObject links = new JsonObject();
        if (offset + items.size() < total) {
            JsonObject next = new JsonObject();
            next.addProperty("href", "/v2/transactions/?accountId=" + q.get("accountId") + "&offset=" + (offset + items.size()));
            links.add("next", next);
        }
        answer.add("_links", links);
        return answer;
    }

    private static Object statements(BankServer s, String id) {
        JsonObject card = cards(s).getAsJsonObject(id);
        JsonObject account = account(s, id);
        JsonObject described = new JsonObject();
        described.addProperty("id", id);
        described.addProperty("nickname", account.get("nickname").getAsString());
        described.addProperty("productName", account.get("productName").getAsString());
        described.addProperty("open", true);
        JsonObject answer = new JsonObject();
        answer.add("account", described);
        answer.add("statements", card.get("statements"));
        return answer;
    }

    private static Object statementPdf(BankServer s, String id, String file) {
        for (JsonElement e : cards(s).getAsJsonObject(id).getAsJsonArray("statements")) {
            JsonObject st = e.getAsJsonObject();
            if (file.equals(st.get("filename").getAsString())) {
                return DocumentEndpoints.pdf("Statement " + st.get("number").getAsString() + " "
                        + account(s, id).get("formattedAccountNumber").getAsString() + " " + st.get("date").getAsString()
                        + " closing balance " + st.get("closingBalance").getAsString());
            }
        }
        return new BankServer.Status(404, "");
    }
}
