package historylist

import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListCellFactoryV2

/** The history's rows are the transaction list's row models, so they take that list's cells. */
typealias TransactionHistoryViewHolderGenerator = TransactionListCellFactoryV2
