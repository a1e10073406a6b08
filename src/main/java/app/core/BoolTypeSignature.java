/*
 * A TypeSignature with a constant signature string. isEnabled reports the public flag, which the
 * constructor sets and which can be reassigned afterwards.
 */
package app.core;

public final class BoolTypeSignature extends TypeSignature {
    public boolean enabled;

    @Override public final String getSignature() {
        return "[LC]";
    }

    @Override public final boolean isEnabled() {
        return enabled;
    }

    public BoolTypeSignature(TypeSignature.Holder holder, boolean z) {
        super(holder);
        this.enabled = z;
    }
}
