/*
 * Builds Druid connection pools from jdbc.properties on the classpath and hands out connections
 * for the data source key bound to the calling thread. getConnection reads the key from
 * DataSourceHolder and calls addDataSource to create the pool on first use. It then looks the pool
 * up in a shared map. The file is loaded lazily once; a missing or unreadable file leaves an empty
 * Properties, so every key then counts as unconfigured.
 */
package com.garvorio.jdbc.Properties;

import com.alibaba.druid.pool.DruidDataSource;
import com.garvorio.exception.AppException;
import com.garvorio.jdbc.datasource.DataSourceHolder;
import com.garvorio.utils.lang.StringUtils;

import java.io.InputStream;
import java.sql.Connection;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 读取配置文件 jdbc.properties 中的数据源，无Spring数据源时使用
 * 配置格式：{数据源key}.url、{数据源key}.username、{数据源key}.password、{数据源key}.driverClassName
 */
public class ReadProperties {

    private static final Logger log = LoggerFactory.getLogger(ReadProperties.class);
    private static final String FILE_NAME = "/jdbc.properties";
    /**
     * Pools are keyed by data source key; this class adds entries once and never replaces or
     * closes them.
     */
    private static final Map<String, DruidDataSource> dataSources = new ConcurrentHashMap<>();
    private static Properties properties;

    /**
     * 读取配置文件
     * @return
     */
    private static synchronized Properties getProperties() {
        // A failed load is logged and the result is still cached, so the file is not read again
        // for the rest of the process.
        if (properties == null) {
            Properties props = new Properties();
            try (InputStream in = ReadProperties.class.getResourceAsStream(FILE_NAME)) {
                if (in != null) {
                    props.load(in);
                }
            } catch (Exception e) {
                log.error(e.getMessage());
            }
            properties = props;
        }
        return properties;
    }

    /**
     * 按配置创建数据源，未配置时不创建
     * @param dbKey     数据源key
     */
    public static synchronized void addDataSource(String dbKey) {
        // The method is synchronized so that two threads asking for the same new key cannot both
        // build a pool.
        Properties props = getProperties();
        String url = props.getProperty(dbKey + ".url");
        // A key without a url is skipped rather than failing, so getConnection can report it as
        // unconfigured; an existing pool is kept, which makes repeat calls cheap.
        if (dataSources.containsKey(dbKey) || StringUtils.isEmpty(url)) {
            return;
        }
        DruidDataSource dataSource = new DruidDataSource();
        dataSource.setUrl(url);
        dataSource.setUsername(props.getProperty(dbKey + ".username"));
        // A missing password defaults to an empty string, while a missing username stays null.
        dataSource.setPassword(props.getProperty(dbKey + ".password", ""));
        String driver = props.getProperty(dbKey + ".driverClassName");
        // Without driverClassName the driver class is simply left unset on the pool.
        if (StringUtils.isNotEmpty(driver)) {
            dataSource.setDriverClassName(driver);
        }
        dataSources.put(dbKey, dataSource);
    }

    /**
     * 获取当前线程数据源的连接
     * @return
     * @throws Exception
     */
    public static Connection getConnection() throws Exception {
        String dbKey = DataSourceHolder.getDBKey();
        // This runs on every call, so a configured key gets its pool on first request. An
        // unconfigured key leaves no map entry, and the next check throws AppException.
        addDataSource(dbKey);
        DruidDataSource dataSource = dataSources.get(dbKey);
        if (dataSource == null) {
            throw new AppException(String.format("数据源%s未配置！", dbKey));
        }
        return dataSource.getConnection();
    }
}
