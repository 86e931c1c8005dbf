package com.torradex.actioncards.renderer.components

import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Block
import org.commonmark.node.Node

class BreakRenderer : MarkwonVisitor.BlockHandler {
  /**
   * Always breaks on entry; the break in blockEnd depends on the next node.
   */
  override fun blockStart(visitor: MarkwonVisitor, node: Node) {
    visitor.ensureNewLine()
  }

  override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
    // Only breaks again when the node's next node is a Block
    val e = node.next
    if (e != null && e is Block) {
      visitor.ensureNewLine()
    }
  }
}
