/*
 * Gives static access to the HTTP request that Spring's RequestContextHolder has bound to the
 * current thread.
 */
package com.garvorio.utils.web.http;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Servlet帮助类
 *
 */
public class ServletUtils {

    /**
     * 获取当前线程的请求，不在请求线程中时返回null
     */
    public static HttpServletRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // The attributes are null outside a request-bound thread and can be a type that is not
        // servlet-based; both cases give null.
        if (attributes instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) attributes).getRequest();
        }
        return null;
    }
}
