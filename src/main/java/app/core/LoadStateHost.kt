package app.core

/** Marks rows that span the full width in a grid, like the empty and load-state rows. */
interface LoadStateHost
