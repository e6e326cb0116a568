/*
 * Inflates or attaches the spinner_drop_down_material layout. Its root is a single TextView, which
 * is exposed both through getRoot and as tvRow.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortaro.barcelo.merchandise.R;

public final class SpinnerDropDownMaterialBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points to the root TextView itself. No child lookup is involved.
   */
  @NonNull
  public final TextView tvRow;

  private SpinnerDropDownMaterialBinding(@NonNull TextView rootView, @NonNull TextView tvRow) {
    this.rootView = rootView;
    this.tvRow = tvRow;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropDownMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropDownMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. When attachToParent is true, the parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.spinner_drop_down_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropDownMaterialBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView tvRow = (TextView) rootView;

    return new SpinnerDropDownMaterialBinding((TextView) rootView, tvRow);
  }
}
