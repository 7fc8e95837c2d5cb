/*
 * Adds a view model to the insets base class. It is created lazily in the fragment's own store
 * through an injected factory. Injection happens in onAttach, and onViewCreated binds the view
 * model to the lifecycle before calling onViewModelReady.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import injection.InjectionHelper
import javax.inject.Inject
import list.BaseViewModel
import kotlin.reflect.KClass

abstract class BaseViewModelFragment<VM : BaseViewModel>(
    viewModelClass: KClass<VM>,
    layoutResId: Int,
) : BaseInsetsFragment(layoutResId) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory producer reads the lateinit field, so viewModel must not be read before onAttach
     * has injected it.
     */
    private val viewModelLazy: Lazy<VM> = createViewModelLazy(
        viewModelClass = viewModelClass,
        storeProducer = { viewModelStore },
        extrasProducer = { CreationExtras.Empty },
        factoryProducer = { viewModelFactory },
    )

    val viewModel: VM get() = viewModelLazy.value

    override fun onAttach(context: Context) {
        InjectionHelper.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeLifecycle(lifecycle)
        // By this point the view model has been created and bound to the lifecycle, so subclasses
        // can use it here.
        onViewModelReady()
    }

    abstract fun onViewModelReady()

    open fun isNavigationEnabled(): Boolean = true
}
