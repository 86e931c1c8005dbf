package nz.co.belretro.droidbanking.domain.accounts.types

import accounts4.NzdAccount

/** A customer (CIF) account: the NZD account class the app creates for account type "C". */
typealias CIFAccount = NzdAccount
