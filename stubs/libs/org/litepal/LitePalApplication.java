// Replacement for LitePal's org.litepal.LitePalApplication (not served by any Maven registry):
// the Application base class that hands its Context to the storage classes of this package.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

	private static Context sContext;

	public LitePalApplication() {
		sContext = this;
	}

	/**
	 * The running application, kept from its construction.
	 */
	public static Context getContext() {
		if (sContext == null) {
			throw new IllegalStateException("LitePalApplication has not been created");
		}
		return sContext;
	}
}
