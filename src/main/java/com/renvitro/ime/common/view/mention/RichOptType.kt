/*
 * Kinds of edit passed to RichFormatData's optRowContent.
 */
package com.renvitro.ime.common.view.mention

enum class RichOptType {
    ADD,
    UPDATE,
    DEL
}
