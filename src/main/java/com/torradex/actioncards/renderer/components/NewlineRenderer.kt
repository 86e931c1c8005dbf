package com.torradex.actioncards.renderer.components

import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.SoftLineBreak

/**
 * Appends a newline character for each visited [SoftLineBreak] node.
 */
class NewlineRenderer : MarkwonVisitor.NodeVisitor<SoftLineBreak> {
  /**
   * Appends to the visitor's own builder.
   */
  override fun visit(visitor: MarkwonVisitor, node: SoftLineBreak) {
    visitor.builder().append('\n')
  }
}
