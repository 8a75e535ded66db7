/*
 * Keeps the auth token, PIN and fingerprint flag in SharedPrefManager, with one instance per
 * Application. Token writes seal the text under a key that key() creates on first use and stores.
 * PINs are kept as a random salt plus a PBKDF2 hash and checked by rehashing the entry with that
 * salt. The blocking token methods are synchronized on the instance, and the Rx wrappers move
 * their work to the io scheduler.
 */
package com.pellatro.util.security

import android.content.Context
import android.util.Base64
import com.pellatro.util.pref.SharedPrefManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * The secrets in the app's preferences: the auth token is stored AES-GCM encrypted (key in the
 * app's private preferences), the PIN only as a salted PBKDF2 hash. A token stored before
 * encryption existed is still read as plain text. PIN results arrive on the main thread, where the
 * PIN screens show them.
 */
class EncryptedSharedPreferences private constructor(context: Context) {

    /**
     * Only the application context is kept, and getInstance compares it to tell whether a cached
     * instance still belongs to the running Application.
     */
    private val app = context.applicationContext
    private val prefs = SharedPrefManager(app)
    private val random = SecureRandom()

    /**
     * Synchronized with the read, so a write never interleaves with it or with key creation in
     * key().
     */
    @Synchronized
    @Throws(Exception::class)
    fun setAuthTokenSync(context: Context, token: String?) {
        if (token == null) {
            prefs.authToken = null
            prefs.isTokenEncrypted = false
            return
        }
        // A fresh random 12-byte IV for every write, because GCM must not reuse an IV with the
        // same key.
        val iv = ByteArray(IV_BYTES).also(random::nextBytes)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        // The stored layout is the IV followed by the ciphertext with GCM's 16-byte tag. A 20-byte
        // token gives 12 + 20 + 16 = 48 bytes, which Base64 turns into 64 characters.
        val sealed = iv + cipher.doFinal(token.toByteArray(Charsets.UTF_8))
        prefs.authToken = Base64.encodeToString(sealed, Base64.NO_WRAP)
        prefs.isTokenEncrypted = true
    }

    /**
     * The stored token, or null when there is none or it cannot be decrypted.
     */
    @Synchronized
    fun getAuthTokenSync(context: Context): String? {
        val stored = prefs.authToken ?: return null
        if (!prefs.isTokenEncrypted) return stored
        return try {
            val sealed = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The IV is read back from the first 12 bytes, and only the rest is decrypted.
            cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, sealed, 0, IV_BYTES))
            String(cipher.doFinal(sealed, IV_BYTES, sealed.size - IV_BYTES), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Wraps the value because a Single cannot emit null. With no observeOn, results arrive on an
     * io thread.
     */
    fun getAuthToken(context: Context): Single<TokenWrapper> =
        Single.fromCallable { TokenWrapper(getAuthTokenSync(context)) }.subscribeOn(Schedulers.io())

    fun savePin(context: Context, pin: String): Completable = Completable.fromAction {
        // A new random salt on every save, so saving the same PIN again normally stores a
        // different hash.
        val salt = ByteArray(SALT_BYTES).also(random::nextBytes)
        prefs.pinSalt = Base64.encodeToString(salt, Base64.NO_WRAP)
        prefs.pin = Base64.encodeToString(hash(pin, salt), Base64.NO_WRAP)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits whether the PIN matches the stored one; completes empty when no PIN is set.
     */
    fun isPinValid(context: Context, pin: String): Maybe<Boolean> = Maybe.fromCallable<Boolean> {
        val stored = prefs.pin
        val salt = prefs.pinSalt
        // Returning null from the callable makes the Maybe complete empty, which is how a missing
        // PIN or salt is reported.
        if (stored.isNullOrEmpty() || salt.isNullOrEmpty()) null
        else MessageDigest.isEqual(Base64.decode(stored, Base64.NO_WRAP), hash(pin, Base64.decode(salt, Base64.NO_WRAP)))
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun setFingerPrintEnabled(context: Context, enable: Boolean) = prefs.setPrefFingerprintEnabled(enable)

    fun isFingerPrintEnable(context: Context): Boolean = prefs.isFingerPrintEnable

    private fun key(): SecretKeySpec {
        // Created once as a 256-bit AES key and stored Base64-encoded, so every later call
        // rebuilds the same key from preferences.
        val encoded = prefs.aesKey ?: KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().encoded
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }.also { prefs.setAesKey(it) }
        return SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES")
    }

    /**
     * The result is the same for a given PIN and salt, which is what lets isPinValid compare.
     * 10,000 PBKDF2 rounds give a 256-bit, 32-byte hash.
     */
    private fun hash(pin: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            .generateSecret(PBEKeySpec(pin.toCharArray(), salt, PIN_ITERATIONS, 256)).encoded

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_BYTES = 12
        private const val TAG_BITS = 128
        private const val SALT_BYTES = 16
        private const val PIN_ITERATIONS = 10_000

        @Volatile
        private var instance: EncryptedSharedPreferences? = null

        /** One per Application: a host that creates a new Application (a test run) gets a new one. */
        @JvmStatic
        fun getInstance(context: Context): EncryptedSharedPreferences = synchronized(this) {
            // A cached instance is reused only for the same application context; otherwise a new
            // one replaces it.
            instance?.takeIf { it.app === context.applicationContext } ?: EncryptedSharedPreferences(context).also { instance = it }
        }
    }
}
