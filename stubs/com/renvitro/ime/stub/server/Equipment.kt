package com.renvitro.ime.stub.server

import java.util.concurrent.ConcurrentHashMap

/**
 * A device ("castle") that a team is made with, standing in for the hardware: its serial number,
 * what its activation gives (a team of [memberCapacity] for [validPeriod] days), its state (1
 * online, 0 offline, -1 service error), the account that activated it and the Wi-Fi it last tried.
 */
class Device(val sn: String, val name: String, val memberCapacity: Int, val validPeriod: Int) {
    @Volatile
    var state = 0

    @Volatile
    var owner: Account? = null

    /** The last Wi-Fi the device tried, as the app's ConnectionRecordRes reads it; status 1 joined, 0 failed. */
    @Volatile
    var record: Map<String, Any?>? = null
}

/**
 * Devices of the stand-in backend (part of [StubServer]), which no hardware stands behind here: the
 * backend's equipment API (equipment/{sn}, its activation, its Wi-Fi through the cloud and its last
 * record) and each device's own API on its hotspot, `/device/<sn>/ime/` (network/record/latest,
 * network/connect), which the app reaches at the address its `ime.device.api` setting names. A
 * device is online once it has joined a Wi-Fi network within its reach ([networks]) with the right
 * password. Tests add devices with [add] and networks to [networks].
 */
class Equipment(private val server: StubServer) {
    val devices = ConcurrentHashMap<String, Device>()

    /** The Wi-Fi networks within the devices' reach: each SSID's password. */
    val networks = ConcurrentHashMap<String, String>()

    /** Adds a device with serial number [sn], offline and not activated. */
    fun add(sn: String, memberCapacity: Int = 50, validPeriod: Int = 372): Device =
        Device(sn, "Castle-" + sn.takeLast(6), memberCapacity, validPeriod).also { devices[sn] = it }

    /** The hotspot address of the device [sn], for the app's `ime.device.api` setting. */
    fun hotspot(sn: String): String = "${server.baseUrl}device/$sn/ime/"

    internal fun install() {
        server.api("GET", "equipment/{sn}") { call -> res(device(call)) }
        server.api("POST", "equipment/{sn}/activate") { call ->
            val device = device(call)
            synchronized(device) {
                if (device.owner.let { it != null && it !== call.me }) throw ApiError(StubServer.ERROR, "the device is activated by another account")
                if (device.state != 1) throw ApiError(StubServer.ERROR, "the device is offline")
                device.owner = call.me
            }
            null
        }
        server.api("POST", "equipment/{sn}/network/record/latest") { call -> record(device(call)) }
        // The cloud hands the device its new Wi-Fi: only its owner may, and only while it is online.
        server.api("POST", "equipment/{sn}/network/connect") { call ->
            val device = device(call)
            if (device.owner !== call.me) throw ApiError(StubServer.ERROR, "only the device's owner changes its Wi-Fi")
            if (device.state != 1) throw ApiError(StubServer.ERROR, "the device is offline")
            connect(device, call.require("ssid"), call.str("password"))
            null
        }
        server.route("GET", "/device/{sn}/ime/network/record/latest") { call -> record(device(call)) }
        server.route("POST", "/device/{sn}/ime/network/connect") { call ->
            connect(device(call), call.require("ssid"), call.str("password"))
            null
        }
    }

    /** The device joins [ssid] when it is in reach and [password] is its password; else it keeps its state. */
    private fun connect(device: Device, ssid: String, password: String?) = synchronized(device) {
        val joined = networks[ssid].let { it != null && it == password.orEmpty() }
        device.record = mapOf("ssid" to ssid, "password" to password, "status" to if (joined) 1 else 0,
            "message" to if (joined) "" else "cannot join $ssid")
        if (joined) device.state = 1
    }

    private fun record(device: Device) = device.record ?: mapOf("status" to -1, "message" to "no network tried yet")

    private fun device(call: Call): Device =
        devices[call.params["sn"]] ?: throw ApiError(DEVICE_NOT_FOUND, "no such device")

    /** The fields of the app's DeviceRes (and CastleDevice). */
    private fun res(device: Device): Map<String, Any?> = mapOf(
        "name" to device.name, "state" to device.state, "memberCapacity" to device.memberCapacity,
        "validPeriod" to device.validPeriod,
        "owner" to device.owner?.let { mapOf("userId" to it.id.toString(), "avatar" to it.profile["avatar"], "nickname" to it.profile["nickname"], "phone" to it.phone) },
        "teamInfo" to server.teams.bySerialNumber(device.sn)?.let { mapOf("id" to it.id.toString(), "name" to it.name) },
    )

    companion object {
        /** The code the app reads as a device it cannot find. */
        const val DEVICE_NOT_FOUND = 6000
    }
}
