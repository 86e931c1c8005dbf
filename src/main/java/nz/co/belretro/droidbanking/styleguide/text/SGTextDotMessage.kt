/*
 * Provides the icon-and-text row behind the message views: subclasses call inflateLayout outside
 * edit mode and style the binding, while edit mode inflates a preview layout instead; the text
 * setters need inflateLayout to have run.
 */
package nz.co.belretro.droidbanking.styleguide.text

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import nz.co.belretro.droidbanking.R
import app.databinding5.ImageTextBinding

/**
 * An abstract message class shared by the error and info messages
 */
internal abstract class SGTextDotMessage : LinearLayout {
    lateinit var binding: ImageTextBinding
    constructor(context: Context) : super(context) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.sg_text_dot_message, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.sg_text_dot_message, this)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.sg_text_dot_message, this)
        }
    }

    /**
     * Links in HTML-set text become tappable through the link movement method.
     */
    fun inflateLayout() {
        binding = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)
        binding.labelText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
        // setGravity may run from the LinearLayout constructor before binding is assigned; gravity
        // set then does not reach the label.
        if (::binding.isInitialized) {
            binding.labelText.gravity = gravity
        }
    }

    fun setMessageText(message: String?) {
        // Null or empty text is set as is, clearing the label; anything else is parsed as HTML.
        if (message == null || message.isEmpty()) {
            binding.labelText.setText(message)
        } else {
            val messageSpanned = Html.fromHtml(message)
            binding.labelText.text = messageSpanned
        }
    }

    fun setTextColour(@ColorRes colourId: Int) {
        binding.labelText.setTextColourResource(colourId)
    }

    fun setTextSize(@DimenRes sizeId: Int) {
        // The dimension is truncated to whole pixels and applied as px, so 13.5dp at density 1.5
        // gives 20.25 and is set as 20px.
        binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(sizeId).toFloat())
    }

}
