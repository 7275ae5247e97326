package com.garvorio;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;

/**
 * 测试用的调用方应用：扫描 com.garvorio，不配置数据源
 */
@SpringBootApplication(scanBasePackages = "com.garvorio", exclude = DataSourceAutoConfiguration.class)
public class TestApplication {
}
