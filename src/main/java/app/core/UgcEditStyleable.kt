package app.core

import meow.world.hello.R

/** The attributes of ChatBotUGCEditComponent, in the order of the indices it reads them by. */
object UgcEditStyleable {
    @JvmField
    val ATTRS: IntArray = R.styleable.UgcEditComponent
}
