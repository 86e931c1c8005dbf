/*
 * Lists two alert kinds, which Gson maps to statementAvailable and paymentDue; entries holds the
 * same constants as values(), in Kotlin's EnumEntries form.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum AlertTypeDto {
	@SerializedName("statementAvailable")
	STATEMENT_AVAILABLE,

	@SerializedName("paymentDue")
	PAYMENT_DUE;

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
