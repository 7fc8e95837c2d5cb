/*
 * Assigns a ViewModelProvider.Factory straight into the viewModelFactory field of a
 * BaseObserveActivity. It runs no checks, and a later call overwrites the field.
 */
package base;

import androidx.lifecycle.ViewModelProvider;

import injection.MembersInjector;

import ru.belrolia.iwayapp.ui.modules.base.BaseObserveActivity;

public abstract class BaseObserveActivity_MembersInjector implements MembersInjector {
    public static void injectViewModelFactory(BaseObserveActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
