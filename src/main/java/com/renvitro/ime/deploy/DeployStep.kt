/*
 * Lists the deploy stages passed as the "step" navigation argument.
 */
package com.renvitro.ime.deploy

enum class DeployStep {
    CONNECTION, ACTIVATION, BIND_TEAM
}
