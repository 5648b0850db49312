// Stand-in for com.lzf.easyfloat.enums.ShowPattern: when a float window shows.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    /** Over every app, as a system overlay, until dismissed. */
    ALL_TIME,
}
