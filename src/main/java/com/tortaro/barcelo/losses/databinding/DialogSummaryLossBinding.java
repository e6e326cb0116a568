/*
 * Binds the dialog_summary_loss layout, exposing its two buttons, three ConstraintLayout
 * containers and twenty-one text views as final fields. inflate builds the tree from the layout
 * and passes its root to bind. bind looks up each of the twenty-six children in turn and builds
 * the object only if all of them are present. A single missing child aborts with a
 * NullPointerException naming that child's resource, so no instance ever has an empty field. The
 * fields point into the tree under getRoot.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

public final class DialogSummaryLossBinding implements ViewBinding {
  /**
   * This is the very View given to bind, narrowed to ConstraintLayout; it is held privately and
   * returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * The text views come in families sharing a prefix, such as tvWarehouse, tvWarehouseCode and
   * tvWarehouseCodeContent. Each one is a separate required view, so removing any one from the
   * layout makes bind throw even if its neighbours remain.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateContent;

  @NonNull
  public final TextView tvNotifier;

  @NonNull
  public final TextView tvNotifierContent;

  @NonNull
  public final TextView tvNumMaterialCounted;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvProviderCode;

  @NonNull
  public final TextView tvProviderCodeContent;

  @NonNull
  public final TextView tvProviderContent;

  @NonNull
  public final TextView tvSummaryLoss;

  @NonNull
  public final TextView tvSupplier;

  @NonNull
  public final TextView tvSupplierContent;

  @NonNull
  public final TextView tvWarehouse;

  @NonNull
  public final TextView tvWarehouseCode;

  @NonNull
  public final TextView tvWarehouseCodeContent;

  @NonNull
  public final TextView tvWarehouseContent;

  @NonNull
  public final TextView tvWarehouseSolicitant;

  @NonNull
  public final TextView tvWarehouseSolicitantCode;

  @NonNull
  public final TextView tvWarehouseSolicitantCodeContent;

  @NonNull
  public final TextView tvWarehouseSolicitantContent;

  @NonNull
  public final TextView tvWarningImages;

  /**
   * The constructor is private and reached only from bind. Twenty-one of the arguments are
   * TextViews, so two of them could be swapped without a compile error; bind's call must keep the
   * parameter order.
   */
  private DialogSummaryLossBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSend, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout constraintLayout2,
      @NonNull TextView tvDate, @NonNull TextView tvDateContent, @NonNull TextView tvNotifier,
      @NonNull TextView tvNotifierContent, @NonNull TextView tvNumMaterialCounted,
      @NonNull TextView tvProvider, @NonNull TextView tvProviderCode,
      @NonNull TextView tvProviderCodeContent, @NonNull TextView tvProviderContent,
      @NonNull TextView tvSummaryLoss, @NonNull TextView tvSupplier,
      @NonNull TextView tvSupplierContent, @NonNull TextView tvWarehouse,
      @NonNull TextView tvWarehouseCode, @NonNull TextView tvWarehouseCodeContent,
      @NonNull TextView tvWarehouseContent, @NonNull TextView tvWarehouseSolicitant,
      @NonNull TextView tvWarehouseSolicitantCode,
      @NonNull TextView tvWarehouseSolicitantCodeContent,
      @NonNull TextView tvWarehouseSolicitantContent, @NonNull TextView tvWarningImages) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.clContent = clContent;
    this.clTitle = clTitle;
    this.constraintLayout2 = constraintLayout2;
    this.tvDate = tvDate;
    this.tvDateContent = tvDateContent;
    this.tvNotifier = tvNotifier;
    this.tvNotifierContent = tvNotifierContent;
    this.tvNumMaterialCounted = tvNumMaterialCounted;
    this.tvProvider = tvProvider;
    this.tvProviderCode = tvProviderCode;
    this.tvProviderCodeContent = tvProviderCodeContent;
    this.tvProviderContent = tvProviderContent;
    this.tvSummaryLoss = tvSummaryLoss;
    this.tvSupplier = tvSupplier;
    this.tvSupplierContent = tvSupplierContent;
    this.tvWarehouse = tvWarehouse;
    this.tvWarehouseCode = tvWarehouseCode;
    this.tvWarehouseCodeContent = tvWarehouseCodeContent;
    this.tvWarehouseContent = tvWarehouseContent;
    this.tvWarehouseSolicitant = tvWarehouseSolicitant;
    this.tvWarehouseSolicitantCode = tvWarehouseSolicitantCode;
    this.tvWarehouseSolicitantCodeContent = tvWarehouseSolicitantCodeContent;
    this.tvWarehouseSolicitantContent = tvWarehouseSolicitantContent;
    this.tvWarningImages = tvWarningImages;
  }

  /**
   * Part of the ViewBinding contract: it returns the top view of the tree so it can be placed in a
   * window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates the root without a parent, and the caller decides where it is attached.
   */
  @NonNull
  public static DialogSummaryLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater size the root's layout params
    // for parent without inserting it.
    View root = inflater.inflate(R.layout.dialog_summary_loss, parent, false);
    // The manual attach comes before bind, so parent must be non-null when attaching is requested,
    // and a failing bind leaves the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind repeats every lookup whether the root came from here or from a caller that inflated it
    // elsewhere.
    return bind(root);
  }

  @NonNull
  public static DialogSummaryLossBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block acts as a forward jump: a failed lookup breaks out with id still holding
    // the id just tried, which skips the return. Lookups run in alphabetical order of id name, so
    // when several views are missing, the alphabetically first one is the one reported.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById returns an unchecked generic result, so a layout element whose type is
      // incompatible with Button throws ClassCastException at this assignment instead of reaching
      // the null check.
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateContent;
      TextView tvDateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDateContent == null) {
        break missingId;
      }

      id = R.id.tvNotifier;
      TextView tvNotifier = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifier == null) {
        break missingId;
      }

      id = R.id.tvNotifierContent;
      TextView tvNotifierContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifierContent == null) {
        break missingId;
      }

      id = R.id.tvNumMaterialCounted;
      TextView tvNumMaterialCounted = ViewBindings.findChildViewById(rootView, id);
      if (tvNumMaterialCounted == null) {
        break missingId;
      }

      id = R.id.tvProvider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tvProviderCode;
      TextView tvProviderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderCode == null) {
        break missingId;
      }

      id = R.id.tvProviderCodeContent;
      TextView tvProviderCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderCodeContent == null) {
        break missingId;
      }

      id = R.id.tvProviderContent;
      TextView tvProviderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderContent == null) {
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

      id = R.id.tvSupplierContent;
      TextView tvSupplierContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplierContent == null) {
        break missingId;
      }

      id = R.id.tvWarehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      id = R.id.tvWarehouseCode;
      TextView tvWarehouseCode = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseCode == null) {
        break missingId;
      }

      id = R.id.tvWarehouseCodeContent;
      TextView tvWarehouseCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseCodeContent == null) {
        break missingId;
      }

      id = R.id.tvWarehouseContent;
      TextView tvWarehouseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseContent == null) {
        break missingId;
      }

      id = R.id.tvWarehouseSolicitant;
      TextView tvWarehouseSolicitant = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseSolicitant == null) {
        break missingId;
      }

      id = R.id.tvWarehouseSolicitantCode;
      TextView tvWarehouseSolicitantCode = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseSolicitantCode == null) {
        break missingId;
      }

      id = R.id.tvWarehouseSolicitantCodeContent;
      TextView tvWarehouseSolicitantCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseSolicitantCodeContent == null) {
        break missingId;
      }

      id = R.id.tvWarehouseSolicitantContent;
      TextView tvWarehouseSolicitantContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseSolicitantContent == null) {
        break missingId;
      }

      // This is the last check. If only tvWarningImages is absent, the twenty-five earlier lookups
      // all succeed, and their results are discarded when this break leads to the throw.
      id = R.id.tvWarningImages;
      TextView tvWarningImages = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningImages == null) {
        break missingId;
      }

      // The object is built only on the path where no break fired, and the cast needs the root to
      // be a ConstraintLayout.
      return new DialogSummaryLossBinding((ConstraintLayout) rootView, btnCancel, btnSend, clContent,
          clTitle, constraintLayout2, tvDate, tvDateContent, tvNotifier, tvNotifierContent,
          tvNumMaterialCounted, tvProvider, tvProviderCode, tvProviderCodeContent,
          tvProviderContent, tvSummaryLoss, tvSupplier, tvSupplierContent, tvWarehouse,
          tvWarehouseCode, tvWarehouseCodeContent, tvWarehouseContent, tvWarehouseSolicitant,
          tvWarehouseSolicitantCode, tvWarehouseSolicitantCodeContent, tvWarehouseSolicitantContent,
          tvWarningImages);
    }
    // The resource name, for example "com.tortaro.barcelo.losses:id/tvWarningImages", makes the
    // message point at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, callers that inflate a layout missing any of the twenty-six ids get no
    // binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
