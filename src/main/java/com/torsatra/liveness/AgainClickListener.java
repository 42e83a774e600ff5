/*
 * Click handler that relaunches LivenessMainActivity with a fixed actions string and count, then
 * closes the SuccessActivity it holds.
 */
package com.torsatra.liveness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.LogUtil;

public final class AgainClickListener implements View.OnClickListener {
  public final SuccessActivity activity;

  public AgainClickListener(SuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    LogUtil.log("mAgainImg");
    Intent intent =
        new Intent(activity, LivenessMainActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("actions", "1279");
    bundle.putString("actionsNum", "3");
    intent.putExtra("liveness", bundle);
    // The launch uses request code 99 from the success activity, which finish() then closes.
    activity.startActivityForResult(intent, 99);
    activity.finish();
  }
}
