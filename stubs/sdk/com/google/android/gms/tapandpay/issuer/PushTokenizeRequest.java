/*
 * Stand-in for the unserved Google Pay push-provisioning SDK (tapandpay; no reachable registry
 * serves it). There is no Google Pay wallet here: it answers "not available" and holds no tokens,
 * and provisions nothing. Only the members the app calls.
 */
package com.google.android.gms.tapandpay.issuer;

public class PushTokenizeRequest {
    final byte[] opaquePaymentCard;
    final String lastDigits;
    final String displayName;

    PushTokenizeRequest(byte[] opaquePaymentCard, String lastDigits, String displayName) {
        this.opaquePaymentCard = opaquePaymentCard;
        this.lastDigits = lastDigits;
        this.displayName = displayName;
    }

    public static class Builder {
        private byte[] opaquePaymentCard;
        private String lastDigits;
        private String displayName;

        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
            this.opaquePaymentCard = opaquePaymentCard;
            return this;
        }

        public Builder setLastDigits(String lastDigits) {
            this.lastDigits = lastDigits;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public PushTokenizeRequest build() {
            return new PushTokenizeRequest(opaquePaymentCard, lastDigits, displayName);
        }
    }
}
