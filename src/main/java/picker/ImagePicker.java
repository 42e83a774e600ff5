package picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks images through the platform picker (ACTION_GET_CONTENT, image/*). The builder's options
 * chain; start opens PickerRelayActivity, which hands the caller's onActivityResult the picked
 * images as local file paths, an ArrayList<String> under "select_result".
 * The platform picker brings its own sources and preview, and does no cropping, so showCamera,
 * preview and crop change nothing here; count(1) picks one image, a larger count allows several.
 */
public class ImagePicker {
    public static final String SELECT_RESULT = "select_result";

    public boolean showCamera;
    public boolean preview;
    public boolean crop;
    public int count = 1;
    public boolean returnResult = true;

    public static ImagePicker create() {
        return new ImagePicker();
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker preview(boolean preview) {
        this.preview = preview;
        return this;
    }

    public ImagePicker crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public ImagePicker count(int count) {
        this.count = count;
        return this;
    }

    public ImagePicker returnResult(boolean returnResult) {
        this.returnResult = returnResult;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickerRelayActivity.class);
        intent.putExtra(PickerRelayActivity.EXTRA_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
