/*
 * Sets the navigation holder and the fragment injector on a BaseRoutingActivity. Each static
 * method writes one field directly and runs no checks, so a null argument is stored as given. The
 * two calls do not depend on each other's order.
 */
package base;

import injection.MembersInjector;

import dispatch.DispatchingAndroidInjector;

import ru.belrolia.iwayapp.ui.modules.base.BaseRoutingActivity;

import navigation.NavigatorHolder;

public abstract class BaseRoutingActivity_MembersInjector implements MembersInjector {
    public static void injectNavigationHolder(BaseRoutingActivity instance, NavigatorHolder navigationHolder) {
        instance.mNavigationHolder = navigationHolder;
    }

    public static void injectFragmentInjector(BaseRoutingActivity instance, DispatchingAndroidInjector fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
