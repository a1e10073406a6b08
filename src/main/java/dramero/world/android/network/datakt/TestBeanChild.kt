/*
 * Wraps a single id string; toString prints the id in quotes.
 */
package dramero.world.android.network.datakt

data class TestBeanChild(
  val id: String
) {
  override fun toString(): String {
    return "TestBeanChild(id='$id')"
  }
}
