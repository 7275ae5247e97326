/*
 * An unchecked exception that carries an integer code and an error text. Constructors take the two
 * directly, take them from a BaseErrorCode, or default the code to BaseErrorCode.ERROR. The static
 * helpers accept any Exception and treat it as an AppException when it is one or when its direct
 * cause is one. They use that match to test the exception, rethrow it, or choose a message.
 */
package com.garvorio.exception;

import com.garvorio.base.BaseErrorCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 系统级异常抛出
 */
public class AppException extends RuntimeException {
    private static final Logger log = LoggerFactory.getLogger(AppException.class);

    private int code;

    private String error;

    /**
     * This form passes no message to super, so Throwable.getMessage() returns null while
     * getError() holds the default text.
     */
    public AppException() {
        super();
        this.code = BaseErrorCode.ERROR.code();
        this.error ="系统执行出错！";
    }

    public AppException(int code, String error) {
        super(error);
        this.code = code;
        this.error = error;
        printErrorLog(error);
    }

    public AppException(BaseErrorCode codeEnum) {
        super(codeEnum.msg());
        this.code = codeEnum.code();
        this.error = codeEnum.msg();
    }

    public AppException(String error) {
        super(error);
        this.code = BaseErrorCode.ERROR.code();
        this.error = error;
        printErrorLog(error);
    }

    private static void printErrorLog(String error) {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public static boolean isAppException(Exception ex){
        return AppException.getAppException(ex) != null;
    }

    public static void throwException(Exception ex) {
        AppException app_ex = AppException.getAppException(ex);
        // When a match is found, a new AppException with the same code and error is thrown.
        // Otherwise the method returns normally and the caller keeps handling the exception.
        if (app_ex != null)
            throw new AppException(app_ex.getCode(), app_ex.getError());
    }

    public static AppException getAppException(Exception ex){
        AppException app_ex = null;
        // Only one level of cause is checked, so an AppException wrapped twice is not found and
        // null is returned.
        if(ex instanceof AppException || ex.getCause() instanceof AppException){
            if(ex instanceof AppException)
                app_ex = (AppException)ex;
            else
                app_ex = (AppException)ex.getCause();
        }
        return app_ex;
    }

    public static String getMessage(Exception ex) {
        AppException app_ex = AppException.getAppException(ex);
        if (app_ex != null){
            return app_ex.getError();
        }
        else{
            // Fallback order is its own message, then the cause's message, then toString(). For
            // example, an exception with no message and no cause yields its class name.
            if(ex.getMessage() != null)
                return ex.getMessage();
            else if(ex.getCause() != null)
                return ex.getCause().getMessage();
            else
                return ex != null ? ex.toString() : "";
        }
    }

    /**
     * Unlike the one-argument form, a non-AppException's own message is ignored and defaultMsg is
     * returned instead.
     */
    public static String getMessage(Exception ex, String defaultMsg) {
        AppException app_ex = AppException.getAppException(ex);
        if (app_ex != null)
            return app_ex.getError();
        else
            return defaultMsg;
    }
}
