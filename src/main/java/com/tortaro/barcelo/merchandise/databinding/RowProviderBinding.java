/*
 * Inflates or attaches the row_provider layout and keeps its views as final fields, using the
 * ConstraintLayout root itself as clProvider. Both inflate overloads end in bind. bind casts the
 * root, then searches for nine child ids in a fixed order. It stops at the first one not found and
 * throws a NullPointerException carrying that id's resource name. Only when all nine are present
 * does it build the holder, whose getRoot returns the same root.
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

public final class RowProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a child. bind assigns it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout clProvider;

  @NonNull
  public final ImageView ivFavorite;

  /**
   * The four delivery-note fields are declared in alphabetical order: First, Fourth, Second,
   * Third. The constructor and bind pass them in that same order, so a new argument must be placed
   * to match.
   */
  @NonNull
  public final TextView tvDeliveryNoteFirst;

  @NonNull
  public final TextView tvDeliveryNoteFourth;

  @NonNull
  public final TextView tvDeliveryNoteSecond;

  @NonNull
  public final TextView tvDeliveryNoteThird;

  @NonNull
  public final TextView tvDescriptionOrder;

  @NonNull
  public final TextView tvNif;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvStatus;

  private RowProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProvider, @NonNull ImageView ivFavorite,
      @NonNull TextView tvDeliveryNoteFirst, @NonNull TextView tvDeliveryNoteFourth,
      @NonNull TextView tvDeliveryNoteSecond, @NonNull TextView tvDeliveryNoteThird,
      @NonNull TextView tvDescriptionOrder, @NonNull TextView tvNif, @NonNull TextView tvProvider,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clProvider = clProvider;
    this.ivFavorite = ivFavorite;
    this.tvDeliveryNoteFirst = tvDeliveryNoteFirst;
    this.tvDeliveryNoteFourth = tvDeliveryNoteFourth;
    this.tvDeliveryNoteSecond = tvDeliveryNoteSecond;
    this.tvDeliveryNoteThird = tvDeliveryNoteThird;
    this.tvDescriptionOrder = tvDescriptionOrder;
    this.tvNif = tvNif;
    this.tvProvider = tvProvider;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done separately below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProviderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup is made.
      ConstraintLayout clProvider = (ConstraintLayout) rootView;

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tvDeliveryNoteFirst;
      TextView tvDeliveryNoteFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNoteFirst == null) {
        break missingId;
      }

      id = R.id.tvDeliveryNoteFourth;
      TextView tvDeliveryNoteFourth = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNoteFourth == null) {
        break missingId;
      }

      id = R.id.tvDeliveryNoteSecond;
      TextView tvDeliveryNoteSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNoteSecond == null) {
        break missingId;
      }

      id = R.id.tvDeliveryNoteThird;
      TextView tvDeliveryNoteThird = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNoteThird == null) {
        break missingId;
      }

      id = R.id.tvDescriptionOrder;
      TextView tvDescriptionOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOrder == null) {
        break missingId;
      }

      id = R.id.tvNif;
      TextView tvNif = ViewBindings.findChildViewById(rootView, id);
      if (tvNif == null) {
        break missingId;
      }

      id = R.id.tvProvider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // rootView and clProvider are the same instance. The delivery-note arguments follow the
      // alphabetical order used by the constructor.
      return new RowProviderBinding((ConstraintLayout) rootView, clProvider, ivFavorite,
          tvDeliveryNoteFirst, tvDeliveryNoteFourth, tvDeliveryNoteSecond, tvDeliveryNoteThird,
          tvDescriptionOrder, tvNif, tvProvider, tvStatus);
    }
    // A missing tvNif, for instance, yields a message whose resource name ends in id/tvNif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
