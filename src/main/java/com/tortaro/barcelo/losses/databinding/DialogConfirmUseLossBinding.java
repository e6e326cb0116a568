/*
 * Wraps the dialog_confirm_use_loss layout so callers reach its buttons, containers, image and
 * text views through typed fields instead of repeated id lookups. Both inflate overloads build the
 * view tree and hand its root to bind. bind resolves every required child in a fixed order and
 * either builds the object or throws, naming the first id it could not find. Once an instance
 * exists, each field refers to a view inside the tree returned by getRoot, so the binding is
 * useful only while that tree is in use.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

public final class DialogConfirmUseLossBinding implements ViewBinding {
  /**
   * This is the same View that was passed to bind, cast to ConstraintLayout, and it is private so
   * that getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null because the constructor is reached only after bind
   * has found each view.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final TextView tvCenterCode;

  @NonNull
  public final TextView tvCenterName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNotifierName;

  @NonNull
  public final TextView tvSolicitant;

  @NonNull
  public final TextView tvStockTypeCode;

  @NonNull
  public final TextView tvStockTypeName;

  @NonNull
  public final TextView tvSummaryLoss;

  @NonNull
  public final TextView tvSupplier;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvWarehouse1Code;

  @NonNull
  public final TextView tvWarehouse1Name;

  @NonNull
  public final TextView tvWarehouse2Code;

  @NonNull
  public final TextView tvWarehouse2Name;

  /**
   * The constructor is private, so instances come only from bind. Fourteen of the parameters are
   * TextViews, so swapping two arguments would still compile but would wire a field to the wrong
   * view; bind's call must keep the parameter order.
   */
  private DialogConfirmUseLossBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSend, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView ivSlogan, @NonNull TextView tvCenterCode, @NonNull TextView tvCenterName,
      @NonNull TextView tvDate, @NonNull TextView tvNotifierName, @NonNull TextView tvSolicitant,
      @NonNull TextView tvStockTypeCode, @NonNull TextView tvStockTypeName,
      @NonNull TextView tvSummaryLoss, @NonNull TextView tvSupplier,
      @NonNull TextView tvSupplierName, @NonNull TextView tvWarehouse1Code,
      @NonNull TextView tvWarehouse1Name, @NonNull TextView tvWarehouse2Code,
      @NonNull TextView tvWarehouse2Name) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.clContent = clContent;
    this.clTitle = clTitle;
    this.constraintLayout2 = constraintLayout2;
    this.ivSlogan = ivSlogan;
    this.tvCenterCode = tvCenterCode;
    this.tvCenterName = tvCenterName;
    this.tvDate = tvDate;
    this.tvNotifierName = tvNotifierName;
    this.tvSolicitant = tvSolicitant;
    this.tvStockTypeCode = tvStockTypeCode;
    this.tvStockTypeName = tvStockTypeName;
    this.tvSummaryLoss = tvSummaryLoss;
    this.tvSupplier = tvSupplier;
    this.tvSupplierName = tvSupplierName;
    this.tvWarehouse1Code = tvWarehouse1Code;
    this.tvWarehouse1Name = tvWarehouse1Name;
    this.tvWarehouse2Code = tvWarehouse2Code;
    this.tvWarehouse2Name = tvWarehouse2Name;
  }

  /**
   * Satisfies ViewBinding by returning the same root that bind received, with no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no container-specific layout
   * params and the caller must add it wherever it belongs.
   */
  @NonNull
  public static DialogConfirmUseLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmUseLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment false lets the inflater build layout params suited
    // to parent without inserting the view yet.
    View root = inflater.inflate(R.layout.dialog_confirm_use_loss, parent, false);
    // Attaching is done by hand before bind runs. parent must be non-null when attachToParent is
    // true, and if bind then throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmUseLossBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes the id it is about to search for into id before looking below rootView, so
    // a break leaves id naming the missing view. Checks run in alphabetical order of id name: with
    // tvDate and tvSupplier both absent, the walk stops at tvDate and only that id is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.ivSlogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.tvCenterCode;
      TextView tvCenterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterCode == null) {
        break missingId;
      }

      id = R.id.tvCenterName;
      TextView tvCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNotifierName;
      TextView tvNotifierName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifierName == null) {
        break missingId;
      }

      id = R.id.tvSolicitant;
      TextView tvSolicitant = ViewBindings.findChildViewById(rootView, id);
      if (tvSolicitant == null) {
        break missingId;
      }

      id = R.id.tvStockTypeCode;
      TextView tvStockTypeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTypeCode == null) {
        break missingId;
      }

      id = R.id.tvStockTypeName;
      TextView tvStockTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTypeName == null) {
        break missingId;
      }

      id = R.id.tvSummaryLoss;
      TextView tvSummaryLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryLoss == null) {
        break missingId;
      }

      id = R.id.tvSupplier;
      TextView tvSupplier = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplier == null) {
        break missingId;
      }

      id = R.id.tvSupplierName;
      TextView tvSupplierName = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tvWarehouse1Code;
      TextView tvWarehouse1Code = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse1Code == null) {
        break missingId;
      }

      id = R.id.tvWarehouse1Name;
      TextView tvWarehouse1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse1Name == null) {
        break missingId;
      }

      id = R.id.tvWarehouse2Code;
      TextView tvWarehouse2Code = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse2Code == null) {
        break missingId;
      }

      id = R.id.tvWarehouse2Name;
      TextView tvWarehouse2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse2Name == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast throws ClassCastException unless rootView
      // is a ConstraintLayout, so bind accepts only a tree with that type at its top.
      return new DialogConfirmUseLossBinding((ConstraintLayout) rootView, btnCancel, btnSend,
          clContent, clTitle, constraintLayout2, ivSlogan, tvCenterCode, tvCenterName, tvDate,
          tvNotifierName, tvSolicitant, tvStockTypeCode, tvStockTypeName, tvSummaryLoss,
          tvSupplier, tvSupplierName, tvWarehouse1Code, tvWarehouse1Name, tvWarehouse2Code,
          tvWarehouse2Name);
    }
    // Converts the numeric id into its resource name for the message, in the form
    // "com.tortaro.barcelo.losses:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null field, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
