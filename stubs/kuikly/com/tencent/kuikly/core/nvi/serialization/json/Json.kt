// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code):
// the JSON types are org.json's.
package com.tencent.kuikly.core.nvi.serialization.json

typealias JSONObject = org.json.JSONObject
typealias JSONArray = org.json.JSONArray
