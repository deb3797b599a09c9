// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.annotations

/**
 * Names the page that a class builds; PagerManager finds the classes that carry it and opens a page
 * by this name.
 */
@Target(AnnotationTarget.CLASS)
annotation class Page(val name: String, val supportInLocal: Boolean = false)
