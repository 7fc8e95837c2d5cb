/*
 * Combines view model creation and inset padding in one fragment. Its view model must be a
 * StateViewModel, and its inset flags are abstract. Unlike BaseViewModelFragment, it takes no
 * layout id and does not bind the view model to the lifecycle. The view model comes from the
 * fragment's own store through the injected factory, the disposable bag is cleared with the view,
 * and the root view is padded from the window insets.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.photo.files.getBottomInset
import app.photo.files.getStatusBarInset
import injection.InjectionHelper
import javax.inject.Inject
import list.StateViewModel
import kotlin.reflect.KClass
import disposables.DisposableBag

abstract class InsetsViewModelFragment<VM : StateViewModel<*>>(
    viewModelClass: KClass<VM>,
) : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory producer runs only on the first access of viewModel, so that access must come
     * after onAttach, where the factory is injected.
     */
    private val viewModelLazy: Lazy<VM> = createViewModelLazy(
        viewModelClass = viewModelClass,
        storeProducer = { viewModelStore },
        extrasProducer = { CreationExtras.Empty },
        factoryProducer = { viewModelFactory },
    )

    val disposables = DisposableBag()

    /**
     * Both flags are abstract, so each subclass must choose both sides explicitly.
     */
    protected abstract val isTopInsetEnabled: Boolean
    protected abstract val isBottomInsetEnabled: Boolean

    val viewModel: VM get() = viewModelLazy.value

    override fun onAttach(context: Context) {
        InjectionHelper.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here ties subscriptions in the bag to the view's lifetime, not the fragment's.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener { view, insets ->
            applyInsets(view, insets)
            // The insets are returned unconsumed.
            insets
        }
    }

    protected open fun applyInsets(view: View, insets: WindowInsets) {
        val topPadding = if (isTopInsetEnabled) insets.getStatusBarInset() else 0
        val bottomPadding = if (isBottomInsetEnabled) insets.getBottomInset() else 0

        // With both flags off, the padding is left untouched; otherwise a disabled side is reset
        // to 0.
        if (!isTopInsetEnabled && !isBottomInsetEnabled) return

        view.setPadding(
            view.paddingLeft,
            topPadding,
            view.paddingRight,
            bottomPadding,
        )
    }
}
