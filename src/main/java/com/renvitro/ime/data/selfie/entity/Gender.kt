/*
 * Defines the gender codes HIDE=0, MALE=1 and FEMALE=2 on a source-retained annotation.
 */
package com.renvitro.ime.data.selfie.entity

@Retention(AnnotationRetention.SOURCE)
annotation class Gender{
    companion object {
        const val HIDE = 0
        const val MALE = 1
        const val FEMALE = 2
    }
}
