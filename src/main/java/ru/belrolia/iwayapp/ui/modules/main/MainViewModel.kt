package ru.belrolia.iwayapp.ui.modules.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber
import di.providers.UserNameSupplier as GetNameCurrentAccountUseCase
import di.providers.ObservableSink as ObserveNameCurrentUseCase
import di.providers.ObservableProvider as ObserveChangeAccountNameUseCase
import app.usecase.SingleSupplier as UpdateUserUseCase
import app.prefs.AppSettings as PreferenceWrapper
import app.phone.GetPhoneDispatcherUseCase
import app.remote.ObservableTrigger as ObserveHasUnreadRidesUseCase
import app.remote.ObservableToggle as ObserveItemRidesNotificationIsOpenUseCase
import app.data.DataSource as ObserveHasUnreadOffersUseCase
import app.media.feed.StoriesSource as GetStoriesUseCase
import routing.Router
import app.messaging.NetworkStateManager
import list.BaseViewModel
import app.ralnenix.defaults.AppBarStateModel
import app.ralnenix.defaults.RalneNixUiStateDefaults.defaultState as defaultAppBarState
import app.photo.files.safeSubList
import app.photo.files.applySchedulers as withSchedulers
import app.navigation.ScreenNavigator as Screens
import ru.belrolia.iwayapp.domain.model.media.stories.Stories
import ru.belrolia.iwayapp.domain.model.user.UserName
import ru.belrolia.iwayapp.ui.modules.main.stories.models.StoriesModel

