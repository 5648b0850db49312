/*
 * Adds Koin DSL helpers that declare a keyed multibinding container as a root singleton or a
 * scoped definition, register contributions under qualifiers built from the container's qualifier
 * plus a key, and look the container up again. Each definition is built directly from a
 * BeanDefinition and an instance factory, indexed on the module, and optionally marked for eager
 * creation. Contributions stay separate definitions. Only the eager module path pushes its value
 * into the container, by calling collect right after creating it. The suppressions give access to
 * Koin internals such as indexPrimaryType and _createdAtStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvitro.ime.data.cross.di

import java.util.UUID
import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose
import org.koin.ext.getFullName

/**
 * The name joins the full names of K and V with an underscore, so each pair of key and value types
 * gets its own default container; for K = String and V = Int it is kotlin.String_kotlin.Int.
 */
inline fun <reified K : Any, reified V : Any> multibindingQualifier(): Qualifier =
    named("${K::class.getFullName()}_${V::class.getFullName()}")

inline fun <reified K : Any, reified V : Any> Module.declareMultibinding(
    qualifier: Qualifier? = multibindingQualifier<K, V>(),
    createdAtStart: Boolean = false
) {
    // Koin builds the container lazily from the resolving scope, the same qualifier and V's class;
    // the parameters holder is ignored.
    val definition: (Scope, ParametersHolder) -> Multibinding<K, V> =
        { scope, _ -> MultibindingImpl(scope, qualifier, V::class) }
    // The definition is registered under the raw Multibinding class, so only the qualifier tells
    // containers with different type arguments apart.
    val singleInstanceFactory = SingleInstanceFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            Multibinding::class,
            qualifier,
            definition,
            Kind.Singleton,
            emptyList()
        )
    )
    indexPrimaryType(singleInstanceFactory)

    // Eager creation happens when this call asks for it or when the whole module was declared
    // createdAtStart.
    if (createdAtStart || this@declareMultibinding._createdAtStart) {
        prepareForCreationAtStart(singleInstanceFactory)
    }
    // On close the instance is cleared only if it is a MutableMap; any other instance is left as
    // is.
    KoinDefinition(
        this@declareMultibinding,
        singleInstanceFactory
    ).onClose { (it as? MutableMap<*, *>)?.clear() }
}

inline fun <reified K : Any, reified V : Any> ScopeDSL.declareMultibinding(
    qualifier: Qualifier? = multibindingQualifier<K, V>()
) {
    val definition: (Scope, ParametersHolder) -> Multibinding<K, V> =
        { scope, _ -> MultibindingImpl(scope, qualifier, V::class) }
    // The Scoped kind gives each scope instance of this scope qualifier its own container, unlike
    // the root singleton above, and there is no eager option here.
    val singleInstanceFactory = ScopedInstanceFactory(
        BeanDefinition(
            this@declareMultibinding.scopeQualifier,
            Multibinding::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
    )
    this@declareMultibinding.module.indexPrimaryType(singleInstanceFactory)
    KoinDefinition(
        this@declareMultibinding.module,
        singleInstanceFactory
    ).onClose { (it as? MutableMap<*, *>)?.clear() }
}

inline fun <reified K : Any, reified V : Any> Module.intoMultibinding(
    key: K,
    multibindingQualifier: Qualifier? = multibindingQualifier<K, V>(),
    createdAtStart: Boolean = false,
    noinline definition: Scope.(ParametersHolder) -> V
) {
    // Without a container qualifier the key alone names the contribution; otherwise the key is
    // appended, so kotlin.String_kotlin.Int with key "a" becomes kotlin.String_kotlin.Int_a, and
    // keys with equal toString results share one qualifier.
    val qualifier = if (multibindingQualifier == null) {
        named(key.toString())
    } else {
        named("${multibindingQualifier.value}_$key")
    }
    if (createdAtStart) {
        // Wraps the definition so each created value is added to the container under key; if no
        // container exists under multibindingQualifier, getOrNull yields null, collect is skipped
        // and the value is still returned.
        val waitingForCollectedDefinition: (Scope, ParametersHolder) -> V = { scope, parametersHolder ->
            val result = definition(scope, parametersHolder)
            scope.getOrNull<Multibinding<K, V>>(Multibinding::class, multibindingQualifier)
                ?.collect(key, result)
            result
        }
        val factory = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                V::class,
                qualifier,
                waitingForCollectedDefinition,
                Kind.Singleton,
                emptyList()
            )
        ).apply {
            indexPrimaryType(this)
            // Eager creation runs the wrapper at start, so the value reaches the container even if
            // nothing ever requests it.
            prepareForCreationAtStart(this)
        }
        KoinDefinition(this@intoMultibinding, factory)
    } else {
        val singleInstanceFactory = SingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                V::class,
                qualifier,
                definition,
                Kind.Singleton,
                emptyList()
            )
        )
        indexPrimaryType(singleInstanceFactory)
        // This path never calls collect, and eager creation here follows only the module's own
        // flag.
        if (this@intoMultibinding._createdAtStart) {
            prepareForCreationAtStart(singleInstanceFactory)
        }
        KoinDefinition(this@intoMultibinding, singleInstanceFactory)
    }
}

