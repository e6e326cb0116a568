/*
 * Binds the scanned-document viewer layout: a RelativeLayout root holding a zoomable preview
 * image, delete and close icons, a ConstraintLayout container, a footer and a save button. inflate
 * creates the view tree and always ends in bind, which resolves all six children once and stores
 * them in final fields, so later access needs no lookups. A missing child stops binding with a
 * NullPointerException naming its resource, and no partial binding is returned.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;
import com.otaliastudios.zoom.ZoomImageView;

public final class ActivityViewerScanedDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ZoomImageView imgPreviewPictureScan;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout lnlOrderViewer;

  @NonNull
  public final RelativeLayout lnyFooter;

  @NonNull
  public final MaterialButton mbSavePreview;

  private ActivityViewerScanedDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ZoomImageView imgPreviewPictureScan,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout lnlOrderViewer,
      @NonNull RelativeLayout lnyFooter, @NonNull MaterialButton mbSavePreview) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgPreviewPictureScan = imgPreviewPictureScan;
    this.ivClose = ivClose;
    this.lnlOrderViewer = lnlOrderViewer;
    this.lnyFooter = lnyFooter;
    this.mbSavePreview = mbSavePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewerScanedDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewerScanedDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater size the root with that
    // parent's layout params, while the explicit addView below handles attachment; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_viewer_scaned_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewerScanedDocumentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, R.id.imgDelete);
      if (imgDelete == null) {
        id = R.id.imgDelete;
        break missingId;
      }
      ZoomImageView imgPreviewPictureScan = ViewBindings.findChildViewById(rootView, R.id.imgPreviewPictureScan);
      if (imgPreviewPictureScan == null) {
        id = R.id.imgPreviewPictureScan;
        break missingId;
      }
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        id = R.id.ivClose;
        break missingId;
      }
      // The resource id is lnl_order_viewer while the field is lnlOrderViewer, so an error for
      // this view names lnl_order_viewer, not the field.
      ConstraintLayout lnlOrderViewer = ViewBindings.findChildViewById(rootView, R.id.lnl_order_viewer);
      if (lnlOrderViewer == null) {
        id = R.id.lnl_order_viewer;
        break missingId;
      }
      RelativeLayout lnyFooter = ViewBindings.findChildViewById(rootView, R.id.lnyFooter);
      if (lnyFooter == null) {
        id = R.id.lnyFooter;
        break missingId;
      }
      MaterialButton mbSavePreview = ViewBindings.findChildViewById(rootView, R.id.mbSavePreview);
      if (mbSavePreview == null) {
        id = R.id.mbSavePreview;
        break missingId;
      }
      // The root is cast to RelativeLayout, so the layout's top element has to be one; the six
      // views go to the private constructor in declaration order.
      return new ActivityViewerScanedDocumentBinding((RelativeLayout) rootView, imgDelete,
          imgPreviewPictureScan, ivClose, lnlOrderViewer, lnyFooter, mbSavePreview);
    }
    // This line is reached only through a break, so id always holds the resource id of the first
    // child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
