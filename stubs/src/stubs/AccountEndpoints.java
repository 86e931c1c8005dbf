package stubs;

import static stubs.BankServer.money;
import static stubs.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the bank server's account endpoints (not the bank's code): the account list and balances,
 * the custom account order, account preferences, nickname/savings-goal and image changes, account opening
 * and closing, total money groups and the common-reporting-standard actions. Every answer is computed from
 * the server's state, seeded from stubs/data.json:
 * <ul>
 * <li>"accounts": the customer's accounts, in list order (each with id, group, type, balances, capabilities);</li>
 * <li>"accountPreferences": preference id to value;</li>
 * <li>"accountOpeningTypes": the products a customer may open;</li>
 * <li>"totalMoneyGroups": offset groups, naming their accounts and loans by id;</li>
 * <li>"crs": customer number to self-certification state.</li>
 * </ul>
 * The older /app/xml queries get plist answers; {@link #accountGroupsPlist} renders the account groups the
 * way the log-in answer carries them, so the log-in endpoint can embed the same list.
 */
public final class AccountEndpoints {

    private static final String ORDER = "/mib/api/preferences/account/order/ungrouped";

    private AccountEndpoints() {
    }

    public static void register(BankServer server) {
        server.route("GET /mib/api/accounts", (s, r) -> accountList(s));
        server.route("GET /api/accounts", (s, r) -> accountList(s)); // the list as AccountListFetcher reads it (after opening a term deposit)
        server.route("GET " + ORDER, (s, r) -> accountOrder(s));
        server.route("PUT " + ORDER, AccountEndpoints::saveAccountOrder);
        for (String id : obj(server.state, "accountPreferences").keySet()) {
            String path = "/mib/api/configuration/preferences/" + id;
            server.route("GET " + path, (s, r) -> preference(s, id));
            server.route("PUT " + path, (s, r) -> savePreference(s, id, r));
        }
        Set<String> customers = new LinkedHashSet<>();
        for (JsonElement e : accounts(server)) {
            customers.add(str(e.getAsJsonObject(), "customerNumber"));
            registerAccount(server, str(e.getAsJsonObject(), "id"));
        }
        customers.addAll(obj(server.state, "crs").keySet());
        for (String customer : customers) {
            server.route("GET /v2/commonreportingstandard/" + customer + "/actions", (s, r) -> crsActions(s, customer));
        }
        server.route("GET /api/totalmoney-groups", (s, r) -> totalMoneyGroups(s));
        server.route("POST /app/xml/v2/account/updateAccount.htm", AccountEndpoints::updateAccount);
        server.route("POST /app/xml/v2/account/setImage.htm", AccountEndpoints::setImage);
        server.route("GET /app/xml/v2/account/getImage", AccountEndpoints::getImage);
        server.route("GET /app/xml/v2/account/getValidAccountOpeningTypes", AccountEndpoints::openingTypes);
        server.route("POST /app/xml/v2/account/openAccount", AccountEndpoints::openAccount);
    }

    /** Routes that name one account in their path. */
    private static void registerAccount(BankServer server, String id) {
        server.route("POST /api/accounts/" + id + "/transferAndClose", (s, r) -> transferAndClose(s, id, r));
        server.route("DELETE /api/accounts/" + id, (s, r) -> closeAccount(s, id));
    }

    // ---- JSON endpoints ----

    private static Object accountList(BankServer s) {
        JsonArray list = new JsonArray();
        for (JsonObject a : mine(s)) {
            JsonObject dto = new JsonObject();
            for (String key : new String[]{"bankCode", "branchCode", "accountNumber", "enterpriseAccountId", "suffix",
                    "currency", "id", "nickname", "productCode"}) {
                dto.addProperty(key, str(a, key));
            }
            dto.addProperty("productname", str(a, "productName"));
            dto.addProperty("type", str(a, "accountType"));
            dto.addProperty("currentBalance", money(a, "currentBalance"));
            dto.addProperty("availableBalance", money(a, "availableBalance"));
            dto.addProperty("formattedOtherCurrencyBalance", "NZD".equals(str(a, "currency")) ? ""
                    : str(a, "currency") + " " + money(a, "currentBalance").toPlainString());
            dto.addProperty("statementRetrievalAvailable", true);
            List<String> caps = capabilities(a);
            JsonObject actions = new JsonObject();
            actions.add("automaticPaymentFrom", available(caps.contains("AUTOMATIC_PAYMENTS_FROM")));
            actions.add("billPaymentFrom", available(caps.contains("BILL_PAYMENTS_FROM")));
            actions.add("fundsTransferFrom", available(caps.contains("FUNDS_TRANSFER_FROM")));
            actions.add("fundsTransferTo", available(caps.contains("FUNDS_TRANSFER_TO")));
            actions.add("notifications", available(true));
            actions.add("oneOffPaymentFrom", available(caps.contains("ONEOFF_PAYMENTS_FROM")));
            actions.add("viewTransactions", available(caps.contains("TRANSACTION_HISTORY")));
            JsonObject maintain = new JsonObject();
            maintain.addProperty("closeAllowed", closable(s, a));
            maintain.addProperty("maintainAllowed", caps.contains("MODIFY_NICKNAME"));
            maintain.addProperty("maintainGoalsAllowed", caps.contains("MODIFY_GOAL"));
            actions.add("maintain", maintain);
            dto.add("actions", actions);
            JsonObject images = new JsonObject();
            images.addProperty("companyLogo", false);
            images.addProperty("headerOffsetPercentage", 0.5);
            images.addProperty("image", str(a, "imageId"));
            images.addProperty("stock", !a.has("thumbnailImage"));
            images.addProperty("thumbnail", str(a, "thumbnailId"));
            dto.add("images", images);
            list.add(dto);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("accountCount", list.size());
        answer.add("accountList", list);
        return answer;
    }

    private static Object accountOrder(BankServer s) {
        JsonArray ids = new JsonArray();
        for (JsonObject a : mine(s)) {
            ids.add(str(a, "id"));
        }
        JsonObject answer = new JsonObject();
        answer.add("ungrouped", ids);
        return answer;
    }

    /**
     * Puts the customer's accounts in the order sent, in the places they hold among all accounts; every id must name
     * one of the customer's accounts, once.
     */
    private static Object saveAccountOrder(BankServer s, BankServer.Request r) {
        JsonArray order = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonArray("ungrouped");
        List<JsonObject> mine = mine(s);
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject a : mine) {
            byId.put(str(a, "id"), a);
        }
        List<JsonObject> reordered = new ArrayList<>();
        for (JsonElement id : order) {
            JsonObject account = byId.remove(id.getAsString());
            if (account == null) {
                return new BankServer.Status(400, error("unknown or repeated account: " + id.getAsString()));
            }
            reordered.add(account);
        }
        // Accounts the order leaves out keep their relative place after the ordered ones.
        reordered.addAll(byId.values());
        JsonArray all = accounts(s);
        for (int i = 0, next = 0; i < all.size(); i++) {
            if (mine.contains(all.get(i).getAsJsonObject())) {
                all.set(i, reordered.get(next++));
            }
        }
        return new BankServer.Status(204, "");
    }

    private static Object preference(BankServer s, String id) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.add("value", obj(s.state, "accountPreferences").get(id));
        return answer;
    }

    private static Object savePreference(BankServer s, String id, BankServer.Request r) {
        JsonObject sent = JsonParser.parseString(r.body).getAsJsonObject();
        obj(s.state, "accountPreferences").add(id, sent.get("value"));
        return preference(s, id);
    }

    /** A customer who has not self-certified is invalid and must self-certify; one who has is valid. */
    private static Object crsActions(BankServer s, String customer) {
        JsonObject crs = obj(s.state, "crs").has(customer) ? obj(s.state, "crs").getAsJsonObject(customer) : new JsonObject();
        boolean certified = crs.has("selfCertified") && crs.get("selfCertified").getAsBoolean();
        JsonObject answer = new JsonObject();
        answer.addProperty("customerNumber", Integer.parseInt(customer));
        answer.addProperty("assessedStatus", certified ? "valid" : "invalid");
        if (!certified) {
            answer.addProperty("nextActions", "selfCertificateRequired");
        }
        answer.add("relatedCustomerStatus", new JsonArray());
        return answer;
    }

    /**
     * Moves the whole balance of the closed account to the contra account, drops the closed account and
     * answers with the contra account's new balances.
     */
    private static Object transferAndClose(BankServer s, String id, BankServer.Request r) {
        JsonObject account = find(s, id);
        String contraId = JsonParser.parseString(r.body).getAsJsonObject().get("contraAccountHashId").getAsString();
        JsonObject contra = find(s, contraId);
        if (account == null || contra == null || contraId.equals(id)) {
            return new BankServer.Status(400, error("unknown account"));
        }
        if (!closable(s, account)) {
            return new BankServer.Status(422, error("This account can't be closed."));
        }
        BigDecimal moved = money(account, "currentBalance");
        contra.addProperty("currentBalance", money(contra, "currentBalance").add(moved).toPlainString());
        contra.addProperty("availableBalance", money(contra, "availableBalance").add(moved).toPlainString());
        accounts(s).remove(account);
        JsonObject answer = new JsonObject();
        answer.addProperty("accountBalancesAvailable", true);
        answer.addProperty("accountId", contraId);
        answer.addProperty("currency", str(contra, "currency"));
        answer.addProperty("current", money(contra, "currentBalance"));
        answer.addProperty("available", money(contra, "availableBalance"));
        return answer;
    }

    /**
     * Closes an account that holds no money (the edit-account screen's close). One that still holds a
     * balance is refused with the closeAccountHasFinalBalance general error carrying that balance, so the
     * app moves it to another account first (transferAndClose).
     */
    private static Object closeAccount(BankServer s, String id) {
        JsonObject account = find(s, id);
        if (account == null) {
            return new BankServer.Status(404, error("unknown account"));
        }
        if (!closable(s, account)) {
            return new BankServer.Status(422, generalError("closeAccountNotAllowed", "This account can't be closed.", null));
        }
        BigDecimal balance = money(account, "currentBalance");
        if (balance.signum() != 0) {
            return new BankServer.Status(422, generalError("closeAccountHasFinalBalance",
                    "Move the balance to another account before closing.", balance.toPlainString()));
        }
        accounts(s).remove(account);
        return new JsonObject();
    }

    private static JsonObject generalError(String code, String description, String finalBalance) {
        JsonObject e = new JsonObject();
        e.addProperty("errorCode", code);
        e.addProperty("errorDescription", description);
        if (finalBalance != null) {
            e.addProperty("finalBalance", finalBalance);
        }
        JsonArray list = new JsonArray();
        list.add(e);
        JsonObject o = new JsonObject();
        o.add("generalErrors", list);
        return o;
    }

    /**
     * Each group's offset accounts reduce the interest-bearing part of its loans, largest priority first:
     * offset = sum of account balances, interest bearing = loan owed minus the offset applied, surplus = the
     * offset left over; interest saved is a year's interest on the offset applied at each loan's rate.
     */
    private static Object totalMoneyGroups(BankServer s) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : arr(s.state, "totalMoneyGroups")) {
            JsonObject group = g.getAsJsonObject();
            BigDecimal offset = BigDecimal.ZERO;
            JsonArray cif = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("accounts")) {
                JsonObject a = find(s, id.getAsString());
                if (a == null || !mine(s).contains(a)) {
                    continue;
                }
                offset = offset.add(money(a, "currentBalance"));
                JsonObject out = accountNumberParts(a);
                out.addProperty("relatedAccountId", str(a, "id"));
                out.addProperty("currentBalance", money(a, "currentBalance").toPlainString());
                out.addProperty("nickname", str(a, "nickname"));
                out.addProperty("totalMoneyAccountType", "C".equals(str(a, "accountType"))
                        && str(a, "productName").toLowerCase().contains("saving") ? "SAVINGS" : "EVERYDAY");
                out.addProperty("isFeeAccount", false);
                cif.add(out);
            }
            BigDecimal remaining = offset.max(BigDecimal.ZERO);
            BigDecimal loanTotal = BigDecimal.ZERO;
            BigDecimal interestBearing = BigDecimal.ZERO;
            BigDecimal saved = BigDecimal.ZERO;
            JsonArray loans = new JsonArray();
            int priority = 1;
            for (JsonElement id : group.getAsJsonArray("loans")) {
                JsonObject a = find(s, id.getAsString());
                if (a == null || !mine(s).contains(a)) {
                    continue;
                }
                BigDecimal owed = money(a, "currentBalance").negate().max(BigDecimal.ZERO);
                BigDecimal applied = owed.min(remaining);
                remaining = remaining.subtract(applied);
                BigDecimal rate = a.has("interestRate") ? a.get("interestRate").getAsBigDecimal() : BigDecimal.ZERO;
                saved = saved.add(applied.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
                loanTotal = loanTotal.add(money(a, "currentBalance"));
                interestBearing = interestBearing.add(owed.subtract(applied));
                JsonObject out = new JsonObject();
                out.addProperty("accountNumber", str(a, "formattedAccountNumber"));
                out.addProperty("relatedAccountId", str(a, "id"));
                out.addProperty("currentBalance", money(a, "currentBalance").toPlainString());
                out.addProperty("offsetPriority", priority++);
                out.addProperty("offsetAmount", applied.toPlainString());
                out.addProperty("maturityDate", str(a, "maturityDate"));
                out.addProperty("nickname", str(a, "nickname"));
                out.addProperty("percentageOffset", owed.signum() == 0 ? 0f
                        : applied.multiply(BigDecimal.valueOf(100)).divide(owed, 2, RoundingMode.HALF_UP).floatValue());
                out.addProperty("interestBearingAmount", owed.subtract(applied).toPlainString());
                loans.add(out);
            }
            if (cif.isEmpty() && loans.isEmpty()) {
                continue; // another customer's group
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", group.get("id").getAsInt());
            out.addProperty("name", str(group, "name"));
            out.add("members", new JsonArray());
            out.add("accounts", cif);
            out.add("loans", loans);
            out.addProperty("totalOffsetAmount", offset.toPlainString());
            out.addProperty("loanTotal", loanTotal.toPlainString());
            out.addProperty("interestEarningAmount", interestBearing.toPlainString());
            out.addProperty("surplusAmount", remaining.toPlainString());
            out.addProperty("interestSaved", saved.toPlainString());
            out.addProperty("interestEarned", BigDecimal.ZERO.toPlainString());
            groups.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.add("groups", groups);
        return answer;
    }

    // ---- plist (/app/xml) endpoints ----

    /** accountIndex is the account's place in the list; nickname and savings goal change only when sent. */
    private static Object updateAccount(BankServer s, BankServer.Request r) {
        Map<String, String> p = r.fields();
        JsonObject account = atIndex(s, p.get("accountIndex"));
        if (account == null) {
            return plistError("AccountResponse", 1001, "The account could not be found.");
        }
        if (p.containsKey("nickname") && !capabilities(account).contains("MODIFY_NICKNAME")
                || p.containsKey("savingsGoal") && !capabilities(account).contains("MODIFY_GOAL")) {
            return plistError("AccountResponse", 1005, "This account can't be changed.");
        }
        if (p.containsKey("nickname")) {
            String nickname = p.get("nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 20) {
                return plistError("AccountResponse", 1002, "Nicknames must be 1 to 20 characters.");
            }
            account.addProperty("nickname", nickname);
        }
        if ("false".equals(p.get("savingsGoal"))) {
            account.remove("goalAmount");
        } else if ("true".equals(p.get("savingsGoal"))) {
            try {
                account.addProperty("goalAmount", new BigDecimal(p.get("goalAmount")).setScale(2, RoundingMode.HALF_UP)
                        .toPlainString());
            } catch (RuntimeException e) {
                return plistError("AccountResponse", 1003, "The goal amount is not a valid amount.");
            }
        }
        return plist("<key>AccountResponse</key>" + accountResponse(account));
    }

    /**
     * Stores the account's new image, so the next log-in and getImage serve it: one of the stock images, named by its
     * ids, or a picture the customer sent (thumbnailImage and fullSizeImage), under fresh ids.
     */
    private static Object setImage(BankServer s, BankServer.Request r) {
        Map<String, String> p = r.fields();
        JsonObject account = atIndex(s, p.get("accountIndex"));
        boolean stock = p.containsKey("thumbnailImageId") && p.containsKey("fullSizeImageId");
        if (account == null || !stock && (!p.containsKey("thumbnailImage") || !p.containsKey("fullSizeImage"))) {
            return plistError("AccountResponse", 1001, "The image could not be saved.");
        }
        if (stock) {
            account.addProperty("thumbnailId", p.get("thumbnailImageId"));
            account.addProperty("imageId", p.get("fullSizeImageId"));
            account.remove("thumbnailImage");
            account.remove("fullSizeImage");
            return plist("<key>AccountResponse</key>" + accountResponse(account));
        }
        int next = s.state.has("nextImageId") ? s.state.get("nextImageId").getAsInt() : 1000;
        s.state.addProperty("nextImageId", next + 2);
        account.addProperty("thumbnailId", "T" + next);
        account.addProperty("imageId", "I" + (next + 1));
        account.addProperty("thumbnailImage", p.get("thumbnailImage"));
        account.addProperty("fullSizeImage", p.get("fullSizeImage"));
        return plist("<key>AccountResponse</key>" + accountResponse(account));
    }

    private static Object getImage(BankServer s, BankServer.Request r) {
        String id = r.fields().get("thumbnailImageId");
        for (JsonElement e : accounts(s)) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("thumbnailImage") && str(a, "thumbnailId").equals(id)) {
                return plist("<key>AccountResponse</key><dict>" + entry("thumbnailImage", str(a, "thumbnailImage"))
                        + "</dict>");
            }
        }
        return plistError("AccountResponse", 1004, "There is no image with that id.");
    }

    /** The products the customer holds no more of than the product allows. */
    private static Object openingTypes(BankServer s, BankServer.Request r) {
        String customer = r.fields().get("customerNumber");
        StringBuilder types = new StringBuilder();
        for (JsonElement e : arr(s.state, "accountOpeningTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (held(s, customer, str(t, "productCode")) >= (t.has("maxHeld") ? t.get("maxHeld").getAsInt() : 10)) {
                continue;
            }
            types.append("<dict>").append(entry("productName", str(t, "productName")))
                    .append(entry("productCode", str(t, "productCode")))
                    .append(entry("title", str(t, "productName")))
                    .append(entry("description", str(t, "description")))
                    .append("<key>interestRate</key><real>").append(t.get("interestRate").getAsString()).append("</real>")
                    .append("<key>savingsGoal</key>").append(t.get("savingsGoal").getAsBoolean() ? "<true/>" : "<false/>")
                    .append("</dict>");
        }
        return plist("<key>ValidAccountTypesResponse</key><dict><key>validAccountTypes</key><array>" + types + "</array></dict>");
    }

    /** Opens the product for the customer with a zero balance, and answers with the updated account groups. */
    private static Object openAccount(BankServer s, BankServer.Request r) {
        Map<String, String> p = r.fields();
        JsonObject type = null;
        for (JsonElement e : arr(s.state, "accountOpeningTypes")) {
            if (str(e.getAsJsonObject(), "productCode").equals(p.get("productCode"))) {
                type = e.getAsJsonObject();
            }
        }
        String customer = p.getOrDefault("customerNumber", "");
        if (type == null || customer.isEmpty()) {
            return plistError("AccountOpenResponse", 2001, "This account can't be opened.");
        }
        int next = s.state.has("nextAccountNumber") ? s.state.get("nextAccountNumber").getAsInt() : 4000001;
        s.state.addProperty("nextAccountNumber", next + 1);
        JsonObject a = new JsonObject();
        String number = String.format("%07d", next);
        a.addProperty("id", "A" + number);
        a.addProperty("enterpriseAccountId", "EA" + number);
        a.addProperty("customerNumber", customer);
        a.addProperty("bankCode", "02");
        a.addProperty("branchCode", "0100");
        a.addProperty("accountNumber", number);
        a.addProperty("suffix", "000");
        a.addProperty("formattedAccountNumber", "02-0100-" + number + "-000");
        a.addProperty("accountType", "C");
        a.addProperty("productCode", str(type, "productCode"));
        a.addProperty("productName", str(type, "productName"));
        a.addProperty("accountDesc", str(type, "productName"));
        String nickname = p.get("nickname");
        a.addProperty("nickname", nickname == null || nickname.isBlank() || "null".equals(nickname)
                ? str(type, "productName") : nickname.trim());
        a.addProperty("currency", "NZD");
        a.addProperty("currentBalance", "0.00");
        a.addProperty("availableBalance", "0.00");
        a.addProperty("groupTypeCode", str(type, "groupTypeCode"));
        a.addProperty("groupTypeName", str(type, "groupTypeName"));
        a.add("capabilities", type.getAsJsonArray("capabilities").deepCopy());
        a.addProperty("thumbnailId", "T" + number);
        a.addProperty("imageId", "I" + number);
        if ("true".equals(p.get("savingsGoal")) && p.get("goalAmount") != null) {
            a.addProperty("goalAmount", p.get("goalAmount"));
        }
        accounts(s).add(a);
        registerAccount(s, str(a, "id"));
        return plist("<key>AccountOpenResponse</key><dict>" + entry("accountNumberHash", str(a, "id")) + "</dict>"
                + accountGroupsPlist(s));
    }

    /**
     * The customer's accounts as the log-in answer carries them: an AccountGroupsContainerRequest dict whose
     * AccountGroupsContainer array holds one dict per group (in order of first appearance), each with its accounts.
     */
    public static String accountGroupsPlist(BankServer s) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject a : mine(s)) {
            groups.computeIfAbsent(str(a, "groupTypeCode"), k -> new ArrayList<>()).add(a);
            names.put(str(a, "groupTypeCode"), str(a, "groupTypeName"));
        }
        StringBuilder out = new StringBuilder("<key>AccountGroupsContainerRequest</key><dict>"
                + "<key>AccountGroupsContainer</key><array>");
        Map<JsonObject, Integer> instant = instantBalanceNumbers(mine(s));
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            out.append("<dict>").append(entry("groupTypeCode", group.getKey()))
                    .append(entry("groupTypeName", names.get(group.getKey()))).append("<key>accounts</key><array>");
            for (JsonObject a : group.getValue()) {
                out.append("<dict>");
                for (String key : new String[]{"enterpriseAccountId", "accountType", "productCode", "productName",
                        "formattedAccountNumber", "currency"}) {
                    out.append(entry(key, str(a, key)));
                }
                out.append(entry("accountNumberHash", str(a, "id")))
                        .append(entry("accountDesc", description(a)))
                        .append(entry("accountNickname", str(a, "nickname")))
                        .append(entry("currentBalance", money(a, "currentBalance").toPlainString()))
                        .append(entry("availableBalance", money(a, "availableBalance").toPlainString()))
                        .append("<key>accountListIndex</key><integer>").append(accountIndex(s, a)).append("</integer>")
                        // Instant balances show in list order, numbered from 1; 0 is an account the customer took out.
                        .append("<key>alvoLixSequenceIndex</key><integer>").append(instant.getOrDefault(a, 0))
                        .append("</integer>")
                        .append("<key>ImageDetails</key><dict>").append(entry("thumbnailId", str(a, "thumbnailId")))
                        .append(entry("imageId", str(a, "imageId"))).append("</dict>");
                if (a.has("goalAmount")) {
                    out.append("<key>GoalDetails</key><dict>").append(entry("goalAmount", str(a, "goalAmount")))
                            .append("</dict>");
                }
                out.append("<key>capabilities</key><array>");
                for (String capability : capabilities(a)) {
                    out.append("<string>").append(xml(capability)).append("</string>");
                }
                out.append("</array></dict>");
            }
            out.append("</array></dict>");
        }
        return out.append("</array></dict>").toString();
    }

    private static String accountResponse(JsonObject a) {
        StringBuilder out = new StringBuilder("<dict>");
        out.append(entry("accountDesc", description(a))).append(entry("nickname", str(a, "nickname")))
                .append(entry("productName", str(a, "productName")))
                .append(entry("thumbnailId", str(a, "thumbnailId"))).append(entry("imageId", str(a, "imageId")));
        if (a.has("goalAmount")) {
            out.append("<key>goal</key><dict>").append(entry("amount", str(a, "goalAmount"))).append("</dict>");
        }
        out.append("<key>errors</key><array/>");
        return out.append("</dict>").toString();
    }

    private static String plist(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\"><dict>" + body + "</dict></plist>";
    }

    private static String plistError(String response, int id, String message) {
        return plist("<key>" + response + "</key><dict><key>errors</key><array><dict><key>id</key><integer>" + id
                + "</integer>" + entry("message", message) + "</dict></array></dict>");
    }

    private static String entry(String key, String value) {
        return "<key>" + key + "</key><string>" + xml(value) + "</string>";
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- state helpers ----

    private static JsonArray accounts(BankServer s) {
        return arr(s.state, "accounts");
    }

    /** The logged-in customer's accounts, in list order (their place in this list is their accountListIndex). */
    private static List<JsonObject> mine(BankServer s) {
        String owner = ProfileEndpoints.sessionCustomerNumber(s);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : accounts(s)) {
            if (str(e.getAsJsonObject(), "customerNumber").equals(owner)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    /** Whether the balance shows before log-in: unless the customer took it out in the instant balance settings. */
    static boolean instantBalance(JsonObject a) {
        return !a.has("instantBalance") || a.get("instantBalance").getAsBoolean();
    }

    /** Instant balances are numbered from 1 in the customer's list order; an account taken out has no number. */
    static Map<JsonObject, Integer> instantBalanceNumbers(List<JsonObject> accounts) {
        Map<JsonObject, Integer> numbers = new java.util.IdentityHashMap<>();
        for (JsonObject a : accounts) {
            if (instantBalance(a)) {
                numbers.put(a, numbers.size() + 1);
            }
        }
        return numbers;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    /** The account's description as the app shows it (titles, confirmations): its nickname, else the product's. */
    static String description(JsonObject a) {
        return str(a, "nickname").isBlank() ? str(a, "accountDesc") : str(a, "nickname");
    }

    private static List<String> capabilities(JsonObject a) {
        List<String> caps = new ArrayList<>();
        if (a.has("capabilities")) {
            a.getAsJsonArray("capabilities").forEach(c -> caps.add(c.getAsString()));
        }
        return caps;
    }

    private static JsonObject available(boolean available) {
        JsonObject o = new JsonObject();
        o.addProperty("available", available);
        return o;
    }

    private static JsonObject accountNumberParts(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"bankCode", "branchCode", "accountNumber", "suffix"}) {
            o.addProperty(key, str(a, key));
        }
        return o;
    }

    private static JsonObject find(BankServer s, String id) {
        for (JsonElement e : accounts(s)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject atIndex(BankServer s, String index) {
        try {
            return mine(s).get(Integer.parseInt(index));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int accountIndex(BankServer s, JsonObject a) {
        List<JsonObject> all = mine(s);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) == a) {
                return i;
            }
        }
        return -1;
    }

    private static int held(BankServer s, String customer, String productCode) {
        int held = 0;
        for (JsonElement e : accounts(s)) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "customerNumber").equals(customer) && str(a, "productCode").equals(productCode)) {
                held++;
            }
        }
        return held;
    }

    /** Only transaction and savings accounts (type C) close, and never the customer's last one. */
    private static boolean closable(BankServer s, JsonObject a) {
        return "C".equals(str(a, "accountType")) && countOfType(s, a) > 1;
    }

    private static int countOfType(BankServer s, JsonObject a) {
        int count = 0;
        for (JsonElement e : accounts(s)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "customerNumber").equals(str(a, "customerNumber")) && "C".equals(str(o, "accountType"))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }
}
