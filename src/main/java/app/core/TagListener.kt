package app.core

import com.facebook.GraphRequest

/** A stream told which request the bytes written next belong to (null: none). */
interface TagListener {
    fun setListener(lk: GraphRequest?)
}
