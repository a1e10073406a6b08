/*
 * Pairs a required TestBeanChild with an optional bot_id, which defaults to null.
 */
package dramero.world.android.network.datakt

data class TestBean(
  val character: TestBeanChild, val bot_id: String? = null
)
