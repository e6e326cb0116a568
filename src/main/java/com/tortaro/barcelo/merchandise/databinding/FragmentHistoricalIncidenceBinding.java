/*
 * Exposes the fragment_historical_incidence layout's picture list and its four text views as typed
 * fields. The inflate overloads create the view tree and hand it to bind. bind resolves the five
 * children by ID in a fixed order and constructs the holder only when every one exists. Otherwise
 * it throws, naming the first ID it could not find, so a returned instance never holds a null
 * view.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentHistoricalIncidenceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, held privately and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvIncidenceStatus;

  @NonNull
  public final TextView tvIncidenceType;

  @NonNull
  public final TextView tvLabelComment;

  /**
   * Only bind calls this, once all five child views are known to be non-null.
   */
  private FragmentHistoricalIncidenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPictures, @NonNull TextView tvComment,
      @NonNull TextView tvIncidenceStatus, @NonNull TextView tvIncidenceType,
      @NonNull TextView tvLabelComment) {
    this.rootView = rootView;
    this.rvPictures = rvPictures;
    this.tvComment = tvComment;
    this.tvIncidenceStatus = tvIncidenceStatus;
    this.tvIncidenceType = tvIncidenceType;
    this.tvLabelComment = tvLabelComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoricalIncidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: nothing is attached and the root's layout parameters have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoricalIncidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches; attachment happens only in the addView
    // call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_historical_incidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoricalIncidenceBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being searched for at each step, so a break leaves the missing one in id.
    // The order is rvPictures, tvComment, tvIncidenceStatus, tvIncidenceType, tvLabelComment. For
    // example, if tvIncidenceStatus and tvLabelComment are both absent, the message names
    // tvIncidenceStatus.
    missingId: {
      id = R.id.rvPictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvIncidenceStatus;
      TextView tvIncidenceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidenceStatus == null) {
        break missingId;
      }

      id = R.id.tvIncidenceType;
      TextView tvIncidenceType = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidenceType == null) {
        break missingId;
      }

      id = R.id.tvLabelComment;
      TextView tvLabelComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelComment == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new FragmentHistoricalIncidenceBinding((ConstraintLayout) rootView, rvPictures,
          tvComment, tvIncidenceStatus, tvIncidenceType, tvLabelComment);
    }
    // Maps the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
