/*
 * Rebuilds the media tile from the payee name as it is typed, and only while paying someone new. A
 * non-empty name becomes the tile title and is reduced to at most two initials. These are stored
 * on the tile and also posted as an initials event, and then the name field is reported as
 * updated. An empty name restores the someone-new label, icon and standard tile type.
 */
package app.payments.confirm

import android.text.Editable
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import nz.co.belretro.droidbanking.util.EmptyTextWatcher
import java.util.Locale

class AvatarInitialsWatcher(private val viewModel: PaymentViewModel): EmptyTextWatcher() {

    override fun afterTextChanged(editable: Editable?) {
        viewModel.apply {
            if(editable == null) return
            if(!isPayingSomeoneNew()) return

            //get account values
            val cellGroup =   viewModel.cellGroup
            val mediaTile = cellGroup.mediaTile
            val length: Int = editable.length
            val cellModel: SGBaseCellFormModel = cellGroup.accountNumber
            val value: String? = cellModel.value.get()

            if (length > 0) {
                mediaTile.setTexts(editable.toString(), value ?: "", "")
                // Placeholder is checked before initials; any type other than initials is switched
                // to initials.
                val initialsDrawable = if(mediaTile.isPlaceholder.get())
                    SGMediaTileModel.TileType.Placeholder else
                    if(mediaTile.hasInitials.get())
                        SGMediaTileModel.TileType.Initials else SGMediaTileModel.TileType.Standard

                if (initialsDrawable != SGMediaTileModel.TileType.Initials) {
                    mediaTile.setTileType(SGMediaTileModel.TileType.Initials)
                }
                val name = mediaTile.titleText.get()?.trim() ?: ""
                var initials = ""
                if (name.isNotEmpty()) {
                    // Takes the first character of each whitespace-separated word, keeps two and
                    // upper-cases them in the default locale; for example "jane van dyke" gives
                    // "JV".
                    initials =
                        Regex("\\s+").split(name.trim()).joinToString(""){
                            it[0].toString()
                        }.take(2).uppercase(Locale.getDefault())

                }
                mediaTile.initialsText.set(initials)
                val initialsData = SGMediaTileModel.InitialsData(initials, mediaTile.initialsColour)
                mediaTile.initialsEvent.value = initialsData

                // notify that the new payee name changed
                viewModel.onFieldUpdated(PaymentViewModel.NavigationTarget.SomeoneNewName)
            } else {
                mediaTile.setTexts(app.getString(R.string.SomeoneNew), value?: "", "" )
                mediaTile.setIconResource(nz.co.belretro.droidbanking.R.drawable.sg_icon_someone_new)
                mediaTile.setTileType(SGMediaTileModel.TileType.Standard)
            }
        }
    }

}
