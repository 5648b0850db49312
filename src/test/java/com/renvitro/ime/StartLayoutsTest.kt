/*
 * Inflates each layout named in screens into a detached FrameLayout parent, measures it exactly at
 * 360 x 640 pixels and lays it out at the origin, then checks it in two passes. First, each listed
 * control must be visible up to the root, at least 40 pixels each way, and carry words. Second,
 * collect gathers every visible, sized TextView or ImageView with an id as an absolute rectangle,
 * and every pair must not overlap.
 */
package com.renvitro.ime

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The screens of the program's start (README's start example), as their layouts lay them out on a
 * 360 x 640 screen: the controls a person taps there show their words, have a finger's size, and no
 * two controls of a screen lie over one another (a control's word over its foot aside).
 */
@RunWith(RobolectricTestRunner::class)
class StartLayoutsTest {
    /**
     * Layout resource names mapped to the id names of their tapped controls, both looked up by
     * name at run time.
     */
    private val screens = mapOf(
        "dialog_policy" to listOf("tv_agree", "tv_refuse", "tv_agree_title_ai", "tv_view_more"),
        "activity_guide" to listOf("step_one_tv", "step_two_tv"),
        "fragment_configure_server_config" to listOf("et_businessserveraddress", "tv_get_server_configuration"),
        "dialog_restart" to listOf("confirmTv", "cancelTv"),
        "fragment_login_phone" to listOf("et_phone", "tv_forget_password", "tv_feedback"),
        "fragment_login_code" to listOf("et_code"),
        "item_team_invitation_empty" to listOf("ll_refresh"),
        "fragment_main" to listOf("iv_tab_message", "iv_tab_contact", "iv_tab_vault", "iv_tab_mine"),
        "dialog_logout" to listOf("clearTv", "confirmTv", "cancelTv"),
        "fragment_password_forget_first" to listOf("et_input", "tv_get_code"),
    )

    @Test
    fun startScreensShowTheirControlsApartWithTheirWords() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        for ((layout, tapped) in screens) {
            val id = activity.resources.getIdentifier(layout, "layout", activity.packageName)
            // The FrameLayout lends the root layout params for its XML width and height without
            // attaching it.
            val root = LayoutInflater.from(activity).inflate(id, FrameLayout(activity), false)
            // EXACTLY forces the root to 360 x 640 whatever its own layout params ask.
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 360, 640)
            for (name in tapped) {
                val view = root.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName))
                // The sequence runs from the control up to the root inclusive, so a GONE or
                // INVISIBLE ancestor fails the check as well.
                val shows = generateSequence(view) { if (it === root) null else it.parent as? View }.all { it.visibility == View.VISIBLE }
                assertTrue("$layout: $name shows", shows && view.width >= 40 && view.height >= 40)
                // A TextView uses its text, or its hint when the text is empty; a group joins the
                // texts of its direct TextView children only, e.g. an icon plus "Refresh" gives
                // "Refresh"; any other view gives null and fails.
                val words = (view as? TextView)?.let { it.text.ifEmpty { it.hint } }
                    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).map { group.getChildAt(it) }
                        .filterIsInstance<TextView>().joinToString { it.text } }
                assertTrue("$layout: $name has words", !words.isNullOrBlank())
            }
            // Gathered from the whole tree, so untapped texts and images are checked for overlap
            // too.
            val controls = mutableListOf<Pair<String, Rect>>()
            collect(root, 0, 0, controls)
            // Each unordered pair once: 4 controls give 6 checks.
            for (i in controls.indices) for (j in i + 1 until controls.size) {
                val (a, ra) = controls[i]
                val (b, rb) = controls[j]
                // a control's word lies over its foot
                if (b == "${a}_label" || a == "${b}_label") continue
                // Rect.intersects needs a shared area, so touching edges (one right at 100, the
                // next left at 100) count as apart.
                assertTrue("$layout: $a and $b lie apart", !Rect.intersects(ra, rb))
            }
        }
    }

    /** The texts and images with ids that show, with where they are on the screen. */
    private fun collect(view: View, x: Int, y: Int, into: MutableList<Pair<String, Rect>>) {
        // A hidden view drops its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // left and top are parent-relative, so offsets add up: a parent at 16 with a child at 8
        // puts the child at 24.
        val left = x + view.left
        val top = y + view.top
        if ((view is TextView || view is ImageView) && view.id != View.NO_ID && view.width > 0 && view.height > 0) {
            // The entry name is the id as written in the layout, which the _label pairing
            // compares.
            into += view.resources.getResourceEntryName(view.id) to Rect(left, top, left + view.width, top + view.height)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), left, top, into)
    }
}
