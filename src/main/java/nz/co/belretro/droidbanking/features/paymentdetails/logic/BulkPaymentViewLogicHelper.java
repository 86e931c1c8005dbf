package nz.co.belretro.droidbanking.features.paymentdetails.logic;

/**
 * Final class that declares no fields or methods.
 */
public final class BulkPaymentViewLogicHelper {
}
