/*
 * Integer gender codes with 0 meaning hidden; the annotation exists at source level only.
 */
package com.renvitro.ime.datasource.network.entity

@Retention(AnnotationRetention.SOURCE)
annotation class Gender {
    companion object {
        const val HIDE = 0
        const val MALE = 1
        const val FEMALE = 2
    }
}
