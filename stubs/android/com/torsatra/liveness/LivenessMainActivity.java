/*
 * STAND-IN for the face-liveness module's check screen com.torsatra.liveness.LivenessMainActivity (not
 * served; a camera and a face detector): a plain screen that shows the actions it was asked for (Bundle
 * "liveness": "actions", "actionsNum") and a button "通过". "通过" writes a picture in place of the camera's
 * best frame and opens the module's SuccessActivity with the Bundle "result" it reads: "code" "0", "msg",
 * "passImgPath" (that picture's path); then finishes. Back finishes with RESULT_CANCELED, as a check left
 * unfinished does.
 */
package com.torsatra.liveness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LivenessMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle liveness = getIntent().getBundleExtra("liveness");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(this);
        info.setText("活体检测\n动作: " + (liveness == null ? "" : liveness.getString("actions"))
                + "\n动作数: " + (liveness == null ? "" : liveness.getString("actionsNum")));
        Button pass = new Button(this);
        pass.setText("通过");
        pass.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putString("code", "0");
            result.putString("msg", "通过");
            result.putString("passImgPath", savePicture());
            startActivity(new Intent(this, SuccessActivity.class).putExtra("result", result));
            finish();
        });
        root.addView(info);
        root.addView(pass);
        setContentView(root);
    }

    /** A plain picture where the camera's best frame would be; its path, or "" when it can't be written. */
    private String savePicture() {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(0x43, 0xA0, 0x47));
        File file = new File(getCacheDir(), "liveness_pass.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
