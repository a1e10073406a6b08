package app.core;

/** Marks the view-binding classes: each holds the views of one layout. */
public interface BindingContract {
}
