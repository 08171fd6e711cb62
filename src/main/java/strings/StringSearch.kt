package strings

/** Line helpers for the packet dumps' toString(): each field goes on its own line. */
object StringSearch {

    /** The text as a new line of a dump: a line break, then the text. */
    @JvmStatic
    fun formatLine(line: String): String = "\n" + line
}
