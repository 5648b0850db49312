/*
 * Declares an empty ARouter service type for the contact module.
 */
package com.renvitro.ime.common.router

import com.alibaba.android.arouter.facade.template.IProvider

interface IContactProvider : IProvider {

}
