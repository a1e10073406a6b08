/*
 * ExternalStorage that ignores the requested name, calls owner.onRequest, and always answers
 * false.
 */
package app.core;

public final class PluginExternalStorage extends ExternalStorage {
    public final PluginHost owner;

    public PluginExternalStorage(PluginHost owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleRequest(String name) {
        owner.onRequest();
        return false;
    }
}
