/*
 * Exposes the device's ROM information as one lazily computed value. It also classifies that value
 * into a RomType and, from the version string, a MiuiRegion. romInfo calls RomUtils.getRomInfo
 * once, on first access, and caches the result, and the function forms only read it or the type
 * property. Each declaration gets a distinct JvmName because on the JVM getRomInfo() would clash
 * with the romInfo getter, and both getType forms would clash with the type getter.
 */
@file:JvmName("RomInfoExtKt")

package com.renvitro.ime.base.utils

val romInfo: RomUtils.RomInfo by lazy { RomUtils.getRomInfo() }

/**
 * The same as romInfo and type, for Kotlin callers that call them as functions.
 */
@JvmName("currentRomInfo")
fun getRomInfo(): RomUtils.RomInfo = romInfo

@JvmName("typeOf")
fun RomUtils.RomInfo.getType(): RomType = type

@JvmName("typeFrom")
fun getType(rom: RomUtils.RomInfo): RomType = rom.type

/**
 * Predicates run in this fixed order and the first match wins, so a ROM that satisfies both
 * isHuawei and isHarmony is reported as Huawei. If none matches, the result is Unkown.
 */
val RomUtils.RomInfo.type: RomType
    get() {
        return if (RomUtils.isHuawei(this)) {
            RomType.Huawei
        } else if (RomUtils.isHarmony(this)) {
            RomType.Harmony
        } else if (RomUtils.isVivo(this)) {
            RomType.Vivo
        } else if (RomUtils.isXiaomi(this)) {
            RomType.Xiaomi
        } else if (RomUtils.isOppo(this)) {
            RomType.Oppo
        } else if (RomUtils.isLeeco(this)) {
            RomType.Leeco
        } else if (RomUtils.is360(this)) {
            RomType._360
        } else if (RomUtils.isZte(this)) {
            RomType.Zte
        } else if (RomUtils.isOneplus(this)) {
            RomType.Oneplus
        } else if (RomUtils.isNubia(this)) {
            RomType.Nubia
        } else if (RomUtils.isCoolpad(this)) {
            RomType.Coolpad
        } else if (RomUtils.isLg(this)) {
            RomType.Lg
        } else if (RomUtils.isGoogle(this)) {
            RomType.Google
        } else if (RomUtils.isSamsung(this)) {
            RomType.Samsung
        } else if (RomUtils.isMeizu(this)) {
            RomType.Meizu
        } else if (RomUtils.isLenovo(this)) {
            RomType.Lenovo
        } else if (RomUtils.isSmartisan(this)) {
            RomType.Smartisan
        } else if (RomUtils.isHtc(this)) {
            RomType.Htc
        } else if (RomUtils.isSony(this)) {
            RomType.Sony
        } else if (RomUtils.isGionee(this)) {
            RomType.Gionee
        } else if (RomUtils.isMotorola(this)) {
            RomType.Motorola
        } else RomType.Unkown
    }

/**
 * Looks for region tags inside version in this order, and the first hit wins. For example, a
 * version containing "MIXM" gives Global, and DEV is reported only when no region tag is present.
 */
val RomUtils.RomInfo.miuiRegion: MiuiRegion
    get() {
        return if (version.contains("EUXM")) {
            MiuiRegion.EEAEurope
        } else if (version.contains("MIXM")) {
            MiuiRegion.Global
        } else if (version.contains("TRXM")) {
            MiuiRegion.Turkey
        } else if (version.contains("RUXM")) {
            MiuiRegion.Russia
        } else if (version.contains("INXM")) {
            MiuiRegion.India
        } else if (version.contains("JPXM")) {
            MiuiRegion.Japan
        } else if (version.contains("IDXM")) {
            MiuiRegion.Indonesia
        } else if (version.contains("TWXM")) {
            MiuiRegion.Taiwan
        } else if (version.contains("CNXM")) {
            MiuiRegion.China
        } else if (version.contains("DEV")) {
            MiuiRegion.DEV
        } else {
            MiuiRegion.UNKNOWN
        }
    }
