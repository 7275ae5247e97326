/*
 * Exercises the request-parameter helpers that a controller inherits from BaseController, inside a
 * Spring Boot test context. Each test creates the controller through the bean factory so that its
 * dependencies are injected. It then reads parameters from a MockHttpServletRequest, either passed
 * directly or bound to the current thread.
 */
package com.garvorio.base;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import java.time.LocalDate;

import static org.junit.jupiter.api.Assertions.*;

/**
 * 控制器取请求参数
 */
@SpringBootTest
class BaseControllerTest {

    /**
     * A minimal concrete subclass to create; being static, it needs no enclosing test instance.
     */
    static class DemoController extends BaseController {
    }

    /**
     * createBean instantiates and autowires a class that is not registered as a bean, which lets
     * the controller's fields be injected.
     */
    @Autowired
    private AutowireCapableBeanFactory factory;

    /**
     * A fresh request for each test, with one value per name, covering numbers, a boolean,
     * unparseable text, comma lists, a 'T'-separated datetime, a checkbox value and non-ASCII
     * text.
     */
    private MockHttpServletRequest request() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addParameter("age", "42");
        request.addParameter("rate", "1.5");
        request.addParameter("flag", "true");
        request.addParameter("bad", "x");
        request.addParameter("ids", "1,2,3");
        request.addParameter("codes", "a,b");
        request.addParameter("day", "2024-05-06T10:20");
        request.addParameter("chk", "on");
        request.addParameter("name", "张三");
        return request;
    }

    /**
     * 按默认值类型转换，缺失或无法转换时取默认值
     */
    @Test
    void paraValueConvertsToDefaultType() {
        DemoController c = factory.createBean(DemoController.class);
        MockHttpServletRequest r = request();
        assertEquals(42, c.getParaValue(r, "age", 0));
        assertEquals(1.5, c.getParaValue(r, "rate", 0.0));
        assertEquals(true, c.getParaValue(r, "flag", false));
        // "x" cannot become an Integer, so the default 7 is expected.
        assertEquals(7, c.getParaValue(r, "bad", 7));
        // A missing name returns the Long default itself.
        assertEquals(9L, c.getParaValue(r, "missing", 9L));
        // Confirms that autowiring reached the controller's api field.
        assertNotNull(c.api);
    }

    /**
     * "1,2,3" 转为 SQL 的 id 列表
     */
    @Test
    void paraIdsGivesSqlList() {
        DemoController c = factory.createBean(DemoController.class);
        MockHttpServletRequest r = request();
        // Numbers are expected bare and text items quoted, in SQL in-list form.
        assertEquals("1,2,3", c.getParaIds(r, "ids", ""));
        assertEquals("'a','b'", c.getParaIds(r, "codes", ""));
        // A missing parameter is expected to return the default unchanged.
        assertEquals("5", c.getParaIds(r, "missing", "5"));
    }

    /**
     * 按输入框类型取值，默认值中的 {#S_Now} 替换为今天
     */
    @Test
    void paraValueByFieldType() {
        DemoController c = factory.createBean(DemoController.class);
        MockHttpServletRequest r = request();
        // The same 'T'-separated value is expected to give its date part for datefield and its
        // time part for timefield.
        assertEquals("2024-05-06", c.getParaValue(r, "day", "datefield", ""));
        assertEquals("10:20", c.getParaValue(r, "day", "timefield", ""));
        // A checkbox value of "on" is expected to give "true", ignoring the "false" default.
        assertEquals("true", c.getParaValue(r, "chk", "checkbox", "false"));
        // For a missing parameter, the default {#S_Now} is expected to become today's date in the
        // yyyy-MM-dd form that LocalDate prints.
        assertEquals(LocalDate.now().toString(), c.getParaValue(r, "missing", "datefield", "{#S_Now}"));
    }

    /**
     * getParaString 读当前请求
     */
    @Test
    void paraStringReadsCurrentRequest() {
        DemoController c = factory.createBean(DemoController.class);
        // getParaString(name) takes no request argument, so the mock is first bound to the current
        // thread.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request()));
        try {
            assertEquals("张三", c.getParaString("name"));
            assertEquals("无", c.getParaString("missing", "无"));
            // Without a default, a missing parameter is expected to give empty text.
            assertEquals("", c.getParaString("missing"));
        } finally {
            // Resetting in finally keeps the bound request from leaking into other tests on this
            // thread.
            RequestContextHolder.resetRequestAttributes();
        }
    }
}
