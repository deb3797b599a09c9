/*
 * Adds named colors to Color's companion as extension properties; each is a getter, so every
 * access builds a new Color from its hex literal instead of sharing one instance.
 */
package com.weldemex.zhixiangkk.extension

import com.tencent.kuikly.core.base.Color

val Color.Companion.WHITE_EE get() = Color(0xEE4E5969)

val Color.Companion.BUTTON_NORMAL get() = Color(0xFF4E5969)

val Color.Companion.BUTTON_PRESSED get() = Color(0xFF3DCD7F)

val Color.Companion.COLOR_F6F6F6 get() = Color(0xFFF6F6F6)

val Color.Companion.COLOR_333333 get() = Color(0xFF333333)

val Color.Companion.COLOR_999999 get() = Color(0xFF999999)

val Color.Companion.COLOR_E1E1E1 get() = Color(0xFFE1E1E1)

val Color.Companion.PRIMARY_COLOR get() = Color(0xFF03C777)
