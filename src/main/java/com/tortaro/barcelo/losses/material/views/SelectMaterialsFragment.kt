/*
 * Shows the loss materials of one group type as a list under collapsible group headers, using a
 * LossesViewModel shared with the activity. onCreateView builds the binding, adapter and optional
 * swipe helper, then registers LiveData observers that resubmit the list filtered by group type
 * whenever the query, the material data or the return from counting changes. Clicking a material
 * saves the first visible position and opens counting; later submits scroll back there. A left
 * swipe on a material resets its count and deletes its images, but no swipe is attached when the
 * view model is historic. Without a group type, the fragment navigates to pending losses instead.
 */
package com.tortaro.barcelo.losses.material.views

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.databinding.FragmentSelectMaterialsLossesBinding
import com.tortaro.barcelo.losses.material.adapters.MaterialDataListAdapter
import com.tortaro.barcelo.losses.model.GroupHeader
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial

class SelectMaterialsFragment : Fragment() {

    /**
     * Copied from the view model in init; when true, no swipe helper is attached.
     */
    private var isHistoric = false

    private val lossesViewModel: LossesViewModel by activityViewModels()

    private lateinit var binding: FragmentSelectMaterialsLossesBinding

    // ---- define properties ---
    lateinit var materialDataListAdapter: MaterialDataListAdapter
    /**
     * Adapter position used as the scroll target after every list submit. It is set on a material
     * click and reset to 0 only after returning from counting.
     */
    private var lastPosition = 0
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * Set only by newInstance. It is kept in a field rather than in arguments, so a fragment built
     * any other way reaches onCreateView with it uninitialized.
     */
    private lateinit var groupType: String

