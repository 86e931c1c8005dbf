/*
 * Lists three ways documents can be delivered, mapped by Gson to the JSON strings allOnline,
 * allPaper and mixed; Gson decodes any other string to null.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum DeliveryOptionDto {
	@SerializedName("allOnline")
	ALL_ONLINE,

	@SerializedName("allPaper")
	ALL_PAPER,

	@SerializedName("mixed")
	MIXED;

	private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
