package app.injection.core

/** The term-deposit details view model under the name its click listeners use. */
typealias DrameZaAccountDetailsViewModel = TermDepositDetailsViewModel
