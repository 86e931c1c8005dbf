package nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic

import android.graphics.Bitmap
import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * Model of a media tile (view type 30), the tile that shows an account or payee to pay from or
 * to: Standard shows its image or icon, name (title), number (subtitle) and value; Initials shows
 * the initials badge (subtitle) in the name's colour; Placeholder shows only the prompt
 * (placeholderText) until something is chosen. Errors and messages appear in the secondary line.
 */
class SGMediaTileModel : SGCellModel(), DefaultLifecycleObserver {

    enum class TileType { Standard, Initials, Placeholder }

    fun interface TileClickListener {
        fun onTileClick(tileType: TileType)

        fun onTileClicked(tileType: TileType) = onTileClick(tileType)
    }

    data class InitialsData(val initials: String, val colour: Int?)

    class Image {
        val bitmap = ObservableField<Bitmap>()
        val resource = ObservableInt()
        val description = ObservableField<String>()
    }

    /** What the tile view animates and colours. */
    class Observables(
        val transitionTrigger: LiveData<TileType>,
        val initialsTextAndColor: LiveData<Pair<String, Int?>>
    )

    val title = ObservableField<String>()
    val titleText = title
    val subtitle = ObservableField<String>()
    val subtitleText = subtitle
    val value = ObservableField<String>()
    val caption = ObservableField<String>()
    val footnote = ObservableField<String>()
    val action = ObservableField<String>()
    val primary = ObservableField<String>()
    val placeholderText = primary
    val secondary = ObservableField<String>()
    val contentDescription = ObservableField<String>()
    val iconResource = ObservableField<Int>()
    val image = Image()

    val titleColour = ObservableInt(R.color.SG_DN_TextColor_Primary)
    val valueColour = ObservableInt(R.color.SG_DN_TextColor_Primary)
    val captionColour = ObservableInt(R.color.SG_DN_TextColor_Primary)
    val actionColour = ObservableInt(R.color.SG_DN_TextColor_Action)
    val overlayBackground = ObservableInt(R.color.SG_DN_Background_Primary)
    val foreground = ObservableInt(R.drawable.borderless_button_ripple_background_dn)
    val cardElevation = ObservableInt(R.dimen.SG_Space0)
    val actionVisibility = ObservableInt(View.GONE)

    val contentVisible = ObservableBoolean(false)
    val primaryVisible = ObservableBoolean(true)
    val subtitleVisible = ObservableBoolean(false)
    val secondaryVisible = ObservableBoolean(false)
    val footerVisible = ObservableBoolean(true)
    val iconVisible = ObservableBoolean(false)
    val overlayVisible = ObservableBoolean(false)

    val isPlaceholder = ObservableBoolean(true)
    val hasInitials = ObservableBoolean(false)
    val isEnabled = ObservableBoolean(true)
    val enabled = isEnabled
    val showError = ObservableBoolean(false)
    val selectionEnabled = ObservableBoolean(true)
    /** The tile's one item; clearSelection sets noSelectionIndex. */
    val selectedIndex = ObservableInt(0)
    val noSelectionIndex = NO_SELECTION

    val initialsText = ObservableField<String>()
    var initialsColour: Int? = null
    val initialsEvent = MutableLiveData<InitialsData>()

    var tileClickListener: TileClickListener? = null
    var clickListener: TileClickListener?
        get() = tileClickListener
        set(value) {
            tileClickListener = value
        }

    private var currentTileType = TileType.Placeholder

    private val tileTypeChanges = MutableLiveData<TileType>()
    /** The tile-type change not yet shown. */
    val pendingEvent get() = tileTypeChanges

    val observables = Observables(
        transitionTrigger = tileTypeChanges,
        initialsTextAndColor = initialsEvent.map { it.initials to it.colour }
    )

    init {
        viewType = 30
    }

    fun setTileType(type: TileType) {
        currentTileType = type
        isPlaceholder.set(type == TileType.Placeholder)
        hasInitials.set(type == TileType.Initials)
        primaryVisible.set(type == TileType.Placeholder)
        contentVisible.set(type != TileType.Placeholder)
        footerVisible.set(type == TileType.Placeholder) // the placeholder's texts share the content's place
        subtitleVisible.set(type != TileType.Placeholder)
        iconVisible.set(type == TileType.Standard && image.bitmap.get() == null && iconResource.get() != null)
        tileTypeChanges.value = type
    }

    /** Clears the tile, so the next payee's initials or image show. */
    fun remove() {
        setTexts(null, null, null)
        image.bitmap.set(null)
        setTileType(TileType.Placeholder)
    }

    fun setTexts(title: String?, subtitle: String?, caption: String?) {
        this.title.set(title)
        this.subtitle.set(subtitle)
        this.caption.set(caption)
    }

    /** The chosen account under the tile's title (From, To): its name, its value (balance) and its number. */
    fun setContent(name: String?, value: String?, number: String?) {
        subtitle.set(name)
        this.value.set(value)
        caption.set(number)
    }

    fun setDetails(description: String?, value: String?, number: String?) = setContent(description, value, number)

    fun setImage(bitmap: Bitmap) {
        image.bitmap.set(bitmap)
        iconVisible.set(false)
    }

    fun setIconResource(@DrawableRes resource: Int) {
        iconResource.set(resource)
        image.bitmap.set(null)
        iconVisible.set(true)
    }

    fun showError(message: String?) {
        showMessage(message)
        showError.set(true)
    }

    fun setErrorText(message: String?) = showError(message)

    fun clearError() {
        showError.set(false)
        secondary.set(null)
        secondaryVisible.set(false)
        footerVisible.set(isPlaceholder.get())
    }

    fun showMessage(message: String?) {
        secondary.set(message)
        secondaryVisible.set(!message.isNullOrEmpty())
        if (!message.isNullOrEmpty()) footerVisible.set(true) // the message's line is in the footer
    }

    /** Greys the tile out; it can no longer be chosen. */
    fun disable() {
        isEnabled.set(false)
        selectionEnabled.set(false)
        overlayVisible.set(true)
    }

    /** Nothing to choose: the placeholder, greyed out. */
    fun showEmptyState() {
        setTileType(TileType.Placeholder)
        disable()
    }

    /** Back to its first state: its title and subtitle (the prompt its caller sets there) shown, no error, enabled. */
    fun reset() {
        setTileType(TileType.Standard)
        isEnabled.set(true)
        selectionEnabled.set(true)
        overlayVisible.set(false)
        clearError()
        clearSelection()
    }

    /** Shows its account but cannot be changed. */
    fun setReadOnly() {
        selectionEnabled.set(false)
    }

    fun clearSelection() {
        selectedIndex.set(NO_SELECTION)
    }

    fun onContentClicked() {
        if (isEnabled.get() && selectionEnabled.get()) {
            tileClickListener?.onTileClicked(currentTileType)
        }
    }

    private companion object {
        const val NO_SELECTION = -1
    }
}
