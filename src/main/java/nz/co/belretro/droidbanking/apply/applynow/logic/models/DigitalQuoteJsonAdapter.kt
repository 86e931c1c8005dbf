package nz.co.belretro.droidbanking.apply.applynow.logic.models

import androidx.compose.runtime.internal.StabilityInferred
import ic.AccountsHostFragmentBinding
import jb.d0_2
import jb.h0_2
import jb.u_2
import jb.z_2
import com.squareup.moshi.internal.Util
@StabilityInferred(parameters = 0)
class DigitalQuoteJsonAdapter(
  moshi: h0_2
) : u_2<DigitalQuote>() {
  private val options: z_2.a_2 = z_2.a_2.a("customerNumber",
      "customerRelationshipType", "product")

  private val customerNumberAdapter: u_2<Int> =
      moshi.c(Int::class.javaPrimitiveType!!, AccountsHostFragmentBinding.n, "customerNumber")

  private val customerRelationshipTypeAdapter: u_2<DigitalQuote.CustomerRelationshipType> =
      moshi.c(DigitalQuote.CustomerRelationshipType::class.java, AccountsHostFragmentBinding.n, "customerRelationshipType")

  private val productAdapter: u_2<DigitalQuote.Product> =
      moshi.c(DigitalQuote.Product::class.java, AccountsHostFragmentBinding.n, "product")

  /**
   * Capacity 34 is the exact length of "GeneratedJsonAdapter(DigitalQuote)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DigitalQuote").append(')') }

  override fun b(reader: z_2): DigitalQuote {
    // Locals start null so a key never seen can be told apart after the loop.
    var customerNumber: Int? = null
    var customerRelationshipType: DigitalQuote.CustomerRelationshipType? = null
    var product: DigitalQuote.Product? = null

    reader.b()
    while (reader.g()) {
      // Branches 0 to 2 follow the order of names in options; change both together.
      when (reader.I(options)) {
        // A key present with a null value throws here; a repeated key keeps its last value.
        0 -> customerNumber = customerNumberAdapter.b(reader) ?: throw Util.unexpectedNull("customerNumber",
            "customerNumber", reader)
        1 -> customerRelationshipType =
            customerRelationshipTypeAdapter.b(reader) ?: throw Util.unexpectedNull("customerRelationshipType",
                "customerRelationshipType", reader)
        2 -> product = productAdapter.b(reader) ?: throw Util.unexpectedNull("product", "product", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.M()
          reader.O()
        }
      }
    }
    reader.f()
    // Any of the three still null means its key was absent, which also throws.
    return DigitalQuote(
        customerNumber = customerNumber ?: throw Util.missingProperty("customerNumber", "customerNumber", reader),
        customerRelationshipType = customerRelationshipType ?: throw Util.missingProperty("customerRelationshipType", "customerRelationshipType", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader)
    )
  }

  override fun f(writer: d0_2, value: DigitalQuote?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are always written, in the same order as options.
    writer.b()
    writer.h("customerNumber")
    customerNumberAdapter.f(writer, value.customerNumber)
    writer.h("customerRelationshipType")
    customerRelationshipTypeAdapter.f(writer, value.customerRelationshipType)
    writer.h("product")
    productAdapter.f(writer, value.product)
    writer.g()
  }
}