inline fun <reified K : Any, reified V : Any> ScopeDSL.intoMultibinding(
    key: K,
    multibindingQualifier: Qualifier? = multibindingQualifier<K, V>(),
    noinline definition: Scope.(ParametersHolder) -> V
) {
    val qualifier = if (multibindingQualifier == null) {
        named(key.toString())
    } else {
        named("${multibindingQualifier.value}_$key")
    }
    // Scoped contributions are likewise never passed to collect by this function.
    val singleInstanceFactory = ScopedInstanceFactory(
        BeanDefinition(
            scopeQualifier,
            V::class,
            qualifier,
            definition,
            Kind.Scoped,
            emptyList()
        )
    )
    this@intoMultibinding.module.indexPrimaryType(singleInstanceFactory)
    KoinDefinition(
        this@intoMultibinding.module,
        singleInstanceFactory
    )
}

/**
 * get fails when no definition matches, whereas the OrNull variants below return null instead.
 */
inline fun <reified K : Any, reified V : Any> Scope.getMultibinding(
    qualifier: Qualifier? = multibindingQualifier<K, V>()
): Multibinding<K, V> =
    get(Multibinding::class, qualifier)

inline fun <reified K : Any, reified V : Any> Scope.getMultibindingOrNull(
    qualifier: Qualifier? = multibindingQualifier<K, V>()
): Multibinding<K, V>? =
    getOrNull(Multibinding::class, qualifier)

/**
 * This variant always searches the root scope, which is where the module-level containers live.
 */
inline fun <reified K : Any, reified V : Any> Koin.getMultibindingOrNull(
    qualifier: Qualifier? = multibindingQualifier<K, V>()
): Multibinding<K, V>? =
    scopeRegistry.rootScope.getOrNull(Multibinding::class, qualifier)

/**
 * Both variants build the same name from the scope qualifier, so a runtime scope and its DSL
 * declaration agree on the container's qualifier.
 */
fun Scope.createdAtScopeStartQualifier(): StringQualifier =
    named("${scopeQualifier}_createdAtScopeStart")

fun ScopeDSL.createdAtScopeStartQualifier(): StringQualifier =
    named("${scopeQualifier}_createdAtScopeStart")

/**
 * Registers [clazz] in this scope's created-at-scope-start multibinding, keyed by [qualifier]
 * or by a random one when none is given.
 */
fun ScopeDSL.createdAtScopeStart(clazz: KClass<*>, qualifier: Qualifier? = null) {
    val createdAtScopeStartQualifier: Qualifier = createdAtScopeStartQualifier()
    // The container maps qualifiers to classes and is created as an eager root singleton, even
    // though it is declared from a scope DSL.
    val factory = SingleInstanceFactory(
        BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            Multibinding::class,
            createdAtScopeStartQualifier,
            {
                MultibindingImpl<Qualifier, KClass<*>>(
                    this,
                    createdAtScopeStartQualifier,
                    KClass::class
                )
            },
            Kind.Singleton,
            emptyList()
        )
    )
    module.indexPrimaryType(factory)
    module.prepareForCreationAtStart(factory)
    KoinDefinition(module, factory).onClose { (it as? MutableMap<*, *>)?.clear() }

    with(module) {
        // The key is the given qualifier, or a fresh random UUID name so that calls without a
        // qualifier each get a distinct key.
        qualifier.let { qualifier ?: named(UUID.randomUUID().toString()) }
            .let {
                // Passing true for createdAtStart selects the eager module path, so at start the
                // closure returns clazz and collect stores it in the container under the key.
                intoMultibinding<Qualifier, KClass<*>>(it, createdAtScopeStartQualifier, true) { clazz }
            }
    }
}
