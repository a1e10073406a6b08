package app.core;

/**
 * Base of the generated Java models (UploadImage, Media…): nullCheck fills defaults, hashCode
 * caches a subclass's computed hash (0 = not computed yet).
 */
public abstract class BaseModel implements Cloneable {
    public int hashCode = 0;

    public void nullCheck() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
