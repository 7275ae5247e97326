/*
 * Base for controllers that wraps RequestUtils to read request parameters with fallbacks and
 * exposes an injected ResultApi to subclasses.
 */
package com.garvorio.base;

import com.garvorio.result.ResultApi;
import com.garvorio.utils.lang.DateUtils;
import com.garvorio.utils.lang.StringUtils;
import com.garvorio.utils.web.RequestUtils;
import com.garvorio.utils.web.http.ServletUtils;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

/**
 * @Description 公共模块Controller
 */
public class BaseController {

    @Resource
    protected ResultApi api;

    // ---------------参数获取区-------------

    public <T> T getParaValue(HttpServletRequest request, String paramName, T defaultValue) {
        return RequestUtils.getParaValue(request, paramName, defaultValue);
    }

    public String getParaIds(HttpServletRequest request, String paramName, String defaultValue) {
        String ids = RequestUtils.getParaString(request, paramName, defaultValue);
        // The string read for paramName, or its fallback, goes through StringUtils.joinAsFilter
        // before it is returned.
        return StringUtils.joinAsFilter(ids);
    }

    public String getParaValue(HttpServletRequest request, String paramName, String fieldType, String defaultValue) {
        // Any {#S_Now} in the default becomes DateUtils.getDate() before the lookup, and
        // defaultValue must be non-null or replace throws.
        defaultValue = defaultValue.replace("{#S_Now}", DateUtils.getDate());
        String value = RequestUtils.getParaValue(request, paramName, defaultValue);
        // The value that was read is then passed through RequestUtils.getXTypeValue with
        // fieldType.
        return RequestUtils.getXTypeValue(fieldType, value);
    }

    public String getParaString(String key, String... defaultValue) {
        HttpServletRequest request = ServletUtils.getRequest();
        String defaultVal = "";
        // Only the first vararg is used, and with none the fallback is the empty string.
        if (defaultValue != null && defaultValue.length > 0) {
            defaultVal = defaultValue[0];
        }
        return RequestUtils.getParaValue(request, key, defaultVal);
    }


}
