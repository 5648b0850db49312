/*
 * Names the ROM families that RomInfo.type reports, with Unkown when no check matches.
 */
package com.renvitro.ime.base.utils

enum class RomType {
    Huawei,
    Harmony,
    Vivo,
    Xiaomi,
    Oppo,
    Leeco,
    _360,
    Zte,
    Oneplus,
    Nubia,
    Coolpad,
    Lg,
    Google,
    Samsung,
    Meizu,
    Lenovo,
    Smartisan,
    Htc,
    Sony,
    Gionee,
    Motorola,
    Unkown
}
