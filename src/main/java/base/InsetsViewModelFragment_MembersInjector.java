/*
 * Writes a ViewModelProvider.Factory straight into the viewModelFactory field of an
 * InsetsViewModelFragment, with no checks. A later call replaces it.
 */
package base;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.InsetsViewModelFragment;
import injection.MembersInjector;

public abstract class InsetsViewModelFragment_MembersInjector implements MembersInjector {
    public static void injectViewModelFactory(InsetsViewModelFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
