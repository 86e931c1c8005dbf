package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

/**
 * The card management provider of this common package, as the injection root hands it out
 * (AppComponent.cardManagementCommonProvider()); CardManagementProvider is it.
 */
public interface CardManagementCommonProvider {
}
