/*
 * Describes a registered mobile device whose identity is its hardware identifier alone.
 */
package devicedata

class NetguardMobileDeviceRegistration(
    val melvaVoSerialNumber: String?,
    val hardwareIdentifier: String,
    val model: String,
    val osVersion: String
) {
    /**
     * Registrations sharing a hardwareIdentifier are equal even if serial, model or OS differ.
     * hashCode uses the same field, keeping hashed collections consistent.
     */
    override fun equals(other: Any?): Boolean {
        return (other != null && other is NetguardMobileDeviceRegistration
                && other.hardwareIdentifier == this.hardwareIdentifier)
    }

    override fun hashCode(): Int {
        return this.hardwareIdentifier.hashCode()
    }

    override fun toString(): String {
        return "NetguardMobileDeviceRegistration(melvaVoSerialNumber=$melvaVoSerialNumber, hardwareIdentifier=$hardwareIdentifier, model=$model, osVersion=$osVersion)"
    }
}
