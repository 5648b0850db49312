/*
 * Declares an empty ARouter service type for the group module.
 */
package com.renvitro.ime.common.router

import com.alibaba.android.arouter.facade.template.IProvider

interface IGroupProvider : IProvider {
}
