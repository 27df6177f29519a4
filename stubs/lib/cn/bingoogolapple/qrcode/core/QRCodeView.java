// Stand-in for BGAQRCode-Android (core + zxing modules): only the members this app calls.
// There is no camera: startCamera() takes its single frame from the image file named by the system
// property "qrscan.image" (no property or no readable image = camera error). startSpotDelay posts a
// decode of that frame on the main thread after the delay; a frame is reported once per startCamera(),
// later spots find nothing new, as a camera held still on the same code would add nothing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;

public abstract class QRCodeView extends View {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate mDelegate;
    private Bitmap mFrame;
    private boolean mFrameSpotted, mShowScanRect;

    private final Runnable mSpot = new Runnable() {
        @Override
        public void run() {
            if (mFrame == null || mFrameSpotted) {
                return;
            }
            String result = decode(mFrame);
            if (result != null) {
                mFrameSpotted = true;
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.GREEN);
    }

    /** 识别一帧，识别不出返回 null */
    protected abstract String decode(Bitmap frame);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mFrame = null;
        String path = System.getProperty("qrscan.image");
        if (path != null) {
            // decodeStream 而非 decodeFile：后者在 JDK 17 的 Robolectric 里关闭文件时需要 --add-opens
            try (FileInputStream in = new FileInputStream(path)) {
                mFrame = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                mFrame = null;
            }
        }
        mFrameSpotted = false;
        if (mFrame == null && mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
        invalidate();
    }

    public void stopCamera() {
        mHandler.removeCallbacks(mSpot);
        mFrame = null;
        mShowScanRect = false;
        invalidate();
    }

    public void showScanRect() {
        mShowScanRect = true;
        invalidate();
    }

    public void startSpotDelay(int delay) {
        mHandler.removeCallbacks(mSpot);
        mHandler.postDelayed(mSpot, delay);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        Rect rect = new Rect((getWidth() - side) / 2, (getHeight() - side) / 2,
                (getWidth() + side) / 2, (getHeight() + side) / 2);
        if (mFrame != null) {
            canvas.drawBitmap(mFrame, null, rect, null);
        }
        if (mShowScanRect) {
            canvas.drawRect(rect, mPaint);
        }
    }
}
