/*
 * Hosts the index type screen through its layout binding, reporting the watermark as disabled.
 */
package com.renvitro.ime.main.mine.index

import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.main.databinding.ActivityIndexTypeBinding

class IndexTypeActivity : BaseViewInitActivity<ActivityIndexTypeBinding>() {

    override fun waterMarkEnabled(): Boolean = false
}
