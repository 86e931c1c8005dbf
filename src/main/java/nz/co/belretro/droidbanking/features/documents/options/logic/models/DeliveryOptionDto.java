package nz.co.belretro.droidbanking.features.documents.options.logic.models;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import com.google.gson.annotations.SerializedName;

/**
 * Declaration order sets the values() order that entries is built from.
 */
public enum DeliveryOptionDto {
	@SerializedName("allOnline")
	ALL_ONLINE,

	@SerializedName("allPaper")
	ALL_PAPER,

	@SerializedName("mixed")
	MIXED;

	private static final a_2 entries = d1_2.d(values());
}
