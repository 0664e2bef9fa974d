package com.valtetor.conveniencemedical.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 把当前页面模糊后作为下一个页面的背景：execute 截取并模糊当前页面，完成后回调；
 * 下一个页面用 setBackground 把这张模糊图设为窗口背景。
 */
public class BlurBehind {

    /** 截图缩小的倍数；缩小后再模糊，既快又更模糊 */
    private static final int SCALE = 8;
    /** 缩小后的图上均值模糊的半径（像素） */
    private static final int RADIUS = 4;
    /** 均值模糊的遍数，三遍接近高斯模糊 */
    private static final int PASSES = 3;

    /**
     * One shared instance, so the last image and the alpha and filter settings carry over between
     * activities until changed.
     */
    private static BlurBehind instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap blurredBackground;
    /**
     * 255 is opaque; a null filterColor means no colour filter.
     */
    private int alpha = 255;
    private Integer filterColor;

    private BlurBehind() {
    }

    public static synchronized BlurBehind getInstance() {
        if (instance == null) {
            instance = new BlurBehind();
        }
        return instance;
    }

    /**
     * Snapshots the activity's window on the calling (UI) thread, blurs it on a worker thread, keeps
     * the result for setBackground and then calls the listener on the UI thread. A window that has
     * no size yet leaves no image, and the listener is still called.
     */
    public void execute(Activity activity, final OnBlurCompleteListener listener) {
        // The view is drawn here, on the calling thread, because views may only be touched on the
        // UI thread; only the blur runs on the worker.
        final Bitmap snapshot = snapshot(activity.getWindow().getDecorView());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = snapshot == null ? null : blur(snapshot);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set on the main thread so setBackground sees it. A null result replaces
                        // the old image, so nothing stale is shown later.
                        blurredBackground = blurred;
                        listener.onBlurComplete();
                    }
                });
            }
        }).start();
    }

    /**
     * 背景图的透明度，0-255
     */
    public BlurBehind withAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * 叠加在模糊图上的颜色（相乘）
     */
    public BlurBehind withFilterColor(int filterColor) {
        this.filterColor = filterColor;
        return this;
    }

    /**
     * Sets the last blurred image, with the configured alpha and filter colour, as the window
     * background of the given activity. Does nothing when no image has been made.
     */
    public void setBackground(Activity activity) {
        if (blurredBackground == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), blurredBackground);
        drawable.setAlpha(alpha);
        if (filterColor != null) {
            drawable.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
        }
        activity.getWindow().setBackgroundDrawable(drawable);
    }

    private static Bitmap snapshot(View view) {
        // E.g. a 1080x1920 window gives a 135x240 bitmap; a side under 8 px gives no image.
        int width = view.getWidth() / SCALE;
        int height = view.getHeight() / SCALE;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas draws the whole view into the small bitmap.
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);
        return bitmap;
    }

    private static Bitmap blur(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < PASSES; i++) {
            // Rows first: lines are width long and step 1 apart.
            boxBlur(pixels, buffer, width, height, 1, width);
            // Columns: the swapped arguments walk down each column. Each pair of calls ends back
            // in pixels.
            boxBlur(buffer, pixels, height, width, width, 1);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // The snapshot is blurred in place; the same bitmap is returned.
        return bitmap;
    }

    /**
     * One-dimensional box blur of every line of src into dst. A line has length pixels that lie
     * step apart; consecutive lines start lineStep apart. Edge pixels are repeated past the ends.
     */
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int step, int lineStep) {
        // With radius 4 the window is 9 pixels wide.
        int window = RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the running sum for position 0; indexes -4 to -1 all read the first pixel.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int c = src[start + clamp(i, length) * step];
                // Unsigned shift keeps alpha from going negative; sums stay small, at most 9 *
                // 255.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division rounds each channel down.
                dst[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step: drop the pixel leaving on the left, add the one
                // entering on the right.
                int out = src[start + clamp(i - RADIUS, length) * step];
                int in = src[start + clamp(i + RADIUS + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
