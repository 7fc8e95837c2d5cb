package base;

import androidx.lifecycle.c1_2;

import injection.MembersInjector;

public abstract class BaseViewModelFragment_MembersInjector implements MembersInjector {
    /**
     * The factory is assigned directly; null is stored as given.
     */
    public static void injectViewModelFactory(BaseViewModelFragment instance, c1_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
