/*
 * Puts Compose content into an activity's content frame. An existing ComposeView in the frame is
 * reused; otherwise a new one is created and installed. Before the new view is set as the content
 * view, the decor view's owner slots are filled in.
 */
package app.activity.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.g1_2;

import e8.m_2;

import hp.n_2;

public abstract class ComposeActivityExtensions {
   private static final ViewGroup.LayoutParams defaultLayoutParams;

   public static final void setComposeContent(ComponentActivity activity, CompositionContext parent, n_2 content) {
      // This looks up the first child of the standard content frame. getChildAt(0) returns null
      // when the frame is empty, and null fails the instanceof test, so an empty frame falls
      // through to the creation branch.
      View firstChild = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
      ComposeView existingComposeView;
      if (firstChild instanceof ComposeView) {
         existingComposeView = (ComposeView)firstChild;
      } else {
         existingComposeView = null;
      }

      if (existingComposeView != null) {
         // Reusing the view replaces its parent context and content in place, so repeated calls do
         // not stack a second ComposeView on top.
         existingComposeView.setParentCompositionContext(parent);
         existingComposeView.setContent(content);
      } else {
         ComposeView newComposeView = new ComposeView(activity);
         newComposeView.setParentCompositionContext(parent);
         newComposeView.setContent(content);
         // Owners must already be on the decor view when setContentView attaches the new
         // ComposeView.
         initViewTreeOwners(activity);
         activity.setContentView(newComposeView, defaultLayoutParams);
      }

   }

   // Uses no parent composition context when bit 0 of the mask is set.
   public static void setComposeContent$default(ComponentActivity activity, CompositionContext parent, n_2 content, int mask, Object marker) {
      setComposeContent(activity, (mask & 1) != 0 ? null : parent, content);
   }

   /**
    * Each of the three f1_2, g1_2 and m_2 slots on the decor view is set to the activity only when
    * its a() lookup returns null. An owner that is already installed is left as it is.
    */
   private static final void initViewTreeOwners(ComponentActivity activity) {
      View decorView = activity.getWindow().getDecorView();
      if (f1_2.a(decorView) == null) {
         f1_2.b(decorView, activity);
      }

      if (g1_2.a(decorView) == null) {
         g1_2.b(decorView, activity);
      }

      if (m_2.a(decorView) == null) {
         m_2.b(decorView, activity);
      }

   }

   static {
      // The value -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
      defaultLayoutParams = new ViewGroup.LayoutParams(-2, -2);
   }
}
