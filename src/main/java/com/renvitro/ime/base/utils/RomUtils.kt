package com.renvitro.ime.base.utils

import android.annotation.SuppressLint
import android.os.Build
import java.util.Locale

/**
 * Which vendor ROM the device runs, told from Build's brand and manufacturer, with the ROM's
 * version read from its own system property.
 */
object RomUtils {
    /**
     * name is one of the lower-case ROM names below (or the manufacturer when none fits); version
     * is the ROM's version string, or Build.DISPLAY when the ROM sets none.
     */
    data class RomInfo(val name: String, val version: String)

    private const val HUAWEI = "huawei"
    private const val HARMONY = "harmony"
    private const val VIVO = "vivo"
    private const val XIAOMI = "xiaomi"
    private const val OPPO = "oppo"
    private const val LEECO = "leeco"
    private const val QIKU_360 = "360"
    private const val ZTE = "zte"
    private const val ONEPLUS = "oneplus"
    private const val NUBIA = "nubia"
    private const val COOLPAD = "coolpad"
    private const val LG = "lg"
    private const val GOOGLE = "google"
    private const val SAMSUNG = "samsung"
    private const val MEIZU = "meizu"
    private const val LENOVO = "lenovo"
    private const val SMARTISAN = "smartisan"
    private const val HTC = "htc"
    private const val SONY = "sony"
    private const val GIONEE = "gionee"
    private const val MOTOROLA = "motorola"

    /**
     * The brand and manufacturer names, in lower case, that each ROM ships under.
     */
    private val BRANDS = linkedMapOf(
        HUAWEI to listOf("huawei", "honor"),
        VIVO to listOf("vivo"),
        XIAOMI to listOf("xiaomi", "redmi"),
        OPPO to listOf("oppo", "realme"),
        LEECO to listOf("leeco", "letv"),
        QIKU_360 to listOf("360", "qiku"),
        ZTE to listOf("zte"),
        ONEPLUS to listOf("oneplus"),
        NUBIA to listOf("nubia"),
        COOLPAD to listOf("coolpad", "yulong"),
        LG to listOf("lg", "lge"),
        GOOGLE to listOf("google"),
        SAMSUNG to listOf("samsung"),
        MEIZU to listOf("meizu"),
        LENOVO to listOf("lenovo"),
        SMARTISAN to listOf("smartisan", "deltainno"),
        HTC to listOf("htc"),
        SONY to listOf("sony"),
        GIONEE to listOf("gionee", "amigo"),
        MOTOROLA to listOf("motorola")
    )

    /**
     * HarmonyOS sets this on Huawei devices; EMUI does not.
     */
    private const val HARMONY_VERSION_PROPERTY = "hw_sc.build.platform.version"

    private val VERSION_PROPERTIES = mapOf(
        HUAWEI to "ro.build.version.emui",
        HARMONY to HARMONY_VERSION_PROPERTY,
        VIVO to "ro.vivo.os.build.display.id",
        // MIUI's incremental version carries the region tag, e.g. V12.5.1.0.RKACNXM.
        XIAOMI to "ro.build.version.incremental",
        OPPO to "ro.build.version.opporom",
        LEECO to "ro.letv.release.version",
        QIKU_360 to "ro.build.uiversion",
        ZTE to "ro.build.MiFavor_version",
        ONEPLUS to "ro.rom.version",
        NUBIA to "ro.build.rom.id"
    )

    fun getRomInfo(): RomInfo {
        val brand = Build.BRAND.orEmpty().lowercase(Locale.ROOT)
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
        var name = BRANDS.entries.firstOrNull { (_, names) -> brand in names || manufacturer in names }?.key
            ?: manufacturer
        if (name == HUAWEI && getSystemProperty(HARMONY_VERSION_PROPERTY).isNotEmpty()) {
            name = HARMONY
        }
        val version = VERSION_PROPERTIES[name]?.let { getSystemProperty(it) }.orEmpty()
        return RomInfo(name, version.ifEmpty { Build.DISPLAY.orEmpty() })
    }

    /**
     * The value of a system property, or "" when it is unset or cannot be read.
     */
    @SuppressLint("PrivateApi")
    fun getSystemProperty(name: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, name, "") as? String ?: ""
    } catch (e: Exception) {
        ""
    }

    fun isHuawei(rom: RomInfo) = rom.name == HUAWEI
    fun isHarmony(rom: RomInfo) = rom.name == HARMONY
    fun isVivo(rom: RomInfo) = rom.name == VIVO
    fun isXiaomi(rom: RomInfo) = rom.name == XIAOMI
    fun isOppo(rom: RomInfo) = rom.name == OPPO
    fun isLeeco(rom: RomInfo) = rom.name == LEECO
    fun is360(rom: RomInfo) = rom.name == QIKU_360
    fun isZte(rom: RomInfo) = rom.name == ZTE
    fun isOneplus(rom: RomInfo) = rom.name == ONEPLUS
    fun isNubia(rom: RomInfo) = rom.name == NUBIA
    fun isCoolpad(rom: RomInfo) = rom.name == COOLPAD
    fun isLg(rom: RomInfo) = rom.name == LG
    fun isGoogle(rom: RomInfo) = rom.name == GOOGLE
    fun isSamsung(rom: RomInfo) = rom.name == SAMSUNG
    fun isMeizu(rom: RomInfo) = rom.name == MEIZU
    fun isLenovo(rom: RomInfo) = rom.name == LENOVO
    fun isSmartisan(rom: RomInfo) = rom.name == SMARTISAN
    fun isHtc(rom: RomInfo) = rom.name == HTC
    fun isSony(rom: RomInfo) = rom.name == SONY
    fun isGionee(rom: RomInfo) = rom.name == GIONEE
    fun isMotorola(rom: RomInfo) = rom.name == MOTOROLA
}
