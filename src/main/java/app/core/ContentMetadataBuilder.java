/*
 * Mutable builder for a content metadata record with text fields, an image byte array with its
 * type, and several numeric fields. The copy constructor seeds every field from an existing
 * ContentMetadata. setImage then replaces the image only when a rule about image type 3 allows it.
 */
package app.core;

public final class ContentMetadataBuilder {

    public CharSequence title;

    public CharSequence description;

    public CharSequence author;

    public CharSequence source;

    public CharSequence url;

    public byte[] imageBytes;

    public Integer imageType;

    public Integer width;

    public Integer height;

    public Integer duration;

    public Integer count;

    public Integer rating;

    public Integer position;

    public Integer index;

    public Integer level;

    public CharSequence label;

    public CharSequence hint;
    public CharSequence tag;
    public CharSequence extra;
    public CharSequence note;

    public ContentMetadataBuilder() {
    }

    /**
     * Copies field by field. imageBytes keeps the same array as the source, whereas setImage
     * stores a clone.
     */
    public ContentMetadataBuilder(final ContentMetadata contentMetadata) {
        this.title = contentMetadata.title;
        this.description = contentMetadata.description;
        this.author = contentMetadata.author;
        this.source = contentMetadata.source;
        this.url = contentMetadata.url;
        this.imageBytes = contentMetadata.imageBytes;
        this.imageType = contentMetadata.imageType;
        this.width = contentMetadata.width;
        this.height = contentMetadata.height;
        this.duration = contentMetadata.duration;
        this.count = contentMetadata.count;
        this.rating = contentMetadata.rating;
        this.position = contentMetadata.position;
        this.index = contentMetadata.index;
        this.level = contentMetadata.level;
        this.label = contentMetadata.label;
        this.hint = contentMetadata.hint;
        this.tag = contentMetadata.tag;
        this.extra = contentMetadata.extra;
        this.note = contentMetadata.note;
    }

    public final ContentMetadataBuilder setImage(final byte[] data, final int type) {
        // Replaces the image when none is held, when the new type is 3, or when the held type is
        // not 3. With imageType 3 already set, setImage(b, 1) keeps the old bytes and setImage(b,
        // 3) replaces them. A null data array throws when it is cloned.
        if ((imageBytes == null || StringFormatter.areEqual(type, Integer.valueOf(3))) || !StringFormatter.areEqual(imageType, Integer.valueOf(3))) {
            this.imageBytes = data.clone();
            this.imageType = type;
        }
        return this;
    }
}
