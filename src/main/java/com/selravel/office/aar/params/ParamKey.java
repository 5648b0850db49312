package com.selravel.office.aar.params;

/**
 * 打开文档的参数key
 */
public enum ParamKey {
    /**
     * Constant names are the keys of the JSON parameters; renaming one changes the key.
     */
    url //文件地址或本地路径
    , fileType //文件类型
    , fileName //文件名称
    , isDeleteFile //关闭后是否删除文件
    , docDownloadTitle //下载提示标题
    , docDownloadBody //下载提示内容
    , docRequestHeaders //下载请求头
    , openMode //wps打开模式
    , canScreenshot //是否可以截屏
    , waterMarkText //水印文字
    , waterMarkTextSep //水印文字换行分隔符
    , waterMarkFontColor //水印文字颜色
    , waterMarkFontSize //水印文字大小
    , waterMarkDegree //水印旋转角度
    , isTopBar //是否显示顶栏
    , title //顶栏标题
    , topBarAutoHide //顶栏是否自动隐藏
    , topBarHeight //顶栏高度
    , topBarBgColor //顶栏背景色
    , topBarTextColor //顶栏文字颜色
    , topBarTextLength //标题最大长度
    , isBackArrow //是否显示返回箭头
    , isDark //状态栏是否为暗色
    , menuItems //顶栏菜单
}
