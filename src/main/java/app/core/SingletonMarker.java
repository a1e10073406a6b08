/*
 * Marker type whose instances all compare equal to one another and share hash code 0.
 */
package app.core;

public final class SingletonMarker {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && SingletonMarker.class == obj.getClass());
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
