package com.torradex.actioncards.renderer.components

import e40.c_2
import e40.r_2
import wb.l_2
import wb.o_2

class BreakRenderer : l_2.a_2 {
  /**
   * Always breaks on entry; the break in b depends on the linked node.
   */
  override fun a(visitor: l_2, node: r_2) {
    (visitor as o_2).c()
  }

  override fun b(visitor: l_2, node: r_2) {
    // Only breaks again when the node's linked node is a c_2
    val e = node.e
    if (e != null && e is c_2) {
      (visitor as o_2).c()
    }
  }
}
