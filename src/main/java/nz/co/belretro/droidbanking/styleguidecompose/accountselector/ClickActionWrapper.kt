package nz.co.belretro.droidbanking.styleguidecompose.accountselector

// Wraps the click action in a new lambda that invokes it
internal fun wrapClickAction(action: () -> Unit): () -> Unit = { action() }
