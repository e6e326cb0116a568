/*
 * Inflates or attaches the row_incidence_item layout and keeps its child views as final fields,
 * with a SwipeLayout as the root. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and builds the holder only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id that was not found. getRoot returns the
 * privately held root, and the public swipeLayout field refers to that same root object.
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
import com.zerobranch.layout.SwipeLayout;

public final class RowIncidenceItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clElement;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivStatus;

  /**
   * This is the same object as rootView: bind casts the root itself instead of searching for a
   * child view with this name.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private RowIncidenceItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clElement, @NonNull ImageView ivRemove,
      @NonNull ImageView ivStatus, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clElement = clElement;
    this.ivRemove = ivRemove;
    this.ivStatus = ivStatus;
    this.swipeLayout = swipeLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIncidenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIncidenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens through the addView call below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_incidence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIncidenceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clElement;
      ConstraintLayout clElement = ViewBindings.findChildViewById(rootView, id);
      if (clElement == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The cast runs before the last two lookups. A root that is not a SwipeLayout therefore
      // fails with ClassCastException, even when tvDescription or tvTitle is also missing.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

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

      // rootView and swipeLayout are passed as one instance, cast twice.
      return new RowIncidenceItemBinding((SwipeLayout) rootView, clElement, ivRemove, ivStatus,
          swipeLayout, tvDescription, tvTitle);
    }
    // Turns the numeric id into its resource name, e.g.
    // "com.tortaro.barcelo.merchandise:id/ivStatus", so the crash names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
