/*
 * Immutable holder for a create-secure-message response. Gson reads it from the "statusCode" and
 * "messageKeyNo" JSON keys, and equals and hashCode compare it by value.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers;

import com.google.gson.annotations.SerializedName;

public final class CreateSecureMessageResponseDto {

    @SerializedName("statusCode")
    private final int statusCode;

    @SerializedName("messageKeyNo")
    private final int messageKeyNo;

    public CreateSecureMessageResponseDto(
            int statusCode,
            int messageKeyNo
    ) {
        this.statusCode = statusCode;
        this.messageKeyNo = messageKeyNo;
    }

    public final int getMessageKeyNo() {
        return messageKeyNo;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreateSecureMessageResponseDto)) return false;

        CreateSecureMessageResponseDto dto = (CreateSecureMessageResponseDto) o;

        if (statusCode != dto.statusCode) return false;
        return messageKeyNo == dto.messageKeyNo;
    }

    @Override
    public final int hashCode() {
        // Combines both fields with the usual 31 multiplier, so statusCode 200 and messageKeyNo 5
        // give 200 * 31 + 5 = 6205. Equal objects always hash alike because equals and hashCode
        // use the same two fields.
        int result = statusCode;
        result = 31 * result + messageKeyNo;
        return result;
    }

    @Override
    public final String toString() {
        return "CreateSecureMessageResponseDto(" +
                "statusCode=" + statusCode + ", " +
                "messageKeyNo=" + messageKeyNo + ")";
    }

}
