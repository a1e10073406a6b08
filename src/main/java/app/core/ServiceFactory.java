/*
 * Provider that assembles a ServiceModule from nine suppliers. Each get call reads one value from
 * every supplier and passes them to the ServiceModule constructor in field order. The session
 * supplier is cast to ConfigSource and read through getSnapshot, while the other eight are read
 * with getValue and cast to their module types. Nothing is cached here, so each get builds a new
 * ServiceModule.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ContextProvider {
    public final ValueSupplier sessionSupplier;
    public final ValueSupplier executorSupplier;
    public final ValueSupplier clientSupplier;
    public final ValueSupplier contextSupplier;
    public final ValueSupplier configSupplier;
    public final ValueSupplier storageSupplier;
    public final ValueSupplier adsSupplier;
    public final ValueSupplier policySupplier;
    public final ValueSupplier dataSupplier;

    /**
     * Suppliers are only stored here; none is called until get runs.
     */
    public ServiceFactory(ValueSupplier sessionSupplier, ValueSupplier executorSupplier, ValueSupplier clientSupplier, ValueSupplier contextSupplier, ValueSupplier configSupplier, ValueSupplier storageSupplier, ValueSupplier adsSupplier, ValueSupplier policySupplier, ValueSupplier dataSupplier) {
        this.sessionSupplier = sessionSupplier;
        this.executorSupplier = executorSupplier;
        this.clientSupplier = clientSupplier;
        this.contextSupplier = contextSupplier;
        this.configSupplier = configSupplier;
        this.storageSupplier = storageSupplier;
        this.adsSupplier = adsSupplier;
        this.policySupplier = policySupplier;
        this.dataSupplier = dataSupplier;
    }

    @Override
    public final Object get() {
        // sessionSupplier must actually implement ConfigSource, or this cast throws
        // ClassCastException.
        ConfigSnapshot snapshot = ((ConfigSource) this.sessionSupplier).getSnapshot();
        Executor executor = (Executor) this.executorSupplier.getValue();
        ClientModule client = (ClientModule) this.clientSupplier.getValue();
        Context context = (Context) this.contextSupplier.getValue();
        ConfigModule config = (ConfigModule) this.configSupplier.getValue();
        StorageModule storage = (StorageModule) this.storageSupplier.getValue();
        AdsModule ads = (AdsModule) this.adsSupplier.getValue();
        PolicyModule policy = (PolicyModule) this.policySupplier.getValue();
        DataModule data = (DataModule) this.dataSupplier.getValue();
        // Argument order matches the field order, so a new supplier belongs at the same position
        // in the constructor, the fields and this call.
        return new ServiceModule(snapshot, executor, client, context, config, storage, ads, policy, data);
    }
}
