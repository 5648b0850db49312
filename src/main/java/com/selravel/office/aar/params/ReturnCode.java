/*
 * Each constant pairs a fixed numeric code with its description text, both read back unchanged
 * through getCode and getMessage.
 */
package com.selravel.office.aar.params;

/**
 * 下载、页面和wps动作的返回码
 */
public enum ReturnCode {
    E301(301, "文件下载失败"),
    A1001(1001, "文件下载结束"),
    A1008(1008, "文件已删除"),
    A1010(1010, "文档页面已关闭"),
    A1021(1021, "wps文档动作");

    private final int code;
    private final String message;

    ReturnCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