class MainViewModel(
    private val getNameCurrentAccountV2UseCase: GetNameCurrentAccountUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val observeNameCurrentUseCase: ObserveNameCurrentUseCase,
    private val preferenceWrapper: PreferenceWrapper,
    private val observeChangeAccountNameUseCase: ObserveChangeAccountNameUseCase,
    private val getPhoneDispatcherUseCase: GetPhoneDispatcherUseCase,
    private val observeIsHasUnreadRidesNotificationUseCase: ObserveHasUnreadRidesUseCase,
    private val observeIsHasUnreadOffersNotificationUseCase: ObserveHasUnreadOffersUseCase<Boolean>,
    private val observeItemRidesNotificationIsOpenUseCase: ObserveItemRidesNotificationIsOpenUseCase,
    private val getStoriesUseCase: GetStoriesUseCase,
    private val router: Router,
    private val networkStateManager: NetworkStateManager,
) : BaseViewModel() {

    private val nameMutable = MutableLiveData<UserName>()
    val nameLiveData: LiveData<UserName> = nameMutable

    private val ridesNotificationStateMutable = MutableLiveData<Boolean>()
    val ridesNotificationStateLiveData: LiveData<Boolean> = ridesNotificationStateMutable

    private val offersNotificationStateMutable = MutableLiveData<Boolean>()
    val offersNotificationStateLiveData: LiveData<Boolean> = offersNotificationStateMutable

    private val storiesStateMutable = MutableSharedFlow<List<StoriesModel>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val storiesFlow: SharedFlow<List<StoriesModel>> = storiesStateMutable
        .asSharedFlow()

    private val storiesListMutable = MutableSharedFlow<List<StoriesModel>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val storiesListFlow: SharedFlow<List<StoriesModel>> = storiesListMutable
        .asSharedFlow()

    private val buttonsMutable = MutableSharedFlow<AppBarStateModel>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val buttonsFlow: SharedFlow<AppBarStateModel> = buttonsMutable
        .asSharedFlow()

    /** ---------------------------
     * Публичные фильтрованные потоки
     * -------------------------- */

    // Пропускает состояние сети только в режиме выбора
    val hasInternet: Flow<Boolean> = networkStateManager.networkStateFlow
        .filter { isSelectionMode }

    private var uiState: AppBarStateModel = AppBarStateModel()

    private var loaded = false

    private var loadDisposable: Disposable? = null

    var isSelectionMode = false
        private set

    private var observeJob: Job? = null

    /** ---------------------------
     * API
     * -------------------------- */

    fun navigateToTargetScreen() {
        router.navigateTo(Screens.bookFindScreen())
    }

    fun removeStory(item: StoriesModel) {
        val list = storiesListMutable.replayCache.firstOrNull()
            ?: return

        val index = list.indexOfFirst { it.id == item.id }

        router.navigateTo(
            Screens.listScreen(
                items = list,
                id = index,
            )
        )
    }

    fun setStoriesEnabled(isEnabled: Boolean) {
        val state = defaultAppBarState().copy(
            isScrollable = true,
            expanded = isEnabled,
            animateExpanded = true
        )

        publishState(state)
    }

    fun setNotificationsOpen(isOpen: Boolean) {
        val state = defaultAppBarState().copy(
            isScrollable = isOpen
        )

        publishState(state)
    }

    fun resetControls() {
        isSelectionMode = false

        val state = AppBarStateModel()

        publishState(state)
    }

    fun showAllControls() {
        isSelectionMode = true

        val state = AppBarStateModel(
            isScrollable = true,
            isCollapseListener = true,
            isCollapseContentVisible = true,
            isToolbarContentVisible = true,
            expanded = false,
            animateExpanded = false
        )

        publishState(state)
    }

    override fun onCreate() {
        nameMutable.postValue(
            getNameCurrentAccountV2UseCase()
        )

        observeNameCurrentUseCase
            .getObservable()
            .subscribeBy(
                onNext = {
                    reloadIfNeeded(it as String)
                }
            )
            .addTo(disposables)

        if (preferenceWrapper.isDebugMode) {
            (updateUserUseCase() as Single<Boolean>)
                .withSchedulers()
                .subscribeBy(
                    onError = Timber.Forest::e,
                    onSuccess = { logUpdateSuccess(it) }
                )
                .addTo(disposables)
        }

        observeChangeAccountNameUseCase()
            .subscribeBy(
                onError = { logNameError(it) },
                onNext = {
                    onChangeAccountName(it as String)
                }
            )
            .addTo(disposables)

        observeIsHasUnreadRidesNotificationUseCase()
            .subscribeBy(
                onError = { logUpdateError(it) },
                onNext = {
                    setRidesUnread(it as Boolean)
                }
            )
            .addTo(disposables)

        observeIsHasUnreadOffersNotificationUseCase()
            .subscribeBy(
                onError = { logOffersError(it) },
                onNext = {
                    setOffersUnread(it)
                }
            )
            .addTo(disposables)

        loadStories()

        observeJob?.cancel()

        observeJob = viewModelScope.launch {
            collectHasInternet()
        }
    }

    override fun onStart() {
        super.onStart()

        loadIfNeeded()
    }

    private fun loadIfNeeded() {
        if (loadDisposable != null && !loadDisposable!!.isDisposed) {
            return
        }

        if (!loaded) {
            loadStories()
        }
    }

    private fun loadStories(forceUpdate: Boolean = false) {
        loadDisposable?.dispose()

        loadDisposable = getStoriesUseCase.fetch(forceUpdate)
            .map { it.mapNotNull { item -> item.toStoriesModel() } }
            .withSchedulers()
            .doOnError { onLoadError(it) }
            .subscribe({ onStoriesLoaded(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    private fun Stories.toStoriesModel(): StoriesModel? {
        return image?.let { image ->
            video?.let { video ->
                StoriesModel(
                    id,
                    image,
                    video,
                )
            }
        }
    }

    private fun onLoadError(e: Throwable) {
        loaded = false
    }

    private fun onStoriesLoaded(stories: List<StoriesModel>) {
        loaded = true

        storiesStateMutable.tryEmit(
            stories.safeSubList(fromIndex = 0, toIndex = 3)
        )

        storiesListMutable.tryEmit(stories)

        val isScrollable = stories.isNotEmpty()
        val isCollapseListener = stories.isNotEmpty()
        val isCollapseContentVisible =
            if (isSelectionMode) stories.isNotEmpty() else null
        val isToolbarContentVisible =
            isSelectionMode && stories.isNotEmpty()

        val state = AppBarStateModel(
            isScrollable = isScrollable,
            isCollapseListener = isCollapseListener,
            isToolbarContentVisible = isToolbarContentVisible,
            isCollapseContentVisible = isCollapseContentVisible,
            expanded = false,
            animateExpanded = false
        )

        publishState(state)
    }

    /** ---------------------------
     * Name helpers
     * -------------------------- */

    private fun reloadIfNeeded(name: String) {
        if (loadDisposable == null || loadDisposable!!.isDisposed) {
            loadStories()
        }

        nameMutable.postValue(
            getNameCurrentAccountV2UseCase()
        )
    }

    private fun onChangeAccountName(name: String) {
        if (loadDisposable == null || loadDisposable!!.isDisposed) {
            loadStories()
        }

        nameMutable.setValue(
            getNameCurrentAccountV2UseCase()
        )
    }

    /** ---------------------------
     * Logging
     * -------------------------- */

    private fun logNameError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun logUpdateError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun logUpdateSuccess(result: Boolean) {
        Timber.d("Success update user")
    }

    private fun logOffersError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /** ---------------------------
     * Notifications
     * -------------------------- */

    private fun setRidesUnread(value: Boolean) {
        ridesNotificationStateMutable.setValue(value)
    }

    private fun setOffersUnread(value: Boolean) {
        offersNotificationStateMutable.setValue(value)
    }

    /** ---------------------------
     * UI state helpers
     * -------------------------- */

    private fun publishState(state: AppBarStateModel) {
        uiState = state

        val hasStories =
            storiesListMutable.replayCache.firstOrNull()?.isNotEmpty() == true

        val updated = uiState.copy(
            isScrollable = uiState.isScrollable?.let {
                it && hasStories
            },
            isCollapseListener = uiState.isCollapseListener?.let {
                it && hasStories
            },
            isCollapseContentVisible = uiState.isCollapseContentVisible?.let {
                it && hasStories
            },
            isToolbarContentVisible = uiState.isToolbarContentVisible?.let {
                it && hasStories
            },
            expanded = uiState.expanded?.let {
                it && hasStories
            },
            animateExpanded = uiState.animateExpanded && hasStories
        )

        buttonsMutable.tryEmit(updated)
    }

    /** ---------------------------
     * API
     * -------------------------- */

    fun setItemRidesNotificationOpen(isOpen: Boolean) {
        observeItemRidesNotificationIsOpenUseCase.setEnabled(isOpen)
    }

    private suspend fun collectHasInternet() {
        val hasInternet = networkStateManager.networkStateFlow

        hasInternet
            .filter { isConnected -> isConnected }
            .flowOn(Dispatchers.Default)
            .collect {
                loadIfNeeded()
            }
    }
}
