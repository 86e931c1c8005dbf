/*
 * Lists four document types keyed by their JSON strings, for example cifAccountStatement for
 * CIF_ACCOUNT_STATEMENT. Gson decodes any other string to null, so callers must handle a missing
 * type.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum DocumentTypeDto {
	@SerializedName("cifAccountStatement")
	CIF_ACCOUNT_STATEMENT,

	@SerializedName("creditCardStatement")
	CREDIT_CARD_STATEMENT,

	@SerializedName("foreignCurrencyAccountStatement")
	FOREIGN_CURRENCY_ACCOUNT_STATEMENT,

	@SerializedName("taxCertificate")
	TAX_CERTIFICATE;

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
