package nz.co.belretro.droidbanking.contact.alrolia.common;

public enum AlroLiaAnalyticConstant$DiversionType {
    WWW("www"),
    FORM("Form"),
    INFORMATIONAL("Informational"),
    NATIVE_FEATURE("Native feature");

    private final String eventText;

    AlroLiaAnalyticConstant$DiversionType(String eventText) {
        this.eventText = eventText;
    }

    public final String getEventText() {
        return this.eventText;
    }
}
