/*
 * Maps each of the two states to a string, and that string is a var, so it can be reassigned.
 */
package dramero.world.android.network.datakt

enum class AuthStatus(var value: String) {
  /**
   * 已清空头像昵称简介
   */
  DEFAULT("default"),

  /**
   * 用户头像昵称简介待填写审核
   */
  TO_FILL("toFill");
}
