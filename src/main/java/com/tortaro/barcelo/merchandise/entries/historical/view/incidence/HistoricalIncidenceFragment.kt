/*
 * Shows a read-only detail screen for one historical incidence. It reads the incidence from an
 * activity-scoped navigation view model and fills in the type, severity and comment. It also lists
 * the attached pictures, each of which opens a full-screen image activity when tapped.
 * onCreateView must run first: it takes the navigation data, inflates the binding, creates the
 * view model, loads typifications while blocking, and registers the observer. onViewCreated then
 * fills in the remaining fields. The incidence and view model live in the companion object, so
 * every instance of this fragment shares them.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.incidence

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentHistoricalIncidenceBinding
import com.tortaro.barcelo.merchandise.entries.historical.view.PicturesAdapter
import com.tortaro.barcelo.merchandise.entries.historical.view.image.ImageViewActivity
import com.tortaro.barcelo.merchandise.entries.incidence.viewmodel.IncidenceViewModelImpl
import com.tortaro.barcelo.persistence.historical.Incidencia
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.runBlocking

class HistoricalIncidenceFragment : Fragment() {

    companion object {
        /**
         * A non-null incidence must have been set on the navigation view model before the first
         * view is created, since reading this lateinit field before assignment throws.
         */
        private lateinit var incidence: Incidencia
        /**
         * These are the relevance codes that getLevel compares; any other value, including an
         * empty one, maps to the slight label.
         */
        private const val LEVEL_INCIDENCE_VERY_HIGH = "01"
        private const val LEVEL_INCIDENCE_HIGH = "02"
        private const val LEVEL_INCIDENCE_MEDIUM = "03"

        /**
         * Internal, so other code in this module can reach the instance that initComponents
         * creates.
         */
        internal lateinit var viewmodel: IncidenceViewModelImpl
    }

    private lateinit var binding: FragmentHistoricalIncidenceBinding
    /**
     * activityViewModels returns the instance held by the host activity, so a value set elsewhere
     * in that activity is visible here.
     */
    private val navigationToHistoricalIncidenceViewModel: NavigationToHistoricalIncidenceViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        getNavigationData()
        initComponents()
        getListIncidenceType()
        setupObservables()
        return binding.root
    }

    private fun getNavigationData() {
        // A null incidence keeps the previous companion value, so a later fragment may show the
        // incidence from an earlier one.
        navigationToHistoricalIncidenceViewModel.getIncidence()?.let {
            incidence = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupObservables() {

        // For each emitted list, this shows the description of the last entry whose type equals
        // the incidence type; if nothing matches, the text stays unchanged.
        viewmodel.typificationList.observe(viewLifecycleOwner) { listTypes ->
            if (listTypes.isNotEmpty()) {
                for (type in listTypes) {
                    if (type.type == incidence.type) {
                        binding.tvIncidenceType.text = type.description
                    }
                }
            }
        }
    }

    /**
     * runBlocking holds the calling thread until getTypificationsList returns, so loading finishes
     * before setupObservables registers its observer.
     */
    private fun getListIncidenceType() = runBlocking {
        viewmodel.getTypificationsList()
    }

    private fun setupView() {
        context?.let {
            binding.tvIncidenceStatus.text = getLevel(incidence.relevance, it)
        }
        if (incidence.comments.isNotEmpty()) {
            binding.tvComment.text = incidence.comments
        } else {
            binding.tvLabelComment.visibility = View.GONE
            binding.tvComment.visibility = View.GONE
        }

        setupAdapter()
    }

    /**
     * Example: relevance "02" gives label_serious, and "05" falls through to label_slight.
     */
    private fun getLevel(level: String, context: Context) = when (level) {
        LEVEL_INCIDENCE_VERY_HIGH -> context.getString(R.string.label_very_serious)
        LEVEL_INCIDENCE_HIGH -> context.getString(R.string.label_serious)
        LEVEL_INCIDENCE_MEDIUM -> context.getString(R.string.label_medium)
        else -> context.getString(R.string.label_slight)
    }

    private fun setupAdapter() {
        context?.let { context ->
            if (incidence.attachments.isNotEmpty()) {
                binding.rvPictures.apply {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    layoutManager = LinearLayoutManager(
                        activity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    // A tap saves the picture's content through Util.saveImage and then starts
                    // ImageViewActivity with no Intent extras.
                    adapter = PicturesAdapter(
                        incidence.attachments,
                        context,
                        { picture, _ ->
                            Util.saveImage(context, picture.content)
                            startActivity(
                                Intent(
                                    context,
                                    ImageViewActivity::class.java
                                ), null
                            )
                        }
                    )
                }
            } else {
                // With no attachments, the list is hidden rather than left empty.
                binding.rvPictures.visibility = View.GONE
            }
        }
    }

    private fun initComponents() {
        binding = FragmentHistoricalIncidenceBinding.inflate(layoutInflater)

        // Scoped to this fragment, so each new fragment replaces the shared companion instance.
        viewmodel = ViewModelProvider(this)[IncidenceViewModelImpl::class.java]
        disableBackButton(binding.root)
    }

    /**
     * Returning true for a back-key down event consumes it while the root view has focus, so the
     * hardware back key does not leave this screen.
     */
    private fun disableBackButton(view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * The toolbar is updated only if the host context implements ToolbarCallBack; it gets this
     * screen's title and a single BACK menu entry.
     */
    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                requireContext().getString(R.string.title_incidence_view), listOf(
                    MenuEnum.BACK
                )
            )
        )
    }
}
