/*
 * Swaps System.out for an in-memory stream to capture what FindUtil.main prints. It checks that
 * one line is printed per entry of FindUtil.zhandianGZ, and that the first line is a quoted,
 * comma-terminated array literal.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class FindUtilTest {

    @Test
    public void mainPrintsEachRowsSharedStations() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            FindUtil.main(new String[0]);
        } finally {
            // Restoring the original stream in finally keeps later output on the console even if
            // main throws.
            System.setOut(out);
        }
        String[] rows = new String(printed.toByteArray(), StandardCharsets.UTF_8).split("\\R");
        assertEquals(FindUtil.zhandianGZ.length, rows.length);
        assertEquals("{\"循礼门\",\"宗关\",\"大智路\",\"三阳路\",\"黄浦路\",},", rows[0]);
    }
}
