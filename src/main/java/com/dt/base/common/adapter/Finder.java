/*
 * Declares a single view lookup by resource id, matching the holder's findViewById.
 */
package com.dt.base.common.adapter;

import android.view.View;

public interface Finder {
    View findViewById(int resid);
}
