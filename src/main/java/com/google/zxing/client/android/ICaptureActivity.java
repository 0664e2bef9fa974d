/*
 * Contract for a screen that hosts the camera and viewfinder, exposes its Handler and receives
 * each decoded Result with its bitmap.
 */
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

public interface ICaptureActivity {
	
	ViewfinderView getViewfinderView();
	
	CameraManager getCameraManager();
	
	Handler getHandler();
	
	void drawViewfinder();
	
	void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);
	
	void restartPreviewAfterDelay(long delayMS);
}
