/*
 * Small helpers: joining three strings, building a child qualified name with a non-null check, and
 * supplying the service provider iterator.
 */
package app.core

import java.util.ServiceConfigurationError
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

fun concatThree(a: String, b: String, c: String): String {
    return a + b + c
}

fun childFqName(segment: String, fqn: FqName, extra: String): FqName {
    val child = fqn.child(Name.identifier(segment))
    // If child is null, this throws NullPointerException and names extra in the message.
    Intrinsics.checkNotNullExpressionValue(child, extra)
    return child
}

fun loadServices(): Iterator<ServiceProvider2> {
    return try {
        // The list holds a single DefaultServiceProvider; any throwable is rethrown as
        // ServiceConfigurationError with the same message and cause.
        val providers: List<ServiceProvider2> = listOf(DefaultServiceProvider()) as List<ServiceProvider2>
        providers.iterator()
    } catch (throwable: Throwable) {
        throw ServiceConfigurationError(throwable.message, throwable)
    }
}
