/*
 * The constants are lowercase, so name() and valueOf use surface, texture and image.
 */
package app.core;

public enum SurfaceType {
    surface,
    texture,
    image
}
