package nz.co.belretro.droidbanking.features.documents.options.logic.models;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import com.google.gson.annotations.SerializedName;

public enum AlertTypeDto {
	/**
	 * Renaming a constant leaves its annotation string unchanged, and the reverse.
	 */
	@SerializedName("statementAvailable")
	STATEMENT_AVAILABLE,

	@SerializedName("paymentDue")
	PAYMENT_DUE;

	private static final a_2 entries = d1_2.d(values());
}
