/*
 * Wraps MainScope, delay and launch as plain functions, so that Java code can create scopes and
 * start CartRefreshCoroutine.refresh. The top-level functions offer the same to Kotlin.
 */
package app.network

import app.product.callback.CartRefreshCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine helpers for Java callers, which cannot start a coroutine themselves.
 */
object CoroutineUtils {
    /**
     * Each call builds a new MainScope, so jobs started in it run until the caller cancels that
     * scope.
     */
    @JvmStatic
    fun getScope(): CoroutineScope = MainScope()

    suspend fun delay(ms: Long) = kotlinx.coroutines.delay(ms)

    /** Runs task.refresh() in scope; context and start default when null, as launch's do. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        task: CartRefreshCoroutine,
        mask: Int,
        marker: Any?
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { task.refresh() }
}

fun scope(): CoroutineScope = MainScope()

/**
 * Uses launch's default context and start.
 */
fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

suspend fun delay(ms: Long) = kotlinx.coroutines.delay(ms)
