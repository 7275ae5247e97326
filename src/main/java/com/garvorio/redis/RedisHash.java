/*
 * Stores values in Redis hashes, where each key holds a map of string items to values of type V.
 * Callers get an instance through getRedisHash or getSyncRedisHash. These fetch the
 * prototype-scoped bean and, when given a database enum, switch only that instance's template
 * through setDatabase. All hash calls build their operations from the current template on each
 * call, so they follow whichever database was last selected. The single-item get and both set
 * methods catch exceptions and return a default or false, getExpire rethrows, and the other
 * methods let errors propagate.
 */
package com.garvorio.redis;

import com.garvorio.enums.RedisDBEnum;
import com.garvorio.utils.web.ContextUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 使用 Redis 实现临时 k v 存储的数据；每次获取都是新实例，切换库只作用于该实例
 *
 */
@Component
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class RedisHash<V> {

    /**
     * Raw type, so it can be returned as any RedisTemplate<String, T> or HashOperations<String,
     * String, V> without casts; setDatabase replaces this reference.
     */
    @Resource
    private RedisTemplate redisTemplate;

    /**
     * Only the first enum is used and any extra ones are ignored; with none, the instance keeps
     * the template's default database. T is unchecked, so the caller chooses the value type.
     */
    public static <T> RedisHash<T> getRedisHash(RedisDBEnum... dbs) {
        RedisHash<T> redisHash = ContextUtils.getBean(RedisHash.class);
        if (dbs.length > 0) {
            redisHash.setDatabase(dbs[0].getIndex());
        }
        return redisHash;
    }

    /**
     * Same as getRedisHash, but synchronized on the class, so concurrent callers fetch and
     * configure instances one at a time.
     */
    public static synchronized <T> RedisHash<T> getSyncRedisHash(RedisDBEnum... dbs) {
        RedisHash<T> redisHash = ContextUtils.getBean(RedisHash.class);
        if (dbs.length > 0) {
            redisHash.setDatabase(dbs[0].getIndex());
        }
        return redisHash;
    }

    public <T> RedisTemplate<String, T> getRedisTemplate() {
        return this.redisTemplate;
    }

    /**
     * 本实例改用 index 号库，共用的连接工厂不切换
     */
    public void setDatabase(int index) {
        // Indexes outside 0 to 15 fall back to database 0, so both 16 and -1 select 0 rather than
        // failing.
        if (index > 15 || index < 0) index = 0;
        // The field is overwritten with the returned template, so every later operation on this
        // instance uses it.
        redisTemplate = RedisConfig.selectDatabase(redisTemplate, index);
    }

    public HashOperations<String, String, V> getHashOperations() {
        return redisTemplate.opsForHash();
    }

    public V get(String key, String item) {
        return get(key, item, null);
    }

    public V get(String key, String item, V defaultValue) {
        try {
            // A missing hash and a missing item both give null here, which maps to defaultValue;
            // the two-argument get uses null as that default.
            V val = getHashOperations().get(key, item);
            if (val == null) return defaultValue;
            return val;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public Map<String, V> get(String key) {
        return getHashOperations().entries(key);
    }

    public boolean set(String key, Map<String, V> map) {
        return set(key, map, 0);
    }

    public boolean set(String key, Map<String, V> map, long time) {
        try {
            // The expiry applies to the whole key, not to single items; when time is 0 or
            // negative, expire is not called and any existing TTL stays.
            getHashOperations().putAll(key, map);
            if (time > 0) {
                redisTemplate.expire(key, time, TimeUnit.SECONDS);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in expire after putAll succeeded still returns false, even though the
            // entries are already written.
            return false;
        }
    }

    public boolean set(String key, String item, V value) {
        return set(key, item, value, 0);
    }

    public boolean set(String key, String item, V value, long time) {
        try {
            // Same expiry rule as the map version: time, in seconds, covers the whole hash key.
            getHashOperations().put(key, item, value);
            if (time > 0) {
                redisTemplate.expire(key, time, TimeUnit.SECONDS);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取key的有效期 -1 表示永久, > 0表示有效秒数
     */
    public long getExpire(String key, TimeUnit unit) {
        try {
            // Redis reports -2 for a key that does not exist.
            return redisTemplate.getExpire(key, unit);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 删除hash表中的值
     *
     */
    public void del(String key, Object... item) {
        // Each item in the varargs is removed; items that are not present are ignored by Redis.
        getHashOperations().delete(key, item);
    }

    /**
     * 判断hash表中是否有该项的值
     */
    public boolean hasKey(String key, String item) {
        return getHashOperations().hasKey(key, item);
    }

    public double hincr(String key, String item, double by){
        return getHashOperations().increment(key, item, by);
    }
    public double hdecr(String key, String item, double by){
        // Negates by and reuses the float increment, so hdecr(key, item, 2.5) on a stored 10 gives
        // 7.5; it calls the template directly but uses the same selected database.
        return redisTemplate.opsForHash().increment(key, item, -by);
    }

    public Set<String> items(String key){
        return getHashOperations().keys(key);
    }

    public List<V> values(String key){
        return getHashOperations().values(key);
    }
}
