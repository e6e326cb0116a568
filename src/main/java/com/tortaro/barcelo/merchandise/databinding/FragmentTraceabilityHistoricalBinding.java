/*
 * Gives typed, direct access to each required view of the fragment_traceability_historical layout,
 * so callers never repeat lookups. Both inflate overloads end in bind, and callers that already
 * hold an inflated tree can call bind themselves. bind finds each child by id, stops at the first
 * one missing, and otherwise builds the instance through the private constructor. The toolbar
 * child is held as its own ToolbarTraceabilityBinding rather than as a plain view. The fields are
 * final, so a binding always points at the views it was built with.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentTraceabilityHistoricalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imColor;

  @NonNull
  public final ImageView imScent;

  @NonNull
  public final ImageView imTexture;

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
   * Binding for the included toolbar, whose fields reach the toolbar's own children.
   */
  @NonNull
  public final ToolbarTraceabilityBinding toolbar;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelLot;

  @NonNull
  public final TextView tvLabelQuantity;

  @NonNull
  public final TextView tvLot;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvScent;

  @NonNull
  public final TextView tvTexture;

  private FragmentTraceabilityHistoricalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imColor, @NonNull ImageView imScent, @NonNull ImageView imTexture,
      @NonNull MaterialButton rbColorDown, @NonNull MaterialButton rbColorUp,
      @NonNull MaterialButton rbScentDown, @NonNull MaterialButton rbScentUp,
      @NonNull MaterialButton rbTextureDown, @NonNull MaterialButton rbTextureUp,
      @NonNull ToolbarTraceabilityBinding toolbar, @NonNull TextView tvColor,
      @NonNull TextView tvDate, @NonNull TextView tvLabelDate, @NonNull TextView tvLabelLot,
      @NonNull TextView tvLabelQuantity, @NonNull TextView tvLot, @NonNull TextView tvQuantity,
      @NonNull TextView tvScent, @NonNull TextView tvTexture) {
    this.rootView = rootView;
    this.imColor = imColor;
    this.imScent = imScent;
    this.imTexture = imTexture;
    this.rbColorDown = rbColorDown;
    this.rbColorUp = rbColorUp;
    this.rbScentDown = rbScentDown;
    this.rbScentUp = rbScentUp;
    this.rbTextureDown = rbTextureDown;
    this.rbTextureUp = rbTextureUp;
    this.toolbar = toolbar;
    this.tvColor = tvColor;
    this.tvDate = tvDate;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelLot = tvLabelLot;
    this.tvLabelQuantity = tvLabelQuantity;
    this.tvLot = tvLot;
    this.tvQuantity = tvQuantity;
    this.tvScent = tvScent;
    this.tvTexture = tvTexture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraceabilityHistoricalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied, and nothing is attached, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraceabilityHistoricalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than the parent,
    // while a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_traceability_historical, parent, false);
    // attachToParent true with a null parent calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if a view is missing the exception comes after the
    // parent already holds the root.
    return bind(root);
  }

  @NonNull
  public static FragmentTraceabilityHistoricalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives one exit for all missing views: a break skips the return while id
    // still holds the failing id. For example, if imColor is found but imScent is not, the break
    // leaves id as R.id.imScent and the message names imScent.
    missingId: {
      id = R.id.imColor;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // view has the id.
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
      // Fetched as a plain View because its children are bound by a separate binding class.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarTraceabilityBinding.bind propagates out of this method, and the
      // later lookups never run.
      ToolbarTraceabilityBinding binding_toolbar = ToolbarTraceabilityBinding.bind(toolbar);

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLabelDate;
      TextView tvLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDate == null) {
        break missingId;
      }

      id = R.id.tvLabelLot;
      TextView tvLabelLot = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLot == null) {
        break missingId;
      }

      id = R.id.tvLabelQuantity;
      TextView tvLabelQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelQuantity == null) {
        break missingId;
      }

      id = R.id.tvLot;
      TextView tvLot = ViewBindings.findChildViewById(rootView, id);
      if (tvLot == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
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

      return new FragmentTraceabilityHistoricalBinding((ConstraintLayout) rootView, imColor, imScent,
          imTexture, rbColorDown, rbColorUp, rbScentDown, rbScentUp, rbTextureDown, rbTextureUp,
          binding_toolbar, tvColor, tvDate, tvLabelDate, tvLabelLot, tvLabelQuantity, tvLot,
          tvQuantity, tvScent, tvTexture);
    }
    // getResourceName turns the numeric id into its package:type/name text; an id that does not
    // resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException because none of the @NonNull fields may
    // hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
