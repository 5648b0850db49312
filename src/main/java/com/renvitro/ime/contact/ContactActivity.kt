/*
 * Entry activity for the contact screens. It sends logged-out users to login and closes, and maps
 * the "mavericks:arg" extra to one of six Action values. That Action picks the start screen of the
 * contact navigation graph. The intent extras become the graph's start arguments, with user_token
 * taken from the deep link URL when absent. On back press, the activity finishes outright if the
 * first child fragment is a ContactDetailFragment whose isContactAdded is true.
 */
package com.renvitro.ime.contact

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.router.IUserProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.contact.databinding.ActivityContactBinding
import com.renvitro.ime.datasource.DeepLinkUrl
import com.renvitro.ime.datasource.di.DataSourceManager

import org.koin.core.component.KoinComponent

class ContactActivity : BaseViewInitActivity<ActivityContactBinding>(), KoinComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!DataSourceManager.dataSourceComponent.commonPreference.isLogin) {
            (toRoute("/user/default") as IUserProvider?)?.toLogin(this)
            finish()
            return
        }
        // A missing extra defaults to "detail". An unrecognised value makes from return null, so
        // the activity closes without setting a graph.
        val action = Action.from(intent.extras?.getString("mavericks:arg") ?: "detail") ?: run {
            finish()
            return
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        // The graph is inflated and edited before setGraph so the start screen is chosen at
        // runtime.
        val navGraph = navController.navInflater.inflate(R.navigation.contact_nav_graph)
        val startId = when (action) {
            Action.Detail -> R.id.contactDetailFragment
            Action.AddFriend -> R.id.addContactFragment
            Action.AddressBook -> R.id.addressBookFragment
            Action.NewContact -> R.id.newContactFragment
            Action.OuterContact -> R.id.outerContactFragment
            Action.NewOuterContact -> R.id.newOuterContactFragment
        }
        navGraph.setStartDestination(startId)
        // Fall back to the token carried by the deep link when no explicit one was passed
        val args = intent.extras ?: Bundle()
        if (!args.containsKey("user_token")) {
            // A token is added only when the intent has a data string and getUserToken returns
            // non-null for it.
            intent.dataString?.let { DeepLinkUrl.getUserToken(it) }?.let {
                args.putString("user_token", it)
            }
        }
        navController.setGraph(navGraph, args)
    }

    override fun onBackPressed() {
        // The safe cast yields null for any other fragment. The != true test treats both null and
        // false as normal back handling.
        if ((binding.navHost.getFragment<NavHostFragment>().childFragmentManager.fragments.firstOrNull() as? ContactDetailFragment)?.isContactAdded != true) {
            super.onBackPressed()
        } else {
            // Closes the whole activity instead of popping back within the graph.
            finish()
        }
    }

    override fun immersionBarEnabled(): Boolean = false

    companion object {
        /**
         * Keys must match the extra exactly, including case.
         */
        enum class Action(private val key: String) {
            Detail("detail"),
            AddFriend("add_friend"),
            AddressBook("address_book"),
            OuterContact("outer_contact"),
            NewOuterContact("new_outer_contact"),
            NewContact("new_contact"),
            ;

            companion object {
                fun from(key: String): Action? {
                    // Returns the first Action whose key equals the argument, or null if none
                    // does.
                    return Action.values().firstOrNull { it.key == key }
                }
            }
        }
    }
}
