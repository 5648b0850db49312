/*
 * Declares an empty class with no fields, methods or state.
 */
package com.renvitro.ime.common.utils.contacts

class EmptyData
