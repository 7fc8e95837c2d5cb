/*
 * Shows the current profile and the stored accounts in a bottom sheet, and passes every tap on to
 * AccountsViewModel. The ViewModel's profile, accounts and dismiss LiveData drive the view:
 * profile fills the header, accounts are split into personal and business sections, and any
 * dismiss value closes the sheet. The list is one RecyclerView over a ConcatAdapter of four
 * ItemAdapters. Section order is therefore fixed, while each section's rows are replaced on every
 * update.
 */
package ui.accounts

import adapters.ItemAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.adapter.AccountItem
import app.account.adapter.AccountItem.AccountItemListener
import app.account.adapter.TitleItem
import app.photo.files.context
import app.resources.LayoutIds
import app.resources.StringIds2
import javax.inject.Inject
import ru.belrolia.iwayapp.databinding.BottomAccountDialogBinding
import ru.belrolia.iwayapp.domain.model.book.profile.Account
import ru.belrolia.iwayapp.domain.model.book.profile.CurrentProfile
import ui.bottomsheet.BaseInjectableBottomSheet
import viewbinding.viewBinding

class AccountsDialog : BaseInjectableBottomSheet() {

    /**
     * Must be set before viewModel is first read, because factoryProducer is only called on that
     * first access, which here happens in onCreateView.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: AccountsViewModel by viewModels(
        extrasProducer = { CreationExtras.Empty },
        factoryProducer = { viewModelFactory },
    )

    /**
     * Binds lazily to the root view, so it can only be used after onCreateView returns;
     * requireView throws before that.
     */
    private val binding by viewBinding { fragment: Fragment ->
        BottomAccountDialogBinding.bind(fragment.requireView())
    }

    /**
     * These four adapters live as long as the fragment. updateAccounts only clears and refills
     * them, so the ConcatAdapter built in onViewCreated keeps pointing at the right sections.
     */
    private val personalHeaderAdapter = ItemAdapter<TitleItem>()
    private val personalAccountsAdapter = ItemAdapter<AccountItem>()
    private val businessHeaderAdapter = ItemAdapter<TitleItem>()
    private val businessAccountsAdapter = ItemAdapter<AccountItem>()

    companion object {
        fun newInstance(): AccountsDialog {
            return AccountsDialog()
        }
    }

    /**
     * Cancelling goes through the ViewModel, which runs its dismiss work and posts the value that
     * onDismissRequested reacts to.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.requestDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Ensure ViewModel lifecycle is observed
        viewModel.observeLifecycle(lifecycle)
        return inflater.inflate(LayoutIds.bottom_account_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Turns showsDialog back on when the view goes away, undoing the switch made in
        // onViewCreated.
        showsDialog = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        showsDialog = false
        binding.currentAccount.setOnClickListener { onLoginClicked(it) }
        binding.buttonAddAccount.setOnClickListener { onAddAccountClicked(it) }
        val accountList = binding.accountList
        accountList.setLayoutManager(LinearLayoutManager(binding.context))
        val sections = arrayOf<RecyclerView.Adapter<*>>(
            personalHeaderAdapter,
            personalAccountsAdapter,
            businessHeaderAdapter,
            businessAccountsAdapter
        )
        val concatAdapter = ConcatAdapter(*sections)
        accountList.setAdapter(concatAdapter)
    }

    /**
     * Observers follow viewLifecycleOwner, so they are removed with the view, and a new view
     * receives the latest values again.
     */
    private fun observeViewModel() {
        viewModel.profile.observe(viewLifecycleOwner, ::onProfileChanged)
        viewModel.accounts.observe(viewLifecycleOwner, ::onAccountsChanged)
        viewModel.dismiss.observe(viewLifecycleOwner, ::onDismissRequested)
    }

    private fun onProfileChanged(profile: CurrentProfile) {
        bindProfile(profile)
    }

    private fun onAccountsChanged(accounts: List<Account>) {
        updateAccounts(accounts)
    }

    // Closes the sheet and removes its fragment
    private fun onDismissRequested(shouldDismiss: Boolean?) {
        dismiss()
    }

    /**
     * Only asks the ViewModel for its support screen; unlike adding an account, this posts no
     * dismiss.
     */
    private fun onLoginClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.navigateToLogin()
    }

    private fun onAddAccountClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.navigateToAddAccount()
    }

    /**
     * With no name, the phone takes the name's place and the phone line is hidden. For example, an
     * empty name with phone 123 shows 123 as the name and no phone row. An empty email hides the
     * email line.
     */
    private fun bindProfile(profile: CurrentProfile) {
        with(binding) {
            if (profile.name.isEmpty()) {
                nameCurrent.setText(profile.phone)
                phoneText.visibility = View.GONE
            } else {
                nameCurrent.setText(profile.name)
                phoneText.setText(profile.phone)
                phoneText.visibility = View.VISIBLE
            }
            if (profile.email.isEmpty()) {
                emailCurrent.visibility = View.GONE
            } else {
                emailCurrent.setText(profile.email)
                emailCurrent.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds all four sections on each update: role false goes to personal, role true goes to
     * business, and a title is added only to a non-empty section. For example, [A(false), B(true),
     * C(false)] shows the personal title, A, C, the business title, then B. An empty list leaves
     * the RecyclerView empty.
     */
    private fun updateAccounts(accountsList: List<Account>) {
        personalHeaderAdapter.clear()
        businessHeaderAdapter.clear()
        personalAccountsAdapter.clear()
        businessAccountsAdapter.clear()
        val personalAccounts = accountsList.filter { !it.role }
        val businessAccounts = accountsList.filter { it.role }
        if (personalAccounts.isNotEmpty()) {
            personalHeaderAdapter.add(TitleItem(StringIds2.personalDelegate))
        }
        if (businessAccounts.isNotEmpty()) {
            businessHeaderAdapter.add(TitleItem(StringIds2.businessDelegate))
        }
        // Personal and business rows get separate callbacks, but both sets forward to the same
        // ViewModel calls.
        val personalItems = personalAccounts.map { acc ->
            AccountItem(
                acc,
                ::onPersonalAccountEvent,
                ::onPersonalAccountAction,
                ::onPersonalAccountSelected
            )
        }
        personalAccountsAdapter.setItems(personalItems)
        val businessItems = businessAccounts.map { acc ->
            AccountItem(
                acc,
                ::onBusinessAccountEvent,
                ::onBusinessAccountAction,
                ::onBusinessAccountSelected
            )
        }
        businessAccountsAdapter.setItems(businessItems)
    }

    private fun onPersonalAccountEvent(event: AccountItemListener) {
        viewModel.setPendingEvent(event)
    }

    private fun onPersonalAccountAction(account: Account, accountEvent: AccountItemListener) {
        viewModel.onAccountAction(account, accountEvent)
    }

    private fun onPersonalAccountSelected(account: Account) {
        viewModel.selectAccount(account)
    }

    private fun onBusinessAccountEvent(event: AccountItemListener) {
        viewModel.setPendingEvent(event)
    }

    private fun onBusinessAccountAction(account: Account, accountEvent: AccountItemListener) {
        viewModel.onAccountAction(account, accountEvent)
    }

    private fun onBusinessAccountSelected(account: Account) {
        viewModel.selectAccount(account)
    }
}
