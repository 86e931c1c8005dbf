package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the bank's log-in servers, part of the stubs/ server replacement: the single sign-on
 * (/sso/*, /pingfederate/*), the session exchange, the MIB log-in flow (/mib/app/xml/flow/loginFlow: the app's version,
 * device activation by SMS and e-mail codes, temporary password change) and instant balances.
 * Customers come from "login" in stubs/data.json; what happens at run time (flows, tokens, the
 * session, codes sent by SMS or e-mail into "login.outbox") is kept under "loginRuntime".
 * Credentials arrive encrypted as app.crypto.RsaAesEncryptor makes them, with this server's RSA
 * key from /sso/public-key.
 */
public final class LoginEndpoints {
    // Ids of nz.co.belretro.droidbanking.login.ping.AuthenticationError.
    static final int INVALID_LOGIN_ATTEMPT = 1;
    static final int APP_VERSION_ERROR = 7;
    static final int INVALID_SMS_CODE = 15;
    static final int INVALID_SMS_CODE_MAX_ATTEMPTS = 16;
    static final int INVALID_EMAIL_CODE = 17;
    static final int INVALID_EMAIL_CODE_MAX_ATTEMPTS = 18;

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One key pair per process: the app reads the public key once, from the system property bank.server.publicKey. */
    private static KeyPair keyPair;

    private final KeyPair keys;

    private LoginEndpoints() throws Exception {
        synchronized (LoginEndpoints.class) {
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048, RANDOM);
                keyPair = generator.generateKeyPair();
                System.setProperty("bank.server.publicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
            }
        }
        keys = keyPair;
    }

    /** Adds the log-in endpoints to the server. */
    public static void register(BankServer server) {
        LoginEndpoints login;
        try {
            login = new LoginEndpoints();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.route("GET /pingfederate/as/authorization.oauth2", login::authorize)
                .route("GET /sso/public-key", (s, r) -> Base64.getEncoder().encodeToString(login.keys.getPublic().getEncoded()))
                .route("POST /sso/login", login::login)
                .route("POST /sso/replace-credential", login::replaceCredential)
                .route("POST /pingfederate/as/authclaims", login::submitAuthClaims)
                .route("POST /pingfederate/as/token.oauth2", login::token)
                .route("POST /mib/api/v1/mobileinternetbankingsessions", login::exchangeSession)
                .route("POST /mib/app/xml/flow/loginFlow", login::loginFlow)
                .route("POST /mib/app/xml/alvoLix.htm", login::instantBalances)
                .route("POST /mib/api/authentication/maintain", login::maintain)
                // The session's keep-alive (SessionTimeoutWorker.pingServer): 200 while the session lives.
                .route("GET /app/xml/ping.htm", (s, r) -> sessionCustomer(s) == null ? new BankServer.Status(401, "") : "");
    }

    // ---- single sign-on ----

    private Object authorize(BankServer server, BankServer.Request request) {
        Map<String, String> query = request.fields();
        // Parameters such as client_id, response_type and redirect_uri are never read here, so any
        // values are accepted. An OAuth 2.0 authorization endpoint requires response_type and
        // client_id and validates the client.
        String trackingId = token();
        JsonObject flow = new JsonObject();
        flow.addProperty("challenge", query.getOrDefault("code_challenge", ""));
        JsonObject answer = new JsonObject();
        answer.addProperty("trackingId", trackingId);
        String hint = query.get("id_token_hint");
        if (hint != null) {
            // The hint is looked up as an opaque key in loginRuntime.idTokens. The id_token that
            // token() hands out is a random string, not the signed JWT that OpenID Connect
            // defines, so nothing inside it is verified.
            JsonElement subject = runtime(server, "idTokens").get(hint);
            if (subject == null) {
                return new BankServer.Status(400, error("invalid_request", "Unknown id token"));
            }
            flow.add("subject", subject);
            answer.add("idTokenSubject", subject);
        }
        runtime(server, "flows").add(trackingId, flow);
        JsonObject href = new JsonObject();
        href.addProperty("href", server.url() + "pingfederate/as/authclaims");
        JsonObject links = new JsonObject();
        links.add("submitAuthClaims", href);
        answer.add("_links", links);
        return answer.toString();
    }

    /** The credential check: access number and password, or PIN / biometrics of an activated device. */
    private Object login(BankServer server, BankServer.Request request) {
        JsonObject auth;
        try {
            String content = JsonParser.parseString(request.body).getAsJsonObject().get("content").getAsString();
            auth = JsonParser.parseString(decrypt(content)).getAsJsonObject();
        } catch (Exception e) {
            return new BankServer.Status(400, status("Login_Failed"));
        }
        String type = string(auth, "type");
        String principal = string(auth, "principal");
        String credentials = string(auth, "credentials");
        JsonObject flow = runtime(server, "flows").getAsJsonObject(
                auth.has("trackingData") ? string(auth.getAsJsonObject("trackingData"), "trackingId") : "");
        if (flow == null) {
            return new BankServer.Status(401, status("Login_Failed"));
        }
        JsonObject customer = "PASSWORD".equals(type) && !flow.has("subject")
                ? findCustomer(server, "accessNumber", principal)
                : findCustomer(server, "customerNumber", principal);
        if (customer == null) {
            return new BankServer.Status(401, status("Login_Failed"));
        }
        if (customer.has("blocked") && customer.get("blocked").getAsBoolean()) {
            return new BankServer.Status(403, status("Account_Blocked"));
        }
        int maxAttempts = data(server).get("maxPasswordAttempts").getAsInt();
        boolean right;
        if ("PASSWORD".equals(type)) {
            right = string(customer, "password").equals(credentials);
        } else {
            // A quick log-in works only once the customer has activated a device.
            if (customer.getAsJsonArray("devices").size() == 0) {
                return new BankServer.Status(401, status("Device_Locked"));
            }
            right = !"PIN".equals(type) || credentials != null && credentials.equals(string(customer, "pin"));
        }
        if (customer.get("failedAttempts").getAsInt() >= maxAttempts) {
            return new BankServer.Status(423, status("Account_Locked"));
        }
        if (!right) {
            int failed = customer.get("failedAttempts").getAsInt() + 1;
            customer.addProperty("failedAttempts", failed);
            return new BankServer.Status(401, status(failed >= maxAttempts ? "Account_Locked" : "Login_Failed"));
        }
        customer.addProperty("failedAttempts", 0);
        JsonObject answer = status(customer.get("temporaryPassword").getAsBoolean() ? "Must_Change_Password" : "Active");
        JsonObject access = new JsonObject();
        access.addProperty("accessId", string(customer, "accessNumber"));
        access.addProperty("channelId", "PCIB");
        JsonArray accesses = new JsonArray();
        accesses.add(access);
        answer.add("accesses", accesses);
        String claims = token();
        JsonObject grant = new JsonObject();
        grant.addProperty("customerNumber", string(customer, "customerNumber"));
        grant.addProperty("trackingId", string(auth.getAsJsonObject("trackingData"), "trackingId"));
        runtime(server, "authClaims").add(claims, grant);
        answer.addProperty("authClaims", claims);
        answer.addProperty("passwordChangedTime", string(customer, "passwordChangedTime"));
        if (customer.get("temporaryPassword").getAsBoolean()) {
            // The temporary password is changed in the MIB flow, which starts from this session.
            startSession(server, customer);
        }
        return answer;
    }

    /** A new password: the old one must be right, the new one at least 8 characters with a letter and a digit. */
    private Object replaceCredential(BankServer server, BankServer.Request request) {
        JsonObject change;
        try {
            String content = JsonParser.parseString(request.body).getAsJsonObject().get("content").getAsString();
            change = JsonParser.parseString(decrypt(content)).getAsJsonObject();
        } catch (Exception e) {
            return new BankServer.Status(400, reason("INVALID_FORMAT"));
        }
        JsonObject credential = change.getAsJsonObject("newCredential");
        JsonObject auth = change.getAsJsonObject("authentication");
        JsonObject customer = findCustomer(server, "accessNumber", string(credential, "principal"));
        if (customer == null) { // signed in: the app signs as the session's customer number (ChangePasswordProvider)
            customer = findCustomer(server, "customerNumber", string(credential, "principal"));
        }
        // Signed in with a PIN set up, the change is confirmed with the PIN instead of the password.
        String known = auth != null && "PIN".equals(string(auth, "type")) ? "pin" : "password";
        if (customer == null || auth == null || !customer.has(known) || !string(customer, known).equals(string(auth, "credentials"))) {
            return new BankServer.Status(401, reason("INVALID_USERNAME_PASSWORD"));
        }
        String password = string(credential, "credentials");
        if (password == null || password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")) {
            return new BankServer.Status(400, reason("INVALID_FORMAT"));
        }
        if (password.equals(string(customer, "password"))) {
            return new BankServer.Status(400, reason("PREVIOUS_PASSWORD"));
        }
        customer.addProperty("password", password);
        customer.addProperty("temporaryPassword", false);
        customer.addProperty("passwordChangedTime", OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        return new BankServer.Status(204, "");
    }

    private Object submitAuthClaims(BankServer server, BankServer.Request request) {
        String claims = string(JsonParser.parseString(request.body).getAsJsonObject(), "authClaims");
        JsonElement grant = runtime(server, "authClaims").remove(claims);
        if (grant == null) {
            return new BankServer.Status(400, error("invalid_grant", "Unknown auth claims"));
        }
        String code = token();
        // The code can be used only once, as OAuth 2.0 asks. It has no expiry here, though: it
        // stays redeemable until token() removes it, while the standard recommends a lifetime of
        // at most ten minutes.
        runtime(server, "codes").add(code, grant);
        JsonObject authorizeResponse = new JsonObject();
        authorizeResponse.addProperty("code", code);
        JsonObject answer = new JsonObject();
        answer.add("authorizeResponse", authorizeResponse);
        return answer.toString();
    }

    /** The authorisation code for tokens; the code verifier must match the challenge (PKCE). */
    private Object token(BankServer server, BankServer.Request request) throws java.io.IOException {
        Map<String, String> fields = request.fields();
        JsonElement grant = runtime(server, "codes").remove(fields.getOrDefault("code", ""));
        if (grant == null || !"authorization_code".equals(fields.get("grant_type"))) {
            return new BankServer.Status(400, error("invalid_grant", "Unknown code"));
        }
        JsonObject flow = runtime(server, "flows").getAsJsonObject(string(grant.getAsJsonObject(), "trackingId"));
        // The check is always the S256 method, whatever code_challenge_method the app sent to
        // authorize. A flow using PKCE's plain method would therefore fail here, although PKCE
        // allows that method.
        if (flow == null || !challenge(fields.getOrDefault("code_verifier", "")).equals(string(flow, "challenge").trim())) {
            return new BankServer.Status(400, error("invalid_grant", "Code verifier does not match"));
        }
        String customerNumber = string(grant.getAsJsonObject(), "customerNumber");
        String access = token();
        String id = token();
        runtime(server, "accessTokens").addProperty(access, customerNumber);
        runtime(server, "idTokens").addProperty(id, customerNumber);
        // The answer has no token_type or expires_in, which an OAuth 2.0 token response includes
        // (token_type is required there). The access token stays valid in
        // loginRuntime.accessTokens for as long as the server state lasts.
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", access);
        // The refresh token is not stored anywhere, and only the authorization_code grant is
        // accepted above. Unlike in OAuth 2.0, it cannot be exchanged for new tokens.
        answer.addProperty("refresh_token", token());
        answer.addProperty("id_token", id);
        return answer;
    }

    private Object exchangeSession(BankServer server, BankServer.Request request) {
        // While "login.systemUnavailable" holds a message the bank is down: its banner page carries the message.
        String down = string(data(server), "systemUnavailable");
        if (down != null) {
            return new BankServer.Status(503, ":native-system-unavailable-message-start: " + down
                    + " :native-system-unavailable-message-end:");
        }
        String header = request.headers.getOrDefault("authorization", "");
        JsonElement customerNumber = runtime(server, "accessTokens").get(header.replaceFirst("^Bearer ", ""));
        if (customerNumber == null) {
            return new BankServer.Status(401, error(null, "LOGIN_ACCESS_ID_INACTIVE"));
        }
        JsonObject customer = findCustomer(server, "customerNumber", customerNumber.getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", startSession(server, customer));
        // the session's cookie, which the app hands to the bank's web pages (SessionCookieProvider.getSessionId)
        request.responseHeaders.put("Set-Cookie", "JSESSIONID=" + string(runtime(server, "session"), "sessionId") + "; Path=/");
        return answer;
    }

    // ---- the MIB log-in flow (property lists) ----

    private Object loginFlow(BankServer server, BankServer.Request request) {
        Map<String, String> fields = request.fields();
        // A log-in (full or quick: the step without an execution) from an app below "start"."appVersion"'s minimum is
        // refused and its session ends. The app names its version in the User-Agent (UserAgentProvider: name/version/...).
        JsonObject versions = server.state.getAsJsonObject("start").getAsJsonObject("appVersion");
        if (!fields.containsKey("execution") && olderThan(request.headers.get("user-agent"), string(versions, "minimumVersion"))) {
            runtime(server, "session").remove("customerNumber");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errors", List.of(Map.of("id", APP_VERSION_ERROR, "message", string(versions, "minimumVersionText"))));
            answer.put("appStoreURL", string(versions, "appStoreURL"));
            return plist(answer);
        }
        JsonObject customer = sessionCustomer(server);
        if (customer == null) {
            return plistError(INVALID_LOGIN_ATTEMPT, "Please log in again.");
        }
        JsonObject session = runtime(server, "session");
        boolean stepWithExecution = fields.containsKey("execution");
        if (stepWithExecution && !fields.get("execution").equals(string(session, "execution"))) {
            return plistError(0, "This step has expired. Please log in again.");
        }
        if (fields.containsKey("_eventId_generatesms")) {
            session.addProperty("smsCode", sendCode(server, string(customer, "mobile"), "SMS", 6));
            session.addProperty("codeAttempts", 0);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("activationSMS", Boolean.TRUE);
            answer.put("execution", nextExecution(session));
            return plist(answer);
        }
        if (fields.containsKey("activationSMSCode")) {
            if (!fields.get("activationSMSCode").equals(string(session, "smsCode"))) {
                return wrongCode(session, INVALID_SMS_CODE, INVALID_SMS_CODE_MAX_ATTEMPTS, data(server).get("maxCodeAttempts").getAsInt());
            }
            // The device id comes in hardwareModel; it is activated once the e-mail code is right too.
            session.addProperty("deviceId", fields.getOrDefault("hardwareModel", ""));
            // The app takes a four-character e-mail code (app.login.EmailActivationPinWatcher).
            session.addProperty("emailCode", sendCode(server, string(customer, "email"), "e-mail", 4));
            session.addProperty("codeAttempts", 0);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("activationEmail", Boolean.TRUE);
            answer.put("execution", nextExecution(session));
            return plist(answer);
        }
        if (fields.containsKey("activationEmailCode")) {
            if (!session.has("deviceId") || !fields.get("activationEmailCode").equals(string(session, "emailCode"))) {
                return wrongCode(session, INVALID_EMAIL_CODE, INVALID_EMAIL_CODE_MAX_ATTEMPTS, data(server).get("maxCodeAttempts").getAsInt());
            }
            customer.getAsJsonArray("devices").remove(new com.google.gson.JsonPrimitive(string(session, "deviceId")));
            customer.getAsJsonArray("devices").add(string(session, "deviceId"));
            return accountList(server, customer);
        }
        if (fields.containsKey("newPassword")) {
            String password = fields.get("newPassword");
            if (!password.equals(fields.get("newPasswordConfirmation")) || password.length() < 8
                    || password.equals(string(customer, "password"))) {
                return plistError(INVALID_LOGIN_ATTEMPT, "The new password does not meet the rules.");
            }
            customer.addProperty("password", password);
            customer.addProperty("temporaryPassword", false);
            customer.addProperty("passwordChangedTime", OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            return activationOrAccounts(server, session, customer, null);
        }
        if (customer.get("temporaryPassword").getAsBoolean()) {
            // Only the password change may follow a log-in with a temporary password.
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("changePassword", Boolean.TRUE);
            answer.put("execution", nextExecution(session));
            answer.put("errors", List.of(Map.of("id", 6, "message", "Please change your temporary password.")));
            return plist(answer);
        }
        // The first step after the session exchange (isFromPing) or a log-in on this session; a quick log-in names
        // its device (fastAccessId), the full log-in none.
        return activationOrAccounts(server, session, customer, fields.get("fastAccessId"));
    }

    /** A device the customer has not activated (or none named) is activated first. */
    private Object activationOrAccounts(BankServer server, JsonObject session, JsonObject customer, String device) {
        if (device != null && customer.getAsJsonArray("devices").contains(new com.google.gson.JsonPrimitive(device))) {
            return accountList(server, customer);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("execution", nextExecution(session));
        answer.put("registrationEmailAddress", string(customer, "email"));
        answer.put("registrationPhoneNumber", string(customer, "mobile"));
        return plist(answer);
    }

    /** Whether the User-Agent's version (its second field) is below the minimum, compared as the app's start check does. */
    private static boolean olderThan(String userAgent, String minimum) {
        String[] fields = userAgent == null ? new String[0] : userAgent.split("/");
        try {
            return fields.length > 1 && minimum != null && versionNumber(fields[1]) < versionNumber(minimum);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Major, minor and patch packed into one number, missing parts 0: "4.12.3" is 41203. */
    private static int versionNumber(String version) {
        String[] parts = (version.trim() + ".0.0").split("\\.");
        return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
    }

    private Object wrongCode(JsonObject session, int error, int maxError, int maxCodeAttempts) {
        int attempts = session.has("codeAttempts") ? session.get("codeAttempts").getAsInt() + 1 : 1;
        session.addProperty("codeAttempts", attempts);
        if (attempts >= maxCodeAttempts) {
            // Too many wrong codes end the session.
            session.remove("customerNumber");
            return plistError(maxError, "Too many incorrect codes.");
        }
        return plistError(error, "That code is incorrect.");
    }

    private String accountList(BankServer server, JsonObject customer) {
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("serverDateTime", OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
        login.put("imageServerAvailable", Boolean.FALSE);
        String csrf = token();
        login.put("csrfTokenSecret", csrf);
        // The log-out (app.logon.logout.LogoutService, with this token) ends the session if it is still the current one.
        JsonObject current = runtime(server, "session");
        current.addProperty("csrfTokenSecret", csrf);
        server.route("DELETE /mib/api/v1/mobileinternetbankingsessions/" + csrf, (s, r) -> {
            JsonObject session = runtime(s, "session");
            if (!csrf.equals(string(session, "csrfTokenSecret"))) {
                return new BankServer.Status(404, error(null, "No such session"));
            }
            for (String key : session.keySet().toArray(new String[0])) {
                session.remove(key);
            }
            return new BankServer.Status(204, "");
        });
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Login2FARequest", login);
        answer.put("customerName", string(customer, "customerName"));
        answer.put("customerShortName", string(customer, "customerShortName"));
        answer.put("customerNumber", string(customer, "customerNumber"));
        answer.put("fxRateTimeToLive", -1);
        if (customer.has("permissions")) {
            answer.put("permissions", customer.get("permissions")); // what the customer may do (LoginHandler reads it)
        }
        // The customers this log-in acts for (LoginHandler.parseCustomerRelationships): the customer itself, with what it may do.
        Map<String, Object> self = new LinkedHashMap<>();
        self.put("customerNumber", string(customer, "customerNumber"));
        self.put("customerName", string(customer, "customerName"));
        self.put("jointRelationship", Boolean.FALSE);
        self.put("permissions", customer.has("permissions") ? customer.get("permissions") : new com.google.gson.JsonArray());
        answer.put("CustomerRelationships", java.util.List.of(self));
        JsonObject session = runtime(server, "session");
        if (session.has("deviceId")) {
            // The device just activated: its instant balances (alvoLix.htm) are asked for by this id.
            answer.put("fastAccessId", string(session, "deviceId"));
        }
        // The account groups as the accounts endpoints render them, so the log-in and later calls agree.
        String plist = plist(answer);
        int end = plist.lastIndexOf("</dict>");
        return plist.substring(0, end) + AccountEndpoints.accountGroupsPlist(server) + plist.substring(end);
    }

    // ---- PIN and fingerprint set-up ----

    /**
     * A PIN (PN) or fingerprint (FP) set (S/N) or cleared (C) for one of the logged-in customer's activated devices:
     * {"deviceId", "eventType", "encryptedValue"}; the value (app.crypto.RsaAesEncryptor.encode) is
     * "1|type|hasValues|value1|value2", and for a PIN value1 is the PIN and value2 the password just used.
     */
    private Object maintain(BankServer server, BankServer.Request request) {
        JsonObject customer = sessionCustomer(server);
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        if (customer == null) {
            return new BankServer.Status(401, maintenanceError("sessionExpired", "Please log in again."));
        }
        if (!customer.getAsJsonArray("devices").contains(new com.google.gson.JsonPrimitive(string(body, "deviceId")))) {
            return new BankServer.Status(400, maintenanceError("deviceNotActivated", "This device is not activated."));
        }
        String[] fields;
        try {
            fields = decrypt(string(body, "encryptedValue")).split("\\|", -1);
        } catch (Exception e) {
            return new BankServer.Status(400, maintenanceError("invalidValue", "The value could not be read."));
        }
        if (fields.length > 1 && "PN".equals(fields[1])) {
            if ("C".equals(string(body, "eventType"))) {
                customer.remove("pin");
            } else if (fields.length < 5 || !string(customer, "password").equals(URLDecoder.decode(fields[4], StandardCharsets.UTF_8))) {
                return new BankServer.Status(400, maintenanceError("passwordInvalid", "The password is not right."));
            } else {
                customer.addProperty("pin", URLDecoder.decode(fields[3], StandardCharsets.UTF_8));
            }
        }
        return new BankServer.Status(204, "");
    }

    private static JsonObject maintenanceError(String code, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorDescription", description);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("generalErrors", errors);
        return answer;
    }

    // ---- instant balances before log-in ----

    /** Balances for a device the customer activated, named by its fast access id. */
    private Object instantBalances(BankServer server, BankServer.Request request) {
        String deviceId = request.fields().getOrDefault("fastAccessId", "");
        for (JsonElement element : data(server).getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (customer.getAsJsonArray("devices").contains(new com.google.gson.JsonPrimitive(deviceId))) {
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("instantBalRefreshInterval", 5);
                java.util.List<Object> balances = new java.util.ArrayList<>();
                // Numbered as the log-in numbers them (alvoLixSequenceIndex): in the customer's list order.
                List<JsonObject> mine = accounts(server, customer);
                Map<JsonObject, Integer> numbers = AccountEndpoints.instantBalanceNumbers(mine);
                for (JsonObject account : mine) {
                    if (numbers.containsKey(account) && account.has("capabilities") && account.getAsJsonArray("capabilities")
                            .contains(new com.google.gson.JsonPrimitive("VIEW_ACCOUNT_BALANCES"))) {
                        Map<String, Object> balance = new LinkedHashMap<>();
                        balance.put("instantBalSequenceNo", numbers.get(account));
                        // The name the log-in gives the account (accountDesc), which the app keys its image by.
                        balance.put("nickName", AccountEndpoints.description(account));
                        balance.put("currency", string(account, "currency"));
                        balance.put("currentBalance", string(account, "currentBalance"));
                        balances.add(balance);
                    }
                }
                list.put("AlvoLixList", balances);
                return plist(Map.of("AlvoLixListRequest", list));
            }
        }
        return plistError(PIN_NOT_ACTIVE, "Instant balances are not set up on this device.");
    }

    private static final int PIN_NOT_ACTIVE = 9;

    // ---- state ----

    private static JsonObject data(BankServer server) {
        return server.state.getAsJsonObject("login");
    }

    private static JsonObject runtime(BankServer server, String name) {
        JsonObject runtime = server.state.getAsJsonObject("loginRuntime");
        if (runtime == null) {
            runtime = new JsonObject();
            server.state.add("loginRuntime", runtime);
        }
        if (!runtime.has(name)) {
            runtime.add(name, new JsonObject());
        }
        return runtime.getAsJsonObject(name);
    }

    private static JsonObject findCustomer(BankServer server, String key, String value) {
        for (JsonElement element : data(server).getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (value != null && value.equals(string(customer, key))) {
                if (!customer.has("devices")) {
                    customer.add("devices", new JsonArray());
                }
                if (!customer.has("failedAttempts")) {
                    customer.addProperty("failedAttempts", 0);
                }
                return customer;
            }
        }
        return null;
    }

    /** The customer's accounts in the shared "accounts" state. */
    private static List<JsonObject> accounts(BankServer server, JsonObject customer) {
        List<JsonObject> list = new java.util.ArrayList<>();
        JsonArray all = server.state.getAsJsonArray("accounts");
        for (JsonElement element : all == null ? new JsonArray() : all) {
            if (string(customer, "customerNumber").equals(string(element.getAsJsonObject(), "customerNumber"))) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static String startSession(BankServer server, JsonObject customer) {
        JsonObject session = runtime(server, "session");
        for (String key : session.keySet().toArray(new String[0])) {
            session.remove(key);
        }
        session.addProperty("customerNumber", string(customer, "customerNumber"));
        String id = token();
        session.addProperty("sessionId", id);
        return id;
    }

    private static JsonObject sessionCustomer(BankServer server) {
        JsonObject session = runtime(server, "session");
        return session.has("customerNumber") ? findCustomer(server, "customerNumber", string(session, "customerNumber")) : null;
    }

    private static String nextExecution(JsonObject session) {
        int step = session.has("step") ? session.get("step").getAsInt() + 1 : 1;
        session.addProperty("step", step);
        String execution = "e1s" + step;
        session.addProperty("execution", execution);
        return execution;
    }

    /** A new code of the given number of digits, "sent" by putting the message in login.outbox. */
    private static String sendCode(BankServer server, String to, String channel, int digits) {
        String code = String.format("%0" + digits + "d", RANDOM.nextInt((int) Math.pow(10, digits)));
        JsonObject message = new JsonObject();
        message.addProperty("channel", channel);
        message.addProperty("to", to);
        message.addProperty("text", "Your activation code is " + code);
        JsonObject login = data(server);
        if (!login.has("outbox")) {
            login.add("outbox", new JsonArray());
        }
        login.getAsJsonArray("outbox").add(message);
        return code;
    }

    // ---- formats ----

    /**
     * Reverses app.crypto.RsaAesEncryptor.sign and encode: [type][key length][RSA-OAEP(SHA-256) (type 2) or
     * PKCS#1 (type 1) of AES key and IV][body length][AES-128-CBC body], Base64. Providers differ on the MGF1 digest of
     * "OAEPWithSHA-256AndMGF1Padding" (SHA-1 or SHA-256), so both are tried.
     */
    private String decrypt(String content) throws Exception {
        ByteBuffer in = ByteBuffer.wrap(Base64.getMimeDecoder().decode(content));
        byte type = in.get();
        byte[] wrapped = new byte[in.getInt()];
        in.get(wrapped);
        byte[] body = new byte[in.getInt()];
        in.get(body);
        byte[] keyAndIv = null;
        if (type == 0x01) {
            // encode(): the key wrapped with PKCS#1 v1.5
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            keyAndIv = rsa.doFinal(wrapped);
        }
        for (MGF1ParameterSpec mgf : new MGF1ParameterSpec[]{MGF1ParameterSpec.SHA1, MGF1ParameterSpec.SHA256}) {
            if (keyAndIv != null) {
                break;
            }
            try {
                Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
                rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate(), new OAEPParameterSpec("SHA-256", "MGF1", mgf, PSource.PSpecified.DEFAULT));
                keyAndIv = rsa.doFinal(wrapped);
                break;
            } catch (javax.crypto.BadPaddingException e) {
                // try the other MGF1 digest
            }
        }
        if (keyAndIv == null || keyAndIv.length != 32) {
            throw new IllegalArgumentException("Unreadable key");
        }
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyAndIv, 0, 16, "AES"), new IvParameterSpec(keyAndIv, 16, 16));
        return new String(aes.doFinal(body), StandardCharsets.UTF_8);
    }

    static String challenge(String verifier) {
        try {
            // The verifier is trimmed before hashing, which PKCE does not do. The verifiers PKCE
            // allows contain no whitespace, so a valid one hashes the same either way.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.trim().getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token() {
        byte[] bytes = new byte[18];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject reason(String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorReason", reason);
        answer.addProperty("message", reason);
        return answer;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject error(String error, String description) {
        JsonObject answer = new JsonObject();
        if (error != null) {
            answer.addProperty("error", error);
        }
        answer.addProperty("errorDescription", description);
        return answer;
    }

    private static String plistError(int id, String message) {
        return plist(Map.of("errors", List.of(Map.of("id", id, "message", message))));
    }

    /** An XML property list of maps, lists, JSON values, strings, numbers and booleans. */
    static String plist(Object root) {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">");
        write(out, root);
        return out.append("</plist>").toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value instanceof JsonElement) {
            value = GSON.fromJson((JsonElement) value, Object.class);
        }
        if (value instanceof Map) {
            out.append("<dict>");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append("<key>").append(escape(String.valueOf(entry.getKey()))).append("</key>");
                write(out, entry.getValue());
            }
            out.append("</dict>");
        } else if (value instanceof List) {
            out.append("<array>");
            for (Object item : (List<?>) value) {
                write(out, item);
            }
            out.append("</array>");
        } else if (value instanceof Boolean) {
            out.append((Boolean) value ? "<true/>" : "<false/>");
        } else if (value instanceof Number && ((Number) value).doubleValue() == Math.rint(((Number) value).doubleValue())) {
            out.append("<integer>").append(((Number) value).longValue()).append("</integer>");
        } else if (value instanceof Number) {
            out.append("<real>").append(value).append("</real>");
        } else {
            out.append("<string>").append(escape(value == null ? "" : value.toString())).append("</string>");
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
