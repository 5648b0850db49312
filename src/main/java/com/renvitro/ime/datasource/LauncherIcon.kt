/*
 * Enumerates the launcher icons the user can switch between, each with a key, a drawable and a
 * title string. Each icon maps to a component named "<package>.Splash.<key>", which
 * LauncherIconManager enables or disables.
 */
package com.renvitro.ime.datasource

import android.content.ComponentName
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class LauncherIcon(
    val key: String,
    @DrawableRes val drawableRes: Int,
    @StringRes val titleRes: Int
) {
    DEFAULT("DefaultIcon", R.drawable.ic_logo, R.string.app_name),
    GALLERY("GalleryIcon", R.drawable.ic_logo_gallery, R.string.gallery),
    CALCULATOR("CalculatorIcon", R.drawable.ic_logo_calculator, R.string.calculator),
    CALENDAR("CalendarIcon", R.drawable.ic_logo_calendar, R.string.calendar),
    LOCATION("MapIcon", R.drawable.ic_logo_map, R.string.map),
    WEATHER("WeatherIcon", R.drawable.ic_logo_weather, R.string.weather);

    /**
     * The name is cached on the first call and shared by every caller of this enum constant, so
     * later calls reuse the package name of the first context.
     */
    private var componentName: ComponentName? = null

    fun getComponentName(ctx: Context): ComponentName {
        if (componentName == null) {
            componentName =
                ComponentName(ctx.packageName, ctx.packageName + ".Splash." + key)
        }
        return componentName!!
    }
}
