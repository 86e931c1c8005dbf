package nz.co.belretro.droidbanking.features.documents.options.logic.models;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import qa.c_2;

/**
 * Reordering constants changes ordinal() and the values() array that entries is built from.
 */
public enum DocumentTypeDto {
	@c_2("cifAccountStatement")
	CIF_ACCOUNT_STATEMENT,

	@c_2("creditCardStatement")
	CREDIT_CARD_STATEMENT,

	@c_2("foreignCurrencyAccountStatement")
	FOREIGN_CURRENCY_ACCOUNT_STATEMENT,

	@c_2("taxCertificate")
	TAX_CERTIFICATE;

	private static final a_2 entries = d1_2.d(values());
}
