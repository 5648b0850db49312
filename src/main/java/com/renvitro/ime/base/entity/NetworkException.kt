/*
 * An IOException subtype that always carries both a message and a cause.
 */
package com.renvitro.ime.base.entity

import java.io.IOException

class NetworkException(message: String, cause: Throwable) : IOException(message, cause)
