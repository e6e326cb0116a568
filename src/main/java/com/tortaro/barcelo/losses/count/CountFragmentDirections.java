/*
 * Wraps the one navigation action from CountFragment to TakePictureFragment in a new argument-free
 * NavDirections object.
 */
package com.tortaro.barcelo.losses.count;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.tortaro.barcelo.losses.R;

public class CountFragmentDirections {
  private CountFragmentDirections() {
  }

  public static NavDirections actionCountFragmentToTakePictureFragment() {
    return new ActionOnlyNavDirections(R.id.action_countFragment_to_takePictureFragment);
  }
}
