/*
 * Exposes SM2 decryption, SM2 signing, SM2 key setup and random bytes through one container on a
 * MitavikCard device, and sends every other SM2, SM3 and SM9 call to a software SmCipher. Each
 * card operation first opens the device and then calls checkSnConsistent. That check compares the
 * card's serial number with the one cached in GuardianPref, so populateCachedSN must have stored
 * an SN before any card operation can succeed. A container counts as initialized only when its
 * info label equals CONTAINER_MAGIC_CODE. getOrGenerateSm2PubKey builds that state: it sets the
 * PIN, the container, the key pair and the label.
 */
package com.renvitro.ime.cipher.guardian.mitavik

import android.content.Context

import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.GuardianDisconnected
import com.renvitro.ime.cipher.GuardianSnEmpty
import com.renvitro.ime.cipher.GuardianSnInconsistent
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.cipher.SmCipher
import com.renvitro.ime.cipher.guardian.mitavik.device.ContainerType
import com.renvitro.ime.cipher.guardian.mitavik.device.MitavikCard
import com.renvitro.ime.cipher.guardian.mitavik.device.PriKeyOperationType
import com.renvitro.ime.cipher.guardian.mitavik.persistent.GuardianPref
import com.renvitro.ime.cipher.guardian.mitavik.persistent.GuardianPrefImpl
import com.renvitro.ime.cipher.guardian.mitavik.utils.TelephonyUtils
import com.renvitro.ime.cipher.utils.isNullOrEmpty
import com.renvitro.ime.cipher.utils.toHexString

import java.security.SecureRandom

import timber.log.Timber

/**
 * Built only through getInstance, so the process holds at most one instance and its container is
 * fixed by the first call.
 */
