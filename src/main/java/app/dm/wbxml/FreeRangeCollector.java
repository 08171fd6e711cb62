/*
 * Holds two parallel 1024-entry int arrays for range starts and ends, plus a count that is zero
 * after construction.
 */
package app.dm.wbxml;

public class FreeRangeCollector {
    public int m_FreeCount = 0;
    public int[] m_FreeStart = null;
    public int[] m_FreeEnd = null;

    public FreeRangeCollector() {
        m_FreeCount = 0;
        m_FreeStart = new int[1024];
        m_FreeEnd = new int[1024];
    }
}
