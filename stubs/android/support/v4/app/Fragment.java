/*
 * Stand-in for the Android support library's Fragment (no registry serves the support library),
 * which ARouter 1.5.2 tests a fragment route's instance against before handing it its arguments;
 * an app build would have rewritten that test to androidx (Jetifier). Nothing extends it, so
 * androidx fragments reached by route come back without the route's extras.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }
}
