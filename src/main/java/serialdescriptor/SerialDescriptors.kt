/*
 * Builds SerialDescriptorImpl instances. Each overload rejects a blank name and runs builderAction
 * on a fresh SerialDescriptorBuilder. It then passes the name, kind, element count, type
 * parameters and builder to the constructor. The first overload always uses StructureKind.CLASS,
 * while the second takes an explicit kind and refuses CLASS.
 */
package serialdescriptor

public inline fun buildSerialDescriptor(
    serialName: String,
    vararg typeParameters: SerialDescriptor,
    builderAction: (SerialDescriptorBuilder).() -> Unit
): SerialDescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    val sdBuilder = SerialDescriptorBuilder(serialName)
    builderAction.invoke(sdBuilder)
    // The element count is read after builderAction runs, so it covers every name the action
    // added; an action that adds none gives 0.
    return SerialDescriptorImpl(
        serialName,
        StructureKind.CLASS,
        sdBuilder.elementNames.count(),
        typeParameters.toList(),
        sdBuilder
    )
}

public inline fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor,
    builderAction: (SerialDescriptorBuilder).() -> Unit
): SerialDescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sd = SerialDescriptorBuilder(serialName)
    builderAction.invoke(sd)
    return SerialDescriptorImpl(
        serialName,
        kind,
        sd.elementNames.count(),
        typeParameters.toList(),
        sd
    )
}
