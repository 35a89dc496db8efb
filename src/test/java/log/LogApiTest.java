/*
 * Checks LogApi's Index overloads and Insert's limits on content. Entries go in through Insert and
 * are read back from the printed output via Capture. The store is shared, so content strings are
 * unique to this test.
 */
package log;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.Capture;
import base.LogBufferTest;
import base.LogLevel;
import base.LogType;
import org.junit.jupiter.api.Test;

public class LogApiTest {
    /**
     * Only the fourth column flag is set, and the checks look for content strings in the output.
     */
    private final int[] content = new int[]{0, 0, 0, 1};

    @Test
    public void IndexWithoutDatesFiltersByLevelAndType() {
        assertTrue(LogApi.Insert(LogType.TEST, LogLevel.DEBUG, "api-test-debug"));
        assertTrue(LogApi.Insert(LogType.TEST, LogLevel.ERROR, "api-test-error"));
        assertTrue(LogApi.Insert(LogType.CONSOLE, LogLevel.DEBUG, "api-console-debug"));

        // Level DEBUG leaves out the ERROR entry, and type TEST leaves out the CONSOLE entry. A
        // trailing 1 prints the count line, and 0 omits it.
        String byLevel = Capture.Run("", () -> LogApi.Index(LogLevel.DEBUG, content, 1, LogType.TEST));
        assertTrue(byLevel.contains("api-test-debug"), byLevel);
        assertFalse(byLevel.contains("api-test-error"), byLevel);
        assertFalse(byLevel.contains("api-console-debug"), byLevel);
        assertTrue(byLevel.contains("Statistics number:"), byLevel);

        String byType = Capture.Run("", () -> LogApi.Index(content, 0, LogType.TEST));
        assertTrue(byType.contains("api-test-debug") && byType.contains("api-test-error"), byType);
        assertFalse(byType.contains("api-console-debug") || byType.contains("Statistics number:"), byType);

        // With no types listed, entries of every type are printed.
        String all = Capture.Run("", () -> LogApi.Index(content, 1));
        assertTrue(all.contains("api-test-error") && all.contains("api-console-debug"), all);
    }

    @Test
    public void InsertRefusesNullAndOverlongContent() {
        // Null content is refused, and the refusal itself is logged at CRIT under LOG.
        assertFalse(LogApi.Insert(LogType.TEST, LogLevel.DEBUG, null));
        assertTrue(LogBufferTest.Contents(base.LogBuffer.Index(LogLevel.CRIT, LogType.LOG)).contains("TESTInsert content is null"));

        // Content longer than 512 characters is refused and not stored; exactly 512 is accepted.
        String longContent = "x".repeat(513);
        assertFalse(LogApi.Insert(LogType.TEST, LogLevel.DEBUG, longContent));
        assertFalse(LogBufferTest.Contents(base.LogBuffer.Index(LogType.TEST)).contains(longContent));
        assertTrue(LogApi.Insert(LogType.TEST, LogLevel.DEBUG, "y".repeat(512)));
    }
}
