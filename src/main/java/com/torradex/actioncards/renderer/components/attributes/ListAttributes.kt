/*
 * Builds a list component's items from the child nodes, each child's text passed through
 * replaceVariables with the runtime variables. The list type is read from the parent node.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

import app.coroutines2.replaceVariables

import java.util.ArrayList

@Keep
class ListAttributes(attributes: ComponentAttributes) {
    val listItems: ArrayList<ListItem> = arrayListOf()
    val listType: String

    inner class ListItem(val text: String)

    init {
        attributes.node.children.forEach {
            // A child with no text attribute becomes an empty string.
            var text = it.attributes["text"] as String? ?: ""

            text = replaceVariables(text, attributes.runtimeVariables)

            listItems.add(ListItem(text = text))
        }

        /**
         * A missing type falls back to "bullet".
         */
        listType = attributes.node.attributes["type"] as String? ?: "bullet"
    }
}
