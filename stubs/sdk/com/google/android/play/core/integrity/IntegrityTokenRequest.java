/*
 * Stand-in for the Play Integrity API's IntegrityTokenRequest (com.google.android.play:integrity), which no
 * reachable registry serves. Only the members the app calls.
 */
package com.google.android.play.core.integrity;

public final class IntegrityTokenRequest {

    private final String nonce;

    private IntegrityTokenRequest(String nonce) {
        this.nonce = nonce;
    }

    public String nonce() {
        return nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String nonce;

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public IntegrityTokenRequest build() {
            if (nonce == null) throw new NullPointerException("Null nonce");
            return new IntegrityTokenRequest(nonce);
        }
    }
}
