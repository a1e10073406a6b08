/*
 * Abstract base that joins ConfigBase with ConfigSource and adds only a zero DEFAULT constant.
 */
package app.core;

public abstract class AbstractConfig extends ConfigBase implements ConfigSource {
    public static final int DEFAULT = 0;
}
