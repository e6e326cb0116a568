/*
 * Binds the views of the incidence_material_item layout, whose root is a CardView, to final
 * fields. Both inflate overloads end in bind, which finds clElement, ivStatus, tvDescription and
 * tvTitle by id and stops at the first one missing. cvPending is not looked up: bind fills it with
 * the root itself. The shared throw at the end turns a missing id into a readable resource name.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class IncidenceMaterialItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clElement;

  /**
   * Same object as the root returned by getRoot(), since bind assigns the cast root to it.
   */
  @NonNull
  public final CardView cvPending;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private IncidenceMaterialItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clElement, @NonNull CardView cvPending, @NonNull ImageView ivStatus,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clElement = clElement;
    this.cvPending = cvPending;
    this.ivStatus = ivStatus;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncidenceMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncidenceMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the CardView root, not the parent.
    View root = inflater.inflate(R.layout.incidence_material_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncidenceMaterialItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clElement;
      ConstraintLayout clElement = ViewBindings.findChildViewById(rootView, id);
      if (clElement == null) {
        break missingId;
      }

      // No lookup and no id update: the root fills this field, so it has no missing-view case, and
      // a root that is not a CardView fails with ClassCastException.
      CardView cvPending = (CardView) rootView;

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncidenceMaterialItemBinding((CardView) rootView, clElement, cvPending, ivStatus,
          tvDescription, tvTitle);
    }
    // id names the last lookup tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
