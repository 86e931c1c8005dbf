package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Stand-in for the bank server's secure message endpoints (not the bank's code), the ones AlroLiaApi calls:
 * the message list, the unread count, reading one message (which can mark it read), sending a new message or a
 * reply, and deleting a message. Every answer is computed from the server's state, seeded from stubs/data.json
 * under "secureMessages": {"nextKey": the key the next new message gets, "messages": [...]}. A message is
 * stored in the shape the app reads (messageKeyNo, customerInitiated "Y"/"N", messageSubject, referenceNumber,
 * statusCode, read, createdDate, messageType, actions, linkedAccountNumber, text).
 */
public final class ContactEndpoints {

    static final String PATH = "/api/alrolia";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private ContactEndpoints() {
    }

    public static void register(BankServer server) {
        server.route("GET " + PATH, (s, r) -> list(s));
        server.route("GET " + PATH + "/count", (s, r) -> unreadCount(s));
        server.route("POST " + PATH, ContactEndpoints::send);
        for (JsonElement e : messages(server)) {
            registerMessage(server, e.getAsJsonObject().get("messageKeyNo").getAsInt());
        }
    }

    private static void registerMessage(BankServer server, int key) {
        server.route("GET " + PATH + "/" + key, (s, r) -> read(s, key, r));
        server.route("DELETE " + PATH + "/" + key, (s, r) -> delete(s, key));
    }

    /** Every message, without its text, newest first as stored. */
    private static Object list(BankServer server) {
        JsonArray out = new JsonArray();
        for (JsonElement e : messages(server)) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.remove("text");
            out.add(m);
        }
        return out;
    }

    /** Messages from the bank that the customer has not read. */
    private static Object unreadCount(BankServer server) {
        int count = 0;
        for (JsonElement e : messages(server)) {
            JsonObject m = e.getAsJsonObject();
            if (!"Y".equals(m.get("customerInitiated").getAsString()) && !m.get("read").getAsBoolean()) {
                count++;
            }
        }
        return Map.of("count", count);
    }

    /** One message with its text; updateStatus=true marks it read. */
    private static Object read(BankServer server, int key, BankServer.Request request) {
        JsonObject m = find(server, key);
        if (m == null) {
            return new BankServer.Status(404, Map.of("error", "no such message"));
        }
        if (request.query != null && request.query.contains("updateStatus=true")) {
            m.addProperty("read", true);
        }
        return m;
    }

    /**
     * A new message (params name a topicKey) or a reply (params name the parentMessageKeyNo). Both are stored
     * as sent by the customer; an empty text or subject, or a reply to an unknown message, is refused.
     */
    private static Object send(BankServer server, BankServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject params = body.has("messageParams") ? body.getAsJsonObject("messageParams") : new JsonObject();
        String subject = text(params, "messageSubject");
        String text = text(params, "messageText");
        boolean reply = params.has("parentMessageKeyNo");
        if (subject.isEmpty() || text.isEmpty()) {
            return new BankServer.Status(400, Map.of("statusCode", 400, "messageKeyNo", 0));
        }
        JsonObject parent = reply ? find(server, params.get("parentMessageKeyNo").getAsInt()) : null;
        if (reply && (parent == null || !parent.getAsJsonObject("actions").get("canMsgBeReplied").getAsBoolean())) {
            return new BankServer.Status(400, Map.of("statusCode", 400, "messageKeyNo", 0));
        }
        JsonObject store = server.state.getAsJsonObject("secureMessages");
        int key = store.get("nextKey").getAsInt();
        store.addProperty("nextKey", key + 1);

        JsonObject m = new JsonObject();
        m.addProperty("messageKeyNo", key);
        m.addProperty("customerInitiated", "Y");
        m.addProperty("messageSubject", subject);
        m.addProperty("referenceNumber", reply ? parent.get("referenceNumber").getAsString() : "SM" + key);
        m.addProperty("statusCode", "SENT");
        m.addProperty("read", true);
        m.addProperty("createdDate", LocalDateTime.now(ZoneId.of("Pacific/Auckland")).format(DATE));
        JsonObject type = new JsonObject();
        type.addProperty("code", reply ? "RSP" : text(params, "topicKey"));
        type.addProperty("description", reply ? "Reply" : "New message");
        m.add("messageType", type);
        JsonObject actions = new JsonObject();
        actions.addProperty("canMsgBeReplied", false);
        actions.addProperty("canMsgBeDeleted", true);
        m.add("actions", actions);
        m.addProperty("linkedAccountNumber", reply ? text(parent, "linkedAccountNumber") : text(params, "relatedAccountNumber"));
        m.addProperty("text", text);
        messages(server).add(m);
        registerMessage(server, key);
        return reply ? "" : Map.of("statusCode", 200, "messageKeyNo", key);
    }

    /** Removes a message the bank allows to be deleted. */
    private static Object delete(BankServer server, int key) {
        JsonObject m = find(server, key);
        if (m == null) {
            return new BankServer.Status(404, Map.of("error", "no such message"));
        }
        if (!m.getAsJsonObject("actions").get("canMsgBeDeleted").getAsBoolean()) {
            return new BankServer.Status(403, Map.of("error", "message cannot be deleted"));
        }
        messages(server).remove(m);
        return "";
    }

    static JsonArray messages(BankServer server) {
        return server.state.getAsJsonObject("secureMessages").getAsJsonArray("messages");
    }

    private static JsonObject find(BankServer server, int key) {
        for (JsonElement e : messages(server)) {
            if (e.getAsJsonObject().get("messageKeyNo").getAsInt() == key) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
