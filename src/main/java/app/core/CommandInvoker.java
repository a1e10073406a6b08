/*
 * Runs a named command by looking the name up in the execution context and calling the stored
 * function with that context and the argument list. A null, empty or unknown name, or a value that
 * is not a function, raises IllegalArgumentException.
 */
package app.core;

import java.util.List;

public final class CommandInvoker extends BaseFunctionHandler {
    @Override
    public final JsValue invokeCommand(String str, ExecutionContext executionContext, List list) {
        if (str == null || str.isEmpty() || !executionContext.has(str)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", str));
        }
        JsValue value = executionContext.get(str);
        if (!(value instanceof JsFunction)) {
            throw new IllegalArgumentException(String.format("Function %s is not defined", str));
        }
        return ((JsFunction) value).call(executionContext, list);
    }
}
