/*
 * Captures standard output around a call to test.main. It checks that exactly two lines of the
 * form expire====<seconds> were printed, that the first is close to the start time, and that the
 * second follows within a second.
 */
package com.garvorio;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * com.garvorio.test 的 main
 */
class MainTest {

    /**
     * 两行输出同一个秒级时间戳（跨秒时至多差1秒）
     */
    @Test
    void mainPrintsTheSameEpochSecondsTwice() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush pushes every println into the buffer straight away.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        // The time is taken before the call so the first printed value can be bounded from below.
        long before = System.currentTimeMillis() / 1000;
        try {
            test.main(new String[0]);
        } finally {
            // Restoring System.out in finally keeps later tests printing normally, even if main
            // throws.
            System.setOut(out);
        }
        // \R matches any line break, so the split works with both \n and \r\n.
        String[] lines = buffer.toString(StandardCharsets.UTF_8).trim().split("\\R");
        assertEquals(2, lines.length);
        long first = Long.parseLong(lines[0].replace("expire====", ""));
        long second = Long.parseLong(lines[1].replace("expire====", ""));
        // Allows up to 5 seconds between the start of the test and the first print.
        assertTrue(first >= before && first - before <= 5);
        // The second value may be one second later if a second boundary falls between the two
        // prints.
        assertTrue(second - first >= 0 && second - first <= 1);
    }
}
