/*
 * Checks RedisHash, a hash store obtained per database through getRedisHash, against a running
 * Redis inside a Spring Boot test context. Each test starts with the DB1 store, and clean()
 * deletes every key the tests write afterwards, so values, expiries and counters do not carry over
 * between tests. The tests cover database separation, item reads with defaults, whole-key expiry,
 * numeric increments, and mixing object items with counters in one hash.
 */
package com.garvorio.redis;

import com.garvorio.enums.RedisDBEnum;
import com.garvorio.model.db.TableVo;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Redis哈希存储，连接本机 Redis 的 1 号库
 */
@SpringBootTest
class RedisHashTest {

    private RedisHash<Object> hash;

    @BeforeEach
    void init() {
        hash = RedisHash.getRedisHash(RedisDBEnum.DB1);
    }

    @AfterEach
    void clean() {
        // Lists every key written through the DB1 store, including the expiry, counter and mixed
        // keys. Nothing is written through the DB2 store, so DB2 needs no cleanup.
        hash.getRedisTemplate().delete(Arrays.asList("test:hash", "test:hash:exp", "test:hash:num", "test:hash:mix"));
    }

    /**
     * Injected only to check that its database index stays 0 after another database's store has
     * been used.
     */
    @Autowired
    private RedisConnectionFactory connectionFactory;

    /**
     * 不同库的哈希互不影响，共用连接工厂的库不被切换
     */
    @Test
    void hashesOfTwoDatabasesStayApart() {
        // A write through DB1 is invisible through the DB2 store, and the shared factory's
        // database stays 0, so the stores do not switch the shared factory.
        RedisHash<Object> two = RedisHash.getRedisHash(RedisDBEnum.DB2);
        assertTrue(hash.set("test:hash", "name", "一号库"));
        assertNull(two.get("test:hash", "name"));
        assertEquals("一号库", hash.get("test:hash", "name"));
        assertEquals(0, ((LettuceConnectionFactory) connectionFactory).getDatabase());
    }

    /**
     * 存入、读取、判断、列出、删除
     */
    @Test
    void storesReadsListsAndDeletes() {
        assertTrue(hash.set("test:hash", "name", "张三"));
        // The fourth argument is an expiry in seconds. getExpire takes only the key, so the expiry
        // applies to the whole hash "test:hash".
        assertTrue(hash.set("test:hash", "age", 30, 60));
        assertEquals("张三", hash.get("test:hash", "name"));
        // The default (0 here, "无" below) is returned only when the item is missing.
        assertEquals(30, hash.get("test:hash", "age", 0));
        assertEquals("无", hash.get("test:hash", "none", "无"));
        assertTrue(hash.hasKey("test:hash", "age"));
        assertEquals(new HashSet<>(Arrays.asList("name", "age")), hash.items("test:hash"));
        // Values are compared as sets because hash order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("张三", 30)), new HashSet<>(hash.values("test:hash")));
        long ttl = hash.getExpire("test:hash", TimeUnit.SECONDS);
        // The range from 55 to 60 allows for time passing since the set with 60.
        assertTrue(ttl > 55 && ttl <= 60, "ttl " + ttl);
        // del removes the single item and leaves the hash and its other items in place.
        hash.del("test:hash", "name");
        assertFalse(hash.hasKey("test:hash", "name"));
        assertNull(hash.get("test:hash", "name"));
    }

    /**
     * 设置了有效期的项到期后读不到，取默认值
     */
    @Test
    void itemExpires() throws InterruptedException {
        hash.set("test:hash:exp", "code", "1234", 1);
        assertEquals("1234", hash.get("test:hash:exp", "code", "无"));
        // Sleeping 1100 ms gives 100 ms of margin past the one-second expiry.
        Thread.sleep(1100);
        assertFalse(hash.hasKey("test:hash:exp", "code"));
        assertEquals("无", hash.get("test:hash:exp", "code", "无"));
    }

    /**
     * hincr 累加，hdecr 递减
     */
    @Test
    void hincrAddsUp() {
        // A missing field counts as 0 and results come back as doubles: 0 + 2 = 2.0, then + 1.5 =
        // 3.5, then hdecr 1 gives 2.5.
        assertEquals(2.0, hash.hincr("test:hash:num", "n", 2));
        assertEquals(3.5, hash.hincr("test:hash:num", "n", 1.5));
        assertEquals(2.5, hash.hdecr("test:hash:num", "n", 1));
    }

    /**
     * 同一哈希中的对象项、数字项与计数器：计数器读回为数字，存入的数字可累加，对象读回为原类
     */
    @Test
    void itemsAndCountersShareOneHash() {
        TableVo table = new TableVo();
        table.setTableName("test_goods");
        table.setExplain("商品");
        assertTrue(hash.set("test:hash:mix", "table", table));
        assertTrue(hash.set("test:hash:mix", "visits", 5));
        assertEquals(8.5, hash.hincr("test:hash:mix", "stock", 8.5));
        // visits was stored with set as 5, and hincr adds to it: 5 + 1 = 6.0.
        assertEquals(6.0, hash.hincr("test:hash:mix", "visits", 1));
        // 8.5 - 0.5 = 8.0.
        assertEquals(8.0, hash.hdecr("test:hash:mix", "stock", 0.5));
        // The object item reads back as a TableVo equal to the one stored.
        assertEquals(table, hash.get("test:hash:mix", "table"));
        assertEquals(8.0, ((Number) hash.get("test:hash:mix", "stock")).doubleValue());
        // The counters read back from values as 6 and 8 (whole numbers), or the set with Integer
        // elements would not match.
        assertEquals(new HashSet<>(Arrays.asList(table, 6, 8)), new HashSet<>(hash.values("test:hash:mix")));
    }
}
