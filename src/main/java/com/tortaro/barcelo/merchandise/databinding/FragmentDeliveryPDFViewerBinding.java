/*
 * Binds the PDF viewer layout, whose only required child is a WebView. inflate builds
 * R.layout.fragment_delivery_p_d_f_viewer and passes the root to bind, which finds webviewDelivery
 * and wraps it together with the root. The root must be a FrameLayout, since bind casts it.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentDeliveryPDFViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webviewDelivery;

  private FragmentDeliveryPDFViewerBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webviewDelivery) {
    this.rootView = rootView;
    this.webviewDelivery = webviewDelivery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryPDFViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation. Attaching happens afterwards through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentDeliveryPDFViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery_p_d_f_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryPDFViewerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.webviewDelivery;
      WebView webviewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (webviewDelivery == null) {
        break missingId;
      }

      return new FragmentDeliveryPDFViewerBinding((FrameLayout) rootView, webviewDelivery);
    }
    // Reached only when the WebView lookup returned null, so id still holds R.id.webviewDelivery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
