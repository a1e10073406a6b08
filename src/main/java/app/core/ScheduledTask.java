/*
 * BaseTask that runs a wrapped Runnable and tells its TaskExecutionContext when the task is done.
 */
package app.core;

import kotlin.jvm.JvmField;

public final class ScheduledTask extends BaseTask {
   @JvmField
   public final Runnable runnable;

   public ScheduledTask(Runnable runnable, long submissionTime, TaskExecutionContext taskContext) {
      super(submissionTime, taskContext);
      this.runnable = runnable;
   }

   @Override
   public final void run() {
      try {
         this.runnable.run();
      } finally {
         taskContext.onTaskFinished();
      }

   }

   /**
    * Gives "Task[<simple class name>@<hex address>, <submissionTime>, <context>]".
    */
   @Override
   public final String toString() {
      return StringBuilderUtils.create("Task[").append(ErrorReporter.getClassSimpleName(this.runnable)).append('@')
              .append(ErrorReporter.getHexAddress(this.runnable)).append(", ").append(submissionTime).append(", ")
              .append(taskContext).append(']').toString();
   }
}
