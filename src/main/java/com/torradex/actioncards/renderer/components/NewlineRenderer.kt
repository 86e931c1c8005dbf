package com.torradex.actioncards.renderer.components

import e40.u_2
import wb.l_2
import wb.o_2

/**
 * Appends a newline character for each visited [u_2] node.
 */
class NewlineRenderer : l_2.c_2<u_2> {
  /**
   * The visitor must be an o_2; any other visitor throws ClassCastException.
   */
  override fun a(visitor: l_2, node: u_2) {
    (visitor as o_2).c.a('\n')
  }
}
