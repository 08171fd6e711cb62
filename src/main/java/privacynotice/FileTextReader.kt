/*
 * Reads a whole file as UTF-8 text, returning null instead of throwing on any exception.
 */
package privacynotice

import java.io.File

object FileTextReader {
    fun File.readText(): String? {
        return try {
            this.bufferedReader(Charsets.UTF_8).use { br ->
                br.readText()
            }
        } catch (ignore: Exception) {
            null
        }
    }
}
