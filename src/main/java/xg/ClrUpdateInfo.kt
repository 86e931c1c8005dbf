package xg

import nz.co.belretro.droidbanking.R

/** What the term-deposit details show while the bank updates them (the flag TERM_DEPOSITS_CLR_UPDATE_MESSAGE is on). */
object ClrUpdateInfo {
    val messageRes = R.string.TermDeposit_ClrUpdate_Message
}
