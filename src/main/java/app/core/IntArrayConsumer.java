/*
 * Callback that forwards each int array it receives, with its ActionPanel owner, to
 * ActionPanel.handleIntArray.
 */
package app.core;

public final class IntArrayConsumer implements PermissionCall<int[]> {
    public final ActionPanel owner;

    @Override
    public final void accept(final int[] values) {
        ActionPanel.handleIntArray(owner, values);
    }

    public IntArrayConsumer(final ActionPanel owner) {
        super();
        this.owner = owner;
    }
}
