/*
 * Binds the activity_pdf_view layout to typed fields for its top bar, close icon and PDF viewer.
 * inflate builds the view tree and hands it to bind, which looks up the three views by ID below
 * the root. The binding is built only if all three are found; otherwise bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.tortaro.barcelo.losses.R;

public final class ActivityPdfViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTopBar;

  public final ImageView ivClose;

  public final PDFView pdfViewer;

  private ActivityPdfViewBinding(ConstraintLayout rootView,
      ConstraintLayout clTopBar, ImageView ivClose, PDFView pdfViewer) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.ivClose = ivClose;
    this.pdfViewer = pdfViewer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPdfViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPdfViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the view is added to parent only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPdfViewBinding bind(View rootView) {
    // id holds the last looked-up view id so it can be reported when missing
    int id;
    missingId: {
      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pdfViewer;
      PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new ActivityPdfViewBinding((ConstraintLayout) rootView, clTopBar, ivClose, pdfViewer);
    }
    // If ivClose is absent, id still holds R.id.ivClose at this point, so the message ends with
    // that view's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
