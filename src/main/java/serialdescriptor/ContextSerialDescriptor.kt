/*
 * Serial descriptor that wraps another descriptor and tags it with a Kotlin class. Every
 * structural query (element names, indices, annotations, child descriptors, kind, nullability and
 * the inline flag) is forwarded to original. Only serialName, equality, hashing and toString take
 * kClass into account.
 */
package serialdescriptor

import kotlin.reflect.KClass

public class ContextSerialDescriptor(
    @JvmField val original: SerialDescriptorImpl,
    @JvmField val kClass: KClass<*>
) : SerialDescriptor {

    /**
     * Computed once at construction: an original named "Foo" with kClass Bar gives "Foo<Bar>", and
     * a class without a simple name gives "Foo<null>".
     */
    override val serialName: String = original.serialName + '<' + kClass.simpleName + '>'

    override val isNullable: kotlin.Boolean
        get() = original.isNullable

    override fun getElementIndex(name: String): Int {
        return original.getElementIndex(name)
    }

    override val elementsCount: Int
        get() = original.elementsCount

    override fun getElementName(index: Int): String {
        return original.getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return original.getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return original.getElementDescriptor(index)
    }

    override val kind: SerialKind
        get() = original.kind

    override val isInline: kotlin.Boolean
        get() = original.isInline

    override fun equals(other: Any?): kotlin.Boolean {
        val d = other as? ContextSerialDescriptor ?: return false
        // Both parts must match, so the same original wrapped for two different classes gives
        // unequal descriptors.
        return original == d.original && d.kClass == kClass
    }

    override fun hashCode(): Int {
        return kClass.hashCode() * 31 + serialName.hashCode()
    }

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $original)"
    }
}
