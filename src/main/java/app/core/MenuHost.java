/*
 * Combines MenuBase with Android's SubMenu contract under one type.
 */
package app.core;

import android.view.SubMenu;

public interface MenuHost extends MenuBase, SubMenu {
}
