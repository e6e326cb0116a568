/*
 * Holds typed references to one step row: a circle image, a label, and line views above and below
 * it, inside a LinearLayout root. Bind checks four child ids in order, mapping the snake_case
 * layout ids to camelCase fields, and throws on the first one missing. The root itself is also
 * exposed as linearlayoutContentRowStep.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

/**
 * LayoutBinding of layout: row_step.xml
 */
public final class RowStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLineStepRow;

  @NonNull
  public final ImageView circleStepRow;

  @NonNull
  public final LinearLayout linearlayoutContentRowStep;

  @NonNull
  public final TextView textviewStepRow;

  @NonNull
  public final View topLineStepRow;

  private RowStepBinding(@NonNull LinearLayout rootView, @NonNull View bottomLineStepRow,
      @NonNull ImageView circleStepRow, @NonNull LinearLayout linearlayoutContentRowStep,
      @NonNull TextView textviewStepRow, @NonNull View topLineStepRow) {
    this.rootView = rootView;
    this.bottomLineStepRow = bottomLineStepRow;
    this.circleStepRow = circleStepRow;
    this.linearlayoutContentRowStep = linearlayoutContentRowStep;
    this.textviewStepRow = textviewStepRow;
    this.topLineStepRow = topLineStepRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate with default parameters, without attaching to a parent.
   */
  @NonNull
  public static RowStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,null,false);
  }

  /**
   * Inflate and bind the layout, optionally attaching it to the given parent.
   */
  @NonNull
  public static RowStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout parameters but attaching is left to the flag below, which needs a
        // non-null parent when true.
        View root = inflater.inflate(R.layout.row_step,parent,false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
  }

  @NonNull
  public static RowStepBinding bind(@NonNull View rootView) {
    int id;
    // Each missing lookup breaks here with id holding the id tried; e.g. if only top_line_step_row
    // is absent, the three earlier checks pass and the message names top_line_step_row.
    missingId: {
      id = R.id.bottom_line_step_row;
      // bottom_line_step_row may be any View, so only its presence is checked, not its type.
      View bottomLineStepRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineStepRow == null) {
        break missingId;
      }

      id = R.id.circle_step_row;
      ImageView circleStepRow = ViewBindings.findChildViewById(rootView, id);
      if (circleStepRow == null) {
        break missingId;
      }

      // Unlike the other views, this is the root cast to LinearLayout, so it equals getRoot, and a
      // root of another type fails with ClassCastException instead of the missing-id error.
      LinearLayout linearlayoutContentRowStep = (LinearLayout) rootView;

      id = R.id.textview_step_row;
      TextView textviewStepRow = ViewBindings.findChildViewById(rootView, id);
      if (textviewStepRow == null) {
        break missingId;
      }

      id = R.id.top_line_step_row;
      View topLineStepRow = ViewBindings.findChildViewById(rootView, id);
      if (topLineStepRow == null) {
        break missingId;
      }

      return new RowStepBinding((LinearLayout) rootView, bottomLineStepRow, circleStepRow,
          linearlayoutContentRowStep, textviewStepRow, topLineStepRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
