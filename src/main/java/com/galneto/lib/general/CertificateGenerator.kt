/*
 * Creates a fresh 2048-bit RSA key pair and a certificate for that pair's public key whose subject
 * CN is the given string, and returns both with a Base64 text of the certificate.
 * generateCertificate calls generateKeyPair and then generateX509Certificate, filling the result
 * object step by step. Both private helpers log and rethrow, while the public method catches every
 * Throwable and reports it through errorMessage, so callers never see an exception.
 */
package com.galneto.lib.general

import android.util.Base64
import androidx.annotation.Keep
import com.galneto.lib.LogSem
import app.crypto.d_2
import gf.c_2
import if_.e_2
import java.io.IOException
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Security
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.Date
import java.util.Random
import org.bouncycastle.cert.CertIOException
import pe.o_2
import pe.q0_2
import q5.k_2
import sf.a_2
import v8.f_2

@Keep
class CertificateGenerator {

    /**
     * Runs once per constructed generator; Security.addProvider returns -1 and changes nothing if
     * a provider with the same name is already installed.
     */
    init {
        Security.addProvider(a_2())
    }

    @Keep
    data class GenerateCertificateResult(
        var x509: X509Certificate?,
        var strX509B64: String,
        var errorMessage: String,
        var keyPair: KeyPair?
    )

    @Keep
    private fun generateKeyPair(): KeyPair {
        try {
            val gen = KeyPairGenerator.getInstance("RSA")
            gen.initialize(2048)
            val pair = gen.generateKeyPair()
            return pair
        } catch (ex: Exception) {
            LogSem.logExceptionWithStack(ex)
            // Rethrown so that generateCertificate records the failure in the result.
            throw ex
        }
    }

    @Keep
    private fun generateX509Certificate(pair: KeyPair, strOtp: String): X509Certificate {
        try {
            val now = Date()
            val calendar = Calendar.getInstance()
            calendar.time = now
            // The validity runs from the current moment to fifteen years later.
            calendar.add(Calendar.YEAR, 15)
            val after15Years = calendar.time

            val random = Random()
            // BigInteger(160, random) gives a non-negative serial below 2^160.
            val serial = BigInteger(160, random)
            val issuer = c_2("C=FR, O=EXAMPLECO")
            val subject = c_2("CN=$strOtp")

            val certBuilder = q5.c_2(issuer, serial, now, after15Years, subject, pair.public)

            val extensionObjectIdentifier: o_2 = if_.c_2.d
            val extensionValue = e_2()

            val enabledFeatures = 225

            // Encodes the usage bits as the shortest byte array plus the number of unused trailing bits.
            run {
                // Drops high bytes that are zero, keeping at least one; for 225 every byte above
                // the lowest is zero, so byteCount falls from 4 to 1 and bits holds the single
                // byte 225, lowest byte first.
                var byteCount = 4
                var i = 3
                while (i >= 1 && ((255 shl (i * 8)) and enabledFeatures) == 0) {
                    byteCount--
                    i--
                }
                val bits = ByteArray(byteCount)
                for (j in 0 until byteCount) {
                    bits[j] = ((enabledFeatures shr (j * 8)) and 0xFF).toByte()
                }
                // For 225 no byte above the lowest is non-zero, so lastByte stays 225.
                var lastByte = enabledFeatures
                for (j in 3 downTo 1) {
                    val usageBits = enabledFeatures shr (j * 8)
                    if (usageBits != 0) {
                        lastByte = usageBits and 0xFF
                        break
                    }
                }
                // Shifts left until the low eight bits clear; 225 (binary 11100001) needs eight
                // shifts, so usedBits is 8 and unusedBits is 0.
                var unusedBits = 0
                if (lastByte != 0) {
                    var usedBits = 1
                    while (true) {
                        lastByte = lastByte shl 1
                        if ((lastByte and 0xFF) == 0) {
                            break
                        }
                        usedBits++
                    }
                    unusedBits = 8 - usedBits
                }
                extensionValue.a = q0_2(bits, unusedBits)
            }

            try {
                (certBuilder.b as k_2).a(extensionObjectIdentifier, extensionValue)
            } catch (e: IOException) {
                // The IOException is kept as the cause of the CertIOException.
                val certException = CertIOException("cannot encode extension: ${e.message}", e)
                throw certException
            }

            // The private half of the same pair whose public key went to the builder is passed on
            // here.
            val signer = d_2().g(pair.private)
            val certHolder = certBuilder.h(signer)
            val cert = f_2(29).j(certHolder)

            return cert
        } catch (ex: Exception) {
            LogSem.logExceptionWithStack(ex)
            throw ex
        }
    }

    @Keep
    fun generateCertificate(strOtp: String): GenerateCertificateResult {
        // Starts as null and empty values; a failure after the key pair is made leaves keyPair set
        // while x509 stays null and strX509B64 stays empty.
        val generateCertificateResult = GenerateCertificateResult(null, "", "", null)

        try {
            val keyPair = generateKeyPair()
            generateCertificateResult.keyPair = keyPair
            val x509 = generateX509Certificate(keyPair, strOtp)
            generateCertificateResult.x509 = x509
            // Base64.DEFAULT breaks the encoded text into lines.
            generateCertificateResult.strX509B64 =
                Base64.encodeToString(x509.encoded, Base64.DEFAULT)
        } catch (ex: Throwable) {
            LogSem.logThrowableWithStack(ex)
            // A Throwable with no message yields the text "null" here.
            generateCertificateResult.errorMessage = ex.message.toString()
        }

        return generateCertificateResult
    }
}
