/*
 * Binds the dialog_confirm_creation layout to typed fields for the accept and cancel buttons, the
 * content and title containers, the steps list and the loss summary text. inflate creates the view
 * tree from the layout, optionally adds it to a parent, and hands it to bind. bind resolves six
 * views in a fixed order and builds the binding only if every one is found. The first missing view
 * ends binding with a NullPointerException that names its resource.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.losses.R;

public final class DialogConfirmCreationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton while btnCancel is a plain Button, so only this field offers Material
   * button methods without a cast.
   */
  public final MaterialButton btnAccept;

  public final Button btnCancel;

  public final ConstraintLayout clContent;

  public final ConstraintLayout clTitle;

  /**
   * No adapter or layout manager is set here, so the list shows nothing until one is attached.
   */
  public final RecyclerView rvSteps;

  public final TextView tvSummaryLoss;

  private DialogConfirmCreationBinding(ConstraintLayout rootView,
      MaterialButton btnAccept, Button btnCancel,
      ConstraintLayout clContent, ConstraintLayout clTitle,
      RecyclerView rvSteps, TextView tvSummaryLoss) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.clContent = clContent;
    this.clTitle = clTitle;
    this.rvSteps = rvSteps;
    this.tvSummaryLoss = tvSummaryLoss;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogConfirmCreationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogConfirmCreationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogConfirmCreationBinding bind(View rootView) {
    // id holds the last looked-up view id so it can be reported when missing
    int id;
    // ViewBindings.findChildViewById searches only below rootView, not rootView itself, and the
    // lookups run in field order.
    missingId: {
      id = R.id.btnAccept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.tvSummaryLoss;
      TextView tvSummaryLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryLoss == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root is cast to ConstraintLayout
      // without a check.
      return new DialogConfirmCreationBinding((ConstraintLayout) rootView, btnAccept, btnCancel,
          clContent, clTitle, rvSteps, tvSummaryLoss);
    }
    // Example: with clTitle missing, the first three views are found, id equals R.id.clTitle, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
