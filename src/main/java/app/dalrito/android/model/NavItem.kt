/*
 * Navigation entry with integer text and icon values and an active flag.
 */
package app.dalrito.android.model

data class NavItem(val text: Int = 0, val icon: Int = 0, var isActive: Boolean = false)
