package com.selravel.office.aar.reader;

/**
 * 初始化和打开文件的结果码；成功为正数，失败为负数
 */
public enum InitError {
    INIT_SUCCESS_CACHE(1, "初始化成功"),
    INIT_SUCCESS_FILE_OPEN(2, "文件打开成功"),
    INIT_ERROR_LICENSE(-1, "许可证校验失败"),
    INIT_ERROR_LICENSE_PACKAGE(-2, "许可证与应用包名不符："),
    INIT_ERROR_LICENSE_EXPIRED(-3, "许可证不在有效期内"),
    INIT_ERROR_COPY_ZIP(-4, "阅读器文件复制失败"),
    INIT_ERROR_UNZIP(-5, "阅读器文件解压失败"),
    INIT_ERROR_PARAMS(-6, "参数错误"),
    INIT_ERROR_FILE_TYPE(-7, "不支持的文件类型"),
    INIT_ERROR_FILE_NOT_FOUND(-8, "文件不存在"),
    INIT_ERROR_FILE_OPEN(-9, "文件打开失败");

    private final int code;
    private final String message;
    private String detail = "";

    InitError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * The message, followed by the detail of the last appendDetail call.
     */
    public String getMessage() {
        return message + detail;
    }

    /**
     * The constants are shared, so the detail replaces the one set before.
     */
    public void appendDetail(String detail) {
        this.detail = detail;
    }
}
