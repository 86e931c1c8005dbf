package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the bank server's payee pages (not the bank's code), the ones TalreTroService calls: the payee
 * list, adding, editing and deleting a payee, and the registered payee companies. Like the bank's older /app/xml
 * pages they answer with an XML property list ("TalreTroResponse" with the array "dalnoTos", or "errors" holding
 * a message). Answers are computed from the server's state, seeded from stubs/data.json under "payees":
 * {"nextIndex": the index the next payee gets, "payees": [...], "companies": [...], "history": [...]}; a payee is stored with the
 * keys the app reads (dalnoToIndex, companyCode, payeeName, accountNumber, identifier, payerName,
 * from/to Particulars, Code and Reference, imageId).
 */
public final class PayeeEndpoints {

    static final String PATH = "/mib/app/xml/v2/dalnoto/";
    private static final String[] TEXT_KEYS = {"payeeName", "accountNumber", "identifier", "payerName",
            "fromParticulars", "fromCode", "fromReference", "toParticulars", "toCode", "toReference"};

    private PayeeEndpoints() {
    }

    public static void register(BankServer server) {
        server.route("GET " + PATH + "list.htm", (s, r) -> payeeList(s, -1));
        server.route("POST " + PATH + "create.htm", PayeeEndpoints::create);
        server.route("POST " + PATH + "edit.htm", PayeeEndpoints::edit);
        server.route("POST " + PATH + "delete.htm", PayeeEndpoints::delete);
        server.route("GET " + PATH + "companies.htm", (s, r) -> companies(s));
        server.route("GET " + PATH + "company.htm", PayeeEndpoints::company);
        server.route("GET /api/payees/*", PayeeEndpoints::payments);
    }

