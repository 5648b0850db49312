// Stand-in for com.noober.background.BackgroundLibrary: draws the bl_* attributes of inflated views as their background.
package com.noober.background

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.noober.background.drawable.DrawableCreator

/**
 * inject's factory builds a view itself only when createDrawable finds supported bl_* attributes,
 * then sets that drawable as its background; for any other view it returns null so the inflater
 * falls back to its usual path.
 */
object BackgroundLibrary {

    /**
     * Views inflated from this context afterwards get their bl_* attributes drawn. An inflater
     * that already has a factory (an AppCompat activity's) is left as it is.
     */
    @JvmStatic
    fun inject(context: Context) {
        val inflater = LayoutInflater.from(context)
        if (inflater.factory2 == null && inflater.factory == null) {
            inflater.factory2 = object : LayoutInflater.Factory2 {
                override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
                    val background = createDrawable(context, attrs) ?: return null
                    val view = if ('.' in name) inflater.createView(context, name, null, attrs)
                    else inflater.onCreateView(context, parent, name, attrs)
                    return view?.also { it.background = background }
                }

                override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                    onCreateView(null, name, context, attrs)
            }
        }
    }

    /** The background the bl_* attributes in attrs describe, or null when they set none. */
    @JvmStatic
    fun createDrawable(context: Context, attrs: AttributeSet?): Drawable? {
        if (attrs == null) return null
        val builder = DrawableCreator.Builder()
        var corners: FloatArray? = null
        var pressed: Int? = null
        var unpressed: Int? = null
        var any = false
        for (i in 0 until attrs.attributeCount) {
            val name = attrs.getAttributeName(i)
            val id = attrs.getAttributeNameResource(i)
            if (name !in SUPPORTED || id == 0) continue
            val values = context.obtainStyledAttributes(attrs, intArrayOf(id))
            any = true
            when (name) {
                "bl_solid_color" -> builder.setSolidColor(values.getColor(0, 0))
                "bl_pressed_solid_color" -> pressed = values.getColor(0, 0)
                "bl_unPressed_solid_color" -> unpressed = values.getColor(0, 0)
                "bl_corners_radius" -> builder.setCornersRadius(values.getDimension(0, 0f))
                "bl_corners_bottomLeftRadius", "bl_corners_bottomRightRadius",
                "bl_corners_topLeftRadius", "bl_corners_topRightRadius" -> {
                    val all = corners ?: FloatArray(4).also { corners = it }
                    val index = listOf("bottomLeft", "bottomRight", "topLeft", "topRight")
                        .indexOf(name.removePrefix("bl_corners_").removeSuffix("Radius"))
                    all[index] = values.getDimension(0, 0f)
                }
                "bl_stroke_color" -> builder.setStrokeColor(values.getColor(0, 0))
                "bl_stroke_width" -> builder.setStrokeWidth(values.getDimension(0, 0f))
                else -> {}
            }
            values.recycle()
        }
        corners?.let { builder.setCornersRadius(it[0], it[1], it[2], it[3]) }
        if (pressed != null) builder.setPressedSolidColor(pressed, unpressed ?: 0)
        else unpressed?.let { builder.setSolidColor(it) }
        return if (any) builder.build() else null
    }

    /**
     * Only these attributes are read here; the library's others, such as gradient, shape and
     * ripple settings, are skipped without effect.
     */
    private val SUPPORTED = setOf(
        "bl_solid_color", "bl_pressed_solid_color", "bl_unPressed_solid_color", "bl_corners_radius",
        "bl_corners_bottomLeftRadius", "bl_corners_bottomRightRadius", "bl_corners_topLeftRadius",
        "bl_corners_topRightRadius", "bl_stroke_color", "bl_stroke_width",
    )
}
