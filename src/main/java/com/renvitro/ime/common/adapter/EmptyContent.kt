/*
 * Declares a memberless singleton, usable as one shared marker object.
 */
package com.renvitro.ime.common.adapter

object EmptyContent
