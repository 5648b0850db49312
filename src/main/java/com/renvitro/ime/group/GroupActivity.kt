/*
 * Group screen activity bound to the group layout, taking all its behaviour from the shared base.
 */
package com.renvitro.ime.group

import com.renvitro.ime.group.databinding.ActivityGroupBinding

class GroupActivity : BaseGroupActivity<ActivityGroupBinding>() {

}
