/*
 * Inflates or attaches the row_material_provider_item layout, whose root is a ConstraintLayout
 * that also serves as the clItem field. Both inflate overloads end in bind. bind casts the root,
 * then looks up six child ids in order, recording each id before its lookup so that the first null
 * result is reported by name in a NullPointerException. When all six are found, the holder is
 * built with the root passed twice, once as rootView and once as clItem.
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

import com.tortaro.barcelo.merchandise.R;

public final class RowMaterialProviderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root instead of searching for a
   * child with this id.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivIncidence;

  @NonNull
  public final ImageView ivStatusReceived;

  @NonNull
  public final ImageView ivTraceability;

  @NonNull
  public final TextView tvCodeMaterial;

  @NonNull
  public final TextView tvTitleMaterial;

  @NonNull
  public final TextView tvValueDelivered;

  private RowMaterialProviderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivIncidence,
      @NonNull ImageView ivStatusReceived, @NonNull ImageView ivTraceability,
      @NonNull TextView tvCodeMaterial, @NonNull TextView tvTitleMaterial,
      @NonNull TextView tvValueDelivered) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivIncidence = ivIncidence;
    this.ivStatusReceived = ivStatusReceived;
    this.ivTraceability = ivTraceability;
    this.tvCodeMaterial = tvCodeMaterial;
    this.tvTitleMaterial = tvTitleMaterial;
    this.tvValueDelivered = tvValueDelivered;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMaterialProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMaterialProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only provides layout params. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.row_material_provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMaterialProviderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException at
      // once. id is still unassigned at this point, which compiles because every break follows an
      // assignment to id.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.ivIncidence;
      ImageView ivIncidence = ViewBindings.findChildViewById(rootView, id);
      if (ivIncidence == null) {
        break missingId;
      }

      id = R.id.ivStatusReceived;
      ImageView ivStatusReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusReceived == null) {
        break missingId;
      }

      id = R.id.ivTraceability;
      ImageView ivTraceability = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceability == null) {
        break missingId;
      }

      id = R.id.tvCodeMaterial;
      TextView tvCodeMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMaterial == null) {
        break missingId;
      }

      id = R.id.tvTitleMaterial;
      TextView tvTitleMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMaterial == null) {
        break missingId;
      }

      id = R.id.tvValueDelivered;
      TextView tvValueDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDelivered == null) {
        break missingId;
      }

      // The first two arguments are the same ConstraintLayout instance.
      return new RowMaterialProviderItemBinding((ConstraintLayout) rootView, clItem, ivIncidence,
          ivStatusReceived, ivTraceability, tvCodeMaterial, tvTitleMaterial, tvValueDelivered);
    }
    // The message carries the full resource name of the first missing view, such as one ending in
    // id/ivTraceability.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
