// Stand-in for zxing's com.google.zxing.client.android.camera.CameraManager (the camera device, not
// served under this name). Its frames are Bitmap images that a test or the start supplies with
// supplyFrame; while the preview runs, requestPreviewFrame hands the next one to the given Handler as
// Message(what, obj = the Bitmap), at once when one is waiting or else as soon as one is supplied.
// Decoding the frames is the scanner's job.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.ArrayDeque;
import java.util.Queue;

public class CameraManager {

	private static final Queue<Bitmap> sFrames = new ArrayDeque<Bitmap>();
	/** The camera waiting for a frame, with its request. */
	private static CameraManager sWaiting;

	private boolean previewing;
	private Handler requestHandler;
	private int requestWhat;

	public CameraManager(Context context) {
	}

	/** The camera sees this image next. */
	public static void supplyFrame(Bitmap frame) {
		synchronized (CameraManager.class) {
			sFrames.add(frame);
			if (sWaiting != null) {
				sWaiting.deliver();
			}
		}
	}

	public void startPreview() {
		synchronized (CameraManager.class) {
			previewing = true;
		}
	}

	/** Stops the preview; a pending frame request is dropped. */
	public void stopPreview() {
		synchronized (CameraManager.class) {
			previewing = false;
			requestHandler = null;
			if (sWaiting == this) {
				sWaiting = null;
			}
		}
	}

	/** One frame for handler, as soon as there is one; ignored while the preview is stopped. */
	public void requestPreviewFrame(Handler handler, int what) {
		synchronized (CameraManager.class) {
			if (!previewing) {
				return;
			}
			requestHandler = handler;
			requestWhat = what;
			sWaiting = this;
			if (!sFrames.isEmpty()) {
				deliver();
			}
		}
	}

	private void deliver() {
		Handler handler = requestHandler;
		if (handler == null) {
			return;
		}
		Bitmap frame = sFrames.poll();
		requestHandler = null;
		sWaiting = null;
		// obj is a Bitmap and arg1, arg2 stay 0; zxing sends the raw preview bytes with the
		// resolution in arg1 and arg2.
		handler.obtainMessage(requestWhat, frame).sendToTarget();
	}
}
