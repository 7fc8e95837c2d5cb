/*
 * Each static method passes its arguments unchanged to the matching androidx or
 * ViewBindingPropertyDelegate function and returns its result.
 */
package viewbinding;

import android.view.View;
import androidx.activity.ComponentActivity;
import by.kirich1409.viewbindingdelegate.ActivityViewBindingsKt;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import kotlin.jvm.functions.Function1;

/** androidx.viewbinding.ViewBindings under the name the code uses. */
public final class ViewBindings {
  private ViewBindings() {}

  public static <T extends View> T findChildViewById(View rootView, int id) {
    return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
  }

  /** ViewBindingPropertyDelegate's activity viewBinding((Activity) -> ViewBinding) under the name the code uses. */
  public static <A extends ComponentActivity, T extends androidx.viewbinding.ViewBinding> ViewBindingProperty<A, T> viewBinding(
      A activity, Function1<? super A, ? extends T> vbFactory) {
    return ActivityViewBindingsKt.viewBindingActivity(activity, vbFactory);
  }
}
