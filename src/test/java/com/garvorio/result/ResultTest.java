/*
 * Checks the JSON produced by Result (serialized with GsonUtils), ResultJson and ResultApi (both
 * return strings). same compares parsed content, so key order does not matter. The tests cover
 * success forms, error codes and messages, when data appears, and the re-login replies.
 */
package com.garvorio.result;

import com.alibaba.fastjson.JSON;
import com.garvorio.base.BaseErrorCode;
import com.garvorio.exception.AppException;
import com.garvorio.response.PageResp;
import com.garvorio.utils.gson.GsonUtils;
import com.garvorio.utils.json.JsonArray;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * 接口返回信息：Result、ResultJson、ResultApi
 */
class ResultTest {

    /**
     * The shared success fragment with code 0. Tests wrap it in braces and append data as needed.
     */
    private static final String OK = "\"code\":0,\"msg\":\"操作成功\",\"success\":true";

    /**
     * 成功返回：分页、列表、实体、Json首行、成功信息，JSON 带出错误码、信息与数据
     */
    @Test
    void successResultsShowCodeMessageAndData() {
        List<String> list = Arrays.asList("a", "b");
        // page puts the list and the count into data. The count 5 is taken as given, not from the
        // list size of 2.
        same("{" + OK + ",\"data\":{\"list\":[\"a\",\"b\"],\"count\":5}}", GsonUtils.toJson(Result.page(list, 5)));
        // The PageResp overload gives the same JSON.
        same(GsonUtils.toJson(Result.page(list, 5)), GsonUtils.toJson(Result.page(new PageResp<>(list, 5))));
        same("{" + OK + ",\"data\":[\"a\",\"b\"]}", GsonUtils.toJson(Result.list(list)));
        same("{" + OK + ",\"data\":7}", GsonUtils.toJson(Result.data(7)));
        JsonArray rows = JsonArray.parseJsonArray("[{\"id\":1},{\"id\":2}]");
        // formJson returns only the first row of the array.
        same("{" + OK + ",\"data\":{\"id\":1}}", GsonUtils.toJson(Result.formJson(rows)));
        same("{" + OK + "}", GsonUtils.toJson(Result.success()));
        // With true, the error code is ignored and "x" becomes data.
        same("{" + OK + ",\"data\":\"x\"}", GsonUtils.toJson(Result.ok(true, "x", BaseErrorCode.FAIL)));
        // Without data, the data key is left out.
        same("{" + OK + "}", GsonUtils.toJson(Result.ok(true, BaseErrorCode.FAIL)));
        same("{\"code\":0,\"msg\":\"已保存\",\"success\":true}", ResultJson.success("已保存"));
    }

    /**
     * 失败返回：不存在的数据、空的Json数组、ok 失败与 error 的各种形式
     */
    @Test
    void errorResultsShowTheirCodeAndMessage() {
        // data(null) gives the not-exist error 3002, not a success with null data.
        same("{\"code\":3002,\"msg\":\"记录不存在！\",\"success\":false}", GsonUtils.toJson(Result.data(null)));
        // formJson on an empty array throws AppException instead of returning an error result.
        AppException ex = assertThrows(AppException.class, () -> Result.formJson(new JsonArray()));
        assertEquals(BaseErrorCode.NOT_EXIST.code(), ex.getCode());
        assertEquals(BaseErrorCode.NOT_EXIST.msg(), ex.getError());

        String fail = "{\"code\":2,\"msg\":\"操作失败！\",\"success\":false}";
        same(fail, GsonUtils.toJson(Result.ok(false)));
        // A failed ok with a null code still gives the generic fail code 2 and leaves out the data
        // "x".
        same(fail, GsonUtils.toJson(Result.ok(false, "x", null)));
        same(fail, GsonUtils.toJson(Result.error()));
        same(fail, ResultJson.error(BaseErrorCode.FAIL));
        same("{\"code\":1002,\"msg\":\"用户已停用！\",\"success\":false}", GsonUtils.toJson(Result.ok(false, BaseErrorCode.USER_DISABLED)));
        same("{\"code\":3003,\"msg\":\"新增记录失败！\",\"success\":false}", GsonUtils.toJson(Result.error(BaseErrorCode.ADD_FAILED)));
        // A custom message keeps the generic fail code 2.
        same("{\"code\":2,\"msg\":\"出错\",\"success\":false}", GsonUtils.toJson(Result.error("出错")));
        same("{\"code\":2,\"msg\":\"出错\",\"success\":false}", ResultJson.error("出错"));
        same("{\"code\":9,\"msg\":\"出错\",\"success\":false}", ResultJson.error(9, "出错"));
        same("{\"code\":3001,\"msg\":\"参数验证异常！\",\"success\":false,\"data\":[1]}",
                GsonUtils.toJson(Result.error(BaseErrorCode.PARAM_EXCE, Arrays.asList(1))));
        same("{\"code\":9,\"msg\":\"出错\",\"success\":false,\"data\":\"d\"}", GsonUtils.toJson(Result.error(9, "出错", "d")));
        // error with a message and data uses code 1112, not the code 2 used by error with a
        // message alone.
        same("{\"code\":1112,\"msg\":\"出错\",\"success\":false,\"data\":\"d\"}", GsonUtils.toJson(Result.error("出错", "d")));
    }

    /**
     * ResultApi：成功与重新登录的JSON
     */
    @Test
    void resultApiJson() {
        // ResultApi's success has an empty message rather than the default success text.
        same("{\"code\":0,\"msg\":\"\",\"data\":[1,2],\"success\":true}",
                new ResultApi().getSuccess(Arrays.asList(1, 2)));

        // The re-login replies all set relogin true and success false, each with its own code.
        same("{\"relogin\":true,\"success\":false,\"code\":1001,\"msg\":\"登录状态已过期，请重新登录！\"}",
                ResultApi.getSessionOut());
        same("{\"relogin\":true,\"success\":false,\"code\":1010,\"msg\":\"该账号已经在其他地方登录，请重新登录！\"}",
                ResultApi.getRepeatLogin());
        // getReLoginFail uses code 0 even though success is false.
        same("{\"relogin\":true,\"success\":false,\"code\":0,\"msg\":\"请重新登录\"}",
                ResultApi.getReLoginFail("请重新登录"));
    }

    /**
     * 比较JSON内容（不计键的顺序）
     */
    private static void same(String expected, String actual) {
        // fastjson's JSON.parse turns both strings into map-based objects whose equality ignores
        // key order.
        assertEquals(JSON.parse(expected), JSON.parse(actual));
    }
}
