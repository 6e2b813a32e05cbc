/*
 * Encrypts a string with a fresh AES-256 key per call. The text is AES-CBC encrypted, and the key
 * is RSA-wrapped with the public key of a certificate bundled in the app assets. The wrapped key,
 * IV and ciphertext are then joined and Base64-encoded, and any failure yields an empty string.
 */
package com.bp.mobile.bpme.walletlibrary

import android.content.Context
import android.util.Base64
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class WalletCrypto {

    companion object {

        private var TAG = WalletCrypto::class.java.simpleName

        @JvmStatic
        fun encrypt(context: Context, text: String): String {
            try {
                val random = SecureRandom()

                @Suppress("MagicNumber")
                val aesKeyBytes = ByteArray(32)
                random.nextBytes(aesKeyBytes)
                val aesKey: Key = SecretKeySpec(aesKeyBytes, "AES")

                @Suppress("MagicNumber")
                val iv = ByteArray(16)
                random.nextBytes(iv)
                val ivParams = IvParameterSpec(iv)

                val aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                aesCipher.init(Cipher.ENCRYPT_MODE, aesKey, ivParams)
                // PKCS7 pads to the next 16-byte block, so a 16-byte UTF-8 input becomes 32 bytes.
                val encryptedCardNo = aesCipher.doFinal(text.toByteArray(Charset.forName(StandardCharsets.UTF_8.name())))

                val certFactory = CertificateFactory.getInstance("X.509")
                val rsaPublicKey = context.assets.open("SYFCertificate.cer").use { certStream ->
                    (certFactory.generateCertificate(certStream) as X509Certificate).publicKey
                }

                val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                rsaCipher.init(Cipher.WRAP_MODE, rsaPublicKey)

                val wrappedKey: ByteArray = rsaCipher.wrap(aesKey)

                // The layout is wrapped key, 16-byte IV, then ciphertext, with no length fields.
                // The wrapped key is as long as the RSA modulus, for example 256 bytes for a
                // 2048-bit key.
                val byteArrayOutputStream = ByteArrayOutputStream()
                byteArrayOutputStream.write(wrappedKey)
                byteArrayOutputStream.write(iv)
                byteArrayOutputStream.write(encryptedCardNo)
                val combinedByteArray = byteArrayOutputStream.toByteArray()

                return Base64.encodeToString(combinedByteArray, Base64.DEFAULT)
            } catch (ex: Throwable) {
                // Catches every Throwable, such as a missing asset, and logs only its message.
                Logger.debug(TAG, ex.message ?: "")
                return ""
            }
        }
    }
}
