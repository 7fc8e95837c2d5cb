/*
 * Creates view models by looking up the exact requested class in the injected map and calling get
 * on its entry. An unknown class fails requireNotNull with IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import so.a_2

class MapViewModelFactory(
    private val viewModels: Map<Class<*>, @JvmSuppressWildcards a_2<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val creator = viewModels.get(modelClass)

        requireNotNull(creator) { "model class $modelClass not found" }

        return creator.get() as T
    }

}
