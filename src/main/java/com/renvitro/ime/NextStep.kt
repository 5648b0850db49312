/*
 * Declares six enum constants, each naming a step, in fixed order.
 */
package com.renvitro.ime

enum class NextStep {
    Guardian,
    PolicyGuide,
    Guide,
    Main,
    Login,
    ConfigServer,
}
