/*
 * Binds an item layout made of a LinearLayout root around one image view. The inflate methods
 * create the tree and pass it to bind, which finds that image once and keeps it in a final field,
 * or throws if it is absent.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class AlbaranPictureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeliveryNote;

  private AlbaranPictureItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeliveryNote) {
    this.rootView = rootView;
    this.ivDeliveryNote = ivDeliveryNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbaranPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbaranPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root; the parent only supplies
    // layout params, and the addView below does the attaching when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.albaran_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbaranPictureItemBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      ImageView ivDeliveryNote = ViewBindings.findChildViewById(rootView, R.id.ivDeliveryNote);
      if (ivDeliveryNote == null) {
        id = R.id.ivDeliveryNote;
        break missingId;
      }
      // The cast requires the layout's root element to be a LinearLayout.
      return new AlbaranPictureItemBinding((LinearLayout) rootView, ivDeliveryNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
