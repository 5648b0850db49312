/*
 * Builds the argument-free navigation action from the deploy screen to the connection FAQ; nothing
 * can instantiate this class.
 */
package com.renvitro.ime.deploy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class DeployFragmentDirections private constructor() {
    companion object {
        fun actionDeployToConnectionFaq(): NavDirections = ActionOnlyNavDirections(R.id.action_deploy_to_connection_faq)
    }
}
