/*
 * Binds the fragment_traceability layout, rooted in a CoordinatorLayout, to typed fields for its
 * add button, a ComposeView, four EditTexts, three ImageViews with paired up and down
 * MaterialButtons, a ProgressBar, five TextViews and an included toolbar. inflate builds the tree
 * and hands it to bind. bind looks up twenty-two ids in a fixed order and stops at the first that
 * is absent, throwing a NullPointerException that names it. The toolbar is not kept as a plain
 * view: its root is found like the others and then passed to ToolbarTraceabilityBinding.bind, so
 * callers reach its children through a nested binding.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentTraceabilityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btAddTraceability;

  /**
   * A ComposeView is an ordinary View in this tree, so it is found by id like the widgets around
   * it.
   */
  @NonNull
  public final ComposeView cvDatePickerDialog;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etExpiration;

  @NonNull
  public final EditText etLot;

  @NonNull
  public final EditText etTraceabilityQuantity;

  @NonNull
  public final ImageView imColor;

  @NonNull
  public final ImageView imScent;

  @NonNull
  public final ImageView imTexture;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final MaterialButton rbColorDown;

  @NonNull
  public final MaterialButton rbColorUp;

  @NonNull
  public final MaterialButton rbScentDown;

  @NonNull
  public final MaterialButton rbScentUp;

  @NonNull
  public final MaterialButton rbTextureDown;

  @NonNull
  public final MaterialButton rbTextureUp;

  /**
   * Holds the nested binding for the toolbar, not the toolbar View itself.
   */
  @NonNull
  public final ToolbarTraceabilityBinding toolbar;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantitySelected;

  @NonNull
  public final TextView tvScent;

  @NonNull
  public final TextView tvTexture;

  /**
   * Private; bind calls it only after all twenty-two lookups and the nested toolbar bind have
   * completed.
   */
  private FragmentTraceabilityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btAddTraceability, @NonNull ComposeView cvDatePickerDialog,
      @NonNull EditText etComment, @NonNull EditText etExpiration, @NonNull EditText etLot,
      @NonNull EditText etTraceabilityQuantity, @NonNull ImageView imColor,
      @NonNull ImageView imScent, @NonNull ImageView imTexture, @NonNull ProgressBar pbLoading,
      @NonNull MaterialButton rbColorDown, @NonNull MaterialButton rbColorUp,
      @NonNull MaterialButton rbScentDown, @NonNull MaterialButton rbScentUp,
      @NonNull MaterialButton rbTextureDown, @NonNull MaterialButton rbTextureUp,
      @NonNull ToolbarTraceabilityBinding toolbar, @NonNull TextView tvColor,
      @NonNull TextView tvQuantity, @NonNull TextView tvQuantitySelected,
      @NonNull TextView tvScent, @NonNull TextView tvTexture) {
    this.rootView = rootView;
    this.btAddTraceability = btAddTraceability;
    this.cvDatePickerDialog = cvDatePickerDialog;
    this.etComment = etComment;
    this.etExpiration = etExpiration;
    this.etLot = etLot;
    this.etTraceabilityQuantity = etTraceabilityQuantity;
    this.imColor = imColor;
    this.imScent = imScent;
    this.imTexture = imTexture;
    this.pbLoading = pbLoading;
    this.rbColorDown = rbColorDown;
    this.rbColorUp = rbColorUp;
    this.rbScentDown = rbScentDown;
    this.rbScentUp = rbScentUp;
    this.rbTextureDown = rbTextureDown;
    this.rbTextureUp = rbTextureUp;
    this.toolbar = toolbar;
    this.tvColor = tvColor;
    this.tvQuantity = tvQuantity;
    this.tvQuantitySelected = tvQuantitySelected;
    this.tvScent = tvScent;
    this.tvTexture = tvTexture;
  }

  /**
   * Returns the CoordinatorLayout cast in bind, the same object that inflate adds to the parent
   * when attaching.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraceabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraceabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params only; when attachToParent is true the parent
    // must be non-null, since the root is added to it next.
    View root = inflater.inflate(R.layout.fragment_traceability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraceabilityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if etLot is missing, the first four lookups succeed, the break leaves id at
    // R.id.etLot, and the message names that id. None of the image views, buttons, toolbar or text
    // views are searched.
    missingId: {
      id = R.id.btAddTraceability;
      MaterialButton btAddTraceability = ViewBindings.findChildViewById(rootView, id);
      if (btAddTraceability == null) {
        break missingId;
      }

      id = R.id.cvDatePickerDialog;
      ComposeView cvDatePickerDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDatePickerDialog == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etExpiration;
      EditText etExpiration = ViewBindings.findChildViewById(rootView, id);
      if (etExpiration == null) {
        break missingId;
      }

      id = R.id.etLot;
      EditText etLot = ViewBindings.findChildViewById(rootView, id);
      if (etLot == null) {
        break missingId;
      }

      id = R.id.etTraceabilityQuantity;
      EditText etTraceabilityQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etTraceabilityQuantity == null) {
        break missingId;
      }

      id = R.id.imColor;
      ImageView imColor = ViewBindings.findChildViewById(rootView, id);
      if (imColor == null) {
        break missingId;
      }

      id = R.id.imScent;
      ImageView imScent = ViewBindings.findChildViewById(rootView, id);
      if (imScent == null) {
        break missingId;
      }

      id = R.id.imTexture;
      ImageView imTexture = ViewBindings.findChildViewById(rootView, id);
      if (imTexture == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        // pbLoading is also an id name in other layouts, but this lookup searches only this root's
        // tree.
        break missingId;
      }

      id = R.id.rbColorDown;
      MaterialButton rbColorDown = ViewBindings.findChildViewById(rootView, id);
      if (rbColorDown == null) {
        break missingId;
      }

      id = R.id.rbColorUp;
      MaterialButton rbColorUp = ViewBindings.findChildViewById(rootView, id);
      if (rbColorUp == null) {
        break missingId;
      }

      id = R.id.rbScentDown;
      MaterialButton rbScentDown = ViewBindings.findChildViewById(rootView, id);
      if (rbScentDown == null) {
        break missingId;
      }

      id = R.id.rbScentUp;
      MaterialButton rbScentUp = ViewBindings.findChildViewById(rootView, id);
      if (rbScentUp == null) {
        break missingId;
      }

      id = R.id.rbTextureDown;
      MaterialButton rbTextureDown = ViewBindings.findChildViewById(rootView, id);
      if (rbTextureDown == null) {
        break missingId;
      }

      id = R.id.rbTextureUp;
      MaterialButton rbTextureUp = ViewBindings.findChildViewById(rootView, id);
      if (rbTextureUp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is wrapped below in its own binding type rather than
      // kept as a widget.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs inside the labelled block, so any exception it throws propagates from
      // here directly, bypassing the missing-id message below, and the remaining text views are
      // not checked.
      ToolbarTraceabilityBinding binding_toolbar = ToolbarTraceabilityBinding.bind(toolbar);

      // Lookups resume here after the toolbar, so a missing tvColor is reported only if the
      // toolbar was found and its nested bind returned.
      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvQuantitySelected;
      TextView tvQuantitySelected = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantitySelected == null) {
        break missingId;
      }

      id = R.id.tvScent;
      TextView tvScent = ViewBindings.findChildViewById(rootView, id);
      if (tvScent == null) {
        break missingId;
      }

      id = R.id.tvTexture;
      TextView tvTexture = ViewBindings.findChildViewById(rootView, id);
      if (tvTexture == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list, with the nested toolbar binding
      // in place of the toolbar view. Swapping two arguments of the same type would compile but
      // wire the wrong views.
      return new FragmentTraceabilityBinding((CoordinatorLayout) rootView, btAddTraceability,
          cvDatePickerDialog, etComment, etExpiration, etLot, etTraceabilityQuantity, imColor,
          imScent, imTexture, pbLoading, rbColorDown, rbColorUp, rbScentDown, rbScentUp,
          rbTextureDown, rbTextureUp, binding_toolbar, tvColor, tvQuantity, tvQuantitySelected,
          tvScent, tvTexture);
    }
    // Reached only by a break. getResourceName turns the numeric id into a readable name in the
    // form package:id/entry, so the message identifies which element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
