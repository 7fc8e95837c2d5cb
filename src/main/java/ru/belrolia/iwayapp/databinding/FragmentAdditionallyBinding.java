/*
 * Holds typed references to the views of the fragment_additionally layout that bind looks up, so
 * callers can reach them without their own id lookups. A caller either inflates the layout through
 * one of the inflate overloads, which both end in bind, or calls bind on a view it has already
 * inflated. bind finds each required view by id under the root, wraps the three included
 * sub-layouts in their own binding types, and passes everything to the private constructor. All
 * fields are final and set once, and if any required view is absent bind throws instead of
 * returning a partly filled binding.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentAdditionallyBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it receives to LinearLayout,
   * so only that type is ever stored here.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout additionalContainer;

  @NonNull
  public final MaterialSwitch additionalServicesSwitch;

  @NonNull
  public final RelativeLayout additionalServicesSwitchLayout;

  @NonNull
  public final TextInputEditText clearFocus;

  /**
   * Input fields come in pairs, a TextInputLayout and a matching TextInputEditText, each looked up
   * separately; costCenter, internal, notes, observer and promoCode each have both.
   */
  @NonNull
  public final TextInputLayout costCenterLayout;

  @NonNull
  public final TextInputEditText costCenterText;

  /**
   * Typed only as View, so only generic View operations are available without a cast; bind finds
   * it under the id divider1View, not divider1.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final MaterialSwitch englishDriverSwitch;

  @NonNull
  public final MaterialCardView ralneNixInfo;

  @NonNull
  public final TextView ralneNixInfoText;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextInputLayout internalLayout;

  @NonNull
  public final TextInputEditText internalText;

  /**
   * A binding for an included sub-layout rather than a bare view; bind builds it from the view
   * found under mainRideGreetingTableLayout, and that sub-layout's children are reached through
   * this object.
   */
  @NonNull
  public final ItemGreetingTableBinding mainRideGreetingTableLayout;

  @NonNull
  public final ItemTollRoadBinding mainRideTollRoadLayout;

  @NonNull
  public final TextInputLayout notesLayout;

  @NonNull
  public final TextInputEditText notesText;

  @NonNull
  public final TextInputLayout observerLayout;

  @NonNull
  public final MaterialSwitch observerSwitch;

  @NonNull
  public final RelativeLayout observerSwitchLayout;

  @NonNull
  public final TextInputEditText observerText;

  @NonNull
  public final LinearLayout paidAdditionalContainer;

  @NonNull
  public final MaterialCardView paidAdditionalLayout;

  @NonNull
  public final TextView promoCodeApply;

  /**
   * promoCodeContainer, promoCodeApply, promoCodeLayout, promoCodeProgressBar and promoCodeText
   * are separate lookups; bind checks only that each exists somewhere under the root, not that one
   * sits inside another.
   */
  @NonNull
  public final ConstraintLayout promoCodeContainer;

  @NonNull
  public final TextInputLayout promoCodeLayout;

  @NonNull
  public final ProgressBar promoCodeProgressBar;

  @NonNull
  public final TextInputEditText promoCodeText;

  /**
   * A second ItemGreetingTableBinding, built from a different included view than
   * mainRideGreetingTableLayout, so each holds its own set of child views.
   */
  @NonNull
  public final ItemGreetingTableBinding returnRideGreetingTableLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Many parameters share a type, so swapping two of them would still compile; the order
   * must match the call at the end of bind exactly.
   */
  private FragmentAdditionallyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout additionalContainer, @NonNull MaterialSwitch additionalServicesSwitch,
      @NonNull RelativeLayout additionalServicesSwitchLayout,
      @NonNull TextInputEditText clearFocus, @NonNull TextInputLayout costCenterLayout,
      @NonNull TextInputEditText costCenterText, @NonNull View divider1,
      @NonNull MaterialSwitch englishDriverSwitch, @NonNull MaterialCardView ralneNixInfo,
      @NonNull TextView ralneNixInfoText, @NonNull TextView headerTextView,
      @NonNull TextInputLayout internalLayout, @NonNull TextInputEditText internalText,
      @NonNull ItemGreetingTableBinding mainRideGreetingTableLayout,
      @NonNull ItemTollRoadBinding mainRideTollRoadLayout,
      @NonNull TextInputLayout notesLayout, @NonNull TextInputEditText notesText,
      @NonNull TextInputLayout observerLayout, @NonNull MaterialSwitch observerSwitch,
      @NonNull RelativeLayout observerSwitchLayout, @NonNull TextInputEditText observerText,
      @NonNull LinearLayout paidAdditionalContainer,
      @NonNull MaterialCardView paidAdditionalLayout, @NonNull TextView promoCodeApply,
      @NonNull ConstraintLayout promoCodeContainer, @NonNull TextInputLayout promoCodeLayout,
      @NonNull ProgressBar promoCodeProgressBar, @NonNull TextInputEditText promoCodeText,
      @NonNull ItemGreetingTableBinding returnRideGreetingTableLayout) {
    this.root = rootView;
    this.additionalContainer = additionalContainer;
    this.additionalServicesSwitch = additionalServicesSwitch;
    this.additionalServicesSwitchLayout = additionalServicesSwitchLayout;
    this.clearFocus = clearFocus;
    this.costCenterLayout = costCenterLayout;
    this.costCenterText = costCenterText;
    this.divider1 = divider1;
    this.englishDriverSwitch = englishDriverSwitch;
    this.ralneNixInfo = ralneNixInfo;
    this.ralneNixInfoText = ralneNixInfoText;
    this.headerTextView = headerTextView;
    this.internalLayout = internalLayout;
    this.internalText = internalText;
    this.mainRideGreetingTableLayout = mainRideGreetingTableLayout;
    this.mainRideTollRoadLayout = mainRideTollRoadLayout;
    this.notesLayout = notesLayout;
    this.notesText = notesText;
    this.observerLayout = observerLayout;
    this.observerSwitch = observerSwitch;
    this.observerSwitchLayout = observerSwitchLayout;
    this.observerText = observerText;
    this.paidAdditionalContainer = paidAdditionalContainer;
    this.paidAdditionalLayout = paidAdditionalLayout;
    this.promoCodeApply = promoCodeApply;
    this.promoCodeContainer = promoCodeContainer;
    this.promoCodeLayout = promoCodeLayout;
    this.promoCodeProgressBar = promoCodeProgressBar;
    this.promoCodeText = promoCodeText;
    this.returnRideGreetingTableLayout = returnRideGreetingTableLayout;
  }

  /**
   * Satisfies ViewBinding by returning the same LinearLayout that bind received, not a copy or a
   * child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAdditionallyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout parameters are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards, so the inflater returns the
    // layout's own root rather than the parent; bind needs that root both to search its children
    // and to cast it.
    View root = inflater.inflate(LayoutIds.fragment_additionally, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so they fail the same way bind does when a view is missing; in
    // the attached case the root has already been added to parent before that exception is thrown.
    return bind(root);
  }

  /**
   * Expects a view already inflated from the matching layout; rootView must be a LinearLayout
   * whose descendants include every looked-up id, or the call throws.
   */
  @NonNull
  public static FragmentAdditionallyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed. Example: if costCenterLayout is absent, the checks
    // from additionalContainer through clearFocus pass, id is set to ViewIds.costCenterLayout, the
    // null test breaks out, and the exception names that resource; the views already found are
    // dropped.
    missingId: {
      id = ViewIds.additionalContainer;
      // findChildViewById searches rootView's descendants and returns a generic result, so a view
      // of a different class under this id fails with ClassCastException at the assignment rather
      // than coming back null.
      LinearLayout additionalContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalContainer == null) {
        break missingId;
      }

      id = ViewIds.additionalServicesSwitch;
      MaterialSwitch additionalServicesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesSwitch == null) {
        break missingId;
      }

      id = ViewIds.additionalServicesSwitchLayout;
      RelativeLayout additionalServicesSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesSwitchLayout == null) {
        break missingId;
      }

      id = ViewIds.clearFocus;
      TextInputEditText clearFocus = ViewBindings.findChildViewById(rootView, id);
      if (clearFocus == null) {
        break missingId;
      }

      id = ViewIds.costCenterLayout;
      TextInputLayout costCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (costCenterLayout == null) {
        break missingId;
      }

      id = ViewIds.costCenterText;
      TextInputEditText costCenterText = ViewBindings.findChildViewById(rootView, id);
      if (costCenterText == null) {
        break missingId;
      }

      // The id constant is divider1View while the local and field are divider1, so searching the
      // layout for the field name will not find this view.
      id = ViewIds.divider1View;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.englishDriverSwitch;
      MaterialSwitch englishDriverSwitch = ViewBindings.findChildViewById(rootView, id);
      if (englishDriverSwitch == null) {
        break missingId;
      }

      id = ViewIds.ralneNixInfo;
      MaterialCardView ralneNixInfo = ViewBindings.findChildViewById(rootView, id);
      if (ralneNixInfo == null) {
        break missingId;
      }

      id = ViewIds.ralneNixInfoText;
      TextView ralneNixInfoText = ViewBindings.findChildViewById(rootView, id);
      if (ralneNixInfoText == null) {
        break missingId;
      }

      id = ViewIds.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = ViewIds.internalLayout;
      TextInputLayout internalLayout = ViewBindings.findChildViewById(rootView, id);
      if (internalLayout == null) {
        break missingId;
      }

      id = ViewIds.internalText;
      TextInputEditText internalText = ViewBindings.findChildViewById(rootView, id);
      if (internalText == null) {
        break missingId;
      }

      id = ViewIds.mainRideGreetingTableLayout;
      View mainRideGreetingTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainRideGreetingTableLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then handed to
      // ItemGreetingTableBinding.bind, which builds the nested binding before the next lookup
      // runs.
      ItemGreetingTableBinding binding_mainRideGreetingTableLayout = ItemGreetingTableBinding.bind(mainRideGreetingTableLayout);

      id = ViewIds.mainRideTollRoadLayout;
      View mainRideTollRoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainRideTollRoadLayout == null) {
        break missingId;
      }
      // Same pattern for the toll road include, using ItemTollRoadBinding on the view found under
      // mainRideTollRoadLayout.
      ItemTollRoadBinding binding_mainRideTollRoadLayout = ItemTollRoadBinding.bind(mainRideTollRoadLayout);

      id = ViewIds.notesLayout;
      TextInputLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = ViewIds.notesText;
      TextInputEditText notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = ViewIds.observerLayout;
      TextInputLayout observerLayout = ViewBindings.findChildViewById(rootView, id);
      if (observerLayout == null) {
        break missingId;
      }

      id = ViewIds.observerSwitch;
      MaterialSwitch observerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (observerSwitch == null) {
        break missingId;
      }

      id = ViewIds.observerSwitchLayout;
      RelativeLayout observerSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (observerSwitchLayout == null) {
        break missingId;
      }

      id = ViewIds.observerText;
      TextInputEditText observerText = ViewBindings.findChildViewById(rootView, id);
      if (observerText == null) {
        break missingId;
      }

      id = ViewIds.paidAdditionalContainer;
      LinearLayout paidAdditionalContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidAdditionalContainer == null) {
        break missingId;
      }

      id = ViewIds.paidAdditionalLayout;
      MaterialCardView paidAdditionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (paidAdditionalLayout == null) {
        break missingId;
      }

      id = ViewIds.promoCodeApply;
      TextView promoCodeApply = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeApply == null) {
        break missingId;
      }

      id = ViewIds.promoCodeContainer;
      ConstraintLayout promoCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeContainer == null) {
        break missingId;
      }

      id = ViewIds.promoCodeLayout;
      TextInputLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = ViewIds.promoCodeProgressBar;
      ProgressBar promoCodeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeProgressBar == null) {
        break missingId;
      }

      id = ViewIds.promoCodeText;
      TextInputEditText promoCodeText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeText == null) {
        break missingId;
      }

      id = ViewIds.returnRideGreetingTableLayout;
      View returnRideGreetingTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnRideGreetingTableLayout == null) {
        break missingId;
      }
      // Built from a separate view than the main ride table, so the two greeting table bindings do
      // not share child views.
      ItemGreetingTableBinding binding_returnRideGreetingTableLayout = ItemGreetingTableBinding.bind(returnRideGreetingTableLayout);

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout, and the argument order mirrors the constructor's parameter list one
      // for one.
      return new FragmentAdditionallyBinding((LinearLayout) rootView, additionalContainer,
          additionalServicesSwitch, additionalServicesSwitchLayout, clearFocus, costCenterLayout,
          costCenterText, divider1, englishDriverSwitch, ralneNixInfo, ralneNixInfoText,
          headerTextView, internalLayout, internalText, binding_mainRideGreetingTableLayout,
          binding_mainRideTollRoadLayout, notesLayout, notesText, observerLayout, observerSwitch,
          observerSwitchLayout, observerText, paidAdditionalContainer, paidAdditionalLayout,
          promoCodeApply, promoCodeContainer, promoCodeLayout, promoCodeProgressBar, promoCodeText,
          binding_returnRideGreetingTableLayout);
    }
    // Reached only through a break; getResourceName turns the failed numeric id into its resource
    // name so the message identifies the missing view, and it throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
