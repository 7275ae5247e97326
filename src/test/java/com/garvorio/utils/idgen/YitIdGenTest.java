/*
 * Checks that YitIdGen.nextId gives strictly increasing ids over 1000 calls and that snowId
 * continues the same sequence as a decimal string.
 */
package com.garvorio.utils.idgen;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 雪花漂移算法主键
 */
class YitIdGenTest {

    /**
     * 连续取得的主键互不相同且递增，字符串主键同样接续
     */
    @Test
    void idsAreDistinctAndIncreasing() {
        long last = YitIdGen.nextId();
        for (int i = 0; i < 1000; i++) {
            long id = YitIdGen.nextId();
            assertTrue(id > last);
            last = id;
        }
        assertTrue(Long.parseLong(YitIdGen.snowId()) > last);
    }
}
