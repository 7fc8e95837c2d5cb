package androidx.lifecycle;

import android.view.View;

/** androidx.lifecycle's ViewTreeViewModelStoreOwner under the name the code uses: a() get, b() set. */
public final class g1_2 {
    private g1_2() {
    }

    public static ViewModelStoreOwner a(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }

    public static void b(View view, ViewModelStoreOwner owner) {
        ViewTreeViewModelStoreOwner.set(view, owner);
    }
}
