// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.base.attr

/**
 * An image among the app's assets: src/main/assets/common/, or the folder of the page that shows it.
 */
class ImageUri private constructor(private val folder: String?, private val fileName: String) {
    fun path(pageName: String) = "src/main/assets/${folder ?: pageName}/$fileName"

    companion object {
        fun commonAssets(fileName: String) = ImageUri("common", fileName)

        fun pageAssets(fileName: String) = ImageUri(null, fileName)
    }
}
