/*
 * Lists the cipher strategies, each with its wire name and flags for whether it needs a group key
 * and whether it is public-key based. toTeamStrategy maps a single-user strategy to its team
 * variant. fromName turns a received name back into a constant.
 */
package com.renvitro.ime.data.cross.cipher

enum class CipherStrategy(
    val strategyName: String,
    val needGroupKey: Boolean = false,
    val isPKC: Boolean = false,
) {
    IBC("SINGLE:IBC"),      // 单用户
    PKC("SINGLE:PKC_PKS", isPKC = true),      // 单用户
    PKE_IBS("SINGLE:PKC", isPKC = true),      // 单用户

    OUTER_IBC("OUTER_SINGLE:IBC"),      // 单对外
    OUTER_PKC("OUTER_SINGLE:PKS", isPKC = true),      // 单对外
    OUTER_PKE_IBS("OUTER_SINGLE:PKC", isPKC = true),      // 单对外

    UP_DOWNLOAD("LOAD_FILE:IBC"),

    IBC_TEAM("TEAM_SINGLE:IBCG", needGroupKey = true),       // 单用户
    PKC_TEAM("TEAM_SINGLE:PKCG_PKS", needGroupKey = true, isPKC = true),       // 单用户
    PKE_IBS_TEAM("TEAM_SINGLE:PKCG", needGroupKey = true, isPKC = true),       // 单用户

    PFV("GROUP:PFV", needGroupKey = true),           // 群组
    OTHER("OTHER");


    /**
     * Only IBC, PKC and PKE_IBS have team forms. Every other constant, including the team ones
     * themselves, throws IllegalStateException through error.
     */
    internal fun toTeamStrategy(): CipherStrategy {
        return when (this) {
            IBC -> IBC_TEAM
            PKC -> PKC_TEAM
            PKE_IBS ->PKE_IBS_TEAM
            else -> error("Cannot convert to team strategy")
        }
    }



    companion object {

        /**
         * Matching is exact on strategyName, so "TEAM_SINGLE:IBCG" gives IBC_TEAM. An unknown
         * name, or "OTHER" itself, falls through to OTHER instead of throwing.
         */
        fun fromName(name: String): CipherStrategy {
            return when (name) {
                IBC.strategyName -> IBC
                PKC.strategyName -> PKC
                PKE_IBS.strategyName -> PKE_IBS
                OUTER_IBC.strategyName -> OUTER_IBC
                OUTER_PKC.strategyName -> OUTER_PKC
                OUTER_PKE_IBS.strategyName -> OUTER_PKE_IBS
                UP_DOWNLOAD.strategyName -> UP_DOWNLOAD
                IBC_TEAM.strategyName -> IBC_TEAM
                PKC_TEAM.strategyName -> PKC_TEAM
                PKE_IBS_TEAM.strategyName -> PKE_IBS_TEAM
                PFV.strategyName -> PFV
                else -> OTHER
            }
        }
    }
}
