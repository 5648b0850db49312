/*
 * Minimal activity whose only view is a button labeled test; tapping it opens the route
 * /user/avatarGuideActivity through toRoute.
 */
package com.renvitro.ime

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import com.renvitro.ime.common.router.toRoute

class TestActivity() : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "test"
            setOnClickListener {
                toRoute("/user/avatarGuideActivity")
            }
        })

    }
}
