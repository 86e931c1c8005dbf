/*
 * Builds a row of single-character text fields, one per fieldCount, and keeps them in step with a
 * SeparatedTextState model. setFormModel unhooks the old model, rebuilds the fields through
 * initViews, registers five property callbacks and then loads text, filters, hints, error and
 * input type from the model. Each field's watcher writes the joined text and that field's entry
 * back into the model and, once a character is typed, posts a move to the next field; the delete
 * key walks back. Children's view state and the focused field travel in a custom SavedState, and
 * detaching unhooks the model and all listeners.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.databinding5.ErrorMessageBinding
import kotlin.math.min
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.text.CustomTypefaceSpan
import nz.co.belretro.droidbanking.R.styleable as Styleables

@SuppressLint("Recycle")
class SGCellFormSeparatedText : LinearLayout {
  /**
   * True only while setFormModel copies model.items into the fields; each watcher then returns at
   * once, so no focus move is posted and the model is not written back.
   */
  var restoringText = false
  private lateinit var binding: ErrorMessageBinding
  /**
   * Null until setFormModel runs and again after detaching; every read uses safe calls, and a null
   * model counts as not enabled, which selects the non-DN colours and layout.
   */
  @JvmField var formModel: SeparatedTextState? = null
  /**
   * Number of fields initViews builds; it comes from the XML attribute in the constructors or from
   * model.maxLength in setFormModel, and it is the divisor in onMeasure.
   */
  var fieldCount: Int = 0
  internal val editTexts: MutableList<AppCompatEditText> = mutableListOf()
  /**
   * Each watcher sits at the same index as its field, so onDetachedFromWindow can remove them in
   * pairs.
   */
  private val textWatchers: MutableList<TextWatcher> = mutableListOf()
  /**
   * Index of the field to refocus on attach, taken from SavedState; -1 means none.
   */
  private var focusedIndex = -1
  /**
   * These callbacks are registered on the matching model properties in setFormModel and removed
   * from the old model there and in onDetachedFromWindow.
   */
  private val filtersCallback = FiltersCallback(this)
  private val inputTypeCallback = InputTypeCallback(this)
  private val hintsCallback = HintTextCallback(this)
  private val textCallback = TextCallback(this)
  private val errorCallback = ErrorTextCallback(this)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initViews(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs,
      defStyle ) {
    initViews(context, attrs)
  }

  /**
   * Enabled true picks the DN primary colour; false or a null model falls back to SG_Blue.
   */
  private fun setTextColor(text: AppCompatEditText) {
    val textColor = when (formModel?.enabled?.get()) {
      true -> R.color.SG_DN_TextColor_Primary
      else -> R.color.SG_Blue
    }
    text.setTextColor(
        ContextCompat.getColor(context,
            textColor))
  }

  /**
   * Tints each field's background drawable; a null list clears the tint.
   */
  private fun setUnderlineColour(list : ColorStateList?) {
    for (editText in editTexts) {
      DrawableCompat.setTintList(editText.background, list)
    }
  }

  /**
   * Clearing fires every watcher, so the model's text and items are emptied too; empty text posts
   * no focus move, and focus then goes to the first field.
   */
  fun clearText() {
    editTexts.forEach {
      it.setText("")
    }
    editTexts[0].requestFocus()
  }

  /** Focuses the first empty field, or the last one when all are filled. */
  fun requestInputFocus() {
    (editTexts.firstOrNull { it.text.isNullOrEmpty() } ?: editTexts.lastOrNull())?.requestFocus()
  }

  /**
   * Restores the normal look: enabled picks the DN underline and hint colours, otherwise the plain
   * ones, and the error message is emptied and hidden.
   */
  private fun resetErrorState() {
    setUnderlineColour(if(formModel?.enabled?.get() == true) ContextCompat.getColorStateList(
        context, R.color.sg_cell_form_separated_underline_color_dn)
    else ContextCompat.getColorStateList(context, R.color.sg_cell_form_separated_underline_color))
    editTexts.forEach {
      it.setHintTextColor(ContextCompat.getColor(context,
          if (formModel?.enabled?.get() == true) R.color.SG_DN_TextColor_Hint else R.color.SG_BlueAlpha5))
    }

    binding.errorText.setMessageText("")
    binding.errorText.visibility = View.GONE
  }

  /**
   * Rebuilds everything from scratch. With attrs (the constructors), fieldCount and the hint array
   * come from the styleable; with null (setFormModel), the current fieldCount is kept and no hints
   * are read here.
   */
  private fun initViews(context: Context, attrs: AttributeSet?) {
    removeAllViews()
    binding = ErrorMessageBinding.inflate(LayoutInflater.from(context), this, true)
    editTexts.clear()
    textWatchers.clear()
    var typedArray: TypedArray? = null
    if (attrs != null) {
      typedArray = context.obtainStyledAttributes(attrs, Styleables.separatedText)
      // Attribute at index 1 of separatedText; when it is absent the value is 0 and no fields are
      // built.
      fieldCount = typedArray.getInt(1, 0)
    }
    val layoutInflater = LayoutInflater.from(context)

    for (index in 0 until fieldCount) {
      var layout = R.layout.sg_cell_separated_text_view_component
      // The DN layout is chosen only once a model with enabled true is set; during the
      // constructors formModel is still null.
      if (formModel?.enabled?.get() == true) {
        layout = R.layout.sg_cell_separated_text_view_component_dn
      }
      val editText = layoutInflater.inflate(layout, null) as AppCompatEditText

      setTextColor(editText)
      editText.id = View.generateViewId()
      val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
      // Gaps fall only between fields: the first has no start margin and the last no end margin,
      // so neighbours are two SG_Space0_5 apart.
      params.marginStart = if (index == 0) 0 else resources.getDimensionPixelOffset(R.dimen.SG_Space0_5)
      params.marginEnd = if (index == (fieldCount- 1)) 0 else resources.getDimensionPixelOffset(R.dimen.SG_Space0_5)

      params.weight = 1F

      editText.layoutParams = params

      editTexts.add(editText)

      // Add a key listener that will clear the previous components text
      // when the delete button is pressed and the focused component is
      // empty.
      if (index > 0) editText.setOnKeyListener(DeletePreviousKeyListener(editText,  this, index))

      // The index is captured, so each watcher always reports its own field's position.
      val textWatcher = object : android.text.TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          if (restoringText) return
          // A character typed into any field but the last posts SGCellFormFocusNextRunnable with
          // this index; an emptied field or the last field posts nothing.
          if (!s.isNullOrEmpty() && index < fieldCount -1) {
            val inputType = formModel?.inputType?.get() ?: 0
            // Only class plus variation is compared, so flags such as
            // TYPE_TEXT_FLAG_NO_SUGGESTIONS don't hide a password type; e.g. TYPE_CLASS_NUMBER
            // with TYPE_NUMBER_VARIATION_PASSWORD gets the 100 ms delay, while plain
            // TYPE_CLASS_NUMBER posts with 0.
            val classAndVariation = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
            val isPassword = classAndVariation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                classAndVariation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
                classAndVariation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

            postDelayed(SGCellFormFocusNextRunnable(this@SGCellFormSeparatedText, index),
                if (isPassword) 100L else 0)
          }

          // The model's text becomes the concatenation of all fields, and items stores each
          // field's string by index, which setFormModel later reads back.
          formModel?.text?.apply {
            set(getText())
          }

          formModel?.items?.put(index, "$s")
        }

        override fun beforeTextChanged(source: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
      }

      editText.addTextChangedListener(textWatcher)
      textWatchers.add(textWatcher)

      // A zero-size label names each field for accessibility; e.g. the third of six gets the
      // description with '3' and '6'. Both the label and the field go into binding.errorContainer.
      val label = TextView(context)
      label.text = context.getString(R.string.separated_text_component_description, "${index + 1}", "$fieldCount")
      label.setLabelFor(editText.id)
      val labelParams = LayoutParams(0, 0)
      label.layoutParams = labelParams
      binding.errorContainer.addView(label)
      binding.errorContainer.addView(editText)
    }

    // Hint array resource at index 0 of the styleable; only an id above 0 is used, and setHintText
    // throws unless the array length equals fieldCount.
    val hintResId = typedArray?.getResourceId(0, -1)

    if (hintResId != null && hintResId > 0) {
      setHintText(resources.getStringArray(hintResId))
    }

    // resetErrorState runs last because it needs both the binding and the fields in place.
    typedArray?.recycle()
    resetErrorState()
  }

  /**
   * Children are left out of the normal hierarchy pass; their state is saved and restored only
   * through SavedState.hierarchyState.
   */
  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    dispatchThawSelfOnly(container)
  }

  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
    dispatchFreezeSelfOnly(container)
  }

  /**
   * Joins every field's text in order; empty fields add nothing, so 'A', '', 'C' gives 'AC'.
   */
  fun getText() : CharSequence {
    val textBuilder = StringBuilder()
    for (editText in editTexts) {
      textBuilder.append(editText.text)
    }
    return textBuilder.toString()
  }

  fun getTextArray() : Array<String> {
    return Array(editTexts.size){ editTexts[it].text.toString()}
  }

  /**
   * Refocuses the field recorded by onSaveInstanceState, if its index still falls within the
   * current fields.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if(focusedIndex != -1 && focusedIndex < editTexts.size)
      editTexts[focusedIndex].requestFocus()
  }

  /**
   * Unhooks the model and every listener and empties both lists; the field views stay in the
   * layout, but they are no longer tracked until setFormModel rebuilds them.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    formModel?.apply {
      filters.removeOnPropertyChangedCallback(filtersCallback)
      inputType.removeOnPropertyChangedCallback(inputTypeCallback)
      hints.removeOnPropertyChangedCallback(hintsCallback)
      text.removeOnPropertyChangedCallback(textCallback)
      errorText.removeOnPropertyChangedCallback(errorCallback)
    }

    formModel = null

    for (i in editTexts.indices) {
      editTexts[i].setOnKeyListener(null)
      editTexts[i].removeTextChangedListener(textWatchers[i])
    }

    editTexts.clear()
    textWatchers.clear()
  }

  /**
   * Splits the measured width evenly and subtracts SG_Space1 from each share; e.g. 600 px, 6
   * fields and a 16 px SG_Space1 give 84 px per field. Params change only when a field's width
   * differs, so the relayout this triggers settles once the widths match.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // The zero check avoids dividing by a fieldCount of 0 and sizing fields before the view has a
    // width.
    if (measuredWidth == 0 || fieldCount == 0) return
    val size = measuredWidth / fieldCount - resources.getDimensionPixelOffset(R.dimen.SG_Space1)
    editTexts.forEach { if (it.width != size) {
      it.layoutParams = it.layoutParams.apply {
        width = size
      }}
    }
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    val savedState = state as SavedState
    super.onRestoreInstanceState(savedState.superState)

    // With no children nothing is restored, focusedIndex included.
    if (childCount == 0) return

    for (index in 0 until childCount) {
      getChildAt(index).restoreHierarchyState(savedState.hierarchyState)
    }

    focusedIndex = savedState.focusedIndex
  }

  /**
   * The children's state goes into a fresh array. focusedIndex stays -1 unless a field has focus;
   * if several report focus, the last one wins.
   */
  override fun onSaveInstanceState(): Parcelable? {
    val superState = super.onSaveInstanceState()
    val savedState = SavedState(superState).apply {
      hierarchyState = SparseArray()
      focusedIndex = -1
    }

    savedState.hierarchyState = SparseArray()

    for (index in 0 until childCount) {
      getChildAt(index).saveHierarchyState(savedState.hierarchyState)
    }

    editTexts.forEachIndexed { index, editText -> if (editText.hasFocus()) savedState.focusedIndex = index }

    return savedState
  }

  /**
   * Null or blank error text restores the normal look; otherwise the trimmed message is shown and
   * the hints and underlines turn SG_OrangeText.
   */
  fun setErrorText(errorText: CharSequence?) {
    if (errorText == null || errorText.isBlank()) resetErrorState() else {
      val text = "$errorText".trim()

      binding.errorText.setMessageText(text)
      binding.errorText.visibility = View.VISIBLE


      editTexts.forEach {
        it.setHintTextColor(ContextCompat.getColor(context, R.color.SG_OrangeText))
      }

      setUnderlineColour(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.SG_OrangeText)))
    }
  }

  fun setFilters(filters: Array<InputFilter>) {
    editTexts.forEach { it.filters = filters }
  }

  /**
   * Order matters: the old model's callbacks are removed before formModel is replaced, the fields
   * are rebuilt with maxLength before any text is written, and the callbacks are added before the
   * text is loaded.
   */
  fun setFormModel(model: SeparatedTextState) {
    formModel?.apply {
      filters.removeOnPropertyChangedCallback(filtersCallback)
      inputType.removeOnPropertyChangedCallback(inputTypeCallback)
      hints.removeOnPropertyChangedCallback(hintsCallback)
      text.removeOnPropertyChangedCallback(textCallback)
      errorText.removeOnPropertyChangedCallback(errorCallback)
    }
    formModel = model
    fieldCount = model.maxLength.get()

    initViews(context, null)
    model.filters.addOnPropertyChangedCallback(filtersCallback)
    model.inputType.addOnPropertyChangedCallback(inputTypeCallback)
    model.hints.addOnPropertyChangedCallback(hintsCallback)
    model.text.addOnPropertyChangedCallback(textCallback)
    model.errorText.addOnPropertyChangedCallback(errorCallback)


    // With no stored items, the model's text is spread one character per field. Otherwise the
    // items are copied back by index with restoringText set, so the watchers neither move focus
    // nor rewrite the model.
    if (model.items.size() == 0){
      model.text.get()?.apply {
        setText(this)
      }
    }
    else {
      restoringText = true
      val size = model.items.size()
      for (index in 0 until size) {
        editTexts[index].setText(model.items[index])
      }
      restoringText = false
    }

    model.let {
      it.filters.get()?.apply {
        setFilters(this)
      }
      it.hints.get()?.apply {
        setHintText(this)
      }
      setErrorText(it.errorText.get())
      setInputType(it.inputType.get())
    }
  }

  /**
   * Attached to every field but the first. On a delete key-down in a field that is empty or has
   * its caret at 0, it clears the previous field, focuses it and consumes the event; e.g. with
   * '1', '2', '' and focus on the third field, delete empties the second and moves there.
   */
  class DeletePreviousKeyListener(private val editText: AppCompatEditText, private val cell: SGCellFormSeparatedText, private val index: Int) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
      if (event?.action == KeyEvent.ACTION_DOWN) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
          val seq = editText.text
          if (seq.isNullOrEmpty() || editText.selectionStart == 0 && editText.selectionEnd == 0) {
            // Clear the previous items text & set it to focused.
            cell.apply {
              editTexts[index - 1].apply {
                setText(null)
                requestFocus()
              }
            }
            return true
          }
        }
      }
      return false
    }
  }

  /**
   * Styles each hint with the SerranoPro italic span over its whole length, and colours it by the
   * enabled state and by whether the model holds error text. The array needs exactly one entry per
   * field, otherwise IllegalArgumentException is thrown.
   */
  fun setHintText(hintText: Array<String>) {
    if (hintText.size == editTexts.size) {
      editTexts.forEachIndexed{index, editText ->
        val hintString = hintText[index]
        val hint: SpannableString = SpannableString(hintString)
        val typeface = ResourcesCompat.getFont(context, R.font.serranopro_regularitalic)

        hint.setSpan(CustomTypefaceSpan(typeface, "SerranoPro-Italic"), 0, hintText[index].length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val hasError = !formModel?.errorText?.get().isNullOrEmpty()

        if (formModel?.enabled?.get() == true){
          editText.setHintTextColor(ContextCompat.getColor(context,  if (hasError) R.color.SG_DN_TextColor_Warning else R.color.SG_DN_TextColor_Hint))
        }
        else{
          editText.setHintTextColor(ContextCompat.getColor(context,  if (hasError) R.color.SG_Orange else R.color.SG_BlueAlpha5))
        }
        editText.hint = hint
      }
    } else {
      throw IllegalArgumentException("It's not going to work like that")
    }
  }

  fun setInputType(inputType : Int) {
      editTexts.forEach { it.inputType = inputType }
  }

  /**
   * Writes one character per field and clears the rest: with 4 fields, '12' gives '1', '2', '',
   * '', and '123456' gives '1', '2', '3', '4' with the extra characters dropped. Returning early
   * when the joined text already matches avoids rewriting the fields and refiring their watchers,
   * which write back to the model.
   */
  fun setText(text: CharSequence){
    if (text == getText()) {
      return
    }

    val len = min(editTexts.size, text.length)

    for (index in 0 until len) {
      editTexts[index].setText("${text[index]}")
    }

    for (index in len until editTexts.size) {
      editTexts[index].setText("")
    }
  }

  /**
   * Adds the same watcher to every field; it is not kept in textWatchers, so onDetachedFromWindow
   * does not remove it.
   */
  fun setTextWatcher(textWatcher: TextWatcher){
    editTexts.forEach{
      it.addTextChangedListener(textWatcher)
    }
  }

  /**
   * writeToParcel and createFromParcel must keep the same order: superclass state, then the
   * children's SparseArray, then focusedIndex.
   */
  class SavedState : BaseSavedState {
    var hierarchyState: SparseArray<Parcelable>? = null
    var focusedIndex = 0

    constructor(source: Parcel) : super(source)
    constructor(superState: Parcelable?) : super(superState) { }

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeSparseArray(hierarchyState as SparseArray<Any>)
      out.writeInt(focusedIndex)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
          object : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(
                source: Parcel, loader: ClassLoader?): SavedState {
              // SavedState(source) consumes the superclass state and leaves the parcel at the
              // sparse array; if that array reads as null, the empty array set here stays.
              val savedState = SavedState(source)
              savedState.hierarchyState = SparseArray()
              savedState.focusedIndex = -1
              val state = source.readSparseArray<Parcelable>(loader)
              if (state != null) {
                savedState.hierarchyState = state
              }
              savedState.focusedIndex = source.readInt()
              return savedState
            }

            override fun createFromParcel(source: Parcel): SavedState {
              return createFromParcel(source, null)
            }

            override fun newArray(size: Int): Array<SavedState?> { return arrayOfNulls(size) }
          }
    }
  }
}
