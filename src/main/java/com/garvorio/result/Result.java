/*
 * Static factories that wrap a payload and a BaseErrorCode into ResultBase, ResultData or
 * ResultPage response objects. Success paths stamp BaseErrorCode.SUCCESS and attach data through
 * setData. Failure paths carry either a BaseErrorCode or a raw int code with a message. Several
 * methods choose between success and failure from the input itself: a null entity, an empty
 * JsonArray or a false flag. ResultJson turns the ResultBase returned by success and error into
 * JSON strings.
 */
package com.garvorio.result;

import com.garvorio.base.BaseErrorCode;
import com.garvorio.exception.AppException;
import com.garvorio.model.result.ResultBase;
import com.garvorio.model.result.ResultData;
import com.garvorio.model.result.ResultPage;
import com.garvorio.response.PageResp;
import com.garvorio.utils.json.JsonArray;
import com.garvorio.utils.json.JsonObject;

import io.swagger.annotations.ApiModel;

/**
 * 请求返回信息
 *
 */
@ApiModel("请求返回信息")
public class Result {

    /**
     * 分页信息
     *
     * @param pageResp 分页返回信息
     */
    public static <T> ResultPage<T> page(PageResp<T> pageResp) {
        ResultPage result = new ResultPage<T>(BaseErrorCode.SUCCESS);
        return result.setData(pageResp);
    }

    /**
     * 分页信息
     *
     * @param list  分页结果列表
     * @param count 页总数量
     */
    public static <T> ResultPage<T> page(T list, long count) {
        ResultPage result = new ResultPage<T>(BaseErrorCode.SUCCESS);
        // The count is passed alongside the list rather than computed from it here, so a caller
        // returning 10 rows out of 57 passes 57.
        return result.setData(new PageResp(list, count));
    }

    /**
     * 列表信息
     *
     * @param list 列表数据
     */
    public static <T> ResultData<T> list(T list) {
        ResultData<T> result = new ResultData<T>(BaseErrorCode.SUCCESS);
        return result.setData((list));
    }

    /**
     * 返回实体数据，任何实体类可以会返回实体部份内容
     *
     * @param data 实体数据
     */
    public static <T> ResultData<T> data(T data) {
        // A null entity is reported as NOT_EXIST with no data, so callers can hand a lookup result
        // straight in without checking for null themselves.
        if (data == null) {
            return new ResultData<T>(BaseErrorCode.NOT_EXIST);
        }
        ResultData<T> result = new ResultData<T>(BaseErrorCode.SUCCESS);
        return result.setData((data));
    }

    /**
     * 从数据库查询返回的Json数组中将第一个Object返回
     *
     * @param jsonArray 数据库查询返回的JsonArray
     */
    public static ResultData<JsonObject> formJson(JsonArray jsonArray) {
        // Null or empty input throws AppException(NOT_EXIST) instead of returning a result, so the
        // error travels through exception handling. When the array holds several rows, only index
        // 0 is returned.
        if (jsonArray == null || jsonArray.size() == 0) {
            throw new AppException(BaseErrorCode.NOT_EXIST);
        }
        ResultData<JsonObject> result = new ResultData<JsonObject>(BaseErrorCode.SUCCESS);
        return result.setData(jsonArray.getJsonObject(0));
    }

    /**
     * 返回请求成功信息
     *
     * @param msg 成功信息
     */
    public static ResultBase success(String... msg) {
        // Only the first message is used and any further arguments are ignored. With no arguments,
        // the constructor taking the whole SUCCESS code is used instead.
        if (msg.length > 0) {
            return new ResultBase(BaseErrorCode.SUCCESS.code(), msg[0]);
        }
        return new ResultBase(BaseErrorCode.SUCCESS);
    }

    /**
     * 是否请求成功
     *
     * @param success 是否成功
     * @param data    返回数据
     * @param errCode 错误码
     */
    public static <T> ResultData<T> ok(boolean success, T data, BaseErrorCode errCode) {
        // On success the passed errCode is not used, and data is attached under SUCCESS. On
        // failure data is dropped, and a null errCode falls back to FAIL; for example ok(false,
        // user, null) yields FAIL with no data.
        if (success) {
            errCode = BaseErrorCode.SUCCESS;
            ResultData<T> result = new ResultData<T>(BaseErrorCode.SUCCESS);
            return result.setData(data);
        }
        if (errCode == null) {
            errCode = BaseErrorCode.FAIL;
        }
        return new ResultData<T>(errCode);
    }

    /**
     * 是否请求成功，失败则返回FAIL
     *
     * @param success 是否成功
     */
    public static ResultBase ok(boolean success) {
        // The null error code sends a false flag to the FAIL fallback of the two-argument
        // overload.
        return ok(success, null);
    }

    /**
     * 是否请求成功
     *
     * @param success 是否成功
     * @param errCode 错误码
     */
    public static ResultBase ok(boolean success, BaseErrorCode errCode) {
        if (success) {
            errCode = BaseErrorCode.SUCCESS;
            return new ResultBase(BaseErrorCode.SUCCESS);
        }
        if (errCode == null) {
            errCode = BaseErrorCode.FAIL;
        }
        return new ResultBase(errCode);
    }

    /**
     * 请求失败信息
     */
    public static ResultBase error() {
        return new ResultBase(BaseErrorCode.FAIL);
    }

    /**
     * 请求失败信息
     *
     * @param errCode 错误码
     */
    public static ResultBase error(BaseErrorCode errCode) {
        return new ResultBase(errCode);
    }

    /**
     * 请求失败信息
     *
     * @param msg 错误信息
     */
    public static ResultBase error(String msg) {
        return new ResultBase(BaseErrorCode.FAIL.code(), msg);
    }

    /**
     * 请求失败信息
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public static ResultBase error(int code, String msg) {
        return new ResultBase(code, msg);
    }

    /**
     * 请求失败信息
     *
     * @param errCode 错误码
     * @param data    数据信息
     */
    public static <T> ResultData<T> error(BaseErrorCode errCode, T data) {
        // Data is attached only when non-null, so a null payload leaves a result carrying just the
        // error code.
        ResultData<T> result = new ResultData<>(errCode);
        if (data != null) {
            result.setData(data);
        }
        return result;
    }

    /**
     * 请求失败信息
     *
     * @param code 错误码
     * @param msg  错误信息
     * @param data 数据信息
     */
    public static <T> ResultData<T> error(int code, String msg, T data) {
        ResultData<T> result = new ResultData<>(code, msg);
        if (data != null) {
            result.setData(data);
        }
        return result;
    }

    /**
     * 请求失败信息
     *
     * @param msg  错误信息
     * @param data 数据信息
     */
    public static <T> ResultData<T> error(String msg, T data) {
        // The code comes from API_VERIFY_ONCE, not FAIL, so this overload's code differs from
        // error(String), which uses FAIL.
        ResultData<T> result = new ResultData<>(BaseErrorCode.API_VERIFY_ONCE.code(), msg);
        if (data != null) {
            result.setData(data);
        }
        return result;
    }
}
