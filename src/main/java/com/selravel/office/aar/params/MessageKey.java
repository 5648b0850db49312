package com.selravel.office.aar.params;

/**
 * 消息key
 */
public enum MessageKey {
    /**
     * Constant names are the keys; renaming one changes the key.
     */
    fileName //文件名称
    , newFileName //新的文件名称
    , filePath //文件路径
    , fileUrl //文件url
    , fileType //文件类型
    , menuItemId //菜单item id
    , menuItemTitle //菜单item title
    , fileSavePath //文件保存路径
    , actionType //按钮事件类型
    , videoUrl //视频url
    , code //状态码
    , msg //描述
    , result//结果
}
