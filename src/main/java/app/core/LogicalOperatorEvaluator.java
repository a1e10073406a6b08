/*
 * Script function handler for the AND, NOT and OR commands, which resolves the second argument
 * only when the result needs it.
 */
package app.core;

import java.util.List;

public final class LogicalOperatorEvaluator extends BaseFunctionHandler {
    @Override
    public final ScriptValue evaluate(String str, ExecutionContext executionContext, List list) {
        ScriptCommand command = ScriptCommand.ADD;
        // Ordinal 1 is handled as AND, 47 as NOT and 50 as OR; any other operator goes to
        // reportUnknown.
        int ordinal = ArgumentValidator.parseOperator(str).ordinal();
        if (ordinal != 1) {
            if (ordinal != 47) {
                if (ordinal != 50) {
                    reportUnknown(str);
                    throw null;
                }
                ScriptValue resolve = executionContext.resolve((ScriptValue) MiscHelpers.logAndGet(ScriptCommand.OR, 2, list, 0));
                // OR returns the first resolved value if it is truthy, and only otherwise resolves
                // and returns the second argument.
                return resolve.isTruthy() ? resolve : executionContext.resolve((ScriptValue) list.get(1));
            }
            ScriptValue resolveNot = executionContext.resolve((ScriptValue) MiscHelpers.logAndGet(ScriptCommand.NOT, 1, list, 0));
            return new ScriptBoolean(!resolveNot.isTruthy());
        }
        ScriptValue resolveAnd = executionContext.resolve((ScriptValue) MiscHelpers.logAndGet(ScriptCommand.AND, 2, list, 0));
        // AND mirrors OR: a falsy first value is returned as it is, so the second argument is
        // resolved only when the first is truthy.
        return !resolveAnd.isTruthy() ? resolveAnd : executionContext.resolve((ScriptValue) list.get(1));
    }

    public LogicalOperatorEvaluator() {
        this.operators.add(ScriptCommand.AND);
        this.operators.add(ScriptCommand.NOT);
        this.operators.add(ScriptCommand.OR);
    }
}
