/*
 * Stateless mapper that turns an `ExecutionException` into a failed `Task` carrying its cause. Any
 * other input fails the cast.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class ExceptionMapper implements FutureMapper {
    public static final ExceptionMapper INSTANCE = new ExceptionMapper();

    @Override
    public final Task map(Object obj) {
        return TaskResults.failed(((ExecutionException) obj).getCause());
    }
}
