/*
 * Renders one account as a selectable radio row and lets outside code drive that row's loading,
 * error and selection states. Each bind builds an AccountItemActions tied to the current binding.
 * A tap passes it with the account to selectClick, and a bind of an already selected account hands
 * it to getEventCallback. The isSelected, isLoading and isError flags live on the shared Account
 * object, which both the item and the actions change, so a later rebind redraws from whatever
 * state they left.
 */
package app.account.adapter

import android.view.View
import app.callback.DetailCallback
import app.common.ViewBindingItem
import app.photo.files.context
import app.resources.LayoutIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.databinding.ItemAccountBinding
import ru.belrolia.iwayapp.domain.model.book.profile.Account

class AccountItem(
    private val account: Account,
    private val getEventCallback: (AccountItemListener) -> Unit,
    private val selectClick: DetailCallback,
    private val logoutClick: (Account) -> Unit
) : ViewBindingItem<ItemAccountBinding>() {
    /**
     * Only an unselected account reacts; the flag is set before the callback, so a second tap on
     * the same row does not reach selectClick again.
     */
    private fun selectAccount(listener: AccountItemListener, view: View) {
        if (!this.account.isSelected) {
            this.account.isSelected = true
            selectClick.invoke(this.account, listener)
        }
    }

    private fun logoutAccount(view: View) {
        logoutClick.invoke(this.account)
    }

    private fun createActions(account: Account, binding: ItemAccountBinding): AccountItemListener {
        return AccountItemActions(account, binding, this)
    }

    override fun getLayoutRes(): Int {
        return LayoutIds.item_account
    }

    override fun inflateBinding(view: View): ItemAccountBinding {
        val binding = ItemAccountBinding.bind(view)
        return binding
    }

    override fun bindViewHolder(viewBinding: ItemAccountBinding, position: Int) {
        val listener = createActions(this.account, viewBinding)
        // A new listener goes out on each bind of a selected row, so the receiver gets one tied to
        // the binding now on screen.
        if (this.account.isSelected) {
            getEventCallback.invoke(listener)
        }
        viewBinding.radioButton.text =
            if (this.account.isPersonalUnAuth) viewBinding.context
                .getString(StringIds2.personal) + " " + this.account
                .name else this.account.name
        viewBinding.radioButton.setChecked(this.account.isSelected)
        viewBinding.radioButton.setOnClickListener { selectAccount(listener, it) }
        viewBinding.errorIcon.setVisibility(if (this.account.isError) 0 else View.GONE)
        viewBinding.radioButton.setAlpha(if (this.account.isError) 0.5f else 1.0f)
        viewBinding.radioButton.setEnabled(!this.account.isError)
        viewBinding.exitIcon.setOnClickListener { logoutAccount(it) }
        val exitIcon = viewBinding.exitIcon
        // The exit icon is hidden while loading, for a personal unauthenticated account, or when
        // the account is neither selected nor in error; a selected, idle, authorised account shows
        // it.
        exitIcon.setVisibility(if (this.account.isLoading || this.account
                .isPersonalUnAuth || !this.account
                .isSelected && !this.account.isError
        ) 4 else 0)
    }

    private class AccountItemActions(
        private val account: Account,
        private val binding: ItemAccountBinding,
        private val item: AccountItem
    ) : AccountItemListener {
        override fun startLoading() {
            // Personal unauthenticated accounts never enter the loading state, so their flag and
            // icons stay as they are.
            if (!this.account.isPersonalUnAuth) {
                this.account.isLoading = true
                this.binding.exitIcon.visibility = 4
                this.binding.progress.visibility = 0
            }
        }

        override fun finishLoading() {
            this.account.isLoading = false
            this.binding.progress.visibility = 8
            val exitIcon = this.binding.exitIcon
            exitIcon.visibility = if (this.account.isPersonalUnAuth) 8 else 0
        }

        override fun showError() {
            this.binding.errorIcon.visibility = 0
            this.binding.radioButton.setEnabled(false)
            this.account.isError = true
        }

        /**
         * Only the model flag and progress are reset here; the item's notifyChanged is called
         * instead of touching the radio button directly.
         */
        override fun clearSelection() {
            this.account.isSelected = false
            this.binding.progress.visibility = 8
            this.item.notifyChanged()
        }
    }

    /**
     * Implemented per bind by AccountItemActions and handed out so callers can reflect selection
     * progress on that one row.
     */
    interface AccountItemListener {
        fun clearSelection()

        fun finishLoading()

        fun showError()

        fun startLoading()
    }
}
