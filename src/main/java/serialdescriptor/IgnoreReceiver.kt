/*
 * No-op descriptor builder action, shared through the IGNORE singleton so callers need not create
 * new instances.
 */
package serialdescriptor

class IgnoreReceiver : ((SerialDescriptorBuilder) -> Unit) {

    override fun invoke(builder: SerialDescriptorBuilder) {
        // Leaves the builder unchanged
    }

    companion object {
        @JvmField
        val IGNORE = IgnoreReceiver()
    }
}
