package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Documents part of the bank server's replacement (state key "documents"): statements per account,
 * tax certificates, term deposit certificates, home loan and KiwiSaver annual summaries, proof of
 * account letters, the paper/online delivery options and the paper statement fee. The app calls the same documents calls
 * under /api/documents (documents API flag off) and /v2/documents (flag on). Downloads (statements, certificates,
 * annual summaries) are small PDF files written from the state.
 */
final class DocumentEndpoints {

    private static final String[] PREFIXES = {"/api/documents", "/v2/documents"};

    private DocumentEndpoints() {
    }

    static void register(BankServer server) {
        for (String p : PREFIXES) {
            server.route("GET " + p + "/statements/relationships", (s, r) -> relationships(s));
            server.route("GET " + p + "/taxcertificates", (s, r) -> wrap("taxCertificateSummaries", root(s).get("taxCertificates")));
            server.route("GET " + p + "/termdepositcertificates", (s, r) -> wrap("termDepositCertificates", root(s).get("termDepositCertificates")));
            server.route("GET " + p + "/loansannualsummaries", (s, r) -> wrap("loansAnnualSummaries", root(s).get("loansAnnualSummaries")));
            server.route("GET " + p + "/kiwisaverannualstatements", (s, r) -> wrap("zensazoAnnualStatements", root(s).get("kiwiSaverAnnualStatements")));
            server.route("GET " + p + "/options", (s, r) -> root(s).get("options"));
            server.route("POST " + p + "/options/paperoff", (s, r) -> setAllDelivery(s, "online"));
            server.route("POST " + p + "/options/paperon", (s, r) -> setAllDelivery(s, "paper"));
            server.route("POST " + p + "/options/alerts", DocumentEndpoints::updateAlerts);
            // An account summary's More menu asks for the proof of the account it shows, by the account's own id.
            for (JsonElement e : server.state.getAsJsonArray("accounts")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                server.route("GET " + p + "/proofofaccount/" + id, (s, r) -> pdf("Proof of account: " + root(s).get("customerName").getAsString()
                        + " holds " + e.getAsJsonObject().get("nickname").getAsString() + " " + e.getAsJsonObject().get("formattedAccountNumber").getAsString()));
            }
            server.route("GET " + p + "/tax-certificates/*", DocumentEndpoints::taxCertificatePdf);
            server.route("GET " + p + "/loans-annual-summaries/*", (s, r) -> annualPdf(s, r, "loansAnnualSummaries", "Home loan annual summary"));
            server.route("GET " + p + "/zensazo-annual-statements/*", (s, r) -> annualPdf(s, r, "kiwiSaverAnnualStatements", "KiwiSaver annual statement"));
            server.route("GET " + p + "/termdepositcertificates/*", DocumentEndpoints::termDepositCertificatePdf);
            server.route("GET " + p + "/proofofaccount/*", (s, r) -> proofOfAccount(s, lastSegment(r)));
            for (JsonElement e : statementAccounts(server)) {
                JsonObject account = e.getAsJsonObject().getAsJsonObject("account");
                String id = account.get("id").getAsString();
                server.route("GET " + p + "/statements/accounts/" + id, (s, r) -> statementsFor(s, id));
                for (JsonElement st : e.getAsJsonObject().getAsJsonArray("statements")) {
                    String file = st.getAsJsonObject().get("filename").getAsString();
                    server.route("GET " + p + "/statements/" + id + "/" + file, (s, r) -> statementPdf(s, id, file));
                }
            }
        }
        server.route("GET /v3/documents/deliveryoptions", (s, r) -> wrap("deliveryOptions", root(s).get("deliveryOptions")));
        server.route("POST /v3/documents/deliveryoptions", DocumentEndpoints::postDeliveryOption);
        server.route("GET /mib/api/configuration/nonCustomerData", (s, r) -> nonCustomerData(s));
        server.route("GET /api/configuration/nonCustomerData", (s, r) -> nonCustomerData(s)); // the address lookup's path
    }

