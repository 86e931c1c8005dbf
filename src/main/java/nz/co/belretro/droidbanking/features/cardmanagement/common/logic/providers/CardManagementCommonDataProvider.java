package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

/**
 * The card list data provider of this common package, as the injection root hands it out
 * (AppComponent.cardManagementCommonDataProvider()); CardManagementProviderV2 is it.
 */
public interface CardManagementCommonDataProvider {
}
