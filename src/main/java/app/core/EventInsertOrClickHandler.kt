package app.core

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Base64
import android.view.View
import kotlin.math.min
import meow.world.hello.R
import dramero.world.android.network.datakt.SignUpAvatarData

/**
 * This serves two roles with casts per role. For apply: SqliteStore, TransportEvent, NotifyItem.
 * For onItemClick: the avatar list, AvatarPickerFragment, SignUpAvatarAdapter.
 */
class EventInsertOrClickHandler(
        private val first: Any,
        private val second: Any,
        private val third: Any
) : SqliteStore.Transaction, RecyclerAdapter.OnItemClickListener<Any?> {

    override fun apply(db: SQLiteDatabase): Long? {
        val store = first as SqliteStore
        with(store) {
            val event = second as TransportEvent
            val backendRegistration = third as NotifyItem
            // Drop the event when the database has reached its size limit.
            val isPageSize: Boolean = getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * getDatabase().compileStatement("PRAGMA page_size")
                    .simpleQueryForLong() >= config.maxStorageSize()
            // Used size is page_count × page_size, e.g. 1000 pages of 4096 bytes is 4,096,000.
            // When full, the drop is recorded and -1 returned with nothing written.
            if (isPageSize) {
                recordDroppedEvents(1, DropReason.CACHE_FULL, event.transportName())
                return -1L
            }
            var contextId = findContextId(db, backendRegistration)
            // A context row is inserted only when none is found, with next_request_ms 0. Its new
            // row id is then used.
            if (contextId == null) {
                val contextValues = ContentValues()
                contextValues.put("backend_name", backendRegistration.backendName())
                contextValues.put("priority", PriorityMapper.toValue(backendRegistration.priority()))
                contextValues.put("next_request_ms", 0)
                // Extras are stored as Base64 text. Without extras the column is left unset.
                if (backendRegistration.extras() != null) {
                    contextValues.put("extras", Base64.encodeToString(backendRegistration.extras(), Base64.DEFAULT))
                }
                contextId = db.insert("transport_contexts", null, contextValues)
            }

            // Write the event and (if need be) its payload.
            val maxRequestSize = config.maxBlobSize()
            val payload = event.encodedPayload().bytes
            // A payload up to maxBlobSize bytes is stored in the events row. A larger one leaves
            // an empty array there and goes to event_payloads.
            val inline = payload.size <= maxRequestSize
            val eventValues = ContentValues()
            eventValues.put("context_id", contextId)
            eventValues.put("transport_name", event.transportName())
            eventValues.put("timestamp_ms", event.eventMillis())
            eventValues.put("uptime_ms", event.uptimeMillis())
            eventValues.put("payload_encoding", event.encodedPayload().encoding.name)
            eventValues.put("code", event.code())
            eventValues.put("num_attempts", 0)
            eventValues.put("inline", inline)
            eventValues.put("payload", if (inline) payload else ByteArray(0))
            val eventId = db.insert("events", null, eventValues)

            // If the payload is large then break it into chunks and write each row
            if (!inline) {
                // E.g. 2500 bytes with a 1000-byte limit gives 3 chunks: [0,1000), [1000,2000),
                // [2000,2500).
                val chunkCount = Math.ceil(payload.size / maxRequestSize.toDouble()).toInt()
                for (chunkIndex in 1..chunkCount) {
                    val startIndex: Int = (chunkIndex - 1) * maxRequestSize
                    val endIndex: Int = min(chunkIndex * maxRequestSize, payload.size)
                    val chunk = payload.copyOfRange(startIndex, endIndex)
                    val payloadValues = ContentValues()
                    payloadValues.put("event_id", eventId)
                    // sequence_num is 1-based, matching chunkIndex.
                    payloadValues.put("sequence_num", chunkIndex)
                    payloadValues.put("bytes", chunk)
                    db.insert("event_payloads", null, payloadValues)
                }
            }

            // Write the metadata to event_metadata, if any exists.
            val metadata = event.metadata()
            // There is one row per metadata entry. An empty map writes none.
            for ((metadataKey, metadataValue) in metadata.entries) {
                val metadataContentValues = ContentValues()
                metadataContentValues.put("event_id", eventId)
                metadataContentValues.put("name", metadataKey)
                metadataContentValues.put("value", metadataValue)
                db.insert("event_metadata", null, metadataContentValues)
            }
            // This is the id of the new events row.
            return eventId
        }
    }

    override fun onItemClick(adapter: RecyclerAdapter<Any?, *>, v: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val mList = first as MutableList<SignUpAvatarData>
        val fragment = second as AvatarPickerFragment
        val avatarAdapter = third as SignUpAvatarAdapter
        with(fragment) {
            val signUpAvatarData: SignUpAvatarData = mList[position]
            // Every item but the camera entry only changes the selection. The camera entry opens
            // the picker.
            if (!signUpAvatarData.isCameraData) {
                var isCurrentSelect: Boolean = false
                var i = 0
                val len = mList.size
                // Clicking the already selected item stops early. Otherwise only the clicked
                // position ends up selected.
                while (i < len) {
                    val wrapper = mList[i]
                    if (wrapper.isSelect && position == i) {
                        isCurrentSelect = true
                        break
                    }
                    wrapper.isSelect = i == position
                    i++
                }
                // The list is redrawn and Next enabled only when the selection changed.
                if (!isCurrentSelect) {
                    avatarAdapter.notifyDataSetChanged()
                    binding.nextButton.setButtonEnabled(true)
                }
                return
            }
            AppState.track.trackEventWithParam(
                    "e_meow_upload_avatar",
                    "user_type", "new"
            )
            // 选择
            val selectorStyle = SelectionConfig()
            // 动画
            val selectMainStyle = AnimationConfig()
            selectMainStyle.enterAnim = R.anim.ps_anim_up_in
            selectMainStyle.exitAnim = R.anim.ps_anim_down_out
            selectorStyle.animationStyle = selectMainStyle
            // 导航栏标题
            val titleBarStyle = ToolbarConfig()
            titleBarStyle.backIcon = R.drawable.common_back_icon
            titleBarStyle.backEnabled = true

            selectorStyle.toolbarStyle = titleBarStyle
            // The limit is 12 MB below Android 11 and 30 MB from it on. maxSize × 1024 × 1024
            // gives bytes, e.g. 12 → 12,582,912.
            val maxSize: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) 12 else 30
            PictureSelectorBuilder(MediaParser(this))
                    .setSelectorStyle(selectorStyle)
                    .setSingleSelection()
                    .setImageOnly()
                    .setMaxFileSize(maxSize * 1024L * 1024)
                    .setImageEngine(ImageLoaderImpl())
                    .setItemListener(ItemListener())
                    .setMediaPicker(mediaPicker)
                    .setNativeLoader(NativeLoader())
                    .setConnectionManager(SocketConnectionManager())
                    .setLoadMoreListener(LoadMoreListener())
                    .setPreviewEnabled()
                    .setNameFormatter(StringUtils.instance)
                    .setCameraHidden()
                    .setGifDisabled()
                    .setOriginalHidden()
                    .setCompressEnabled()
                    .setCropDisabled()
                    .setRecyclerAnimationMode()
                    .apply {
                        // spanCount picks how the picker is launched. 1 starts it plainly, 2
                        // reports through PickerCallback, and any other value uses
                        // pickImageLauncher.
                        when (spanCount) {
                            1 -> run {
                                this.start()
                            }
                            2 -> run {
                                this.startWithCallback(PickerCallback(fragment))
                            }
                            else -> {
                                this.startWithLauncher(pickImageLauncher)
                            }
                        }
                    }
        }
    }
}
