package app.accountdetails.ui

class EditMenuAction(val receiver: AccountMenuViewModel) : () -> Unit {
    override fun invoke() {
        // This is a no-op without a selected account. The account summary provider builds the
        // intent.
        receiver.selectedAccount?.run {
            // 100 is the request code for the edit account result
            receiver.activityResultEvent.value = Pair(receiver.accountSummaryProvider.editAccountIntent(this), 100)
        }
    }
}
