/*
 * Implements a distributed lock on Redis string keys, where a key's value is the owner's request
 * id and the key expires after a given number of seconds. Instances come from getRedisLock or
 * getSyncRedisLock, which can switch that instance alone to another database. A lock is taken with
 * getLock through setIfAbsent with a timeout, or with lock through SET with NX and EX on the raw
 * connection. It is released with releaseLock or unlock, which run a Lua script that deletes the
 * key only while its value still equals the caller's id. The same id must therefore be passed to
 * acquire and to release.
 */
package com.garvorio.redis;

import com.garvorio.enums.RedisDBEnum;
import com.garvorio.utils.lang.ValueUtils;
import com.garvorio.utils.web.ContextUtils;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.connection.RedisStringCommands;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.data.redis.core.script.RedisScript;
import org.springframework.data.redis.core.types.Expiration;
import org.springframework.data.redis.serializer.Jackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.stereotype.Component;

/**
 * Redis原子锁，实现分式锁；每次获取都是新实例，切换库只作用于该实例
 *
 */
@Component
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class RedisLock {

    /**
     * Injected by the bean name stringRedisTemplate; setDatabase later replaces this reference for
     * this instance only.
     */
    @Resource(name = "stringRedisTemplate")
    private RedisTemplate<String, String> redisTemplate;

    /**
     * Only the first enum is used; without one, the default database stays selected.
     */
    public static RedisLock getRedisLock(RedisDBEnum... dbs) {
        RedisLock redisLock = ContextUtils.getBean(RedisLock.class);
        if (dbs.length > 0) {
            redisLock.setDatabase(dbs[0].getIndex());
        }
        return redisLock;
    }

    public static synchronized RedisLock getSyncRedisLock(RedisDBEnum... dbs) {
        RedisLock redisLock = ContextUtils.getBean(RedisLock.class);
        if (dbs.length > 0) {
            redisLock.setDatabase(dbs[0].getIndex());
        }
        return redisLock;
    }

    public RedisTemplate<String, String> getRedisTemplate() {
        return redisTemplate;
    }

    /**
     * 本实例改用 index 号库，共用的连接工厂不切换
     */
    public void setDatabase(int index) {
        // Out-of-range indexes such as 16 become 0 without an error.
        if (index > 15 || index < 0) index = 0;
        redisTemplate = RedisConfig.selectDatabase(redisTemplate, index);
    }

    /**
     * 尝试获取分布式锁
     *
     * @param lockId     锁
     * @param requestId  请求标识
     * @param expireTime 过期时间(秒)
     * @return 是否获取成功
     */
    public boolean getLock(String lockId, String requestId, int expireTime) {
        Boolean success = redisTemplate.opsForValue().setIfAbsent(lockId, requestId, expireTime, TimeUnit.SECONDS);
        // setIfAbsent returns a Boolean that may be null, and null counts as not acquired.
        return success != null && success;
    }

    /**
     * 释放分布式锁
     *
     * @param lockId    锁
     * @param requestId 请求标识
     */
    public void releaseLock(String lockId, String requestId) {
        // 比较与删除在同一脚本中原子执行，不会删掉过期后被他人取得的锁
        unlock(lockId, requestId);
    }

    /**
     * 通过 SET NX EX 原子加锁
     */
    public boolean lock(String lockKey, String value, int expireTime) {
        // The key and value bytes come from String.getBytes with the platform charset, not from
        // the template's serializer; the Boolean result is passed to tryParse with false as the
        // fallback.
        return ValueUtils.tryParse(redisTemplate.execute(new RedisCallback<Object>() {
            @Override
            public Object doInRedis(RedisConnection connection) {
                // 指定原子命令的行为仅当不存在key时成功且在短时间后自动到期
                return connection.set(lockKey.getBytes(), value.getBytes(),
                        Expiration.from(expireTime, TimeUnit.SECONDS), RedisStringCommands.SetOption.SET_IF_ABSENT);
            }
        }), false);
    }

    /**
     * 仅当锁的值匹配时原子地删除锁
     */
    public boolean unlock(String lockKey, String value) {
        // KEYS[1] is the lock key and ARGV[1] the expected value; DEL returns 1 when it removes
        // the key, and a mismatch or missing key returns 0.
        String script = "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end";
        RedisScript<Boolean> redisScript = new DefaultRedisScript(script, Boolean.class);
        // The key and the value both go through the string serializer, and the script result is
        // read back with a Jackson serializer for Boolean.
        Object result = redisTemplate.execute(redisScript,
                new StringRedisSerializer(), new Jackson2JsonRedisSerializer(Boolean.class),
                Collections.singletonList(lockKey), value);
        return ValueUtils.tryParse(result, false);
    }
}
