package nz.co.belretro.droidbanking.features.documents.options.logic.models;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import qa.c_2;

public enum AlertTypeDto {
	/**
	 * Renaming a constant leaves its annotation string unchanged, and the reverse.
	 */
	@c_2("statementAvailable")
	STATEMENT_AVAILABLE,

	@c_2("paymentDue")
	PAYMENT_DUE;

	private static final a_2 entries = d1_2.d(values());
}
