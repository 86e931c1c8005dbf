package nz.co.belretro.droidbanking.features.documents.options.logic.models;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import qa.c_2;

/**
 * Declaration order sets the values() order that entries is built from.
 */
public enum DeliveryOptionDto {
	@c_2("allOnline")
	ALL_ONLINE,

	@c_2("allPaper")
	ALL_PAPER,

	@c_2("mixed")
	MIXED;

	private static final a_2 entries = d1_2.d(values());
}
