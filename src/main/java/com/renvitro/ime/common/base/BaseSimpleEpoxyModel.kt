/*
 * Wraps every click listener given to this list item model with singleClickListener before passing
 * it to SimpleEpoxyModel, using either a default or a caller-chosen interval.
 */
package com.renvitro.ime.common.base

import android.view.View
import com.airbnb.epoxy.SimpleEpoxyModel
import com.renvitro.ime.common.extensions.singleClickListener

/**
 * 列表点击按钮封装了限制回调
 * @ClassName:   BaseSimpleEpoxyModel
 */
open class BaseSimpleEpoxyModel(layoutRes: Int) : SimpleEpoxyModel(layoutRes) {
    override fun onClick(listener: View.OnClickListener): SimpleEpoxyModel {
        return super.onClick(listener.singleClickListener())
    }

    //自定义点击间隔
    fun onClick(
        timeInterval: Long,
        listener: View.OnClickListener
    ): SimpleEpoxyModel {
        // timeInterval goes unchanged to singleClickListener.
        return super.onClick(listener.singleClickListener(timeInterval))
    }
}
