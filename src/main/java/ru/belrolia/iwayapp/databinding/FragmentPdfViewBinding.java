/*
 * Wraps the LayoutIds.fragment_pdf_view layout in a typed binding. inflate creates the tree, and
 * bind finds five required children, including a PdfRendererView, under the ConstraintLayout root.
 * It returns an immutable holder or throws naming the first missing id. The binding only locates
 * views; showing a document, sharing and back navigation are left to whoever holds the fields.
 */
package ru.belrolia.iwayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rajat.pdfviewer.PdfRendererView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FragmentPdfViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout buttonShare;

  /**
   * Located by id like the other views and passed through unchanged, so loading a document into it
   * is the caller's job.
   */
  public final PdfRendererView pdfView;

  public final TextView titleBook;

  public final LinearLayout toolbar;

  public final FrameLayout toolbarBackIcon;

  private FragmentPdfViewBinding(ConstraintLayout rootView,
      FrameLayout buttonShare, PdfRendererView pdfView,
      TextView titleBook, LinearLayout toolbar,
      FrameLayout toolbarBackIcon) {
    this.rootView = rootView;
    this.buttonShare = buttonShare;
    this.pdfView = pdfView;
    this.titleBook = titleBook;
    this.toolbar = toolbar;
    this.toolbarBackIcon = toolbarBackIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPdfViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand only when attachToParent is true; in that
   * case parent must be non-null or addView throws.
   */
  public static FragmentPdfViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPdfViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if toolbar is missing but the views before it exist, id is ViewIds.toolbar at the
    // break and toolbarBackIcon is never looked up.
    missingId: {
      id = ViewIds.buttonShare;
      FrameLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = ViewIds.pdfView;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = ViewIds.titleBook;
      TextView titleBook = ViewBindings.findChildViewById(rootView, id);
      if (titleBook == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackIcon;
      FrameLayout toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups succeed, so a wrongly typed
      // root surfaces as ClassCastException, not as a missing-view message.
      return new FragmentPdfViewBinding((ConstraintLayout) rootView, buttonShare, pdfView,
          titleBook, toolbar, toolbarBackIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
