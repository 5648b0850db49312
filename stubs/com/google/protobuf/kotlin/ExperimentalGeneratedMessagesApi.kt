// Stand-in for com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi: the opt-in marker the generated proto DSL names (absent from every served protobuf-kotlin-lite).
package com.google.protobuf.kotlin

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalGeneratedMessagesApi
