/*
 * Runs a reflected static method with the environment's argument and records the outcome as a
 * status on the CheckResultMessage inside the builder.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveCheckTask extends ReflectionTask {
    @Override public final void execute() throws IllegalAccessException, InvocationTargetException {
        try {
            Method method = this.method;
            // Status 2 when the check returns true, 1 when it returns false, 3 when the call throws.
            int status = 1;
            // The receiver is null, so the method must be static, and its result must be a
            // Boolean. An IllegalAccessException is not caught and leaves the status unchanged.
            boolean booleanValue = (Boolean) method.invoke(null, this.environment.argument);
            MessageBuilder builder = this.builder;
            if (true == booleanValue) {
                status = 2;
            }
            // Whenever isBuilt is set, copyOnWrite runs before the status is written and the flag
            // is cleared, so later writes skip the copy; the catch block repeats this step.
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            CheckResultMessage.setStatus((CheckResultMessage) builder.instance, status);
        } catch (InvocationTargetException unused) {
            MessageBuilder builder = this.builder;
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            CheckResultMessage.setStatus((CheckResultMessage) builder.instance, 3);
        }
    }

    public ReflectiveCheckTask(ReflectionEnvironment environment, CheckResultBuilder resultBuilder, int i) {
        super(environment, "Nk5qwHTVr7ONwI7KuwXDX+LZXf0z+2cvk1rL5NC2NR2eieW4cznZ5w15N3PwtmPS", "Oaiaupg00C2L4p2Fuhs9NquZDLTrPhq134EDjywyKio=", resultBuilder, i, 73);
    }
}
