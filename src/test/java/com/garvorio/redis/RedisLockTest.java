/*
 * Checks RedisLock's two pairs of calls, getLock/releaseLock and lock/unlock, on the key
 * "test:lock". Both pairs release only for the value that took the lock, and the lock from one
 * pair blocks the other. clean() deletes the key after each test so a lock held with a 30-second
 * expiry cannot block the next test.
 */
package com.garvorio.redis;

import com.garvorio.enums.RedisDBEnum;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Redis分布式锁
 */
@SpringBootTest
class RedisLockTest {

    private RedisLock redisLock;

    @BeforeEach
    void init() {
        redisLock = RedisLock.getRedisLock();
    }

    @AfterEach
    void clean() {
        redisLock.getRedisTemplate().delete("test:lock");
    }

    /**
     * 已被持有的锁再次获取失败，持有者释放后可再获取
     */
    @Test
    void getLockFailsWhileHeld() {
        assertTrue(redisLock.getLock("test:lock", "r1", 30));
        assertFalse(redisLock.getLock("test:lock", "r2", 30));
        // A release by the non-holder r2 leaves the lock in place, so the next getLock by r2 still
        // fails.
        redisLock.releaseLock("test:lock", "r2");
        assertFalse(redisLock.getLock("test:lock", "r2", 30));
        redisLock.releaseLock("test:lock", "r1");
        assertTrue(redisLock.getLock("test:lock", "r2", 30));
    }

    /**
     * 不同库的同名锁互不影响
     */
    @Test
    void locksOfTwoDatabasesStayApart() {
        // The same key name is locked separately in DB3 and DB4. The test unlocks both itself,
        // since clean() deletes only through the default instance's template.
        RedisLock three = RedisLock.getRedisLock(RedisDBEnum.DB3);
        RedisLock four = RedisLock.getRedisLock(RedisDBEnum.DB4);
        assertTrue(three.lock("test:lock", "r1", 30));
        assertTrue(four.lock("test:lock", "r2", 30));
        assertTrue(three.unlock("test:lock", "r1"));
        assertTrue(four.unlock("test:lock", "r2"));
    }

    /**
     * SET NX EX 加锁，只有值相同才能解锁
     */
    @Test
    void unlockOnlyByHolder() {
        assertTrue(redisLock.lock("test:lock", "r1", 30));
        assertFalse(redisLock.lock("test:lock", "r2", 30));
        // unlock returns false for a value that does not hold the lock and leaves the lock held,
        // as the failed lock on the next line shows.
        assertFalse(redisLock.unlock("test:lock", "r2"));
        assertFalse(redisLock.lock("test:lock", "r2", 30));
        assertTrue(redisLock.unlock("test:lock", "r1"));
        assertTrue(redisLock.lock("test:lock", "r2", 30));
    }

    /**
     * lock 加的锁，getLock 看得到；releaseLock 也只按持有者的值释放
     */
    @Test
    void lockAndGetLockShareTheKey() {
        assertTrue(redisLock.lock("test:lock", "r1", 30));
        // A lock taken with lock blocks getLock on the same key.
        assertFalse(redisLock.getLock("test:lock", "r2", 30));
        redisLock.releaseLock("test:lock", "r2");
        assertFalse(redisLock.getLock("test:lock", "r2", 30));
        redisLock.releaseLock("test:lock", "r1");
        assertTrue(redisLock.getLock("test:lock", "r2", 30));
    }
}
