/*
 * Subclasses the AndroidX FileProvider unchanged, giving the app its own provider class.
 */
package com.renvitro.ime.common

import androidx.core.content.FileProvider

class ImeFileProvider : FileProvider()
