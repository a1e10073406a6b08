/*
 * Callback that, for labelId 0, fills the chat screen's three input views from a scene node
 * bundle. For any other labelId, it forwards the bundle to ctx invoked as a function. Each of the
 * first three infos gives one input view its text and one visible cost tag: free, diamond or ad.
 * Slots beyond the infos are hidden. A null bundle does nothing. After a non-null bundle, a
 * follow-up action is posted through AnimTimerUtil.
 */
package app.core

import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.chat.ChatInputView

class SceneInfoCallback(val labelId: Int, val ctx: Any) : ResultCallback8 {
    override fun accept(bundle: Any?) {
        when (labelId) { 
        0 -> {
                    // Casting to the nullable type lets a null bundle through and smart-casts it
                    // for the code below. Any other type throws.
                    bundle as SceneNodeBundle?
                    val act = (ctx as ChatAct)
                    if (bundle != null) {
                        val sceneToken = bundle.sceneToken
                        // The scroll view is shown for every non-null bundle, even one with no
                        // infos.
                        ViewHelper.setVisibleOrInvisible(act.binding.scrollView, true)
                        // With empty infos, the input views, tab layout and toggle state are left
                        // as they were.
                        if (bundle.infos.isNotEmpty()) {
                            val infosSize = bundle.infos.size
                            var i = 0
                            // Exactly three slots are visited, so act.inputViews needs at least
                            // three entries. With two infos, slots 0 and 1 are filled and slot 2
                            // is hidden. A fourth info is ignored.
                            while (i < 3) {
                                if (i < infosSize) {
                                    val info = bundle.infos[i]
                                    val inputView = act.inputViews[i] as ChatInputView
                                    inputView.chatId = sceneToken
                                    inputView.nodeInfo = info
                                    inputView.binding.text.setText(info.desc)
                                    // Diamond cost shows the diamond tag and count unless data
                                    // reports the actual consume type as free. Without data, the
                                    // diamond tag shows.
                                    if ("diamonds" == info.consume.type) {
                                        if (info.consume.data != null) {
                                            if ("free" != info.consume.data.actualConsumeType) {
                                                ViewHelper.setVisible(inputView.binding.freeTag, false)
                                                ViewHelper.setVisible(inputView.binding.diamondTag, true)
                                                ViewHelper.setVisible(inputView.binding.adTag, false)
                                                inputView.binding.diamondCount.setText(info.consume.diamonds.toString())
                                            } else {
                                                ViewHelper.setVisible(inputView.binding.freeTag, true)
                                                ViewHelper.setVisible(inputView.binding.diamondTag, false)
                                                ViewHelper.setVisible(inputView.binding.adTag, false)
                                            }
                                        } else {
                                            ViewHelper.setVisible(inputView.binding.freeTag, false)
                                            ViewHelper.setVisible(inputView.binding.adTag, false)
                                            ViewHelper.setVisible(inputView.binding.diamondTag, true)
                                            inputView.binding.diamondCount.setText(info.consume.diamonds.toString())
                                        }
                                    } else if ("ad" == info.consume.type) {
                                        if (info.consume.data != null) {
                                            if ("free" != info.consume.data.actualConsumeType) {
                                                ViewHelper.setVisible(inputView.binding.adTag, true)
                                                ViewHelper.setVisible(inputView.binding.freeTag, false)
                                                ViewHelper.setVisible(inputView.binding.diamondTag, false)
                                            } else {
                                                ViewHelper.setVisible(inputView.binding.freeTag, true)
                                                ViewHelper.setVisible(inputView.binding.adTag, false)
                                                ViewHelper.setVisible(inputView.binding.diamondTag, false)
                                            }
                                        } else {
                                            ViewHelper.setVisible(inputView.binding.freeTag, false)
                                            ViewHelper.setVisible(inputView.binding.diamondTag, false)
                                            ViewHelper.setVisible(inputView.binding.adTag, true)
                                            inputView.binding.diamondCount.setText(info.consume.diamonds.toString())
                                        }
                                    } else {
                                        // Any other consume type shows only the free tag.
                                        ViewHelper.setVisible(inputView.binding.freeTag, true)
                                        ViewHelper.setVisible(inputView.binding.diamondTag, false)
                                        ViewHelper.setVisible(inputView.binding.adTag, false)
                                    }
                                    ViewHelper.setVisible(inputView, true)
                                } else {
                                    ViewHelper.setVisible(act.inputViews[i], false)
                                }
                                i++
                            }
                            // The tab layout is only ever shown here, never hidden, and only when
                            // botChangeFlag is false and the screen type is chatBotPlay.
                            val hasChangedValue = act.botChangeFlag.get()
                            if (!hasChangedValue  && act.type == "chatBotPlay") {
                                ViewHelper.setVisible(act.binding.tabLayout, true)
                            }
                            act.viewModel.toggleState.update(true)
                        }
                        // Posted for every non-null bundle, after any slot updates.
                        AnimTimerUtil.post(Runnable { ActionCallback4(act, 1).call() })
                    }
                    return
                }

        else -> {
                (ctx as Function1<Any?, Unit>).invoke(bundle)
            }

        }
    }



}
