package com.selravel.office.aar.wps;

/**
 * wps广播对应的动作类型
 */
public class ActionNames {

    /**
     * save, close, back or home; any other action is returned as given.
     */
    public static String map(String action) {
        if ("cn.wps.moffice.file.save".equals(action)) {
            return "save";
        } else if ("cn.wps.moffice.file.close".equals(action)) {
            return "close";
        } else if ("com.kingsoft.writer.back.key.down".equals(action)) {
            return "back";
        } else if ("com.kingsoft.writer.home.key.down".equals(action)) {
            return "home";
        }
        return action;
    }
}
