/*
 * Abstract Activity base that inherits every ICaptureActivity method unimplemented, leaving them
 * to subclasses.
 */
package com.google.zxing.client.android;

import android.app.Activity;

public abstract class DecodeActivity extends Activity implements ICaptureActivity {
}
