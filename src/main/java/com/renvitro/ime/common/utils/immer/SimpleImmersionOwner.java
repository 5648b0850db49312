package com.renvitro.ime.common.utils.immer;

/**
 * 沉浸式处理接口
 **/
public interface SimpleImmersionOwner {

    /**
     * 初始化沉浸式
     **/
    void initImmersionBar();

    /**
     * 是否初始化沉浸式
     **/
    boolean immersionBarEnabled();
}
