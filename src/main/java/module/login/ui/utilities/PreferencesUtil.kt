package module.login.ui.utilities

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A SharedPreferences file whose values are stored AES-encrypted (a fresh IV ahead of each value,
 * Base64) with a key derived from [key]. Keys stay plain.
 */
class PreferencesUtil(context: Context, name: String, key: String) {

    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private val secretKey = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray()), "AES")

    /** Returns defaultValue when nothing is stored under key or the stored text can't be decrypted. */
    fun readEncryptedValue(key: String, defaultValue: String): String {
        val stored = preferences.getString(key, null) ?: return defaultValue
        return try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(bytes, 0, 16))
            String(cipher.doFinal(bytes, 16, bytes.size - 16))
        } catch (e: Exception) {
            defaultValue
        }
    }

    /** Stores value encrypted under key and returns the stored text. */
    fun writeEncryptedValue(key: String, value: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val stored = Base64.encodeToString(cipher.iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
        preferences.edit().putString(key, stored).apply()
        return stored
    }

    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

        /**
         * Reads every string value of a plain preferences file through decrypt; values it can't
         * decode (null) are left out.
         */
        fun fetchSharedPreferencesDataUnEncrypted(
            context: Context,
            preferenceFileName: String,
            decrypt: (String) -> String?
        ): Map<String, String> {
            val result = HashMap<String, String>()
            context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE).all.forEach { (key, value) ->
                if (value is String) decrypt(value)?.let { result[key] = it }
            }
            return result
        }
    }
}
