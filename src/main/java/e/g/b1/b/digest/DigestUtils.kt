package e.g.b1.b.digest

import java.io.InputStream
import java.security.MessageDigest

object DigestUtils {
    private val EMPTY_CHARS = charArrayOf()

    private fun toHex(data: ByteArray, toDigits: CharArray): CharArray {
        val l: Int = data.size
        val out: CharArray = CharArray(l shl 1)
        // two characters form the hex value.
        var i: Int = 0
        var j: Int = 0
        while (i < l) {
            out[j++] = toDigits[(0xF0 and data[i].toInt()).ushr(4)]
            out[j++] = toDigits[0x0F and data[i].toInt()]
            i++
        }
        return out
    }

    /**
     *
     * @param data            Data to digest
     * @return the digest
     */
    fun digest(data: ByteArray): ByteArray {
        val messageDigest = MessageDigest.getInstance("")
        messageDigest.update(data)
        return messageDigest.digest()
    }

    /**
     * Calculates the message digest of an [InputStream].
     *
     * @param inputStream     Data to digest.
     * @return the digest.
     */
    fun digestStream(
        inputStream: InputStream
    ): ByteArray {
        val buffer = ByteArray(1024)
        val digest = MessageDigest.getInstance("")
        var read = inputStream.read(buffer, 0, 1024)
        while (read > -1) {
            digest.update(buffer, 0, read)
            read = inputStream.read(buffer, 0, 1024)
        }
        return digest.digest()
    }

    /**
     * Calculates the Hex message digest of an InputStream.
     *
     * @param inputStream     Data to digest
     * @return hex encoded digest
     */
    fun hexDigest(inputStream: InputStream): String {
        return String(
            toHex(
                digestStream(inputStream),
                EMPTY_CHARS
            )
        )
    }
}
