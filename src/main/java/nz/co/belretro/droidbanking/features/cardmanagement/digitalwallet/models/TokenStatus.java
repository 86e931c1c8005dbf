package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models;

/**
 * State of a card's wallet token as the bank's card list reports it ("tokenStatus").
 */
public enum TokenStatus {
    ACTIVE,
    DELETED
}
