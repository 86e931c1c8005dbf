package nz.co.belretro.droidbanking.contact.alrolia.common;

/**
 * Analytics constants of the secure message screens. DiversionType was kept in its own file as
 * AlroLiaAnalyticConstant$DiversionType, the binary name of this nested enum.
 */
public final class AlroLiaAnalyticConstant {

    private AlroLiaAnalyticConstant() {
    }

    public enum DiversionType {
        WWW("www"),
        FORM("Form"),
        INFORMATIONAL("Informational"),
        NATIVE_FEATURE("Native feature");

        private final String eventText;

        DiversionType(String eventText) {
            this.eventText = eventText;
        }

        public final String getEventText() {
            return this.eventText;
        }
    }
}
