/*
 * Holds scene node infos together with a scene token. consumeType reads and writes sceneToken, so
 * setting either one changes both.
 */
package app.core

import dramero.world.android.network.datakt.SceneNodeInfo

class SceneNodeBundle(var infos: MutableList<SceneNodeInfo>, override var sceneToken: String) : ConsumeInfo() {

    constructor() : this(ArrayList(), "")

    override var consumeType: String
        get() {
            return sceneToken
        }
        set(value) {
            sceneToken = value
        }
}
