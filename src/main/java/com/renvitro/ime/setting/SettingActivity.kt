/*
 * Hosts the settings screens in one activity whose navigation graph is inflated at runtime so the
 * caller can choose which screen opens first. onCreate finds the NavHostFragment, inflates the
 * settings graph, picks its start destination from a string extra, then installs the graph with
 * the same extras.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.setting.databinding.ActivitySettingBinding

class SettingActivity : BaseViewInitActivity<ActivitySettingBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if no NavHostFragment is found under nav_host when this runs.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        host.navController.apply {
            val navGraph = navInflater.inflate(com.renvitro.ime.setting.R.navigation.navigation_setting)
            // A missing bundle, missing key or unknown value all fall to the else branch, so the
            // main settings screen is the default; for example "about" opens aboutFragment first.
            when (intent.extras?.getString("mavericks:arg")) {
                "inputMethodDouble" -> navGraph.setStartDestination(R.id.inputMethodDoubleFragment)
                "feedbackClassify" -> navGraph.setStartDestination(R.id.feedBackClassifyFragment)
                "feedbackAnyone" -> navGraph.setStartDestination(R.id.feedBackAnyoneFragment)
                "inputSetting" -> navGraph.setStartDestination(R.id.inputSettingFragment)
                "imeSettingFragment" -> navGraph.setStartDestination(R.id.imeSettingFragment)
                "about" -> navGraph.setStartDestination(R.id.aboutFragment)
                "soundVibrateSetting" -> navGraph.setStartDestination(R.id.soundVibrateSettingFragment)
                "helpCenter" -> navGraph.setStartDestination(R.id.helpCenterFragment)
                "feedback" -> navGraph.setStartDestination(R.id.feedBackFragment)
                "keyboardSetting" -> navGraph.setStartDestination(R.id.keyboardSettingFragment)
                "changeLauncherSetting" -> navGraph.setStartDestination(R.id.changeLauncherIconFragment)
                "keyFontSetting"-> navGraph.setStartDestination(R.id.keyFontSettingFragment)
                else -> navGraph.setStartDestination(R.id.settingFragment)
            }
            // The start destination must be set before setGraph, and passing intent.extras hands
            // them to that start destination as its arguments.
            setGraph(navGraph, intent.extras)
        }
    }

    override fun immersionBarEnabled(): Boolean = false

    override fun waterMarkEnabled(): Boolean = false
}