    /**
     * GET /api/payees/{dalnoToIndex}/transactions, the payments to one payee (its details screen): the seeded ones
     * ("payees"/"history": dalnoToIndex, daysAgo, amount, description, particulars, code, reference) and those made
     * today to the payee's name through the make-a-payment endpoint ("payments"/"made"), as money out.
     */
    private static Object payments(BankServer server, BankServer.Request request) {
        String[] parts = request.path.split("/");
        JsonObject payee = parts.length == 5 && "transactions".equals(parts[4]) ? findPayee(server, parseInt(parts[3], -1)) : null;
        if (payee == null) {
            return new BankServer.Status(404, Map.of("error", "The payee was not found."));
        }
        JsonArray out = new JsonArray();
        JsonObject store = store(server);
        java.time.format.DateTimeFormatter slash = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        for (JsonElement e : store.has("history") ? store.getAsJsonArray("history") : new JsonArray()) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("dalnoToIndex").getAsInt() == payee.get("dalnoToIndex").getAsInt()) {
                out.add(payment(h.get("description").getAsString(), h.get("amount").getAsBigDecimal(),
                        java.time.LocalDate.now().minusDays(h.get("daysAgo").getAsInt()).format(slash), h));
            }
        }
        JsonObject made = server.state.getAsJsonObject("payments");
        for (JsonElement e : made == null ? new JsonArray() : made.getAsJsonArray("made")) {
            JsonObject m = e.getAsJsonObject();
            if (payee.get("payeeName").getAsString().equals(m.get("payee").getAsString())) {
                out.add(payment(m.get("payee").getAsString(), m.get("amount").getAsBigDecimal(),
                        java.time.LocalDate.parse(m.get("date").getAsString()).format(slash), m.getAsJsonObject("statementDetails")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("transactions", out);
        return answer;
    }

    /** One payment to the payee as the app's statement reader takes it: money out, processed. */
    private static JsonObject payment(String description, java.math.BigDecimal amount, String date, JsonObject details) {
        JsonObject t = new JsonObject();
        t.addProperty("description", description);
        t.addProperty("amount", amount.negate());
        t.addProperty("date", date);
        t.addProperty("status", "PROCESSED");
        JsonObject statement = new JsonObject();
        for (String key : new String[]{"particulars", "code", "reference"}) {
            statement.addProperty(key, details != null && details.has(key) ? details.get(key).getAsString() : "");
        }
        t.add("fromStatementDetails", statement);
        return t;
    }

    /**
     * A new payee: a registered company (companyCode other than -1) or a person or business named by payeeName
     * and a bank account number. Answers with the whole list and the new payee's index.
     */
    private static Object create(BankServer server, BankServer.Request request) {
        Map<String, String> form = request.fields();
        int companyCode = parseInt(form.get("companyCode"), -1);
        JsonObject payee = new JsonObject();
        if (companyCode != -1) {
            JsonObject company = findCompany(server, companyCode);
            if (company == null) {
                return error("The payee company was not found.");
            }
            form.put("payeeName", company.get("companyName").getAsString());
            form.put("accountNumber", company.has("accountNumber") ? company.get("accountNumber").getAsString() : "");
        } else {
            String problem = checkPersonal(form);
            if (problem != null) {
                return error(problem);
            }
        }
        JsonObject store = store(server);
        int index = store.get("nextIndex").getAsInt();
        store.addProperty("nextIndex", index + 1);
        payee.addProperty("dalnoToIndex", index);
        payee.addProperty("companyCode", companyCode);
        for (String key : TEXT_KEYS) {
            payee.addProperty(key, form.getOrDefault(key, ""));
        }
        payee.addProperty("imageId", "");
        payees(server).add(payee);
        return payeeList(server, index);
    }

    /** New details for the payee at dalnoToIndex; a person's name and account number are checked as on adding. */
    private static Object edit(BankServer server, BankServer.Request request) {
        Map<String, String> form = request.fields();
        JsonObject payee = findPayee(server, parseInt(form.get("dalnoToIndex"), -1));
        if (payee == null) {
            return error("The payee was not found.");
        }
        if (payee.get("companyCode").getAsInt() == -1 && form.containsKey("payeeName")) {
            String problem = checkPersonal(form);
            if (problem != null) {
                return error(problem);
            }
        }
        for (String key : TEXT_KEYS) {
            if (form.containsKey(key)) {
                payee.addProperty(key, form.get(key));
            }
        }
        return payeeList(server, -1);
    }

    private static Object delete(BankServer server, BankServer.Request request) {
        int index = parseInt(request.fields().get("dalnoToIndex"), -1);
        JsonArray all = payees(server);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("dalnoToIndex").getAsInt() == index) {
                all.remove(i);
                return payeeList(server, -1);
            }
        }
        return error("The payee was not found.");
    }

    private static Object companies(BankServer server) {
        StringBuilder xml = new StringBuilder("<dict><key>DalnoToCompanyListResponse</key><dict><key>dalnoToCompanyList</key><array>");
        for (JsonElement e : companyList(server)) {
            JsonObject c = e.getAsJsonObject();
            xml.append("<dict>").append(entry("companyName", c.get("companyName")))
                    .append(entry("companyCode", c.get("companyCode"))).append("</dict>");
        }
        return plist(xml.append("</array></dict></dict>").toString());
    }

    /**
     * One company's payment detail rules as data.json holds them; an unknown code is answered with companyCode -1,
     * which the app refuses. Per field (particulars, code, reference): a mask of 12 rule characters in brackets and a
     * loading text of 12 character classes ('M' over N, D or Z: a digit, C: a letter, X: any or none), a rule (the
     * help text the app shows) and a protect flag; a field whose classes take no blank is one the payee must be given.
     */
    private static Object company(BankServer server, BankServer.Request request) {
        int code = parseInt(request.fields().get("companyCode"), -1);
        JsonObject c = findCompany(server, code);
        StringBuilder xml = new StringBuilder("<dict><key>DalnoToCompanyDetailsResponse</key><dict><key>company</key><dict>");
        if (c == null) {
            xml.append(entry("companyCode", -1));
        } else {
            for (Map.Entry<String, JsonElement> field : c.entrySet()) {
                xml.append(entry(field.getKey(), field.getValue()));
            }
        }
        return plist(xml.append("</dict></dict></dict>").toString());
    }

    /** The whole payee list; createdIndex (when not -1) is the payee just added. */
    private static Object payeeList(BankServer server, int createdIndex) {
        StringBuilder xml = new StringBuilder("<dict><key>TalreTroResponse</key><dict>");
        if (createdIndex != -1) {
            xml.append(entry("dalnoToIndex", createdIndex));
        }
        xml.append("<key>dalnoTos</key><array>");
        for (JsonElement e : payees(server)) {
            xml.append("<dict>");
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                xml.append(entry(field.getKey(), field.getValue()));
            }
            xml.append("</dict>");
        }
        return plist(xml.append("</array></dict></dict>").toString());
    }

    private static String error(String message) {
        return plist("<dict><key>TalreTroResponse</key><dict><key>errors</key><array><dict>"
                + entry("message", message) + "</dict></array><key>dalnoTos</key><array/></dict></dict>");
    }

    /** Null when a person's payee is acceptable: a name and a 15 or 16 digit New Zealand account number. */
    private static String checkPersonal(Map<String, String> form) {
        String name = form.getOrDefault("payeeName", "").trim();
        String digits = form.getOrDefault("accountNumber", "").replaceAll("[-\\s]", "");
        if (name.isEmpty()) {
            return "Enter the payee's name.";
        }
        if (!digits.matches("\\d{15,16}")) {
            return "Enter a valid account number.";
        }
        return null;
    }

    private static String entry(String key, Object value) {
        String v;
        if (value instanceof JsonElement) {
            JsonElement e = (JsonElement) value;
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) {
                return "<key>" + escape(key) + "</key>" + (e.getAsBoolean() ? "<true/>" : "<false/>");
            }
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
                return "<key>" + escape(key) + "</key><integer>" + e.getAsInt() + "</integer>";
            }
            v = e.isJsonNull() ? "" : e.getAsString();
        } else if (value instanceof Integer) {
            return "<key>" + escape(key) + "</key><integer>" + value + "</integer>";
        } else {
            v = String.valueOf(value);
        }
        return "<key>" + escape(key) + "</key><string>" + escape(v) + "</string>";
    }

    private static String plist(String dict) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><plist version=\"1.0\">" + dict + "</plist>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject store(BankServer server) {
        JsonObject store = server.state.getAsJsonObject("payees");
        if (store == null) {
            store = new JsonObject();
            store.addProperty("nextIndex", 1);
            store.add("payees", new JsonArray());
            store.add("companies", new JsonArray());
            server.state.add("payees", store);
        }
        return store;
    }

    private static JsonArray payees(BankServer server) {
        return store(server).getAsJsonArray("payees");
    }

    private static JsonArray companyList(BankServer server) {
        JsonObject store = store(server);
        return store.has("companies") ? store.getAsJsonArray("companies") : new JsonArray();
    }

    private static JsonObject findPayee(BankServer server, int index) {
        for (JsonElement e : payees(server)) {
            if (e.getAsJsonObject().get("dalnoToIndex").getAsInt() == index) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findCompany(BankServer server, int code) {
        for (JsonElement e : companyList(server)) {
            if (e.getAsJsonObject().get("companyCode").getAsInt() == code) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