    /**
     * The bank's configuration for all customers: the paper statement fee (WellaBexFeeApi), the tax types (TaxTypesApi)
     * and where the address lookup finds addresses (this server's /address, ProfileEndpoints).
     */
    private static Object nonCustomerData(BankServer s) {
        JsonObject answer = new JsonObject();
        answer.add("wellaBexFee", root(s).get("paperStatementFee"));
        // The tax types a customer can pay Inland Revenue for (pay tax): "payments"."taxTypes".
        answer.add("taxTypeList", s.state.getAsJsonObject("payments").get("taxTypes"));
        answer.addProperty("taxTypeListCommonCount", s.state.getAsJsonObject("payments").getAsJsonArray("taxTypes").size());
        answer.addProperty("garleZaAddressApiKey", "stub");
        answer.addProperty("garleZaAddressApiUrl", s.url() + "address");
        return answer;
    }

    private static JsonObject root(BankServer s) {
        return s.state.getAsJsonObject("documents");
    }

    private static JsonArray statementAccounts(BankServer s) {
        return root(s).getAsJsonArray("statementAccounts");
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value == null ? new JsonArray() : value);
        return answer;
    }

    private static JsonObject findAccount(BankServer s, String id) {
        for (JsonElement e : statementAccounts(s)) {
            if (e.getAsJsonObject().getAsJsonObject("account").get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Each account's latest statement, grouped by how the customer holds the account. */
    private static Object relationships(BankServer s) {
        JsonObject answer = new JsonObject();
        for (String group : new String[]{"individual", "joint", "nonPersonal"}) {
            JsonObject holder = new JsonObject();
            holder.addProperty("name", group.equals("individual") ? "" : root(s).get("customerName").getAsString());
            JsonArray summaries = new JsonArray();
            for (JsonElement e : statementAccounts(s)) {
                JsonObject entry = e.getAsJsonObject();
                if (!entry.get("relationship").getAsString().equals(group)) {
                    continue;
                }
                JsonArray statements = entry.getAsJsonArray("statements");
                JsonObject summary = new JsonObject();
                summary.add("account", entry.get("account"));
                summary.add("customerNumber", root(s).get("customerNumber"));
                String latest = "";
                for (JsonElement st : statements) {
                    String date = st.getAsJsonObject().get("date").getAsString();
                    latest = date.compareTo(latest) > 0 ? date : latest;
                }
                summary.addProperty("latestStatementDate", latest);
                summary.addProperty("statementGroup", "1");
                summaries.add(summary);
            }
            holder.add("statements", summaries);
            JsonArray groupList = new JsonArray();
            if (summaries.size() > 0) {
                groupList.add(holder);
            }
            answer.add(group, groupList);
        }
        return answer;
    }

    private static Object statementsFor(BankServer s, String id) {
        JsonObject entry = findAccount(s, id);
        if (entry == null) {
            return new BankServer.Status(404, wrap("generalErrors", new JsonArray()));
        }
        JsonObject answer = new JsonObject();
        answer.add("account", entry.get("account"));
        answer.add("statements", entry.get("statements"));
        return answer;
    }

    private static String accountLine(JsonObject account) {
        JsonObject number = account.getAsJsonObject("accountNumber");
        return account.get("productName").getAsString() + " " + number.get("bank").getAsString() + "-"
                + number.get("branch").getAsString() + "-" + number.get("accountNumber").getAsString() + "-"
                + number.get("suffix").getAsString();
    }

    private static Object statementPdf(BankServer s, String id, String file) {
        JsonObject entry = findAccount(s, id);
        for (JsonElement st : entry.getAsJsonArray("statements")) {
            JsonObject statement = st.getAsJsonObject();
            if (statement.get("filename").getAsString().equals(file)) {
                return pdf("Statement " + statement.get("number").getAsString() + " " + accountLine(entry.getAsJsonObject("account"))
                        + " " + statement.get("date").getAsString() + " closing balance " + statement.get("closingBalance").getAsString());
            }
        }
        return new BankServer.Status(404, "");
    }

    /** A letter that the account's holder (a customer who logs in) holds the account, named by its enterprise id. */
    private static Object proofOfAccount(BankServer s, String enterpriseId) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("enterpriseAccountId").getAsString().equals(enterpriseId)) {
                for (JsonElement c : s.state.getAsJsonObject("login").getAsJsonArray("customers")) {
                    if (c.getAsJsonObject().get("customerNumber").equals(account.get("customerNumber"))) {
                        return pdf("Proof of account: " + c.getAsJsonObject().get("customerName").getAsString() + " holds "
                                + account.get("productName").getAsString() + " " + account.get("formattedAccountNumber").getAsString());
                    }
                }
            }
        }
        return new BankServer.Status(404, "");
    }

    private static String lastSegment(BankServer.Request r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    /** A tax certificate's PDF, by its file name and correspondence id. */
    private static Object taxCertificatePdf(BankServer s, BankServer.Request r) {
        for (JsonElement summary : root(s).getAsJsonArray("taxCertificates")) {
            for (JsonElement e : summary.getAsJsonObject().getAsJsonArray("taxCertificates")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("filename").getAsString().equals(lastSegment(r)) && c.get("correspondenceId").getAsString().equals(r.fields().get("correspondenceId"))) {
                    return pdf("Tax certificate: " + c.get("description").getAsString() + ", " + c.get("customerName").getAsString()
                            + ", IRD number " + c.get("irdNumber").getAsString() + ", issued " + c.get("creationDate").getAsString());
                }
            }
        }
        return new BankServer.Status(404, "");
    }

    /** A home-loan summary's or KiwiSaver statement's PDF (state key), by its file name and document id. */
    private static Object annualPdf(BankServer s, BankServer.Request r, String key, String title) {
        for (JsonElement e : root(s).getAsJsonArray(key)) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("filename").getAsString().equals(lastSegment(r)) && d.get("documentId").getAsString().equals(r.fields().get("documentId"))) {
                return pdf(title + " " + d.get("documentYear").getAsString() + " for account " + d.get("accountId").getAsString());
            }
        }
        return new BankServer.Status(404, "");
    }

    /** A term-deposit certificate's PDF, by the link the certificate list gave (under /api or /v2). */
    private static Object termDepositCertificatePdf(BankServer s, BankServer.Request r) {
        String href = r.path.substring(r.path.indexOf("/documents/"));
        for (JsonElement e : root(s).getAsJsonArray("termDepositCertificates")) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonObject("_links").getAsJsonObject("content").get("href").getAsString().equals(href)) {
                return pdf("Term deposit certificate " + c.get("accountNumberFormatted").getAsString() + " "
                        + c.get("documentDate").getAsString() + ", " + c.get("customerName").getAsString());
            }
        }
        return new BankServer.Status(404, "");
    }

    /** A one-page PDF showing one line of text. */
    static String pdf(String text) {
        String safe = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 11 Tf 40 800 Td (" + safe + ") Tj ET";
        return "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >> endobj\n"
                + "4 0 obj << /Length " + stream.length() + " >> stream\n" + stream + "\nendstream endobj\n"
                + "5 0 obj << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";
    }

    /** Sets every document of every customer to one delivery method and returns the options. */
    private static Object setAllDelivery(BankServer s, String method) {
        for (JsonElement e : root(s).getAsJsonArray("deliveryOptions")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("documentDeliveryOptions")) {
                d.getAsJsonObject().addProperty("deliveryOption", method);
            }
        }
        return refreshOverall(s);
    }

    private static Object postDeliveryOption(BankServer s, BankServer.Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String customer = body.get("customerNumber").getAsString();
        for (JsonElement e : root(s).getAsJsonArray("deliveryOptions")) {
            JsonObject option = e.getAsJsonObject();
            if (option.get("customerNumber").getAsString().equals(customer)) {
                option.add("documentDeliveryOptions", body.get("documentDeliveryOptions"));
                refreshOverall(s);
                return "";
            }
        }
        return new BankServer.Status(404, wrap("generalErrors", new JsonArray()));
    }

    /** The options' overall delivery: all online, all on paper, or mixed, from the per-customer options. */
    private static JsonObject refreshOverall(BankServer s) {
        boolean online = false;
        boolean paper = false;
        for (JsonElement e : root(s).getAsJsonArray("deliveryOptions")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("documentDeliveryOptions")) {
                boolean isPaper = d.getAsJsonObject().get("deliveryOption").getAsString().equals("paper");
                paper |= isPaper;
                online |= !isPaper;
            }
        }
        JsonObject options = root(s).getAsJsonObject("options");
        options.addProperty("deliveryOption", paper && online ? "mixed" : paper ? "allPaper" : "allOnline");
        return options;
    }

    private static Object updateAlerts(BankServer s, BankServer.Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject options = root(s).getAsJsonObject("options");
        options.add("alertOptions", body.get("alertOptions"));
        return options;
    }
}
