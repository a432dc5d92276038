/*
 * Another name for Gson's JsonElement; both denote the same type.
 */
package app.model

typealias JsonResponse = com.google.gson.JsonElement
