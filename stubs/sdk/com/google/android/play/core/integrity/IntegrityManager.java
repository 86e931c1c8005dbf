/*
 * Stand-in for the Play Integrity API's IntegrityManager (com.google.android.play:integrity), which no
 * reachable registry serves. There is no Play service here to attest the device: the token it answers is an
 * unsigned statement of the request (Base64 of {"nonce":..,"packageName":..}), for the bank server's
 * replacement to read. Only the members the app calls.
 */
package com.google.android.play.core.integrity;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class IntegrityManager {

    private final String packageName;

    IntegrityManager(String packageName) {
        this.packageName = packageName;
    }

    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        try {
            String json = new JSONObject().put("nonce", request.nonce()).put("packageName", packageName).toString();
            String token = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            return Tasks.forResult(new IntegrityTokenResponse(token));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }
}
