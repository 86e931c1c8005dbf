package uk

/** An account with its details loaded: the session's account, under the name the term-deposit details screen reads. */
typealias DetailedAccount = nz.co.belretro.droidbanking.domain.accounts.Account
