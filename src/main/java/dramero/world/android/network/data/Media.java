/*
 * Base model for a media item, holding a local status, a url, a cache key derived from the url, a
 * name and a media type. nullCheck fills the status and the string fields, cover returns the
 * picture that represents the item, and equals and hashCode compare the fields, with cache keys
 * taking priority over urls.
 */
package dramero.world.android.network.data;

import app.core.BaseModel;
import core.CacheKeyUtils;
import app.core.CollectionUtils;

public class Media extends BaseModel {
    public static final String TYPE = "media";
    
    public MediaLocalStatus status;
    public String url;
    public String urlKey;
    public String name;
    public String mediaType;

    @Override
    public void nullCheck() {
        if (status == null) {
            // The default status is the first value held by the enum's JSON adapter.
            status = MediaLocalStatus.JSON_ADAPTER.values[0];
        }

        if (url == null) {
            url = "";
        }

        if (urlKey == null) {
            urlKey = "";
        }

        if (mediaType == null) {
            mediaType = "";
        }
    }

    
    
    
    
    
    @Override public Media clone() {
        return null;
    }

    
    /**
     * Derives a cache key from a url by delegating to CacheKeyUtils.fromUrl.
     */
    public static String URL_TO_CACHEKEY(String x) {
        return CacheKeyUtils.fromUrl(x);
    }
    
    /**
     * A Video gives its cover field, a Picture gives itself, and any other media gives null.
     */
    public Picture cover() {
        Media self = this;
        if (self instanceof Video) return ((Video)self).cover;
        else if (self instanceof Picture) return ((Picture)self);
        return null;
    }
    
    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) return true;
        if (!(rhs instanceof Media)) return false;
        Media that = (Media)rhs;

        if(!CollectionUtils.equalsSafe(status,that.status)) return false;
        // without cache keys on either side, equal urls are enough
        if (!(this.urlKey==null && that.urlKey==null && CollectionUtils.equalsSafe(url,that.url))) {
            // Otherwise both keys must be present and equal: keys "k" and "k" match even when the
            // urls differ, while a key on only one side fails.
            if ((this.urlKey==null || that.urlKey==null)) return false;
            if(!CollectionUtils.equalsSafe(urlKey,that.urlKey)) return false;
        }
        
        if(!CollectionUtils.equalsSafe(name,that.name)) return false;
        if(!CollectionUtils.equalsSafe(mediaType,that.mediaType)) return false;
        
        return true;
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            int code = 0;
            code = code * 41 + ((status!=null)?status.hashCode():0);
            // Mixes urlKey rather than url into the hash.
            code = code * 41 + ((urlKey!=null)?urlKey.hashCode():0);
            code = code * 41 + ((name!=null)?name.hashCode():0);
            code = code * 41 + ((mediaType!=null)?mediaType.hashCode():0);
            hashCode = code;
        }
        return hashCode;
    }
}
