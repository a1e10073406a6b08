/*
 * Media describes a picture, video or audio item, which may carry nested attachments and a cover
 * that are Media too. The conversion methods reshape items between two layouts. In the post
 * layout, the video sits in the first attachment and the top level holds the cover image;
 * toVideoPost builds that layout and parsePostVideo unpacks it back into a video whose cover field
 * is set. equals and hashCode both use all sixteen fields, and both recurse into attachments and
 * cover, so the two stay consistent.
 */
package dramero.world.android.network.datakt

import app.core.CollectionUtils
import java.io.Serializable

data class Media(
    var url: String = "",
    var mediaType: String = "",
    var duration: Float? = null,
    var size: List<Int>? = null,
    var attachments: List<Media>? = null,
    var topics: List<String>? = null,
    var location: String = "",
    var status: LocalMediaStatus? = null,
    var urlKey: String? = null,
    var name: String? = null,
    var audioRead: Boolean? = null,
    var cover: Media? = null,
    var localUrl: String? = "",
    var imgLoadState: LoadState = LoadState.UNKONW,
    var localPath: String = "",
    var cutPositions: Pair<Long, Long>? = null,
) : Serializable {
    /**
     * Tracks the image loading state of the item; UNKONW is the default for new instances.
     */
    enum class LoadState {
        UNKONW, SUCCESS, FAIL, LOADING
    }

    /**
     * Builds a partly deep copy: the size and topics lists are copied, and attachments and cover
     * are cloned recursively. localUrl, imgLoadState, localPath and cutPositions are not copied,
     * so the copy keeps the constructor defaults for those four fields.
     */
    fun clone(): Media {
        val mediaResult = Media()
        mediaResult.url = url
        mediaResult.mediaType = mediaType
        mediaResult.duration = duration
        mediaResult.size = CollectionUtils.mapList(size) { it }
        mediaResult.attachments = CollectionUtils.mapList(attachments) { it.clone() }
        mediaResult.topics = CollectionUtils.mapList(topics) { it }
        mediaResult.location = location
        mediaResult.status = status
        mediaResult.urlKey = urlKey
        mediaResult.name = name
        mediaResult.audioRead = audioRead
        mediaResult.cover = cover?.clone()
        return mediaResult
    }

    /**
     * Gives the image to show for this item: the explicit cover if one is set, otherwise null for
     * audio and this item itself for any other type.
     */
    fun cover(): Media? {
        return cover
            ?: if (isAudio()) {
                null
            } else {
                this
            }
    }

    /**
     * Only urls starting with "http" that lack the suffix are rewritten. For example, "http.../a"
     * becomes "http.../a.mp4?format=max_720xX", while a url that already ends with the suffix, or
     * a local path, is returned unchanged.
     */
    fun formatAspectRatio(): String {
        return if (url.startsWith("http") && !url.endsWith("?format=max_720xX")) {
            val filePath = withExtension()
            "$filePath?format=max_720xX"
        } else {
            url
        }
    }

    /**
     * Works like formatAspectRatio but with the 480x480 suffix, so "http.../a.mp4" becomes
     * "http.../a.mp4?format=480x480".
     */
    fun formatSquare(): String {
        return if (url.startsWith("http") && !url.endsWith("?format=480x480")) {
            val filePath = withExtension()
            "$filePath?format=480x480"
        } else {
            url
        }
    }

    /**
     * Adds ".mp4" only when it is missing, so the extension never appears twice.
     */
    private fun withExtension(): String {
        return if (url.endsWith(".mp4")) {
            url
        } else {
            "$url.mp4"
        }
    }

    /**
     * Combines the same sixteen fields that equals compares, using the factor 31 and 0 for null.
     * Int overflow wraps silently, and any field added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var hashResult = this.url.hashCode()
        hashResult = hashResult * 31 + this.mediaType.hashCode()
        hashResult = hashResult * 31 + (this.duration?.hashCode() ?: 0)
        hashResult = hashResult * 31 + (this.size?.hashCode() ?: 0)
        hashResult = hashResult * 31 + (this.attachments?.hashCode() ?: 0)
        hashResult = hashResult * 31 + (this.topics?.hashCode() ?: 0)
        hashResult = hashResult * 31 + this.location.hashCode()
        hashResult = hashResult * 31 + (this.status?.hashCode() ?: 0)
        hashResult = hashResult * 31 + (this.urlKey?.hashCode() ?: 0)
        hashResult = hashResult * 31 + (this.name?.hashCode() ?: 0)
        hashResult = hashResult * 31 + (this.audioRead?.hashCode() ?: 0)
        hashResult = hashResult * 31 + (this.cover?.hashCode() ?: 0)
        hashResult = hashResult * 31 + (this.localUrl?.hashCode() ?: 0)
        hashResult = hashResult * 31 + this.imgLoadState.hashCode()
        hashResult = hashResult * 31 + this.localPath.hashCode()
        hashResult = hashResult * 31 + (this.cutPositions?.hashCode() ?: 0)
        return hashResult
    }

    /**
     * Checks the first attachment recursively, so an image whose first attachment has a video type
     * counts as a video even though its own mediaType has no "video" in it.
     */
    fun isVideo(): Boolean {
        if (mediaType.contains("video")) {
            return true
        }
        val attachmentList = attachments
        return attachmentList != null && attachmentList.isNotEmpty() && attachmentList[0].isVideo()
    }

    /**
     * Unpacks the post layout. The top level of the new item comes from the first attachment, and
     * the cover is built from this item only when this item is a picture. If this item is not a
     * video, the same instance is returned, not a copy. topics is shared by reference while size
     * is copied.
     */
    fun parsePostVideo(): Media {
        return if (isVideo()) {
            val videoMediaResult = Media()
            val coverResult = Media()
            if (isPicture()) {
                coverResult.duration = duration
                coverResult.mediaType = mediaType
                coverResult.size = CollectionUtils.mapList(size) {
                    it
                }
                coverResult.url = url
                coverResult.name = name
                coverResult.topics = topics
                coverResult.location = location
                videoMediaResult.cover = coverResult
            }
            val attachmentList = attachments
            if (!attachmentList.isNullOrEmpty()) {
                videoMediaResult.duration = attachmentList[0].duration
                videoMediaResult.mediaType = attachmentList[0].mediaType
                videoMediaResult.size = CollectionUtils.mapList(attachmentList[0].size) {
                    it
                }
                videoMediaResult.url = attachmentList[0].url
                videoMediaResult.name = attachmentList[0].name
                videoMediaResult.topics = attachmentList[0].topics
                videoMediaResult.location = attachmentList[0].location
            }
            videoMediaResult
        } else {
            this
        }
    }

    /**
     * Works on a clone, so this item is never changed. The checks run in order, so a mediaType
     * that contains both "image" and "video" ends up as "image/jpeg". Any type that matches
     * nothing also falls back to "image/jpeg".
     */
    fun toPostMedia(): Media {
        return clone().apply {
            when {
                isPicture() -> mediaType = "image/jpeg"
                isVideo() -> mediaType = "video/mp4"
                isAudio() -> mediaType = "audio/mp3"
                else -> mediaType = "image/jpeg"
            }
            if (status == null) {
                status = LocalMediaStatus.normal
            }
        }
    }

    /**
     * Builds the post layout that parsePostVideo reverses. This item's fields become the single
     * attachment, and this item's cover fields become the top level. Inside run, the bare names
     * refer to the cover's own fields. The cover's size list is shared, not copied. Without a
     * cover, the top level keeps its defaults.
     */
    fun toVideoPost(): Media {
        return if (isVideo()) {
            Media().apply {
                this.attachments = mutableListOf(Media().apply {
                    this.duration = this@Media.duration
                    this.mediaType = this@Media.mediaType
                    this.size = CollectionUtils.mapList(this@Media.size) {
                        it
                    }
                    this.url = this@Media.url
                    this.status = this@Media.status
                })
                this@Media.cover?.run {
                    this@apply.name = name
                    this@apply.duration = duration
                    this@apply.mediaType = mediaType
                    this@apply.size = size
                    this@apply.url = url
                    this@apply.status = this@Media.status
                }
                this.cover = null
            }
        } else {
            this
        }
    }

    /**
     * Searches the attachments only one level deep and takes the first one whose type contains
     * "video". isVideo, by contrast, looks only at attachments[0], but does so recursively.
     */
    fun video(): Media? {
        return when {
            mediaType.contains("video") -> this
            else -> attachments?.firstOrNull { it.mediaType.contains("video") }
        }
    }

    fun isAudio(): Boolean {
        return mediaType.contains("audio")
    }

    fun isPicture(): Boolean {
        return mediaType.contains("image")
    }

    // Supported when the duration is unknown or lies within [3000, 180000]
    fun isSupport(): Boolean {
        duration?.toFloat()?.let {
            if (it > 180000 || it < 3000) {
                return false
            }
        }
        return true
    }

    /**
     * Reads size as [width, height], so a list that is missing or too short gives 0.
     */
    fun height(): Int {
        return size?.getOrNull(1) ?: 0
    }

    fun width(): Int {
        return size?.getOrNull(0) ?: 0
    }

    /**
     * Prints attachments and cover through their own toString calls, so nested items are printed
     * in full.
     */
    override fun toString(): String {
        return "Media(url=$url, mediaType=$mediaType, duration=$duration, size=$size, attachments=$attachments, topics=$topics, location=$location, status=$status, urlKey=$urlKey, name=$name, audioRead=$audioRead, cover=$cover, localUrl=$localUrl, imgLoadState=$imgLoadState, localPath=$localPath, cutPositions=$cutPositions)"
    }

    /**
     * Compares the same fields that hashCode uses, and the comparison recurses through attachments
     * and cover.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Media) return false
        if (url != other.url) return false
        if (mediaType != other.mediaType) return false
        // Compared with equals() rather than IEEE float comparison
        if ((duration as Any?) != other.duration) return false
        if (size != other.size) return false
        if (attachments != other.attachments) return false
        if (topics != other.topics) return false
        if (location != other.location) return false
        if (status != other.status) return false
        if (urlKey != other.urlKey) return false
        if (name != other.name) return false
        if (audioRead != other.audioRead) return false
        if (cover != other.cover) return false
        if (localUrl != other.localUrl) return false
        if (imgLoadState != other.imgLoadState) return false
        if (localPath != other.localPath) return false
        if (cutPositions != other.cutPositions) return false
        return true
    }
}
