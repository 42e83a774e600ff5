/*
 * Shows the picture found at the path in the launching intent's result bundle, and wires a return
 * button and an again button to their listeners. View references are filled in onCreate and
 * dropped in both onStop and onDestroy.
 */
package com.torsatra.liveness;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;

import util.LogUtil;
import util.StorageUtil;

public class SuccessActivity extends Activity {
  public ImageView returnButton;

  public ImageView successImage;

  public ImageView returnImage;

  public ImageView againButton;

  public SuccessActivity() {
    // the built path is not kept
    new StringBuilder().append(StorageUtil.getStoragePath()).append("/DCIM/");
  }

  /**
   * Nulls all four view fields. It is called from both onStop and onDestroy, so code reading these
   * fields after onStop sees null.
   */
  public final void clearViews() {
    this.returnButton = null;
    this.successImage = null;
    this.returnImage = null;
    this.againButton = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R$layout.htjc_activity_success);
    this.successImage = findViewById(R$id.success_img);
    this.returnButton = findViewById(R$id.btn_return);
    this.returnButton.setOnClickListener(new ReturnClickListener(this));
    LogUtil.log("mAgainImg0");
    this.againButton = findViewById(R$id.btn_again);
    LogUtil.log("mAgainImg1");
    this.againButton.setOnClickListener(new AgainClickListener(this));
    this.returnImage = findViewById(R$id.iv_return);
    this.returnImage.setVisibility(View.INVISIBLE);
    // The caller must supply a result bundle extra holding passImgPath. getBundleExtra returns
    // null when that extra is absent, which makes the next line throw.
    Bundle result = getIntent().getBundleExtra("result");
    String resultCode = result.getString("code");
    result.getString("msg");
    String imagePath = result.getString("passImgPath");
    // A missing image file only prints a stack trace and leaves the image view empty; the stream
    // is closed once the picture is decoded.
    try (FileInputStream inputStream = new FileInputStream(imagePath)) {
      // decodeStream returns null for data it cannot decode, and setImageBitmap(null) then leaves
      // the view without an image.
      Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
      this.successImage.setImageBitmap(bitmap);
    } catch (IOException e) {
      e.printStackTrace();
    }
    LogUtil.log("SuccessActivity");
    "0".equals(resultCode);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    clearViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.log("onResume");
  }

  @Override
  public void onStop() {
    super.onStop();
    clearViews();
  }
}
