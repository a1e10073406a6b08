/*
 * Extends media with a size and a list of attached pictures, which are also pictures. nullCheck,
 * equals, clone and hashCode each handle the media fields first and then add size and attachments,
 * with clone copying size and every attachment recursively.
 */
package dramero.world.android.network.data;

import java.util.ArrayList;
import java.util.List;

import app.core.CollectionUtils;

public class Picture extends Media {
    public static final String TYPE = "picture";
    
    public Dimension size;
    public List<Picture> attachments;

    @Override
    public void nullCheck() {
        // The media defaults are filled first, and then only size is given a default; attachments
        // may stay null.
        super.nullCheck();
        if (size == null) {
            size = Dimension.new_();
        }
    }

    
    
    
    public static Picture new_() {
        Picture ret = new Picture();
        ret.nullCheck();
        return ret;
    }
    
    
    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) return true;
        if (!(rhs instanceof Picture)) return false;
        Picture that = (Picture)rhs;
        // Applies the media comparison, including its url and cache-key rule, before the picture
        // fields are checked.
        if (!super.equals(rhs)) return false;
        if(!CollectionUtils.equalsSafe(size,that.size)) return false;
        if(!CollectionUtils.equalsSafe(attachments,that.attachments)) return false;
        
        return true;
    }

    @Override
    public Picture clone() {
        Picture ret = new Picture();
        ret.status = this.status;
        ret.url = this.url;
        ret.urlKey = this.urlKey;
        ret.name = this.name;
        ret.mediaType = this.mediaType;
        // Copies size with its own clone instead of sharing the object.
        if (size != null) ret.size = size.clone();
        if (attachments != null) {
            List<Picture> list = new ArrayList<>();
            // Each attachment is cloned through cloneOf and so copies its own attachments in turn;
            // a null element makes cloneOf throw NullPointerException.
            for (Picture attachment : attachments) list.add(cloneOf(attachment));
            ret.attachments = list;
        }
        return ret;
    }

    public static Picture cloneOf(Picture x) { return x.clone(); }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            // Begins with the media hash, which the parent call also stores in the hashCode field;
            // that stored value is then replaced at the end with the combined picture hash.
            int code = super.hashCode();
            code = code * 41 + ((size!=null)?size.hashCode():0);
            code = code * 41 + ((attachments!=null)?attachments.hashCode():0);
            hashCode = code;
        }
        return hashCode;
    }
}
