package com.torsatra.liveness;

import android.view.View;

/**
 * Leaves the success screen.
 */
public final class ReturnClickListener implements View.OnClickListener {
  public final SuccessActivity activity;

  public ReturnClickListener(SuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Finishing pops this screen and returns to the one below it in the back stack.
    activity.finish();
  }
}
