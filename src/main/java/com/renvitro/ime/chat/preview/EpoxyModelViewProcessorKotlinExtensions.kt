package com.renvitro.ime.chat.preview

import com.airbnb.epoxy.ModelCollector

/**
 * 执行创建 view 的代码, Model 通常有一些属性要被使用，既然已经生成了 kotlin 代码，那就走 kotlin 通过加一个 extensions 这种方式
 * 再加一层 DSL，调起属性代入属性，把最后组合好的 model 返回就 ok 了
 */
inline fun ModelCollector.previewImageItem(modelInitializer: PreviewImageItemModelBuilder.() -> Unit) {
    // The builder block runs before add, so the collector gets the fully configured model.
    val model = PreviewImageItemModel_().apply(modelInitializer)
    add(model)
}
