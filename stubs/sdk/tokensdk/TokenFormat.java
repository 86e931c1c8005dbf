/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package tokensdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Base64;

/** Writes a token to a string for storage and reads it back. */
public final class TokenFormat {
    private TokenFormat() {
    }

    public static String encodeIdentity(MelvaVo token) {
        if (token == null) {
            throw new IllegalArgumentException("no token");
        }
        try {
            return toJson(token).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Reads a token written by encodeIdentity; null gives null, anything unreadable throws IllegalArgumentException. */
    public static MelvaVo decodeIdentity(String serialized) {
        if (serialized == null) {
            return null;
        }
        try {
            return fromJson(new JSONObject(serialized));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject toJson(MelvaVo token) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("tokenId", token.tokenId);
        json.put("serialNumber", token.serialNumber);
        json.put("seed", token.seed == null ? null : Base64.getEncoder().encodeToString(token.seed));
        json.put("salt", token.salt);
        json.put("pin", token.pin);
        json.put("extended", token.extended);
        json.put("digits", token.digits);
        json.put("pinRequired", token.pinRequired);
        json.put("revoked", token.revoked);
        json.put("migrated", token.migrated);
        json.put("code", token.code);
        return json;
    }

    private static MelvaVo fromJson(JSONObject json) throws JSONException {
        MelvaVo token = new MelvaVo();
        token.tokenId = json.optString("tokenId", null);
        token.serialNumber = json.optString("serialNumber", null);
        String seed = json.optString("seed", null);
        token.seed = seed == null ? null : Base64.getDecoder().decode(seed);
        token.salt = json.optString("salt", null);
        token.pin = json.optString("pin", null);
        token.extended = json.optBoolean("extended");
        token.digits = json.getInt("digits");
        token.pinRequired = json.optBoolean("pinRequired");
        token.revoked = json.optBoolean("revoked");
        token.migrated = json.optBoolean("migrated");
        token.code = json.optString("code", null);
        return token;
    }
}
