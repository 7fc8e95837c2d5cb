/*
 * Adds a view model to BaseRoutingActivity. It is built lazily from this activity's viewModelStore
 * and the injected factory, then tied to the lifecycle in onCreate. Subclasses get a hook that
 * runs on every start.
 */
package ru.belrolia.iwayapp.ui.modules.base

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlin.reflect.KClass
import list.BaseViewModel

abstract class BaseObserveActivity<VM : BaseViewModel>(viewModelClass:KClass<VM>, contentLayoutId:Int):BaseRoutingActivity(contentLayoutId){

    @Inject
    lateinit var viewModelFactory:  ViewModelProvider.Factory

    /**
     * First read in onCreate after super.onCreate, so viewModelFactory must be set by then or
     * lateinit access throws.
     */
    val viewModel: VM by ViewModelLazy(viewModelClass, { viewModelStore }, { viewModelFactory })

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        viewModel.observeLifecycle(lifecycle)

    }

    abstract fun onViewModelStart()

    override fun onStart() {
        // Runs before super.onStart, so the subclass hook comes before the remote config request
        // and update subscription in BaseRoutingActivity.onStart.
        onViewModelStart()
        super.onStart()
    }
}
