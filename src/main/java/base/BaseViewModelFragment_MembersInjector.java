/*
 * Writes a ViewModelProvider.Factory straight into the viewModelFactory field of a
 * BaseViewModelFragment, with no checks. A later call replaces it.
 */
package base;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseViewModelFragment;
import injection.MembersInjector;

public abstract class BaseViewModelFragment_MembersInjector implements MembersInjector {
    public static void injectViewModelFactory(BaseViewModelFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
