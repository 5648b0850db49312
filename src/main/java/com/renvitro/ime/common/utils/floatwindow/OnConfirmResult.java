/*
 * Callback that receives the user's choice in the overlay confirm dialog.
 */
package com.renvitro.ime.common.utils.floatwindow;

public interface OnConfirmResult {
    //确定
    int CONFIRM_RESULT_OK = 0;
    //取消
    int CONFIRM_RESULT_CANCEL = 1;

    void confirmResult(int result);
}
