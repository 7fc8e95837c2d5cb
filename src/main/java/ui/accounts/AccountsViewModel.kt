/*
 * Keeps the accounts sheet's state and switches the active account. onStart publishes the profile
 * and the account list. Row callbacks come in through selectAccount, onAccountAction and
 * setPendingEvent, and switching runs through validateAccount. A successful check stores the
 * account's token and tracking flag, while failures lead to the login screen. pendingEvent is the
 * row listener that receives loading, selection and error feedback.
 */
package ui.accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.adapter.AccountItem.AccountItemListener
import app.navigation.ScreenNavigator
import app.photo.files.applySchedulers
import app.photo.files.isNetworkUnavailable
import app.photo.files.isNotFound
import app.photo.files.isServerError
import app.prefs.AppPreferences
import app.prefs.AppSettings
import di.providers.ListSupplier
import di.providers.ObservableProvider
import di.providers.SingleLookup
import di.providers.StringConsumer
import di.providers.subscribeBy
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import list.BaseViewModel
import po.b_2
import routing.Router
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse
import ru.belrolia.iwayapp.domain.model.book.profile.Account
import ru.belrolia.iwayapp.domain.model.book.profile.CurrentProfile

class AccountsViewModel(
    private val preferenceWrapper: AppSettings,
    private val getAccountsListUseCase: ListSupplier,
    private val logoutUseCase: StringConsumer,
    private val validateLoginSettingsUseCase: SingleLookup,
    private val observeChangeAccountNameUseCase: ObservableProvider,
    private val router: Router,
) : BaseViewModel() {

    /**
     * Null until a row reports its listener; while it is null, every loading, selection and error
     * call is skipped.
     */
    private var pendingEvent: AccountItemListener? = null
    private var validateDisposable: Disposable? = null
    private var logoutDisposable: Disposable? = null

    private val profileData = MutableLiveData<CurrentProfile>()
    val profile: LiveData<CurrentProfile> = profileData

    private val accountsData = MutableLiveData<List<Account>>()
    val accounts: LiveData<List<Account>> = accountsData

    private val dismissData = MutableLiveData<Boolean>()
    val dismiss: LiveData<Boolean> = dismissData

    private val nameChangeSubject: b_2<Boolean> = b_2.h()

    override fun onStart() {
        profileData.value = CurrentProfile(
            preferenceWrapper.deviceName,
            preferenceWrapper.regionName,
            preferenceWrapper.backupId
        )
        accountsData.value = getAccountsListUseCase.invoke() as List<Account>
    }

    override fun onCleared() {
        super.onCleared()
        cancelPendingRequests()
    }

    /**
     * Runs the logout use case for this userId, then reloads and republishes the list. For an
     * account not in error, it then waits on nameChangeSubject. The next emission lets
     * selectFirstSelected validate the selected account of that reloaded snapshot. The wait ends
     * once validation starts, because validateAccount disposes logoutDisposable.
     */
    fun selectAccount(account: Account) {
        logoutUseCase.accept(account.userId)
        val currentAccounts = getAccountsListUseCase.invoke() as List<Account>
        accountsData.value = currentAccounts
        if (!account.isError) {
            // Keeps a single subscription to the subject at a time.
            logoutDisposable?.dispose()
            logoutDisposable =
                nameChangeSubject.subscribe { selectFirstSelected(currentAccounts, it) }
        }
    }

    fun onAccountAction(account: Account, accountEvent: AccountItemListener) {
        // Clears the selection on the previously stored row before this row may replace it.
        pendingEvent?.clearSelection()
        when {
            account.isError -> {
                router.navigate(ScreenNavigator.loginScreen(account.name))
            }

            else -> {
                setPendingEvent(accountEvent)
                // Unauthenticated personal accounts skip validation: tracking is turned on and the
                // sheet closes at once.
                if (account.isPersonalUnAuth) {
                    preferenceWrapper.setTrackingEnabled(account.isPersonalUnAuth)
                    requestDismiss()
                } else {
                    validateAccount(account)
                }
            }
        }
    }

    fun navigateToLogin() {
        router.navigate(ScreenNavigator.supportScreen())
    }

    fun navigateToAddAccount() {
        router.navigate(ScreenNavigator.loginScreen())
        dismissData.postValue(true)
    }

    /**
     * postValue delivers true on the main thread, where the dialog's observer closes the sheet.
     */
    fun requestDismiss() {
        observeChangeAccountNameUseCase.run()
        dismissData.postValue(true)
    }

    /**
     * May emit true on nameChangeSubject, which is what fires a wait set up by selectAccount.
     */
    fun setPendingEvent(accountEvent: AccountItemListener) {
        pendingEvent = accountEvent
        if (nameChangeSubject.i()) {
            nameChangeSubject.onNext(true)
        }
    }

    /**
     * Validates only the first account with isSelected, and does so without changeProfile, so
     * success does not close the sheet. For example, [A, B(selected), C(selected)] validates B.
     * With none selected, nothing happens and the wait stays.
     */
    private fun selectFirstSelected(list: List<Account>, it: Boolean) {
        for (account in list) {
            if (account.isSelected) {
                pendingEvent?.startLoading()
                validateAccount(account, false)
                break
            }
        }
    }

    /**
     * Cancels both subscriptions first, so only one validation runs at a time and any
     * selectAccount wait ends. Loading starts on subscription through onValidateStarted.
     */
    private fun validateAccount(account: Account, changeProfile: Boolean = true) {
        cancelPendingRequests()
        validateDisposable = (validateLoginSettingsUseCase.lookup(account.userId) as Single<LoginResponse>)
            .doOnSubscribe(::onValidateStarted)
            .applySchedulers()
            .subscribeBy(
                { throwable ->
                    onValidateError(throwable)
                },
                { loginResponse ->
                    onValidateResult(account, changeProfile, loginResponse)
                }
            )
    }

    private fun cancelPendingRequests() {
        validateDisposable?.dispose()
        logoutDisposable?.dispose()
    }

    private fun onValidateStarted(disposable: Disposable) {
        pendingEvent?.startLoading()
    }

    /**
     * Server, network and not-found errors each open the plain login screen; any other error only
     * ends loading.
     */
    private fun onValidateError(throwable: Throwable) {
        pendingEvent?.finishLoading()
        when {
            throwable.isServerError ->
                router.navigate(ScreenNavigator.loginScreen())

            throwable.isNetworkUnavailable ->
                router.navigate(ScreenNavigator.loginScreen())

            throwable.isNotFound ->
                router.navigate(ScreenNavigator.loginScreen())
        }
    }

    /**
     * On success, the account's token is written to AppPreferences.accessors.bookToken and
     * tracking follows isPersonalUnAuth; the sheet closes only when changeProfile is true. On
     * failure, the row shows an error and the login screen opens with the response's login, or
     * with none when loginSettings or its login is null.
     */
    private fun onValidateResult(
        account: Account,
        changeProfile: Boolean,
        response: LoginResponse
    ) {
        pendingEvent?.finishLoading()
        when {
            response.loginSuccess() -> {
                AppPreferences.accessors.bookToken = account.token
                preferenceWrapper.setTrackingEnabled(account.isPersonalUnAuth)
                if (changeProfile) {
                    requestDismiss()
                }
            }

            !response.loginSuccess() -> {
                pendingEvent?.showError()
                router.navigate(ScreenNavigator.loginScreen(response.loginSettings?.login.orEmpty()))
            }

            response.is5xx() -> {
                pendingEvent?.showError()
                router.navigate(ScreenNavigator.loginScreen(response.loginSettings?.login.orEmpty()))
            }
        }
    }
}
