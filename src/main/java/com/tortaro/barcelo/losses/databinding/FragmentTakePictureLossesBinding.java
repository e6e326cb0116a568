/*
 * Gives typed access to the fragment_take_picture_losses layout: a CameraX PreviewView, a
 * take-photo image inside a container, a ripple background, a header and a close area. inflate
 * builds the tree and calls bind, which finds the six children by id in field order and stores
 * them with the root. Any missing child stops binding with a NullPointerException naming its id,
 * so every field of a returned instance is set.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;
import com.skyfishjy.library.RippleBackground;

public final class FragmentTakePictureLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final ConstraintLayout llTakePhoto;

  /**
   * A CameraX PreviewView, which displays frames only once a Preview use case is connected to its
   * surface provider.
   */
  @NonNull
  public final PreviewView pvLoss;

  /**
   * Comes from the skyfishjy ripple library; it is bound like any other view and gets no setup
   * here.
   */
  @NonNull
  public final RippleBackground ripplePicture;

  @NonNull
  public final RelativeLayout rlHeader;

  private FragmentTakePictureLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTakePhoto, @NonNull LinearLayout llClose,
      @NonNull ConstraintLayout llTakePhoto, @NonNull PreviewView pvLoss,
      @NonNull RippleBackground ripplePicture, @NonNull RelativeLayout rlHeader) {
    this.rootView = rootView;
    this.ivTakePhoto = ivTakePhoto;
    this.llClose = llClose;
    this.llTakePhoto = llTakePhoto;
    this.pvLoss = pvLoss;
    this.ripplePicture = ripplePicture;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePictureLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePictureLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the root manually, so the method returns the
    // layout's root whether or not it is attached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_take_picture_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePictureLossesBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Order matters only for which id is reported: the first null lookup breaks out, leaving id at
    // that view's id.
    missingId: {
      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llTakePhoto;
      ConstraintLayout llTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llTakePhoto == null) {
        break missingId;
      }

      id = R.id.pvLoss;
      PreviewView pvLoss = ViewBindings.findChildViewById(rootView, id);
      if (pvLoss == null) {
        break missingId;
      }

      id = R.id.ripplePicture;
      RippleBackground ripplePicture = ViewBindings.findChildViewById(rootView, id);
      if (ripplePicture == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      return new FragmentTakePictureLossesBinding((ConstraintLayout) rootView, ivTakePhoto, llClose,
          llTakePhoto, pvLoss, ripplePicture, rlHeader);
    }
    // getResourceName yields a package:type/entry string, so a missing pvLoss is reported with a
    // name ending in :id/pvLoss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
