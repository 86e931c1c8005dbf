package nz.co.belretro.droidbanking.styleguidecompose.accountselector

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// No-op block for Modifier.semantics
internal val EmptySemanticsAction: SemanticsPropertyReceiver.() -> Unit = {}
