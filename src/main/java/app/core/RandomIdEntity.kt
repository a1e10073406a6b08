/*
 * Request type whose companion holds one random UUID, shared by every instance.
 */
package app.core

import java.util.UUID

class RandomIdEntity protected constructor() : BaseRequest<RandomIdEntity>(null) {

    interface Listener {
    }

    companion object {
        private val id: String = UUID.randomUUID().toString()
    }
}
