/*
 * Configures Spring Data Redis templates. The redisTemplate bean stores keys and hash keys as
 * strings and values and hash values as JSON. selectDatabase derives templates for other logical
 * database numbers. Each derived index gets its own Lettuce connection factory, copied from the
 * shared factory's host, port, credentials and client settings and cached in a static map. destroy
 * closes and forgets those cached factories when the container shuts down.
 */
package com.garvorio.redis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PreDestroy;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.RedisSerializer;

/**
 * Redis 配置：RedisHash 使用的 redisTemplate，键与哈希键存为字符串，值与哈希值存为 JSON，
 * 使 hincr/hdecr 的计数器与 set 存入的项在同一个哈希中可以互相读取、累加
 */
@Configuration
public class RedisConfig {

    /**
     * 各库的连接工厂，每个库只创建一次，容器关闭时释放
     */
    private static final Map<Integer, LettuceConnectionFactory> DATABASE_FACTORIES = new ConcurrentHashMap<>();

    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(connectionFactory);
        // GenericJackson2JsonRedisSerializer stores type information in the JSON, so values read
        // back as their original classes.
        GenericJackson2JsonRedisSerializer jsonSerializer = new GenericJackson2JsonRedisSerializer();
        redisTemplate.setKeySerializer(RedisSerializer.string());
        redisTemplate.setHashKeySerializer(RedisSerializer.string());
        redisTemplate.setValueSerializer(jsonSerializer);
        redisTemplate.setHashValueSerializer(jsonSerializer);
        return redisTemplate;
    }

    /**
     * 取连到 index 号库、序列化方式与 template 相同的 RedisTemplate，共用的连接工厂不切换
     *
     * @param template 原模板
     * @param index    库号
     */
    static <K, V> RedisTemplate<K, V> selectDatabase(RedisTemplate<K, V> template, int index) {
        // The cast requires the template's factory to be a LettuceConnectionFactory; any other
        // factory type throws ClassCastException.
        LettuceConnectionFactory shared = (LettuceConnectionFactory) template.getConnectionFactory();
        // computeIfAbsent builds each index's factory at most once, so two calls for index 3 share
        // one factory; the shared factory is never switched to another database.
        LettuceConnectionFactory factory = DATABASE_FACTORIES.computeIfAbsent(index, db -> {
            RedisStandaloneConfiguration configuration = new RedisStandaloneConfiguration(shared.getHostName(), shared.getPort());
            configuration.setUsername(shared.getStandaloneConfiguration().getUsername());
            configuration.setPassword(shared.getStandaloneConfiguration().getPassword());
            configuration.setDatabase(db);
            // Reusing the shared client configuration keeps the same client options, such as
            // timeouts, for every index.
            LettuceConnectionFactory created = new LettuceConnectionFactory(configuration, shared.getClientConfiguration());
            // The new factory is initialized here, before any template can use it.
            created.afterPropertiesSet();
            return created;
        });
        // A new template is built on every call; only its connection factory is cached.
        RedisTemplate<K, V> selected = new RedisTemplate<>();
        selected.setConnectionFactory(factory);
        // Copying all four serializers keeps data written through the derived template readable
        // through the original, and the reverse.
        selected.setKeySerializer(template.getKeySerializer());
        selected.setValueSerializer(template.getValueSerializer());
        selected.setHashKeySerializer(template.getHashKeySerializer());
        selected.setHashValueSerializer(template.getHashValueSerializer());
        // A RedisTemplate created by hand must be initialized with afterPropertiesSet before use.
        selected.afterPropertiesSet();
        return selected;
    }

    @PreDestroy
    public void destroy() {
        // Only the per-index factories created by selectDatabase are destroyed; the shared factory
        // is left to the container.
        DATABASE_FACTORIES.values().forEach(LettuceConnectionFactory::destroy);
        // Clearing the map makes a later selectDatabase call build a fresh factory instead of
        // reusing a destroyed one.
        DATABASE_FACTORIES.clear();
    }
}
