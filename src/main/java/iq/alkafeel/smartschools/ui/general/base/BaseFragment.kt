/*
 * A base fragment that shares one view model with its host activity, collects the host's callback
 * interfaces when attached, applies transition arguments, and wires search controls to a list.
 * onAttach stores the host through setCallbacks before onCreate runs, and onDetach drops it.
 * onCreate and onViewCreated read optional transition values from the arguments bundle. The two
 * search helpers set up the same search-icon toggle, hint, cancel button and text watcher. The
 * local one shows the rows the filter returns; the online one hands the text to the filter and
 * then calls the refresh action to reload.
 */
package iq.alkafeel.smartschools.ui.general.base

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.skydoves.transformationlayout.TransformationCompat
import com.skydoves.transformationlayout.TransformationLayout
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.School
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.domain.student.StMainCallbacks
import iq.alkafeel.smartschools.ui.driver.utils.interfaces.DriverCallbacks
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.show

/**
 * A layoutRes of 0 passes no layout to Fragment, so a subclass must then build its own view.
 */
abstract class BaseFragment @JvmOverloads constructor(@LayoutRes layoutRes: Int = 0) : Fragment(layoutRes),
    ReInitable {

    // Shared with the hosting activity
    val baseViewModel: BaseViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * The non-null assertion throws if baseViewModel holds no value yet, so read spy and tpy only
     * after it is filled.
     */
    val spy: Spy get() = baseViewModel.spy!!
    val person: Person get() = baseViewModel.person
    val tpy: Tpy get() = baseViewModel.tpy!!
    val school: School get() = baseViewModel.school

    private var driverCallbacks: DriverCallbacks? = null
    var stMainCallbacks: StMainCallbacks? = null
        protected set
    var staffCallbacks: StaffCallbacks? = null
        protected set
    var mainCallbacks: MainCallbacks? = null
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This runs in onCreate, before any view exists, so the transformation end container
            // is set up before the view is built.
            it.getParcelable<TransformationLayout.Params>("TransformationParams")?.let{
                    it1 -> TransformationCompat.onTransformationEndContainer(this, it1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            it.getString("transitionName")?.let {
                // Setting transitionName from the arguments lets the view take part in a
                // shared-element transition.
                view.transitionName = it
            }
        }
    }

    //:region [setCallbacks] =============================
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs on every attach, so the stored callbacks always point at the current host.
        setCallbacks(context)
    }

    @CallSuper
    protected open fun setCallbacks(context: Context) {
        // Only the first matching branch is used: a host that implements both StMainCallbacks and
        // StaffCallbacks sets only stMainCallbacks. A host that implements none of the three
        // interfaces fails here on attach.
        when (context) {
            is StMainCallbacks -> stMainCallbacks = context
            is StaffCallbacks -> staffCallbacks = context
            is DriverCallbacks -> driverCallbacks = context
            else -> {
                throw RuntimeException(
                    context.javaClass.name + " must implement " +
                            MainCallbacks::class.java.name
                )
            }
        }
        // This check is separate from the when, so MainCallbacks is optional and can sit next to
        // any one of the three interfaces.
        if (context is MainCallbacks) {
            mainCallbacks = context
        }
    }

    override fun onDetach() {
        // These are cleared so the fragment does not keep a reference to an activity it has left.
        stMainCallbacks = null
        staffCallbacks = null
        mainCallbacks = null
        super.onDetach()
    }
    //:endregion

    fun <item> setLocalSearchListener(
        searchContainer:View,
        searchBox: EditText,
        searchCancel:ImageView,
        recyclerView: EasyRecyclerView,
        adapter: RecyclerArrayAdapter<item>,
        searchFilter: (searchText:String, return_filtered:Boolean) -> List<item?>,
        refreshAction: () -> Unit,
        searchHint: String
    ) {
        (activity as? BaseActivity)?.apply {
            // This applies only when the host is a BaseActivity. Each tap of the search icon
            // toggles the container, and hiding it also closes the keyboard.
            setSearchIconClickAction {
                if (searchContainer.visibility == View.VISIBLE) {
                    gone(searchContainer)
                    hideKeyboard(searchBox)
                } else {
                    show(searchContainer)
                    searchBox.requestFocus()
                }
            }
        }
        searchCancel.setImageResource(R.drawable.ic_search)
        searchBox.hint = searchHint
        // IME_NULL covers Enter on a hardware keyboard, as well as the soft keyboard's search
        // action.
        searchBox.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_NULL
            ) {
                // The adapter is cleared first, so the old rows never mix with the filtered ones.
                adapter.clear()
                val searchText = v?.text?.toString() ?: ""
                // The true flag asks for the filtered list. For example, if "ali" matches two
                // items, showRecycler runs and addAll adds both; if nothing matches, the empty
                // view is shown.
                searchFilter(searchText, true)
                    .let { result ->
                        if (result.isEmpty()) {
                            recyclerView.showEmpty()
                        } else {
                            recyclerView.showRecycler()
                            adapter.addAll(result)
                        }
                    }

                hideKeyboard()
                // Returning true consumes the action; false lets other actions, such as next or
                // done, pass on.
                true
            } else {
                false
            }
        }
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // When the box is emptied, the filter is reset with false and its result is
                // ignored. refreshAction reloads the full list, and the cancel button becomes a
                // plain search icon that does nothing.
                if (s.isNullOrEmpty()) {
                    searchFilter("", false)
                    refreshAction.invoke()
                    searchCancel.setImageResource(R.drawable.ic_search)
                    searchCancel.setOnClickListener {  }
                } else {
                    // When there is text, the icon becomes a cancel button. Its setText("")
                    // triggers the empty branch above, so the reset and refresh run once from the
                    // watcher and again here.
                    searchCancel.setImageResource(R.drawable.ic_default_cancel)
                    searchCancel.setOnClickListener {
                        searchBox.setText("")
                        searchFilter("", false)
                        refreshAction.invoke()
                    }
                }
            }

        })
        // This is the click handler before any typing happens; the watcher replaces it on the
        // first change.
        searchCancel.setOnClickListener {
            searchBox.setText("")
            searchFilter("", false)
            refreshAction.invoke()
        }
    }

    fun <item> setOnlineSearchListener(
        searchContainer:View,
        searchBox: EditText,
        searchCancel:ImageView,
        recyclerView: EasyRecyclerView,
        adapter: RecyclerArrayAdapter<item>,
        searchFilter: (searchText:String) -> Unit,
        refreshAction: () -> Unit,
        searchHint: String
    ) {
        (activity as? BaseActivity)?.apply {
            setSearchIconClickAction {
                if (searchContainer.visibility == View.VISIBLE) {
                    gone(searchContainer)
                    hideKeyboard(searchBox)
                } else {
                    show(searchContainer)
                    searchBox.requestFocus()
                }
            }
        }
        searchCancel.setImageResource(R.drawable.ic_search)
        searchBox.hint = searchHint
        // The online filter returns nothing, so it only passes on the text.
        searchBox.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_NULL
            ) {
                val searchText = v?.text?.toString() ?: ""
                searchFilter(searchText)
                // The adapter is cleared after the filter gets the text, and refreshAction is
                // expected to load the new results into it.
                adapter.clear()
                refreshAction()
                hideKeyboard()
                true
            } else {
                false
            }
        }
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    searchFilter("")
                    refreshAction.invoke()
                    searchCancel.setImageResource(R.drawable.ic_search)
                    searchCancel.setOnClickListener {  }
                } else {
                    searchCancel.setImageResource(R.drawable.ic_default_cancel)
                    searchCancel.setOnClickListener {
                        searchBox.setText("")
                        searchFilter("")
                        refreshAction.invoke()
                    }
                }
            }

        })
        searchCancel.setOnClickListener {
            searchBox.setText("")
            searchFilter("")
            refreshAction.invoke()
        }
    }


}