class MitavikGuardian private constructor(
    private val context: Context,
    /** 用于软件算法 */
    private val nativeSmCipher: SmCipher,
    override val usedContainer: Guardian.Container,
) : ISmCipher, Guardian {

  override val name: String = "mitavik-card"

  /**
   * The card handle comes from MitavikCard.getInstance and is used for every hardware call in this
   * class.
   */
  private val carrier: MitavikCard = MitavikCard.getInstance(context)

  /**
   * Persists the cached SN and the time of the last SN check across calls.
   */
  private val guardianPref: GuardianPref = GuardianPrefImpl(context)

  /**
   * Read once, so every card operation targets the same container for the life of the instance.
   */
  private val containerNumber: Int = usedContainer.containerNumber

  override fun isInitialized(): Boolean {
    // 通过读取容器标签实现
    val containerInfo = carrier.getContainerInfo(containerNumber)
    // A missing label (null) or any other bytes means not initialized, so key generation runs
    // again on the next getOrGenerateSm2PubKey.
    return containerInfo != null && containerInfo.contentEquals(CONTAINER_MAGIC_CODE)
  }

  @Synchronized
  override fun getOrGenerateSm2PubKey(): ByteArray {
    checkCarrierConnection()
    // With force false, the card SN is re-read only if more than 30s have passed since the last
    // check.
    checkSnConsistent(false)

    // 检查 Pin 是否为 default pin, 如果是, 则需修改 Pin
    if (carrier.isDefaultPin()) {
      // Private-key operations below always pass CARRIER_INIT_PIN, so a card still on the default
      // PIN is moved to it first.
      check(carrier.changePin(CARRIER_DEFAULT_PIN, CARRIER_INIT_PIN)) { "change pin failed." }
    }

    // 不存在特定的容器号, 则创建 sm2 容器
    if (!carrier.hasContainer(containerNumber)) {
      check(carrier.createContainer(containerNumber, ContainerType.SM2)) { "create container failed." }
    }

    // 该容器号的算法被修改, 则重新创建
    if (carrier.getContainerType(containerNumber) != ContainerType.SM2) {
      check(carrier.deleteContainer(containerNumber)) { "delete container failed." }
      check(carrier.createContainer(containerNumber, ContainerType.SM2)) { "create container failed." }
    }

    // 生成密钥对
    if (!isInitialized()) {
      // Keys are generated only while the label is missing, so a card labelled by an earlier call
      // keeps and returns its existing key.
      check(carrier.generateKeyPair(containerNumber)) { "generate key pair failed." }
      // 生成密钥后, 标签写入成功才视为初始化成功
      // 写入一个固定字段作为标签
      check(carrier.importContainerInfo(containerNumber, CONTAINER_MAGIC_CODE)) { "update container info failed." }
    }

    // 返回非压缩格式的公钥
    return byteArrayOf(NO_COMPRESSED) + carrier.getPubKey(containerNumber)!!
  }

  @Synchronized
  override fun sm2Decrypt(priKey: ByteArray?, cipher: ByteArray?, compressed: Boolean): ByteArray {
    // A non-empty priKey selects the software path, and the card and SN are not touched.
    if (priKey?.isNotEmpty() == true) {
      return nativeSmCipher.sm2Decrypt(priKey, cipher, compressed)
    }

    require(priKey.isNullOrEmpty()) { "priKey must be null or empty" }
    // The hardware path only handles the uncompressed form, whose first byte is 0x04.
    require(!compressed) { "compressed type not supported" }
    require(!cipher.isNullOrEmpty()) { "Failed requirement." }
    require(cipher.first() == NO_COMPRESSED) {
      "cipher must be non-compressed format (start with byte 0x04)"
    }

    checkCarrierConnection()
    checkSnConsistent(false)

    // for sm2: 第一位的 04 不需要参与计算
    repeat(3) {
      // Up to three attempts, each without the leading 0x04 byte. A result counts as valid only if
      // it is exactly 97 bytes shorter than the full cipher; for example, a 113-byte cipher must
      // give 16 bytes.
      val result = carrier.priKeyOperation(
        CARRIER_INIT_PIN,
        containerNumber,
        PriKeyOperationType.DECRYPT,
        cipher.copyOfRange(1, cipher.size),
      )
      // 解密后的长度应恰好比密文少 97 字节
      if (result != null && cipher.size - result.size == 97) return result
      // Logs and retries; after the third bad result, error throws IllegalStateException.
      Timber.e("sm2 decrypt fail. cipher: ${cipher.toHexString()}, plain result size: ${result?.size}")
    }
    error("sm2 decrypt result is invalid")
  }

  @Synchronized
  override fun sm2Sign(priKey: ByteArray?, data: ByteArray?): ByteArray {
    if (priKey?.isNotEmpty() == true) {
      return nativeSmCipher.sm2Sign(priKey, data)
    }

    require(priKey.isNullOrEmpty()) { "priKey must be null or empty" }
    require(!data.isNullOrEmpty())

    checkCarrierConnection()
    checkSnConsistent(false)

    // A null card result throws NullPointerException instead of returning.
    return carrier.priKeyOperation(
      CARRIER_INIT_PIN,
      containerNumber,
      PriKeyOperationType.SIGN,
      data,
    )!!
  }

  @Synchronized
  override fun sm2VerifySignature(pubKey: ByteArray, data: ByteArray, signature: ByteArray): Boolean {
    // Verification always runs in software with this fixed z string and the caller's public key.
    return sm2VerifySignatureWithZ("1234567812345678", pubKey, data, signature)
  }

  @Synchronized
  override fun generateRandomBytes(length: Int): ByteArray {
    checkCarrierConnection()
    checkSnConsistent(false)

    val result = carrier.generateRandomBytes(length)
    // The card result is kept only if it has exactly the requested length; otherwise SecureRandom
    // fills a fresh array.
    if (result != null && result.size == length) return result

    // 硬件生成失败时使用软件随机数
    return ByteArray(length)
      .apply { SecureRandom().nextBytes(this) }
  }

  @Synchronized
  override fun checkSnConsistent(force: Boolean) {
    // Device presence is judged by the SIM. With no SIM, the cached SN is wiped before
    // GuardianDisconnected is thrown.
    val simExists = TelephonyUtils.isSimExists(context)
    Timber.d("isSimExists: $simExists")
    if (!simExists) {
      guardianPref.guardianSN = ""
      throw GuardianDisconnected
    }
    // An empty cache means populateCachedSN has not run since the SN was last cleared.
    if (guardianPref.guardianSN.isEmpty()) {
      throw GuardianSnEmpty
    }

    // Example: last check at time t. A call at t+10s returns here without reading the card; a call
    // at t+31s reads it.
    if (!force) {
      // 如果不需强制检查, 则判断上一次校验时间距当前只要小于 30s 就不校验 SN.
      if (System.currentTimeMillis() - guardianPref.lastGuardianSNCheckTime < 30_000) return
    }

    val previousSn = guardianPref.guardianSN
    // Any failure while reading the SN becomes null and is handled below like an empty SN.
    val currentSn = try {
      getSN()
    } catch (throwable: Throwable) {
      null
    }

    // 记录最新校验时间
    guardianPref.lastGuardianSNCheckTime = System.currentTimeMillis()

    Timber.d("currentSn: $currentSn, previousSn: $previousSn")
    // Both failures clear the cache, so later calls throw GuardianSnEmpty until populateCachedSN
    // runs again.
    when {
      currentSn.isNullOrEmpty() -> {
        guardianPref.guardianSN = ""
        throw GuardianSnEmpty
      }
      currentSn != previousSn -> {
        guardianPref.guardianSN = ""
        throw GuardianSnInconsistent
      }
    }
  }

  override fun populateCachedSN() {
    // A blank SN throws IllegalStateException and leaves the cached value unchanged.
    getSN().takeIf(String::isNotBlank)?.let { sn ->
      guardianPref.guardianSN = sn
    } ?: error("sn is blank")
  }

  /**
   * Reading this property has a side effect: a missing SIM clears the stored SN.
   */
  override val cachedSN: String get() {
    val simExists = TelephonyUtils.isSimExists(context)
    Timber.d("isSimExists: $simExists")
    if (!simExists) {
      guardianPref.guardianSN = ""
    }
    return guardianPref.guardianSN
  }

  override fun clearCachedSN() {
    guardianPref.guardianSN = ""
  }

  /**
   * Null when the card returns no firmware bytes; otherwise they are decoded as UTF-8.
   */
  override val version: String? get() = carrier.getFirmware()?.let { String(it) }

  /**
   * Only writes the label; no key pair is generated here.
   */
  override fun initializeSuccess() {
    if (!isInitialized()) {
      // 写入一个固定字段作为标签
      check(carrier.importContainerInfo(containerNumber, CONTAINER_MAGIC_CODE)) { "update container info failed." }
    }
  }

  /**
   * Overwriting the label with one zero byte makes isInitialized false, while the container and
   * its keys stay on the card.
   */
  override fun initializeFail() {
    if (isInitialized()) {
      // 清除标签
      check(carrier.importContainerInfo(containerNumber, byteArrayOf(0x00))) { "clear container info failed." }
    }
  }

  @Synchronized
  private fun getSN(): String {
    checkCarrierConnection()
    return carrier.getSN()
  }

  private fun checkCarrierConnection() {
    // Called before each hardware operation; a failed open is reported as GuardianDisconnected.
    if (!carrier.openDevice()) {
      throw GuardianDisconnected
    }
  }

  /* 其余的相应算法使用软件算法 */

  override fun isSm2PubKeyCompressed(pubKey: ByteArray): Boolean =
    nativeSmCipher.isSm2PubKeyCompressed(pubKey)

  /**
   * These forwarding methods never open the card or check the SN.
   */
  override fun sm2Encrypt(pubKey: ByteArray, data: ByteArray?, compressed: Boolean): ByteArray =
    nativeSmCipher.sm2Encrypt(pubKey, data, compressed)

  override fun sm2GenerateKeyPair(compressed: Boolean): Array<ByteArray> =
    nativeSmCipher.sm2GenerateKeyPair(compressed)

  override fun sm2GenerateKeyPairFrom(priKey: ByteArray): Array<ByteArray> =
    nativeSmCipher.sm2GenerateKeyPairFrom(priKey)

  override fun sm2GeneratePubKeyFromPriKey(priKey: ByteArray, compressed: Boolean): ByteArray =
    nativeSmCipher.sm2GeneratePubKeyFromPriKey(priKey, compressed)

  override fun sm2SignWithZ(z: String, priKey: ByteArray, pubKey: ByteArray, data: ByteArray): ByteArray =
    nativeSmCipher.sm2SignWithZ(z, priKey, pubKey, data)

  override fun sm2VerifySignatureWithZ(z: String, pubKey: ByteArray, data: ByteArray, signature: ByteArray): Boolean =
    nativeSmCipher.sm2VerifySignatureWithZ(z, pubKey, data, signature)

  override fun sm3Digest(data: ByteArray): ByteArray =
    nativeSmCipher.sm3Digest(data)

  override fun sm3KDF(data: ByteArray, length: Int): ByteArray =
    nativeSmCipher.sm3KDF(data, length)

  override fun sm3MAC(key: ByteArray, data: ByteArray): ByteArray =
    nativeSmCipher.sm3MAC(key, data)

  override fun sm9Decrypt(identity: String, priKey: ByteArray, cipher: ByteArray): ByteArray =
    nativeSmCipher.sm9Decrypt(identity, priKey, cipher)

  override fun sm9Encrypt(identity: String, masterPubKey: ByteArray, data: ByteArray, extra: ByteArray): ByteArray =
    nativeSmCipher.sm9Encrypt(identity, masterPubKey, data, extra)

  override fun sm9Sign(priKey: ByteArray, data: ByteArray, extra: ByteArray): ByteArray =
    nativeSmCipher.sm9Sign(priKey, data, extra)

  override fun sm9VerifySignature(identity: String, masterPubKey: ByteArray, data: ByteArray, signature: ByteArray, extra: ByteArray): Boolean =
    nativeSmCipher.sm9VerifySignature(identity, masterPubKey, data, signature, extra)

  companion object {
    // Leading byte of an uncompressed SM2 point or cipher; it is prepended to the card's public
    // key and checked on incoming ciphers.
    private const val NO_COMPRESSED: Byte = 0x04

    private const val CARRIER_DEFAULT_PIN = "111111"
    private const val CARRIER_INIT_PIN = "<CARRIER_PIN>"

    // Volatile so the double-checked read in getInstance outside the lock sees a fully built
    // instance.
    @Volatile
    private var instance: MitavikGuardian? = null

    // Label written to, and compared against, the container info; it is encoded with UTF-8.
    private val CONTAINER_MAGIC_CODE = "RENVITRO".toByteArray()

    fun getInstance(context: Context, usedContainer: Guardian.Container): MitavikGuardian =
      instance ?: synchronized(this) {
        // Runs under the lock each time a caller finds no instance, including just before the
        // second check.
        SmCipher.init(context)
        // The second check stops a racing thread from building a second instance. Later calls get
        // the first instance back, and their context and container are ignored.
        instance ?: MitavikGuardian(
          context = context,
          nativeSmCipher = SmCipher(),
          usedContainer = usedContainer,
        ).also {
          instance = it
        }
      }
  }

}
