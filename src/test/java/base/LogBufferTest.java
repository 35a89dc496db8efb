/*
 * Checks how LogBuffer filters entries by time, level and type, and how IndexLink groups entries
 * into nodes. Contents walks a ListLog from its head and collects each entry's content. The
 * console and log tests reuse it to read what was logged.
 */
package base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.Test;

public class LogBufferTest {
    public static List<String> Contents(ListLog list) {
        List<String> contents = new ArrayList<>();
        for (ListLogNode n = list.head; n != null; n = n.next) {
            contents.add(n.GetData().GetContent());
        }
        return contents;
    }

    @Test
    public void IndexFiltersByLevelTypeAndTime() throws InterruptedException {
        // Collect stamps each entry with the time itself. The 5 ms sleeps keep the three entries
        // strictly between before and after.
        Date before = new Date();
        Thread.sleep(5);
        LogBuffer.Collect(LogType.TEST, LogLevel.WARN, "buffer-test-warn");
        LogBuffer.Collect(LogType.TEST, LogLevel.ALERT, "buffer-test-alert");
        LogBuffer.Collect(LogType.LOG, LogLevel.WARN, "buffer-log-warn");
        Thread.sleep(5);
        Date after = new Date();

        // One level with one type selects a single entry. ALL with two types returns all three
        // entries, in the order they were collected.
        List<String> warn = Contents(LogBuffer.Index(before, after, LogLevel.WARN, LogType.TEST));
        assertEquals(List.of("buffer-test-warn"), warn);
        List<String> all = Contents(LogBuffer.Index(before, after, LogLevel.ALL, LogType.TEST, LogType.LOG));
        assertEquals(List.of("buffer-test-warn", "buffer-test-alert", "buffer-log-warn"), all);

        // A window that ends at before leaves these entries out. A reversed window, from after
        // back to before, yields no entries at all.
        assertFalse(Contents(LogBuffer.Index(new Date(0), before, LogLevel.ALL, LogType.TEST)).contains("buffer-test-warn"));
        assertEquals(0, LogBuffer.Index(after, before, LogLevel.ALL, LogType.TEST).GetNum());
    }

    @Test
    public void IndexLinkOpensSecondNodeAtEntry101() {
        IndexLink link = new IndexLink();
        IndexNode first = link.GetIndexNode();
        // GetIndexNode keeps returning the same node while it holds fewer than 100 entries. The
        // call after the hundredth insert opens a new, empty node as first.next, and the first
        // node keeps all 100.
        for (int i = 0; i < 100; i++) {
            assertSame(first, link.GetIndexNode());
            link.GetIndexNode().link.Insert(new DataNode(null));
        }
        IndexNode second = link.GetIndexNode();
        assertNotSame(first, second);
        assertSame(second, first.next);
        assertTrue(second.link.GetNum() == 0 && first.link.GetNum() == 100);
    }
}
