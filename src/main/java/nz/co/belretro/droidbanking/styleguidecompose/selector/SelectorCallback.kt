package nz.co.belretro.droidbanking.styleguidecompose.selector

/** Wraps [callback] in a new function that forwards each call to it. */
fun SelectorCallback(callback: () -> Unit): () -> Unit = {
    callback()
}
