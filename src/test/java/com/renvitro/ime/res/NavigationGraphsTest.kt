/*
 * Inflates every navigation graph resource through one NavController and checks that each graph
 * names a start destination that exists inside it. The graph ids come from reflection over the
 * R.navigation fields. A graph that fails to inflate counts as passing only under two conditions:
 * a ClassNotFoundException in its cause chain names one of notYetBuilt, and that class still
 * cannot be loaded.
 */
package com.renvitro.ime.res

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.renvitro.ime.R
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationGraphsTest {

    /**
     * Argument types of parts not in the build yet. A graph naming one may fail only on that class,
     * and only while it cannot be loaded.
     */
    private val notYetBuilt = setOf(
        "com.renvitro.ime.deploy.DeployStep",
        "com.renvitro.ime.setting.CheckAction",
        "com.renvitro.ime.setting.PinAction",
        "com.renvitro.ime.user.login.LoginType",
    )

    /**
     * True when the class named resolves through Class.forName.
     */
    private fun loadable(name: String) = runCatching { Class.forName(name) }.isSuccess

    @Test
    fun everyGraphInflatesWithItsStartDestination() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity).apply {
            // Inflation picks a navigator for each destination by its kind, so the fragment and
            // dialog navigators are registered before any graph is inflated.
            navigatorProvider.addNavigator(
                FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
            )
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val graphs = R.navigation::class.java.fields
        // The lower bound keeps the loop from passing with nothing to check if reflection finds no
        // fields.
        assertTrue(graphs.size >= 38)
        for (field in graphs) {
            val graph = try {
                controller.navInflater.inflate(field.getInt(null))
            } catch (e: RuntimeException) {
                // With no ClassNotFoundException in the chain, missing is null, so the membership
                // test fails and the assertion is reached before the not-null assertion runs.
                val missing = generateSequence<Throwable>(e) { it.cause }
                    .filterIsInstance<ClassNotFoundException>().firstOrNull()?.message
                assertTrue("${field.name}: $e", missing in notYetBuilt && !loadable(missing!!))
                continue
            }
            // A start destination id of 0 means the graph set none.
            assertNotEquals(field.name, 0, graph.startDestinationId)
            assertNotNull(field.name, graph.findNode(graph.startDestinationId))
        }
    }
}
