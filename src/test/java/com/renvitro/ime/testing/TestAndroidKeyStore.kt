/*
 * Registers a JVM-wide Security provider named AndroidKeyStore that offers a KeyStore and an AES
 * KeyGenerator, both backed by one shared map from alias to SecretKey. Generator reads the alias
 * and key size from the spec passed to its init, makes random key bytes and stores them under that
 * alias. Store then returns, lists and deletes those keys and holds no certificates. install must
 * run before any code asks for the provider.
 */
package com.renvitro.ime.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The "AndroidKeyStore" provider for tests: Robolectric has none, and the app's encrypted
 * preferences keep their master key there (EncryptedSharedPreferences' MasterKey). It holds the
 * AES keys that KeyGenerator makes for a KeyGenParameterSpec's alias, in memory for the JVM's life.
 * The provider is JVM-wide while Robolectric loads test classes once per sandbox, so the spec is
 * read by reflection.
 */
object TestAndroidKeyStore {
    /**
     * Both the provider name and the KeyStore type that callers ask for.
     */
    private const val NAME = "AndroidKeyStore"

    fun install() {
        // Adds the provider once per JVM; later calls, from other sandboxes, find it already
        // registered.
        if (Security.getProvider(NAME) == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider(NAME, "1.0", "test keystore") {
        init {
            // Classes are registered by name, so the provider creates them through their
            // no-argument constructors.
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    /**
     * Shared by every Generator and Store and keyed by alias, so a new key for an alias replaces
     * the old one.
     */
    private val keys = ConcurrentHashMap<String, SecretKey>()

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        // Used when no spec has set a size.
        private var size = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The spec is read through its getKeystoreAlias and getKeySize methods by reflection,
            // since its class may come from another sandbox's class loader than this code.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            // A null random keeps the SecureRandom made at construction.
            random?.let { this.random = it }
        }

        // A bare key size is refused like init without a spec, because no alias would be known.
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

        // Makes size / 8 random bytes, so 256 gives 32, and stores the key under the alias before
        // returning it.
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(size / 8).also(random::nextBytes), "AES").also { keys[alias] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Any stored key reports the current time, since no creation time is kept.
         */
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys fit; any other Key fails the cast with ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Copies the aliases first, so the enumeration stays fixed while keys are added or
         * removed.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is written or read; keys exist only in the shared map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
