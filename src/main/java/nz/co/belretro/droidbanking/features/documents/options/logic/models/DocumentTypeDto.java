package nz.co.belretro.droidbanking.features.documents.options.logic.models;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import com.google.gson.annotations.SerializedName;

/**
 * Reordering constants changes ordinal() and the values() array that entries is built from.
 */
public enum DocumentTypeDto {
	@SerializedName("cifAccountStatement")
	CIF_ACCOUNT_STATEMENT,

	@SerializedName("creditCardStatement")
	CREDIT_CARD_STATEMENT,

	@SerializedName("foreignCurrencyAccountStatement")
	FOREIGN_CURRENCY_ACCOUNT_STATEMENT,

	@SerializedName("taxCertificate")
	TAX_CERTIFICATE;

	private static final a_2 entries = d1_2.d(values());
}
