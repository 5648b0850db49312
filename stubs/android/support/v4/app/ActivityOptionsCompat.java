/*
 * Stand-in for the Android support library's ActivityOptionsCompat (no registry serves the
 * support library), the type ARouter 1.5.2's Postcard.withOptionsCompat takes; an app build would
 * have rewritten ARouter to androidx (Jetifier). It carries the options bundle.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {
    private final Bundle bundle;

    public ActivityOptionsCompat(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        return bundle;
    }
}
