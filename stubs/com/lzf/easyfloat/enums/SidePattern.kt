// Stand-in for com.lzf.easyfloat.enums.SidePattern: where a float window settles after a drag.
package com.lzf.easyfloat.enums

enum class SidePattern {
    /** Free while dragged, then moved to the nearer of the left and right edges. */
    RESULT_HORIZONTAL,
}
