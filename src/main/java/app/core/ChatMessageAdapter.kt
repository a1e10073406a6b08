/*
 * Shows a chat transcript in a RecyclerView by mapping each ConsumeInfo in items to one of five
 * row views by its runtime class. getItemViewType picks a type code, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder gives each row callback objects built around this
 * adapter before calling onBindListener. addItem clears enabled on the previous last item before
 * appending, and binding an enabled plot or right-hand row runs its callback at once. The
 * user-card listeners read onUserCardClick at click time, so it may be set after the holders
 * exist.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.ConsumeStatus
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemAudioView
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemImageView
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemTextView
import dramero.world.android.viewmodel.chat.adapter.ChatPlotItemView
import dramero.world.android.viewmodel.chat.adapter.ChatRightItemView

class ChatMessageAdapter(
    var scrollObservable: MutableState<Boolean>,
    var keepAnimObservable: MutableState<Long>,
    var roleId: String,
    var playId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * These are the type codes. SceneMessage rows use 0, which has no named field, and typeRightText
   * is the fallback for every other item.
   */
  val typeImage: Int = 1
  val typeAudio: Int = 2
  val typeRightText: Int = 3
  val typePlot: Int = 4
  /**
   * This is the backing list, read by position in every adapter callback. Changes made to it
   * outside addItem need their own notify call.
   */
  val items: ArrayList<ConsumeInfo> = ArrayList()
  var onBindListener: ((Int) -> Unit)? = null
  var onPlotChoice: ((String, String, String) -> Unit)? = null
  var onNodeAction: ((String, String, String, String, Int) -> Unit)? = null
  var onUserCardClick: (() -> Unit)? = null
  var onPlotAction: ((String, String, String, Int, String, PlotNodeType) -> Unit)? = null
  var onStringSelected: ((String) -> Unit)? = null
  /**
   * Appends one row. For example, with three items, items[2].enabled becomes false and the new
   * item at index 3 takes isActive.
   */
  fun addItem(data: ConsumeInfo, isActive: Boolean) {
    if (items.count() > 0) {
      items[items.count() - 1].enabled = false
    }
    data.enabled = isActive
    items.add(data)
    notifyItemInserted(items.size - 1)
  }
  fun refreshItem(index: Int, updateConsumeType: Boolean) {
    // Both guards drop the call silently, so -1 or any index outside 0 until items.size leaves the
    // list and views unchanged.
    if (index == -1) {
      return
    }
    if (index < 0 || index >= items.size) {
      return
    }
    if (updateConsumeType) {
      val item = items[index]
      // Copies sceneToken into actualConsumeType before the rebind, so the row is redrawn with the
      // new value.
      item.actualConsumeType = item.sceneToken
    }
    notifyItemChanged(index)
  }
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Each branch compares viewType with a code from getItemViewType. The image, audio and plot
    // branches return directly, while the text and fallback branches give the holder as the
    // expression value.
    return viewType.takeIf { it == 0 }?.let {
      val view =
          LayoutInflater.from(parent.context)
              .inflate(R.layout.chat_left_item_text_view, parent, false)
      TextViewHolder(view as ChatLeftItemTextView)
    }
        ?: viewType.takeIf { it == typeImage }?.let {
          val view =
              LayoutInflater.from(parent.context)
                  .inflate(R.layout.chat_left_item_image_view, parent, false)
          return ImageViewHolder(view as ChatLeftItemImageView)
        }
        ?: viewType.takeIf { it == typeAudio }?.let {
          val view =
              LayoutInflater.from(parent.context)
                  .inflate(R.layout.chat_left_item_audio_view, parent, false)
          return AudioViewHolder(view as ChatLeftItemAudioView)
        }
        ?: viewType.takeIf { it == typePlot }?.let {
          val view =
              LayoutInflater.from(parent.context)
                  .inflate(R.layout.chat_plot_item_view, parent, false)
          return PlotViewHolder(view as ChatPlotItemView)
        }
        ?: let {
          val view =
              LayoutInflater.from(parent.context)
                  .inflate(R.layout.chat_right_item_view, parent, false)
          RightViewHolder(view as ChatRightItemView)
        }
  }
  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    // The checks run in order, so an item matching several classes takes the first. For example, a
    // PlotNode gives typePlot, and an item of none of these classes gives typeRightText.
    return item.takeIf { it is SceneMessage }?.let { 0 }
        ?: item.takeIf { it is CharacterCardItem }?.let { typeImage }
        ?: item.takeIf { it is ChatAudioMessage }?.let { typeAudio }
        ?: item.takeIf { it is PlotNode }?.let { typePlot } ?: typeRightText
  }
  override fun getItemCount(): Int {
    return items.size
  }
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    onBindHolder(holder, position)
    // Runs after the holder is filled and receives the bound position.
    onBindListener?.invoke(position)
  }
  private fun onBindHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is TextViewHolder) {
      // Each branch casts items[position] to the class that getItemViewType mapped to this holder.
      // The casts hold only while both methods keep the same mapping.
      val item = items[position] as SceneMessage
      val textView = holder.textView
      val stateReset = PlotResetAction(item, this)
      val stateSubmit = EnableSubmitCallback(this)
      val remainingTime = ProfileLongCallback(this)
      textView.data = item
      textView.remainingTimeListener = remainingTime
      textView.onAvatarClickListener = stateReset
      textView.onGroupClickListener = stateSubmit
      item.updateElapsedTimes()
      // updatedAt is stamped with the wall clock only on the first bind, so rebinding does not
      // reset it.
      item.takeIf { it.updatedAt == 0L }?.let { it.updatedAt = System.currentTimeMillis() }
      // Unlocked items fire the remaining-time callback with 0 right away.
      if (!item.locked) {
        remainingTime(0L)
      }
      val binding = textView.binding as ChatLeftTextBinding
      binding.group.startRendering(item, stateReset, stateSubmit)
      val apiClient = MeowApplication.apiClient
      apiClient.loadImage(binding.avatar, item.avatarUrl, null)
    } else if (holder is ImageViewHolder) {
      val item = items[position] as CharacterCardItem
      val imageView = holder.imageView
      val freeStateAction = FreeStateAction(item, this)
      val paymentCallback = ForwardTextFunction(this)
      val tokenCallback = ConsumeTokenCallback(this, item)
      imageView.data = item
      imageView.revealCallback = freeStateAction
      imageView.showBigImageListener = paymentCallback
      imageView.adRevealCallback = tokenCallback
      // Runs the view's pendingTask on every bind, after its data and callbacks are set.
      imageView.pendingTask.run()
    } else if (holder is AudioViewHolder) {
      val item = items[position] as ChatAudioMessage
      val audioView = holder.audioView
      val messageId = this.playId
      val traceInfo = this.roleId
      val callbackOne = FreeUseCallback(item, this)
      val callbackTwo = ProfileLongCallback(this)
      val callbackThree = UnlockSceneCallback(this, item)
      audioView.item = item
      audioView.message = messageId
      audioView.messageType = traceInfo
      audioView.onPlayEndListener = callbackOne
      audioView.remainingTimeListener = callbackTwo
      audioView.consumeTypeListener = callbackThree
      item.updateRenderTime()
      // startTimeMillis is set only while it is still 0, so the first bind fixes it.
      item.timing.takeIf { it.startTimeMillis == 0L }?.let {
        it.startTimeMillis = System.currentTimeMillis()
      }
      audioView.render()
    } else if (holder is PlotViewHolder) {
      val item = items[position] as PlotNode
      val plotView = holder.plotView
      item.let {
        val callbackOne = FreeTrialCallback(it, this)
        val callbackTwo = ConsumeTypeHandler(this, it)
        plotView.onActionClick = callbackTwo
        plotView.item = it
        val imageUrl = it.background
        val pb = plotView.binding as ChatPlotItemViewBinding
        val imageView = pb.bgView
        MeowApplication.apiClient.loadImage(imageView, imageUrl ?: "", null)
        pb.title.text = it.title
        pb.desc.text = it.description
        val value = it.consumeStatus
        // Ended plots show the repeat label on the free button when lockCoin is 0; otherwise they
        // show it on the diamond button with the coin count. For example, lockCoin 30 hides
        // freeButton and shows 30. Other statuses show only the continue button.
        if (ConsumeStatus.END.value == value) {
          pb.freeButton.setVisible(it.lockCoin == 0L)
          pb.diamondUnlockScene.setVisible(it.lockCoin != 0L)
          pb.freeButton.text =
              AppContext.context.getString(R.string.DRAMERO_PLOT_ITEM_BTN_REPEAT)
          pb.diamondUnlockText.text =
              AppContext.context.getString(R.string.DRAMERO_PLOT_ITEM_BTN_REPEAT)
          pb.diamondCount.text = it.lockCoin.toString()
        } else {
          pb.freeButton.setVisible(true)
          pb.diamondUnlockScene.setVisible(false)
          pb.freeButton.text =
              AppContext.context.getString(R.string.DRAMERO_PLOT_CARD_BTN_CONTINUE)
        }

        // Only an enabled plot row runs its FreeTrialCallback while binding, and each rebind runs
        // it again.
        if (it.enabled) {
          callbackOne()
        }
        // Falls back to image when the view's item or its type name is null, and the page view is
        // tracked on every bind.
        val plotType = plotView.item?.plotTypeName() ?: "image"
        AppState.track.trackPageView("e_date_card_pop", hashMapOf("date_type" to plotType))
      }
    } else if (holder is RightViewHolder) {
      val item = items[position] as SceneTokenMessage
      // Rows with an empty description are left untouched, and their StateResetAction is not run
      // even when enabled.
      if (item.description.isNotEmpty()) {
        val rightView = holder.rightView
        val resetStateFunction = StateResetAction(item, this)
        (rightView.binding as ChatRightItemBinding).text.text = item.description
        if (item.enabled) {
          resetStateFunction()
        }
      }
    }
  }
  /**
   * The three left-hand holders forward the view's user-card click to onUserCardClick.
   */
  inner class AudioViewHolder(view: ChatLeftItemAudioView) : RecyclerView.ViewHolder(view) {
    var audioView: ChatLeftItemAudioView = view
    init {
      view.setShowUserCardListener { onUserCardClick?.invoke() }
    }
  }
  inner class ImageViewHolder(view: ChatLeftItemImageView) : RecyclerView.ViewHolder(view) {
    var imageView: ChatLeftItemImageView = view
    init {
      view.setShowUserCardListener { onUserCardClick?.invoke() }
    }
  }

  inner class TextViewHolder(view: ChatLeftItemTextView) : RecyclerView.ViewHolder(view) {
    var textView: ChatLeftItemTextView = view
    init {
      view.setShowUserCardListener { onUserCardClick?.invoke() }
    }
  }

  inner class PlotViewHolder(view: ChatPlotItemView) : RecyclerView.ViewHolder(view) {
    var plotView: ChatPlotItemView = view
  }
  inner class RightViewHolder(view: ChatRightItemView) : RecyclerView.ViewHolder(view) {
    var rightView: ChatRightItemView = view
  }
}
