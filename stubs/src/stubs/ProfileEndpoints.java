package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank server's profile endpoints (not the bank's code): the customer details list
 * (CustomerDetailsApi), a customer's addresses read and replaced (CustomerAddressesApi), the log-in / card
 * approval requests (AuthRequestApi), the instant balance settings (AlvoLixSettingService), the feature states, the
 * registered devices listed, renamed and removed (RegisteredDevicesApi) and the open-banking grants (ConnectionsService), the customer locking their own access (BlockDeviceApi: sets "blocked" on
 * the customer under "login"), and the postal service's address finder that the address lookup asks (suggest.json,
 * details.json under /address, from "profile"."postAddresses", DPID, AddressLine1-5 and Postcode each). Answers are computed from the server's state, seeded from stubs/data.json
 * under "profile": {"customers": {customerNumber: [customer, ...]}, "authRequests": {customerNumber: [request,
 * ...]}, "registeredDevices": {customerNumber: [device, ...]}, "grants": {customerNumber: [grant, ...]}}. The logged-in customer is the one LoginEndpoints keeps in loginRuntime.session.customerNumber.
 */
public final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    public static void register(BankServer server) {
        server.route("GET /mib/api/customers", (s, r) -> customers(s));
        server.route("GET /v2/multichannelauthentications", (s, r) -> pendingRequest(s));
        server.route("PUT /v2/multichannelauthentications", ProfileEndpoints::answerRequest);
        server.route("POST /mib/app/xml/alvoLixSettings.htm", ProfileEndpoints::saveInstantBalances);
        server.route("GET /mib/api/configuration/tax/rwtRates", (s, r) -> taxSettings(s).getAsJsonArray("rwtRates"));
        server.route("GET /mib/api/tax/prescribed-investor-rates", ProfileEndpoints::pirRates);
        server.route("GET /api/features", (s, r) -> features(s));
        server.route("GET /v1/registereddevices", (s, r) -> registeredDevices(s));
        server.route("POST /v1/registereddevices", ProfileEndpoints::addDevice);
        server.route("GET /v1/grants", (s, r) -> grants(s));
        server.route("POST /mib/api/secondfactor/authenticate-otp", ProfileEndpoints::authenticateOtp);
        server.route("PUT /v3/customeridentities/self/blocked", ProfileEndpoints::block);
        server.route("GET /address/suggest.json", (s, r) -> postAddresses(s, r, "addresses"));
        server.route("GET /address/details.json", (s, r) -> postAddresses(s, r, "details"));
        for (String owner : byOwner(server, "registeredDevices").keySet()) {
            for (JsonElement device : devices(server, owner)) {
                routeDevice(server, device.getAsJsonObject().get("id").getAsString());
            }
        }
        for (String owner : customersByOwner(server).keySet()) {
            for (JsonElement e : customersByOwner(server).getAsJsonArray(owner)) {
                String number = e.getAsJsonObject().get("customerNumber").getAsString();
                String path = "/v2/personalcustomers/" + number + "/contacts/addresses";
                server.route("GET " + path, (s, r) -> addresses(s, number));
                server.route("PUT " + path, (s, r) -> saveAddresses(s, number, r));
                server.route("PUT /api/customers/" + number, (s, r) -> updateCustomer(s, number, r));
                server.route("GET /mib/api/customers/" + number + "/prescribed-investor-rate", (s, r) -> customerPir(s, number));
            }
        }
    }

    /** The logged-in customer's registered devices: {"meta": {"maxSoftTokens"}, "registereddevices": [...]}. */
    private static Object registeredDevices(BankServer server) {
        String owner = sessionCustomerNumber(server);
        if (owner == null) {
            return new BankServer.Status(401, error("Session Not Valid"));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("maxSoftTokens", 1);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta);
        answer.add("registereddevices", devices(server, owner).deepCopy());
        return answer;
    }

    /** Registers the posted device for the logged-in customer (same hardware id: the stored one) and answers it. */
    private static Object addDevice(BankServer server, BankServer.Request request) {
        String owner = sessionCustomerNumber(server);
        if (owner == null) {
            return new BankServer.Status(401, error("Session Not Valid"));
        }
        JsonObject posted = JsonParser.parseString(request.body).getAsJsonObject();
        JsonArray devices = devices(server, owner);
        for (JsonElement e : devices) {
            if (e.getAsJsonObject().get("hardwareId").equals(posted.get("hardwareId"))) {
                return e;
            }
        }
        JsonObject device = posted.deepCopy();
        device.addProperty("id", owner + "-" + (devices.size() + 1) + "-" + Math.abs(posted.get("hardwareId").getAsString().hashCode()));
        // The bank records the day of activation (the app measures "activated ago" up to the log-in's server day).
        device.addProperty("activated", java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx")));
        devices.add(device);
        routeDevice(server, device.get("id").getAsString());
        return new BankServer.Status(201, device);
    }

    /** The device's own endpoints: renaming / OS update (PUT) and removal (DELETE). */
    private static void routeDevice(BankServer server, String id) {
        server.route("PUT /v1/registereddevices/" + id, (s, r) -> {
            JsonObject device = findDevice(s, id);
            if (device == null) {
                return new BankServer.Status(404, error("No such device"));
            }
            JsonObject posted = JsonParser.parseString(r.body).getAsJsonObject();
            for (String key : posted.keySet()) {
                if (!key.equals("id")) {
                    device.add(key, posted.get(key));
                }
            }
            return new BankServer.Status(204, "");
        });
        // The device's soft token, added when it is activated at log-in: a serial number and an activation code (hex).
        server.route("POST /v1/registereddevices/" + id + "/softtokens", (s, r) -> {
            JsonObject device = findDevice(s, id);
            if (device == null) {
                return new BankServer.Status(404, error("No such device"));
            }
            java.security.SecureRandom random = new java.security.SecureRandom();
            JsonObject token = new JsonObject();
            token.addProperty("serialNumber", String.format("%010d", (long) (random.nextDouble() * 1e10)));
            token.addProperty("activationCode", String.format("%014x", random.nextLong() >>> 8));
            device.add("softToken", token);
            return new BankServer.Status(201, token);
        });
        server.route("DELETE /v1/registereddevices/" + id, (s, r) -> {
            JsonObject device = findDevice(s, id);
            if (device == null) {
                return new BankServer.Status(404, error("No such device"));
            }
            devices(s, sessionCustomerNumber(s)).remove(device);
            return new BankServer.Status(204, "");
        });
    }

    private static JsonObject findDevice(BankServer server, String id) {
        String owner = sessionCustomerNumber(server);
        if (owner == null) {
            return null;
        }
        for (JsonElement e : devices(server, owner)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray devices(BankServer server, String owner) {
        JsonObject byOwner = byOwner(server, "registeredDevices");
        if (!byOwner.has(owner)) {
            byOwner.add(owner, new JsonArray());
        }
        return byOwner.getAsJsonArray(owner);
    }

    /** The logged-in customer's open-banking grants: {"grants": [{id, clientId, clientName, scopes, issued, updated}]}. */
    private static Object grants(BankServer server) {
        String owner = sessionCustomerNumber(server);
        if (owner == null) {
            return new BankServer.Status(401, error("Session Not Valid"));
        }
        JsonObject byOwner = byOwner(server, "grants");
        JsonObject answer = new JsonObject();
        answer.add("grants", byOwner.has(owner) ? byOwner.getAsJsonArray(owner).deepCopy() : new JsonArray());
        return answer;
    }

    /**
     * The postal service's addresses whose full address holds the query "q" (any case), as suggestions ({DPID,
     * FullAddress}, at most "max"), or the address with the "dpid" as details; {"success": true, key: [...]}.
     */
    private static Object postAddresses(BankServer server, BankServer.Request request, String key) {
        Map<String, String> query = request.fields();
        JsonArray found = new JsonArray();
        for (JsonElement e : profile(server).getAsJsonArray("postAddresses")) {
            JsonObject address = e.getAsJsonObject();
            List<String> lines = new java.util.ArrayList<>();
            for (int i = 1; i <= 5 && address.has("AddressLine" + i); i++) {
                lines.add(address.get("AddressLine" + i).getAsString());
            }
            String full = String.join(", ", lines);
            if (key.equals("details") && address.get("DPID").getAsString().equals(query.get("dpid"))) {
                found.add(address);
            } else if (key.equals("addresses") && full.toLowerCase().contains(query.getOrDefault("q", "").toLowerCase())
                    && found.size() < Integer.parseInt(query.getOrDefault("max", "5"))) {
                JsonObject suggestion = new JsonObject();
                suggestion.add("DPID", address.get("DPID"));
                suggestion.addProperty("FullAddress", full);
                found.add(suggestion);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add(key, found);
        return answer;
    }

    private static JsonObject byOwner(BankServer server, String key) {
        JsonObject profile = profile(server);
        if (!profile.has(key)) {
            profile.add(key, new JsonObject());
        }
        return profile.getAsJsonObject(key);
    }

    /** The feature states (FeatureStateRepository): {"features": [{"id", "enabled"}]}, from "profile"."features". */
    private static Object features(BankServer server) {
        if (sessionCustomerNumber(server) == null) {
            return new BankServer.Status(401, error("Session Not Valid"));
        }
        JsonObject profile = profile(server);
        JsonObject answer = new JsonObject();
        answer.add("features", profile.has("features") ? profile.getAsJsonArray("features").deepCopy() : new JsonArray());
        return answer;
    }

    /** The logged-in customer's customer list: the individual customer and any joint or business ones. */
    private static Object customers(BankServer server) {
        String owner = sessionCustomerNumber(server);
        if (owner == null || !customersByOwner(server).has(owner)) {
            return new BankServer.Status(401, error("Session Not Valid"));
        }
        JsonObject answer = new JsonObject();
        answer.add("customers", customersByOwner(server).getAsJsonArray(owner).deepCopy());
        return answer;
    }

    /** The customer's postal and physical addresses, in the addresses list shape. */
    private static Object addresses(BankServer server, String number) {
        JsonObject customer = customer(server, number);
        JsonArray list = new JsonArray();
        list.add(addressEntry("POSTAL", customer.getAsJsonObject("postalAddress")));
        list.add(addressEntry("PHYSICAL", customer.getAsJsonObject("physicalAddress")));
        JsonObject answer = new JsonObject();
        answer.add("addresses", list);
        return answer;
    }

    /**
     * Replaces the customer's addresses with the ones sent; an address with no line is refused (400) and
     * nothing is stored.
     */
    private static Object saveAddresses(BankServer server, String number, BankServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonArray sent = body.has("addresses") && body.get("addresses").isJsonArray()
                ? body.getAsJsonArray("addresses") : new JsonArray();
        JsonObject postal = null;
        JsonObject physical = null;
        for (JsonElement e : sent) {
            JsonObject entry = e.getAsJsonObject();
            JsonArray lines = entry.has("addressLines") && entry.get("addressLines").isJsonArray()
                    ? entry.getAsJsonArray("addressLines") : new JsonArray();
            if (lines.size() == 0 || lines.get(0).getAsString().isBlank()) {
                return new BankServer.Status(400, error("An address needs at least one line"));
            }
            String type = entry.has("addressTypeCode") ? entry.get("addressTypeCode").getAsString() : "";
            if ("POSTAL".equals(type)) {
                postal = customerAddress(entry, lines);
            } else if ("PHYSICAL".equals(type)) {
                physical = customerAddress(entry, lines);
            }
        }
        JsonObject customer = customer(server, number);
        if (postal != null) {
            customer.add("postalAddress", postal);
        }
        if (physical != null) {
            customer.add("physicalAddress", physical);
        }
        return new BankServer.Status(204, "");
    }

    /** The logged-in customer's oldest request still waiting for an answer, or 204 when there is none. */
    private static Object pendingRequest(BankServer server) {
        for (JsonElement e : requests(server)) {
            JsonObject request = e.getAsJsonObject();
            if ("REQUESTED".equals(request.get("state").getAsString())) {
                return request.deepCopy();
            }
        }
        return new BankServer.Status(204, "");
    }

    /**
     * Approves or declines the request with the same "created" time: 404 when there is no such request, 422
     * when it was already answered, 400 for an approval without a one-time password.
     */
    private static Object answerRequest(BankServer server, BankServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        String created = body.has("created") ? body.get("created").getAsString() : "";
        String state = body.has("state") ? body.get("state").getAsString() : "";
        for (JsonElement e : requests(server)) {
            JsonObject stored = e.getAsJsonObject();
            if (!created.equals(stored.get("created").getAsString())) {
                continue;
            }
            if (!"REQUESTED".equals(stored.get("state").getAsString())) {
                return new BankServer.Status(422, error("Already responded"));
            }
            String otp = request.headers.get("bnzapi-otp");
            if ("REQUEST_APPROVED".equals(state) && (otp == null || otp.isBlank())) {
                return new BankServer.Status(400, error("One-time password required"));
            }
            if (!"REQUEST_APPROVED".equals(state) && !"REQUEST_DENIED".equals(state)) {
                return new BankServer.Status(400, error("Unknown state " + state));
            }
            stored.addProperty("state", state);
            return stored.deepCopy();
        }
        return new BankServer.Status(404, error("No such request"));
    }

    /**
     * A customer's contact or tax details saved (CustomerDetailsUpdateProvider's PUT): the body is the whole customer;
     * its contact details (key by key), tax details and prescribed investor rate replace the stored ones, and the stored customer is
     * the answer. An IRD number that is not 8 or 9 digits is refused with the "tax.irdNumber" business error.
     */
    private static Object updateCustomer(BankServer server, String number, BankServer.Request request) {
        if (sessionCustomerNumber(server) == null) {
            return new BankServer.Status(401, error("Session Not Valid"));
        }
        JsonObject update = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject customer = customer(server, number);
        if (update.has("taxDetails") && update.get("taxDetails").isJsonObject()) {
            JsonElement ird = update.getAsJsonObject("taxDetails").get("irdNumber");
            String digits = ird == null || ird.isJsonNull() ? "" : ird.getAsString().replaceAll("[^0-9]", "");
            if (!digits.isEmpty() && (digits.length() < 8 || digits.length() > 9)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("tax.irdNumber", "Please enter a valid IRD number");
                return answer;
            }
        }
        if (update.has("contactDetails") && update.get("contactDetails").isJsonObject() && customer.has("contactDetails")) {
            // A number or address the app leaves out (its form's hidden, unset fields) stays as stored.
            for (Map.Entry<String, JsonElement> entry : customer.getAsJsonObject("contactDetails").entrySet()) {
                if (!update.getAsJsonObject("contactDetails").has(entry.getKey())) {
                    update.getAsJsonObject("contactDetails").add(entry.getKey(), entry.getValue());
                }
            }
        }
        for (String key : new String[]{"contactDetails", "taxDetails", "prescribedInvestorRate"}) {
            if (update.has(key) && !update.get(key).isJsonNull()) {
                customer.add(key, update.get(key));
            }
        }
        return customer;
    }

    /** The prescribed investor rates a customer can pick from, seeded under "taxSettings"."pirRates". */
    private static Object pirRates(BankServer server, BankServer.Request request) {
        JsonObject answer = new JsonObject();
        answer.add("prescribedInvestorRates", taxSettings(server).getAsJsonArray("pirRates"));
        return answer;
    }

    /** The customer's prescribed investor rate: the one saved with the customer, else the highest rate offered. */
    private static Object customerPir(BankServer server, String number) {
        JsonObject customer = customer(server, number);
        if (customer.has("prescribedInvestorRate") && customer.get("prescribedInvestorRate").isJsonObject()) {
            return customer.get("prescribedInvestorRate");
        }
        JsonArray rates = taxSettings(server).getAsJsonArray("pirRates");
        return rates.size() == 0 ? new BankServer.Status(404, error("No PIR")) : rates.get(rates.size() - 1);
    }

    private static JsonObject taxSettings(BankServer server) {
        JsonObject settings = server.state.getAsJsonObject("taxSettings");
        if (settings == null) {
            settings = new JsonObject();
            settings.add("rwtRates", new JsonArray());
            settings.add("pirRates", new JsonArray());
            server.state.add("taxSettings", settings);
        }
        return settings;
    }

    /**
     * Instant balance settings (AlvoLixSettingService): the form field "accounts" holds the ids of the accounts
     * whose balances show before log-in, joined by "|" (empty for none). Each of the logged-in customer's accounts in
     * the shared "accounts" state gets "instantBalance" true or false; the answer is a plist, with GeneralErrors
     * when there is no session.
     */
    private static Object saveInstantBalances(BankServer server, BankServer.Request request) {
        String owner = sessionCustomerNumber(server);
        if (owner == null) {
            return LoginEndpoints.plist(Map.of("GeneralErrors", List.of(Map.of("message", "Session Not Valid"))));
        }
        String selection = request.fields().getOrDefault("accounts", "");
        List<String> chosen = Arrays.asList(selection.split("\\|"));
        JsonArray accounts = server.state.getAsJsonArray("accounts");
        for (JsonElement e : accounts == null ? new JsonArray() : accounts) {
            JsonObject account = e.getAsJsonObject();
            if (account.has("customerNumber") && owner.equals(account.get("customerNumber").getAsString())) {
                account.addProperty("instantBalance", account.has("id") && chosen.contains(account.get("id").getAsString()));
            }
        }
        return LoginEndpoints.plist(Map.of("AlvoLixSettings", Map.of("accounts", selection)));
    }

    private static JsonObject addressEntry(String type, JsonObject address) {
        JsonObject entry = new JsonObject();
        entry.addProperty("addressTypeCode", type);
        JsonArray lines = new JsonArray();
        if (address != null) {
            entry.add("addresseeName", address.get("addressee"));
            JsonObject a = address.getAsJsonObject("address");
            if (a != null) {
                for (String key : new String[] {"line1", "line2", "line3", "line4"}) {
                    if (a.has(key) && !a.get(key).isJsonNull()) {
                        lines.add(a.get(key).getAsString());
                    }
                }
                entry.add("postcode", a.get("postCode"));
                entry.add("countryCode", a.get("country"));
                entry.add("deliveryPointIdentifier", a.get("dpid"));
            }
        }
        entry.add("addressLines", lines);
        return entry;
    }

    private static JsonObject customerAddress(JsonObject entry, JsonArray lines) {
        JsonObject a = new JsonObject();
        for (int i = 0; i < lines.size() && i < 4; i++) {
            a.addProperty("line" + (i + 1), lines.get(i).getAsString());
        }
        a.add("postCode", entry.get("postcode"));
        a.add("country", entry.has("countryCode") ? entry.get("countryCode") : null);
        a.add("dpid", entry.get("deliveryPointIdentifier"));
        JsonObject address = new JsonObject();
        address.add("addressee", entry.get("addresseeName"));
        address.add("address", a);
        return address;
    }

    private static JsonObject profile(BankServer server) {
        JsonObject profile = server.state.getAsJsonObject("profile");
        if (profile == null) {
            profile = new JsonObject();
            server.state.add("profile", profile);
        }
        return profile;
    }

    private static JsonObject customersByOwner(BankServer server) {
        JsonObject profile = profile(server);
        if (!profile.has("customers")) {
            profile.add("customers", new JsonObject());
        }
        return profile.getAsJsonObject("customers");
    }

    private static JsonObject customer(BankServer server, String number) {
        JsonObject byOwner = customersByOwner(server);
        for (String owner : byOwner.keySet()) {
            for (JsonElement e : byOwner.getAsJsonArray(owner)) {
                if (number.equals(e.getAsJsonObject().get("customerNumber").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new IllegalStateException("no customer " + number);
    }

    private static JsonArray requests(BankServer server) {
        String owner = sessionCustomerNumber(server);
        JsonObject profile = profile(server);
        JsonObject byOwner = profile.has("authRequests") ? profile.getAsJsonObject("authRequests") : new JsonObject();
        return owner != null && byOwner.has(owner) ? byOwner.getAsJsonArray(owner) : new JsonArray();
    }

    /**
     * The second-factor check (SecondFactorService.authenticateOtp): 204 when the logged-in customer has a device
     * whose soft token has the serial number sent and the one-time password has the token's 6 or 8 digits; 401
     * "Session Not Valid" without a session; 403 when no device of the customer holds that soft token.
     */
    private static Object authenticateOtp(BankServer server, BankServer.Request request) {
        String owner = sessionCustomerNumber(server);
        if (owner == null) {
            return new BankServer.Status(401, "Session Not Valid");
        }
        JsonObject posted = JsonParser.parseString(request.body).getAsJsonObject();
        String serial = posted.has("melvaVoSerialNumber") ? posted.get("melvaVoSerialNumber").getAsString() : "";
        for (JsonElement e : devices(server, owner)) {
            JsonObject token = e.getAsJsonObject().getAsJsonObject("softToken");
            if (token != null && serial.equals(token.get("serialNumber").getAsString())) {
                String otp = posted.has("otp") ? posted.get("otp").getAsString() : "";
                return otp.matches("\\d{6}|\\d{8}") ? new BankServer.Status(204, "")
                        : new BankServer.Status(400, error("Invalid one-time password"));
            }
        }
        return new BankServer.Status(403, "Soft token not registered");
    }

    /** The customer locks (or unlocks) their own access (manage devices' kill switch); LoginEndpoints then refuses log-ins. */
    private static Object block(BankServer server, BankServer.Request request) {
        String owner = sessionCustomerNumber(server);
        if (owner == null) {
            return new BankServer.Status(401, error("Session Not Valid"));
        }
        boolean blocked = JsonParser.parseString(request.body).getAsJsonObject().get("blocked").getAsBoolean();
        for (JsonElement customer : server.state.getAsJsonObject("login").getAsJsonArray("customers")) {
            if (owner.equals(customer.getAsJsonObject().get("customerNumber").getAsString())) {
                customer.getAsJsonObject().addProperty("blocked", blocked);
            }
        }
        return new BankServer.Status(204, "");
    }

    static String sessionCustomerNumber(BankServer server) {
        JsonObject runtime = server.state.getAsJsonObject("loginRuntime");
        JsonObject session = runtime == null ? null : runtime.getAsJsonObject("session");
        return session != null && session.has("customerNumber") ? session.get("customerNumber").getAsString() : null;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }
}
