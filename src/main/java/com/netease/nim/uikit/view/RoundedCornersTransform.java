/*
 * Glide transformation that center-crops a bitmap to the aspect ratio of the requested size and
 * rounds a chosen set of its corners. transform computes the largest centered crop, scales the
 * corner radius to the crop's pixels, and draws the crop through a shader as a rounded rectangle.
 * It then paints square patches over the corners that should stay sharp. The radius and the four
 * corner flags feed the cache key, equals and hashCode, so Glide treats instances with different
 * settings as different transformations.
 */
package com.netease.nim.uikit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersTransform implements Transformation<Bitmap> {

    private static final String ID = "com.netease.nim.uikit.view.RoundedCornersTransform";

    private float radius;
    /**
     * All flags start false, which means every corner stays square until setNeedCorner turns some
     * of them on.
     */
    private boolean isLeftTop, isRightTop, isLeftBottom, isRightBotoom;
    /**
     * Supplies the output bitmaps and takes them back when the result is released.
     */
    private final BitmapPool mBitmapPool;

    public RoundedCornersTransform(Context context, float radius) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * Call this before the transform is used for a load; the flags change both the cache key and
     * equality.
     */
    public void setNeedCorner(boolean isLeftTop, boolean isRightTop, boolean isLeftBottom, boolean isRightBotoom) {
        this.isLeftTop = isLeftTop;
        this.isRightTop = isRightTop;
        this.isLeftBottom = isLeftBottom;
        this.isRightBotoom = isRightBotoom;
    }

    /**
     * 这个方法是对图片进行操作的核心方法，我们的图片变形逻辑大多写在这里
     *
     * @param resource    是你传进来的原图，你可以对它进行操作，操作完成后再返回
     * @param outWidth    是最终图片需要的宽度
     * @param outHeight   是最终图片需要的高度
     */
    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap toTransform = resource.get();
        int width;
        int height;

        // Keeps the full source length on one axis and derives the other from the target ratio,
        // switching to the other axis if the derived side exceeds the source. Example: a 1000x800
        // source with a 200x100 target gives width 1000 and height 500, which fits within 800.
        if (outWidth > outHeight) { // 宽大于高
            width = toTransform.getWidth();
            height = (int) (toTransform.getWidth() * ((float) outHeight / (float) outWidth));
            if (height > toTransform.getHeight()) {
                height = toTransform.getHeight();
                width = (int) (toTransform.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            height = toTransform.getHeight();
            width = (int) (toTransform.getHeight() * ((float) outWidth / (float) outHeight));
            if (width > toTransform.getWidth()) {
                width = toTransform.getWidth();
                height = (int) (toTransform.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else { // 相等
            // A square target takes the shorter source side; for example, 1000x800 gives an
            // 800x800 crop.
            width = height = Math.min(toTransform.getWidth(), toTransform.getHeight());
        }

        // The radius is given in target pixels, but the crop stays at source resolution, so it is
        // scaled by crop height over target height: 10 with a 500-high crop and a 100-high target
        // becomes 50.
        float radius = this.radius * ((float) height) / outHeight; // 因为宽高被缩小了

        //我们需要一块bitmap来画布，载体就是这块bitmap
        //所以我们需要mBitmapPool的帮助来获取一块bitmap，这个过程固定是这样
        Bitmap result = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        //如果mBitmapPool没有返回一块bitmap给我们，我们就自己创建
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        //我们又需要一个画笔和一个带有这个bitmap载体的画布
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        //给这个画笔设置好着色器，渲染规则，来达到特效的效果
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // These offsets center the crop: 1000x800 cropped to 1000x500 gives a top offset of 150,
        // so the shader is shifted up by 150 pixels.
        int toTransformLeft = (toTransform.getWidth() - width) / 2;
        int toTransformTop = (toTransform.getHeight() - height) / 2;
        if (toTransformLeft != 0 || toTransformTop != 0) {
            //如果需要移动，我们就通过Matrix来进行移动
            Matrix matrix = new Matrix();
            matrix.setTranslate(-toTransformLeft, -toTransformTop);
            shader.setLocalMatrix(matrix);
        }
        //绑定这个着色器
        paint.setShader(shader);
        paint.setAntiAlias(true);

        //画布确定要画的位置
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());

        //先画出四个角都是圆角的矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // 不需要圆角那就直接画个直角矩形
        if (!isLeftTop) {// 左上角
            // Each patch is radius by radius and drawn with the same shader, so it refills the
            // rounded-off corner with image pixels.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!isRightTop) { // 右上角
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!isLeftBottom) { // 左下角
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!isRightBotoom) { // 右下角
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        //最后，将画好的bitmap转换一下返回出去
        return BitmapResource.obtain(result, mBitmapPool);
    }

    /**
     * 用来生成key更新信息
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // ID plus every setting goes into the disk cache key, so changing the radius or any corner
        // flag produces a separately cached image.
        messageDigest.update((ID + radius + isLeftTop + isRightTop + isLeftBottom + isRightBotoom).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Compares the same fields that feed the cache key, and hashCode hashes them too, which
        // keeps equals and hashCode consistent.
        if (!(o instanceof RoundedCornersTransform)) return false;
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return radius == other.radius && isLeftTop == other.isLeftTop && isRightTop == other.isRightTop
                && isLeftBottom == other.isLeftBottom && isRightBotoom == other.isRightBotoom;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, radius, isLeftTop, isRightTop, isLeftBottom, isRightBotoom);
    }
}
