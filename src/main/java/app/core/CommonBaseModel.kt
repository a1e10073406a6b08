/*
 * Declares an abstract base that combines BaseComponent with the Tagged interface.
 */
package app.core

abstract class CommonBaseModel : BaseComponent(), Tagged
