/*
 * Runs Pbs.main on scripted input. A wrong password prints "login failed" once; then the super
 * admin logs in by number and shows its own record. After bye the next read hits the end of input
 * and main returns.
 */
package console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import base.Capture;
import org.junit.jupiter.api.Test;

public class PbsTest {
    @Test
    public void SuperAdminLogsInAfterWrongPassword() {
        String out = Capture.Run("SuperAdmin\nwrong1\n13000000000\n123456\nuser index -t 13000000000\nbye\n", () -> {
            try {
                Pbs.main(new String[0]);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(1, out.split("login failed!!!", -1).length - 1, out);
        assertTrue(out.contains("SuperAdmin@Pbs:~#"), out);
        assertTrue(out.contains(" SuperAdmin\t13000000000\tUNKNOWN\t\tADMIN\n"), out);
    }
}
