/*
 * Keeps the seven task business type values in a fixed order in a shared companion list.
 * Constructing an instance only touches TaskRepository.instance and the holders.
 */
package app.core

import dramero.world.android.network.datakt.TaskBizType

class TaskTypeList {
    init {
        // Ensures the task repository is initialised and creates the three data holders.
        TaskRepository.instance
        DataHolder<Any?>()
        DataHolder<Any?>()
        DataHolder<Any?>()
    }

    companion object {
        /**
         * The list is exposed to Java as a static field. It is mutable and shared by all callers.
         */
        @JvmField
        val taskTypes: MutableList<String> = ArrayList<String>().apply {
            add(TaskBizType.TYPE_UPLOAD_PHOTO.value)
            add(TaskBizType.TYPE_ABOUT_ME.value)
            add(TaskBizType.TYPE_DAILY.value)
            add(TaskBizType.TYPE_SWIPE_CARD.value)
            add(TaskBizType.TYPE_MATCH_PEOPLE.value)
            add(TaskBizType.TYPE_CHAT_WITH_PEOPLE.value)
            add(TaskBizType.TYPE_UPLOAD_PROFILE_VIDEO.value)
        }
    }
}
