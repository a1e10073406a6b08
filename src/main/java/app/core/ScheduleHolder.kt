package app.core

/** Holds the runnable a schedule runs when it fires. */
class ScheduleHolder(val runnable: Runnable)
