/*
 * Lists four evaluation stages, declared from Init to GainReward.
 */
package com.renvitro.ime

enum class EvaluateStep {
    Init, Evaluating, ToMarket, GainReward
}
