/*
 * Builds the rate-choice screen for a home loan rollover. It inflates the data-bound layout and
 * hands it the view model. When the session repository reports no active session, it fills the
 * view model's cell state from the fragment arguments. A missing radio list or section header
 * throws, but a missing or unknown account only logs and leaves the cells unset. Terms-change
 * events are then passed to the adapter, error events go to RolloverChooseRateErrorHandler, and
 * onPause/onResume keep the view model's inForeground flag in step with the fragment.
 */
package nz.co.belretro.droidbanking.accountshomeloans.old.rollover.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kf.RolloverChooseRateListFragmentBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroupModel
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioItemModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.util.BundleWrapper
import uf.RolloverBundle
import uf.RolloverChooseRateListViewModel
import uk.HomeLoanAccount
import vf.RolloverChooseRateAdapter
import vf.RolloverChooseRateErrorHandler
import uf.RolloverChooseRateOnLinkClick

@AndroidEntryPoint
class RolloverChooseRateListFragment : Hilt_RolloverChooseRateListFragment() {
    /**
     * The viewModels() delegate scopes the view model to this fragment, so it outlives view
     * recreation while the fragment lives.
     */
    val viewModel: RolloverChooseRateListViewModel by viewModels()

    /**
     * This is assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: RolloverChooseRateListFragmentBinding
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = RolloverChooseRateListFragmentBinding.inflate(inflater)

        // Setting the view model on the binding lets layout expressions read its cell state, which
        // is filled below.
        viewBinding.viewModel = viewModel

        viewBinding.recyclerView.run {
            adapter = RolloverChooseRateAdapter()
        }
        viewBinding.recyclerView.isNestedScrollingEnabled = false
        // LinkMovementMethod is what lets clickable spans in the disclaimer text receive taps.
        viewBinding.disclaimerText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.disclaimerText.setLinksClickable(true)

        with(viewModel) {
            val bundle = arguments
            // The setup block runs only when hasActiveSession() returns false. With an active
            // session, the cell state is left as it already is.
            if (sessionRepository.hasActiveSession().not()) {
                if (bundle == null) {
                    throw IllegalArgumentException(
                        "This view logic requires arguments to get the rates and header values."
                    )
                }
                val rolloverBundle = RolloverBundle(bundle)
                val radioGroupItemList =
                    BundleWrapper.getParcelableArrayList<SGCellRadioItemModel>(
                        rolloverBundle.bundle,
                        "RBWIL"
                    )
                        ?: throw IllegalArgumentException(
                            "This view logic requires list of radio models object " +
                                    "object to be passed in it's arguments."
                        )

                val cellSectionHeader = rolloverBundle.getParcelable<SGCellSectionHeaderModel>("RBWH")
                    ?: throw IllegalArgumentException(
                        "This view logic requires section header object " +
                                "object to be passed in it's arguments."
                    )

                if (rolloverBundle.getString("RBWEAI") == null) {
                    errorLogger.log(Throwable("The rollover term loan bundle does not have an account hash."))
                } else {
                    val originAid = rolloverBundle.getString("RBWEAI")!!
                    val account = sessionRepository.getAccount(originAid)
                    if (account != null) {
                        // The cast throws ClassCastException if the session holds a different
                        // account type under this id.
                        this.account = account as HomeLoanAccount
                        rolloverProduct = rolloverBundle.getNonNullString("RBWP")
                        events.value = null

                        val productDetails = rolloverBundle.getNonNullString("RBWPD")
                        val productToolTip = context.getString(R.string.HomeLoan_Rollover_ProductToolTip)
                        // Worked example: if productDetails has length 10, "i" is appended at
                        // index 10 and both spans cover [10, 11). The image then draws in place of
                        // the "i", and a tap on it runs RolloverChooseRateOnLinkClick with the
                        // tooltip text.
                        val builder = spannableTextFactory.makeBuilder(productDetails)
                        // Trailing info icon that shows the product tooltip when tapped
                        builder.append("i")
                        builder.setSpan(
                            ImageSpan(context, R.drawable.sg_icon_status_info_outline),
                            productDetails.length,
                            productDetails.length + 1,
                            0
                        )
                        builder.setSpan(
                            RolloverChooseRateOnLinkClick(this, productToolTip),
                            productDetails.length,
                            productDetails.length + 1,
                            33
                        )
                        cellState.productNameText.set(spannableTextFactory.makeSpannable(builder))
                        cellState.staffWarning.set(
                            if (rolloverBundle.getBoolean("RBWSBNSRW")) {
                                context.getString(R.string.HomeLoan_Rollover_WarningStaffButNoStaffRate)
                            } else {
                                null
                            }
                        )
                        cellState.showStaffWarning.set(rolloverBundle.getBoolean("RBWSBNSRW"))
                        cellState.cells.run {
                            // Clearing first means a second onCreateView does not duplicate cells.
                            // The header is always added first and the radio group second.
                            clear()
                            add(cellSectionHeader)
                            add(
                                SGCellRadioGroupModel().also { model ->
                                    model.r.addAll(radioGroupItemList)
                                }
                            )
                        }
                    } else {
                        errorLogger.log(
                            Throwable("The account with id : $originAid is not in the session")
                        )
                    }
                }
            }
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so it
        // never touches a stale binding.
        viewModel.liveEvents.termsChanged.observe(viewLifecycleOwner) {
            viewBinding.recyclerView.adapter?.run {
                if (this is RolloverChooseRateAdapter) {
                    changes = it
                    notifyItemChanged(0, it)
                }
            }
        }

        viewModel.liveEvents.errors.observe(viewLifecycleOwner, RolloverChooseRateErrorHandler(this))

        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        // This is cleared on pause and set again on resume, so the flag is true only between
        // onResume and onPause.
        viewModel.inForeground = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.inForeground = true
    }
}
