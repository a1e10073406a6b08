/*
 * Abstract factory that concrete ad back ends implement to supply network and storage settings,
 * plus a per-request ad loader and request processor.
 */
package app.core;

public abstract class AdServiceFactory
{

    public AdServiceFactory() {
    }

    public abstract NetworkSettings createConfigProvider();
    public abstract StorageSettings createStorageSettings();
    public abstract AdRequestLoader createAdRequestLoader(MediationConfig adSourceConfig, AdSlot settings, AdLoadListener listener);
    public abstract AdRequestProcessor createAdRequestProcessor(MediationConfig adSourceConfig, AdSlot adConfig, AdOptions params);
}
