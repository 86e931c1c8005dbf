/*
 * Builds the statements screen. It takes the statement relationship group cached in the session,
 * or loads it through the view model when none is cached. It then turns the group into a flat list
 * of section headers, gaps and account cells in the view model's ui state, adding individual,
 * joint and non-personal groups in that order. The same routine shows a no-statements or error
 * message instead when there is nothing to list. While the view is alive, the fragment also passes
 * the view model's activity-start and progress-dialog events to the host activity.
 */
package nz.co.belretro.droidbanking.features.documents.statements.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding7.StatementsListFragmentBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementRelationshipGroupDTO
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderModel
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import app.connections.di.StatementsViewModel
import statements.StatementItemClickListener

class StatementsListFragment :
    BNZLoggedInFragment() {

    /**
     * Obtained in onCreateView from viewModelFactory and scoped to this fragment, so it is kept
     * across recreations of the fragment's view.
     */
    lateinit var viewModel: StatementsViewModel
    lateinit var binding: StatementsListFragmentBinding
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Injection runs at construction, so viewModelFactory is already set when onCreateView reads
     * it.
     */
    init {
        PersonalDaggerHelper.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /*Set the data binding for our view*/
        binding = DataBindingUtil.inflate(
            inflater, R.layout.statements_list_fragment,
            container, false
        )
        viewModel = ViewModelProvider(this, viewModelFactory).get(StatementsViewModel::class.java)
        binding.viewModel = viewModel
        viewModel.imageLoader.setImageDimension(R.dimen.SG_Cell_ImageCornerRadius)
        val uiState = viewModel.uiState
        // Set to true before any data is shown, and every outcome of showStatements sets it back
        // to false.
        uiState.isEnabled.set(true)
        val session = viewModel.sessionProvider
        val statementGroup: StatementRelationshipGroupDTO? = session.getStatementRelationships()
        val context: Context = viewModel.getApplication()
        // Builds the list once the relationship group is known.
        fun showStatements(relationshipGroup: StatementRelationshipGroupDTO?) {
        // A null group, whether from the session or from loading, is shown as the error message.
        if (relationshipGroup != null) {
            // Writes the group back to the session, so a later onCreateView takes the cached
            // branch and skips loading.
            session.setStatementRelationships(relationshipGroup)
            viewModel.relationshipGroup = relationshipGroup
            val items: ArrayList<Any> = ArrayList<Any>()
            // Replaced with an empty map each time the list is rebuilt.
            viewModel.summariesByIndex = LinkedHashMap()
            val authorisedHeaderModel = SGCellSectionHeaderModel()
            authorisedHeaderModel.titleColor.set(R.color.SG_DN_Background_Primary)
            authorisedHeaderModel.paddingStart.set(R.color.SG_DN_TextColor_Primary)
            // Records whether any section has been added yet. Later sections use it to decide
            // whether a gap goes before their header.
            var hasItems: Boolean = false
            val individualStatements = relationshipGroup.individualStatements
            if (individualStatements != null) {
                for (summaries in individualStatements) {
                    // The position passed is the index the first cell will take, one past the
                    // header added just before it. With an empty list it is 1.
                    val cells = viewModel.buildAccountCells(summaries, items.size + 1)
                    if (cells.size > 0) {
                        authorisedHeaderModel.title.set(context.getString(
                            R.string.Documents_YourStatementsTitle
                        ))
                        items.add(authorisedHeaderModel)
                        items.addAll(cells)
                        hasItems = true
                    }
                }
            }
            val jointStatements = relationshipGroup.jointStatements
            if (jointStatements != null) {
                for (summaries in jointStatements) {
                    // Leaves room for a gap and a header when a section already exists. Example:
                    // after a header and three cells, items.size is 4 and position is 6, because
                    // the gap takes index 4 and the header takes 5.
                    val position = items.size + (if (hasItems) 2 else 1)
                    val cells = viewModel.buildAccountCells(summaries, position)
                    if (cells.size > 0) {
                        if (hasItems) {
                            items.add(SGCellSectionGapModel())
                        }
                        val headerModel = SGCellSectionHeaderModel()
                        headerModel.titleColor.set(R.color.SG_DN_Background_Primary)
                        headerModel.paddingStart.set(R.color.SG_DN_TextColor_Primary)
                        // Joint and non-personal sections take their header title from the group's
                        // own name, while individual sections use one fixed title.
                        headerModel.title.set(summaries.name)
                        items.add(headerModel)
                        items.addAll(cells)
                        hasItems = true
                    }
                }
            }
            val nonPersonalStatements = relationshipGroup.nonPersonalStatements
            if (nonPersonalStatements != null) {
                for (summaries in nonPersonalStatements) {
                    val position = items.size + (if (hasItems) 2 else 1)
                    val cells = viewModel.buildAccountCells(summaries, position)
                    // A group that yields no cells adds nothing, not even a header or a gap.
                    if (!cells.isEmpty()) {
                        if (hasItems) {
                            items.add(SGCellSectionGapModel())
                        }
                        val headerModel = SGCellSectionHeaderModel()
                        headerModel.titleColor.set(R.color.SG_DN_Background_Primary)
                        headerModel.paddingStart.set(R.color.SG_DN_TextColor_Primary)
                        headerModel.title.set(summaries.name)
                        items.add(headerModel)
                        items.addAll(cells)
                        hasItems = true
                    }
                }
            }
            // A trailing gap closes the list. The old items are cleared before the new ones are
            // added, so a rebuild replaces the previous list rather than appending to it.
            if (hasItems) {
                items.add(SGCellSectionGapModel())
                uiState.isVisible.set(false)
                uiState.isEnabled.set(false)
                uiState.items.clear()
                uiState.items.addAll(items)
            } else {
                uiState.title.set(context.getString(
                    R.string.Documents_NoStatements
                ))
                uiState.isVisible.set(true)
                uiState.isEnabled.set(false)
            }
        } else {
            uiState.title.set(context.getString(
                R.string.Documents_ErrorStatements
            ))
            uiState.isVisible.set(true)
            uiState.isEnabled.set(false)
        }
        }
        // A cached group is shown straight away; otherwise the list is built only when the
        // coroutine finishes.
        if (statementGroup == null) {
            // Nothing cached in the session yet, so load the relationships
            viewModel.viewModelScope.launch {
                // viewCreated is expected to fill the reference. If element stays unset,
                // showStatements receives null and shows the error message.
                val relationshipRef = Ref.ObjectRef<StatementRelationshipGroupDTO>()
                viewModel.viewCreated(relationshipRef)
                showStatements(relationshipRef.element)
            }
        } else {
            showStatements(statementGroup)
        }
        val recyclerView = binding.recyclerView
        recyclerView.darkMode = true
        // Clicks on list items go to a listener built with this fragment.
        recyclerView.setUpAdapter(StatementItemClickListener(this))
        notifyHost(getString(R.string.Documents_StatementsTitle))
        // The primary toolbar style is applied only when the host is an action bar activity.
        if (activity is BNZActionBarActivity) {
            val actionBarActivity = activity as BNZActionBarActivity
            actionBarActivity.applyPrimaryToolbarStyle()
        }
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are not duplicated when it is recreated.
        viewModel.events.startActivity.observe(viewLifecycleOwner, { intent: Intent ->
            startActivity(intent)
        })
        viewModel.events.showProgressDialog.observe(viewLifecycleOwner, { progressModel: String ->
            val fragmentActivity = activity
            // The event can arrive while the fragment is detached, when activity is null, and the
            // dialog is then skipped.
            if (fragmentActivity != null) {
                SGProgressDialog.showProgress(fragmentActivity, progressModel)
            }
        })
        viewModel.events.hideProgressDialog.observe(viewLifecycleOwner, {
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                SGProgressDialog.dismissProgress(fragmentActivity)
            }
        })
        return binding.root
    }
}