    companion object {
        const val TAG = "SelectMaterialsFragment"

        @JvmStatic
        fun newInstance(groupType: String) = SelectMaterialsFragment().apply {
            this.groupType = groupType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Guards init, which hands groupType to the adapter; reading the uninitialized lateinit
        // would throw.
        return if (::groupType.isInitialized) {
            init()
            setObservables()
            binding.root
        } else {
            // Returning null leaves the fragment without a view, so no observers are registered
            // and the adapter stays uninitialized.
            findNavController().safelyNavigate(R.id.action_materialsFragment_to_pendingLossesFragment)
            null
        }
    }

    private fun init() {
        // Inflated with the fragment's own layoutInflater and no parent, not with the inflater and
        // container passed to onCreateView.
        binding = FragmentSelectMaterialsLossesBinding.inflate(layoutInflater)

        mLinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Read once per view creation; a later change in the view model does not add or remove the
        // swipe helper.
        isHistoric = lossesViewModel.isHistoric

        // materials list
        binding.rvMaterialsGroup.layoutManager = mLinearLayoutManager

        // The two lambdas route clicks back here, so the fragment can save the scroll position and
        // navigate, or toggle a group.
        materialDataListAdapter = MaterialDataListAdapter(
            groupType,
            lossesViewModel,
            { material: LossMaterial -> onClickMaterial(material) },
            { group: GroupHeader -> onClickGroup(group) }
        )
        binding.rvMaterialsGroup.adapter = materialDataListAdapter

        if (!isHistoric) {
            //swipe
            val itemTouchHelper = ItemTouchHelper(setupSwipe())
            itemTouchHelper.attachToRecyclerView(binding.rvMaterialsGroup)
        }
    }

    // ---- use this method to add all observables ---
    private fun setObservables() {
        lossesViewModel.loadingVisibility.observe(viewLifecycleOwner) {
            if (it) binding.loadingViewReg.visibility = View.VISIBLE
            else binding.loadingViewReg.visibility = View.GONE
        }

        // --- new list received ---
        lossesViewModel.materialDataList.observe(viewLifecycleOwner) { elements ->
            materialDataListAdapter.showList()

            binding.rvMaterialsGroup.scheduleLayoutAnimation()

            // The progress bar is hidden only for a non-empty list; an empty one leaves it as it
            // was.
            if (elements.isNotEmpty()) {
                lossesViewModel.setVisibleProgressBar(false)
            }
        }

        // --- list query ---
        if (groupType == "GROUP_ARTICLES") {
            // GROUP_ARTICLES reacts to materialQuery and every other group type to
            // materialQueryDescription. In both cases the filtered list is resubmitted, and the
            // scroll runs in the commit callback, after the diff is applied.
            lossesViewModel.materialQuery.observe(viewLifecycleOwner) {
                materialDataListAdapter.submitList(lossesViewModel.getLossMaterialDataFiltered(groupType)) {
                    binding.rvMaterialsGroup.scrollToPosition(lastPosition)
                }
            }
        } else {
            lossesViewModel.materialQueryDescription.observe(viewLifecycleOwner) {
                materialDataListAdapter.submitList(lossesViewModel.getLossMaterialDataFiltered(groupType)) {
                    binding.rvMaterialsGroup.scrollToPosition(lastPosition)
                }
            }
        }

        // --- back from writing a pending quantity
        lossesViewModel.backFromCounting.observe(viewLifecycleOwner) {
            try {
                // Rebinds every row even when submitList finds no difference, so values changed
                // while counting are redrawn.
                materialDataListAdapter.notifyDataSetChanged()

                materialDataListAdapter.submitList(lossesViewModel.getLossMaterialDataFiltered(groupType)) {
                    // Scroll to last entry edited
                    binding.rvMaterialsGroup.scrollToPosition(lastPosition)
                    // Reset after the scroll, so later query-driven submits scroll to the top
                    // (position 0).
                    lastPosition = 0
                }
            } catch (e: Exception) {
                // Any failure is only logged; the list keeps its previous contents.
                Log.e(TAG, e.message.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The adapter is missing when onCreateView took the no-group-type path.
        if (::materialDataListAdapter.isInitialized) {
            materialDataListAdapter.showList()
            materialDataListAdapter.notifyDataSetChanged()
        }
    }

    // --- Material clicked action ---
    private fun onClickMaterial(model: LossMaterial) {
        // Retrieve last visible position
        lastPosition = mLinearLayoutManager.findFirstVisibleItemPosition()

        // Edit material quantity
        lossesViewModel.setActualMaterial(model)
        findNavController().safelyNavigate(R.id.action_materialsFragment_to_countFragment)
    }

    // --- Group clicked action ---
    private fun onClickGroup(group: GroupHeader) {
        // If the view model returns a header, its dropped flag is copied. Otherwise the clicked
        // header is toggled locally, e.g. false becomes true.
        val groupHeader = lossesViewModel.setDropGroup(group)
        group.dropped = if (groupHeader != null) groupHeader.dropped else !group.dropped

        // Updated list
        materialDataListAdapter.showList()
    }

    // --- swipe actions
    private fun setupSwipe(): ItemTouchHelper.SimpleCallback {
        val paint = Paint()
        // Drag flags 0 disable moving rows; swipe is allowed in both directions.
        return object : ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            // Disable group swipe
            override fun getSwipeDirs(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                return when (viewHolder) {
                    is GroupHeaderViewHolder -> {
                        // Returning 0 makes group headers unswipeable.
                        0
                    }

                    else -> {
                        super.getSwipeDirs(recyclerView, viewHolder)
                    }
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only a left swipe discards. A right swipe refreshes the list so the swiped-away
                // row is drawn back.
                if (direction == ItemTouchHelper.LEFT) {
                    try {
                        if (viewHolder is LossMaterialViewHolder) {
                            discardLoss(viewHolder.material)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception discarding loss")
                    }
                } else {
                    materialDataListAdapter.notifyDataSetChanged()
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
                val itemView = viewHolder.itemView
                // Paints a red strip from the right edge inward by |dX|. For example, dX -200 with
                // right edge 1080 fills 880 to 1080, and the label is centred 150 px left of the
                // edge at mid-height. For dX > 0 the method returns before super, so a rightward
                // swipe does not translate the row.
                if (dX < 0) {
                    paint.color = Color.parseColor("#BB4249")
                    c.drawRect(
                        RectF(
                            itemView.right + dX,
                            itemView.top.toFloat(),
                            itemView.right.toFloat(),
                            itemView.bottom.toFloat()
                        ), paint
                    )
                    paint.color = Color.WHITE
                    paint.textAlign = Paint.Align.CENTER
                    paint.textSize = 32f
                    c.drawText(
                        requireContext().getString(R.string.delete),
                        (itemView.right - 150).toFloat(),
                        (itemView.top + itemView.height / 2).toFloat(),
                        paint
                    )
                } else if (dX > 0) return

                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }
    }

    /**
     * Marks the material as not counted, with quantity "0" and 0 pictures, then passes it to
     * lossCountChange and deletes its image files. The finally block always calls showList, so the
     * swiped row is redrawn even when a step throws.
     */
    private fun discardLoss(material: LossMaterial) {
        try {
            material.quantityCounted = "0"
            material.numPictures = 0
            material.status = "NOT_COUNTED"

            lossesViewModel.lossCountChange(material)

            // delete material images files related
            lossesViewModel.deleteImagesFromMaterial(material)

            materialDataListAdapter.notifyDataSetChanged()
            Log.d(TAG, "Loss discard recorded")
        } catch (e: Exception) {
            Log.e(TAG, "Error discarding loss (${e.message})")
        } finally {
            materialDataListAdapter.showList()
        }
    }
}
