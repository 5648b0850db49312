/*
 * Keeps one Koin scope per logged-in user under a fixed scope id, and sends dependency lookups to
 * it while it exists. createUserScope reuses an open scope only for the same user id; otherwise it
 * creates a new one and can resolve, up front, the classes listed in a root-scope multibinding.
 * The flow overload closes the scope on each logout emission after the first. closeUserScope runs
 * the registered close callbacks before closing the scope.
 */
package com.renvitro.ime.data.cross.di

import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import org.koin.mp.KoinPlatformTools

private const val USER_SCOPE_ID = "user koin scope"

/**
 * Shared by every call to the flow overload, which cancels the previous logout watcher before it
 * starts a new one.
 */
private var userLogoutJob: Job? = null

/**
 * The source of the user scope: the user it was opened for (empty before login).
 */
class UserScope(val userId: String)

fun Koin.getUserScope() = getScopeOrNull(USER_SCOPE_ID)

@OptIn(KoinInternalApi::class)
fun Koin.createUserScope(userId: String, eagerlyInitInstance: Boolean = true): Scope {
    var userScope = getUserScope()
    /**
     * A scope that is still registered but already closed counts as absent, so a fresh scope is
     * created for it.
     */
    if (userScope?.isNotClosed() != true) {
        userScope = null
    }
    if (userScope != null) {
        // Reuse is allowed only for the same user; a different id, or a source that is not a
        // UserScope, makes check throw IllegalStateException.
        val userScopeSource = userScope._source as? UserScope?
        check(userScopeSource?.userId == userId)
        return userScope
    }
    userScope = createScope(
        USER_SCOPE_ID,
        TypeQualifier(UserScope::class),
        UserScope(userId))
    if (eagerlyInitInstance) {
        // The classes to create up front come from a root-scope multibinding under a scope-derived
        // qualifier; if it is missing, nothing is created.
        val dataStructures =
            scopeRegistry.rootScope.getOrNull<Multibinding<Qualifier, KClass<*>>>(userScope.createdAtScopeStartQualifier())
        if (dataStructures != null) {
            for ((userScopedQualifier, kClass) in dataStructures) {
                // UUID qualifiers are generated ones and are not used for the lookup
                val shouldAddContext = try {
                    // If the value parses as a UUID, the class is looked up with no qualifier; any
                    // other value is passed as the qualifier.
                    UUID.fromString(userScopedQualifier.value)
                    false
                } catch (e: Exception) {
                    true
                }
                userScope.get<Any>(
                    kClass,
                    if (shouldAddContext) userScopedQualifier else null
                )
            }
        }
    }
    return userScope
}

@OptIn(KoinInternalApi::class)
fun Koin.createUserScope(userId: String, logoutFlow: Flow<String>): Scope {
    // The root scope must provide a CoroutineScope, since the watcher runs there.
    userLogoutJob?.cancel()
    // The first emission is skipped; every later one closes the user scope
    userLogoutJob = logoutFlow
        .drop(1)
        .onEach {
            closeUserScope()
        }.launchIn(scopeRegistry.rootScope.get<CoroutineScope>())

    return createUserScope(userId)
}

@OptIn(KoinInternalApi::class)
suspend fun Koin.closeUserScope() {
    val userScope = getScopeOrNull(USER_SCOPE_ID)
    // Callbacks run only for an existing scope whose user id is non-empty, but the scope is closed
    // in every case.
    val userScopeSource = userScope?._source as? UserScope?
    if (userScopeSource?.userId.isNullOrEmpty().not() && userScope != null) {
        val userScopeClosingCallbacks = userScope.getOrNull<Multibinding<KClass<*>, KoinScopeClose>>(
            named("${KClass::class.getFullName()}_${KoinScopeClose::class.getFullName()}")
        )
        userScopeClosingCallbacks?.forEach {
            it.value.onKoinScopeClose()
        }
    }
    userScope?.close()
}

@OptIn(KoinInternalApi::class)
inline fun <reified T : Any> KoinComponent.retrieve(qualifier: Qualifier? = null, noinline parameters: ParametersDefinition? = null): T {
    return if (this is KoinScopeComponent) {
        scope.get<T>(qualifier, parameters)
    } else {
        // A component's own scope wins; otherwise a registered user scope is used, and the root
        // scope is the fallback.
        if (getKoin().getUserScope() == null) {
            getKoin().scopeRegistry.rootScope.get<T>(qualifier, parameters)
        } else {
            getKoin().getUserScope()!!.get<T>(qualifier, parameters)
        }
    }
}

inline fun <reified T : Any> KoinComponent.userInject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode(),
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> =
    lazy(mode) {
        // Same lookup order as retrieve, but the scope is chosen on the lazy's first access, not
        // when the delegate is created.
        @OptIn(KoinInternalApi::class)
        if (this is KoinScopeComponent) {
            scope.get<T>(qualifier, parameters)
        } else {
            if (getKoin().getUserScope() == null) {
                getKoin().scopeRegistry.rootScope.get<T>(qualifier, parameters)
            } else {
                getKoin().getUserScope()!!.get<T>(qualifier, parameters)
            }
        }
    }
