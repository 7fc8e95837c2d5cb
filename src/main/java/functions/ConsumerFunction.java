/*
 * Kotlin Function1 whose invoke passes its argument to u_2.a and then returns
 * BindingActions.handle for the stored binding with null.
 */
package functions;

import binding.DialogBinding;

import kotlin.jvm.functions.Function1;

public final class ConsumerFunction implements Function1 {
    public final DialogBinding binding;

    public ConsumerFunction(DialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBinding binding = this.binding;
        androidx.appcompat.app.u_2.a(obj);
        return BindingActions.handle(binding, null);
    }
}
