/*
 * Abstract loader that turns a FileHashProvider key into decoded data through an optional chain of
 * loaders. load first calls fetch. If fetch returns null, it asks the fallback loader, whose
 * decoded output becomes this loader's source. It then decodes the source, saves any non-null
 * result, and otherwise passes the captured error to handleError.
 */
package app.core;

import com.weltelor.library.svga.exception.SVGAException;

public abstract class ChainedLoader<FromSource, ToData> {
    public final ChainedLoader<?, FromSource> fallback;

    public abstract void save(FileHashProvider fileHashProvider, ToData ToData);

    public abstract FromSource fetch(FileHashProvider fileHashProvider);

    public abstract ToData decode(FileHashProvider fileHashProvider, FromSource FromSource);

    /**
     * The default rethrows a captured error and does nothing when the source was just missing, so
     * a load with neither a source nor an error returns null.
     */
    public void handleError(FileHashProvider fileHashProvider, SVGAException sVGAExpandaException) throws SVGAException {
        if (sVGAExpandaException != null) {
            throw sVGAExpandaException;
        }
    }

    public ChainedLoader(ChainedLoader<?, FromSource> chainedLoader) {
        this.fallback = chainedLoader;
    }

    public final ToData load(FileHashProvider fileHashProvider) throws SVGAException {
        SVGAException sVGAExpandaException;
        FromSource fromSource;
        try {
            fromSource = fetch(fileHashProvider);
            if (fromSource == null) {
                ChainedLoader<?, FromSource> fallback = this.fallback;
                fromSource = fallback != null ? fallback.load(fileHashProvider) : null;
            }
            sVGAExpandaException = null;
        } catch (Exception e) {
            // Exceptions from fetch or the fallback are wrapped as SVGAException, or kept as-is if
            // they already are one, and held rather than thrown. Exceptions from decode or save
            // fall outside this try and propagate directly.
            sVGAExpandaException = e instanceof SVGAException ? (SVGAException) e : new SVGAException(e);
            fromSource = null;
        }
        ToData decode = fromSource != null ? decode(fileHashProvider, fromSource) : null;
        if (decode != null) {
            save(fileHashProvider, decode);
        } else {
            handleError(fileHashProvider, sVGAExpandaException);
        }
        return decode;
    }
}
