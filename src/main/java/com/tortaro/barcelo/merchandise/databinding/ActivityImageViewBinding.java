/*
 * Holds typed references to the top bar, the close icon and the zoomable picture of the image-view
 * screen layout. A caller either inflates the layout through one of the inflate methods, which
 * hand the new tree to bind, or passes an already inflated tree straight to bind. bind looks up
 * the three children once and then either builds the binding or throws, so every public field is
 * non-null once an instance exists.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;
import com.otaliastudios.zoom.ZoomImageView;

public final class ActivityImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ZoomImageView zivPicture;

  private ActivityImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopBar, @NonNull ImageView ivClose,
      @NonNull ZoomImageView zivPicture) {
    this.rootView = rootView;
    this.clTopBar = clTopBar;
    this.ivClose = ivClose;
    this.zivPicture = zivPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it, and
    // attaching is done separately below; with attachToParent true the parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, R.id.clTopBar);
      if (clTopBar == null) {
        id = R.id.clTopBar;
        break missingId;
      }
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        id = R.id.ivClose;
        break missingId;
      }
      ZoomImageView zivPicture = ViewBindings.findChildViewById(rootView, R.id.zivPicture);
      if (zivPicture == null) {
        id = R.id.zivPicture;
        break missingId;
      }
      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityImageViewBinding((ConstraintLayout) rootView, clTopBar, ivClose,
          zivPicture);
    }
    // getResourceName gives the package:type/entry form, so a missing picture view produces a
    // message ending in id/zivPicture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
