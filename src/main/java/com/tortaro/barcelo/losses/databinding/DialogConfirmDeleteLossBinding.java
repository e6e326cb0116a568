/*
 * Binds the dialog_confirm_delete_loss layout to typed fields. These cover two buttons, title and
 * content containers, an info grid, code and name text pairs for the center, the stock type and
 * two warehouses, plus info and summary texts. inflate builds the view tree and passes it to bind,
 * which resolves the fifteen child views one by one in a fixed order. The binding is built only
 * when all fifteen are present. At the first missing view, bind stops, so later views are not
 * looked up, and it throws a NullPointerException whose message carries that view's resource name.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.losses.R;

public final class DialogConfirmDeleteLossBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It holds the inflated layout's top view, which
   * bind casts to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton btnAccept;

  public final Button btnCancel;

  public final ConstraintLayout clContent;

  public final ConstraintLayout clTitle;

  public final GridLayout glInfo;

  public final TextView tvCenterCode;

  public final TextView tvCenterName;

  public final TextView tvInfo;

  public final TextView tvStockTypeCode;

  public final TextView tvStockTypeName;

  public final TextView tvSummaryLoss;

  /**
   * Warehouses 1 and 2 each have a code view and a name view, and bind requires all four.
   */
  public final TextView tvWarehouse1Code;

  public final TextView tvWarehouse1Name;

  public final TextView tvWarehouse2Code;

  public final TextView tvWarehouse2Name;

  /**
   * Only bind calls this constructor, and only after every view was found, so none of the public
   * fields is null.
   */
  private DialogConfirmDeleteLossBinding(ConstraintLayout rootView,
      MaterialButton btnAccept, Button btnCancel,
      ConstraintLayout clContent, ConstraintLayout clTitle,
      GridLayout glInfo, TextView tvCenterCode, TextView tvCenterName,
      TextView tvInfo, TextView tvStockTypeCode, TextView tvStockTypeName,
      TextView tvSummaryLoss, TextView tvWarehouse1Code,
      TextView tvWarehouse1Name, TextView tvWarehouse2Code,
      TextView tvWarehouse2Name) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.clContent = clContent;
    this.clTitle = clTitle;
    this.glInfo = glInfo;
    this.tvCenterCode = tvCenterCode;
    this.tvCenterName = tvCenterName;
    this.tvInfo = tvInfo;
    this.tvStockTypeCode = tvStockTypeCode;
    this.tvStockTypeName = tvStockTypeName;
    this.tvSummaryLoss = tvSummaryLoss;
    this.tvWarehouse1Code = tvWarehouse1Code;
    this.tvWarehouse1Name = tvWarehouse1Name;
    this.tvWarehouse2Code = tvWarehouse2Code;
    this.tvWarehouse2Name = tvWarehouse2Name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogConfirmDeleteLossBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  public static DialogConfirmDeleteLossBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView call below handles attachment. The view
    // is therefore added exactly when the flag is true, and a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogConfirmDeleteLossBinding bind(View rootView) {
    // id holds the last looked-up view id so it can be reported when missing
    int id;
    // Each step stores the ID in id before looking it up. This order matters because after a
    // break, id must still hold the ID whose lookup failed.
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

      id = R.id.glInfo;
      // Assigning to android.widget.GridLayout checks the found view's type. A view of another
      // class under this ID throws ClassCastException instead of breaking out to the missing-view
      // message.
      GridLayout glInfo = ViewBindings.findChildViewById(rootView, id);
      if (glInfo == null) {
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

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      // Reached only when all fifteen lookups returned views. The root is cast to ConstraintLayout
      // without a check.
      return new DialogConfirmDeleteLossBinding((ConstraintLayout) rootView, btnAccept, btnCancel,
          clContent, clTitle, glInfo, tvCenterCode, tvCenterName, tvInfo, tvStockTypeCode,
          tvStockTypeName, tvSummaryLoss, tvWarehouse1Code, tvWarehouse1Name, tvWarehouse2Code,
          tvWarehouse2Name);
    }
    // Example: if only tvWarehouse2Name is absent, the first fourteen lookups succeed and id keeps
    // R.id.tvWarehouse2Name. getResourceName then returns its package-qualified name, which is
    // appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block. A layout missing a required
    // view fails here at bind time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
