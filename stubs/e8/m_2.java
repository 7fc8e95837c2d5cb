package e8;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

/** androidx.savedstate's ViewTreeSavedStateRegistryOwner under the name the code uses: a() get, b() set. */
public final class m_2 {
    private m_2() {
    }

    public static SavedStateRegistryOwner a(View view) {
        return ViewTreeSavedStateRegistryOwner.get(view);
    }

    public static void b(View view, SavedStateRegistryOwner owner) {
        ViewTreeSavedStateRegistryOwner.set(view, owner);
    }
}
