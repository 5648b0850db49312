/*
 * Starts from a default EmptyOuterContactState and adds no actions or state changes.
 */
package com.renvitro.ime.contact

import com.renvitro.ime.common.marvel.MarvelViewModel

class EmptyOuterContactViewModel :
    MarvelViewModel<EmptyOuterContactState>(EmptyOuterContactState()) {

}
