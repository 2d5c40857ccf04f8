package unnamed

/** Wipes a blob after a failed integrity check, under the two names LogosFolderFragment calls. */
object ByteArrayScrambler {
    fun scramble(bytes: ByteArray) = bytes.fill(0)
}

object x70 {
    fun `֏`(bytes: ByteArray) = bytes.fill(0)
}
