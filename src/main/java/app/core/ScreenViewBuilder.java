/*
 * Subclasses SubscriptionFactory with two constructors that pass the params on, with a message
 * wrapper or null.
 */
package app.core;

public final class ScreenViewBuilder extends SubscriptionFactory {
    public ScreenViewBuilder(ViewBuilderParams viewBuilderParams) {
        super(viewBuilderParams, null);
    }

    public ScreenViewBuilder(ViewBuilderParams viewBuilderParams, MessageWrapper messageWrapper) {
        super(viewBuilderParams, messageWrapper);
    }
}
