package app.core;

/**
 * A model that its ModelJsonAdapter reads from JSON and writes back.
 */
public abstract class JsonModel {
    /** Fills the fields that the JSON left out with their defaults. */
    public void nullCheck() {
    }

    public abstract String toJson();
}
