package q8;

import android.view.View;

/** androidx.viewbinding.ViewBindings under the name the code uses; a() is findChildViewById. */
public final class b_2 {
  private b_2() {}

  public static View a(View rootView, int id) {
    return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
  }
}
