// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code):
// attributes are kept under their keys for a host to read; nothing lays them out.
package com.tencent.kuikly.core.base

import com.tencent.kuikly.core.base.event.Event
import kotlin.math.roundToLong

data class Color(val value: Long) {
    constructor(red: Int, green: Int, blue: Int, alpha: Float) :
        this(((alpha * 255).roundToLong() shl 24) or (red.toLong() shl 16) or (green.toLong() shl 8) or blue.toLong())

    override fun toString() = "#%08X".format(value)

    companion object {
        val BLACK = Color(0xFF000000)
        val WHITE = Color(0xFFFFFFFF)
        val RED = Color(0xFFFF0000)
        val TRANSPARENT = Color(0L)
    }
}

data class Skew(val horizontal: Float, val vertical: Float)

open class Attr {
    lateinit var view: DeclarativeBaseView<*, *>

    /** Each attribute set so far, by its key. */
    val values = LinkedHashMap<String, Any?>()

    fun with(key: String, value: Any?) {
        values[key] = value
    }

    fun width(width: Float) = with("width", width)
    fun height(height: Float) = with("height", height)
    fun size(width: Float, height: Float) {
        width(width)
        height(height)
    }
    fun flex(flex: Float) = with("flex", flex)
    fun margin(top: Float, left: Float, bottom: Float, right: Float) = with("margin", listOf(top, left, bottom, right))
    fun marginTop(top: Float) = with("marginTop", top)
    fun marginLeft(left: Float) = with("marginLeft", left)
    fun marginRight(right: Float) = with("marginRight", right)
    fun padding(all: Float) = padding(all, all, all, all)
    fun padding(top: Float, left: Float, bottom: Float, right: Float) = with("padding", listOf(top, left, bottom, right))
    fun absolutePosition(top: Float = Float.NaN, left: Float = Float.NaN, bottom: Float = Float.NaN, right: Float = Float.NaN) =
        with("absolutePosition", listOf(top, left, bottom, right))
    fun backgroundColor(color: Color) = with("backgroundColor", color)
    fun borderRadius(radius: Float) = with("borderRadius", radius)
    fun transform(skew: Skew) = with("transform", skew)
    fun turboDisplayAutoUpdateEnable(enable: Boolean) = with("turboDisplayAutoUpdateEnable", enable)
    fun flexDirectionRow() = with("flexDirection", "row")
    fun flexDirectionColumn() = with("flexDirection", "column")
    fun flexWrapNoWrap() = with("flexWrap", "nowrap")
    fun alignSelfCenter() = with("alignSelf", "center")
    fun alignItemsCenter() = with("alignItems", "center")
    fun alignItemsFlexStart() = with("alignItems", "flex-start")
    fun justifyContentFlexStart() = with("justifyContent", "flex-start")
    fun justifyContentSpaceBetween() = with("justifyContent", "space-between")
    fun justifyContentSpaceAround() = with("justifyContent", "space-around")
    fun justifyContentSpaceEvenly() = with("justifyContent", "space-evenly")
    fun allCenter() {
        alignItemsCenter()
        with("justifyContent", "center")
    }
}

/**
 * ComposeAttr adds nothing to Attr in this stub, unlike Kuikly's, which extends the container
 * attributes.
 */
open class ComposeAttr : Attr()

open class ComposeEvent : Event()
