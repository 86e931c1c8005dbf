/*
 * Sealed base for kinds whose string form is the subclass's simple name, such as "TypeKind", and
 * whose hash is that string's hash.
 */
package serialdescriptor

public sealed class SerialKind {

    final override fun hashCode(): Int = toString().hashCode()

    final override fun toString(): String = this::class.simpleName!!

    public object TypeKind : SerialKind()

    public object ValueKind : SerialKind()
}
