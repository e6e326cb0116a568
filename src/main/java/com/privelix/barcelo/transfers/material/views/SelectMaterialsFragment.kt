/*
 * Shows a grouped list of transfer materials from the activity-scoped TransfersViewModel and lets
 * the user open a material for counting or reset its count by swiping it left. The fragment needs
 * groupType set through newInstance before its view is created; otherwise it navigates away and
 * returns no view. onCreateView builds the binding, RecyclerView and adapter in init, then
 * setObservables subscribes to view model LiveData that push filtered lists into the adapter.
 * lastPosition carries the first visible row across the trip to the count screen so the list can
 * scroll back there when the results return.
 */
package com.privelix.barcelo.transfers.material.views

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
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial
import com.privelix.barcelo.transfers.R
import com.privelix.barcelo.transfers.material.adapters.MaterialDataListAdapter
import com.privelix.barcelo.transfers.model.GroupHeader
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel

class SelectMaterialsFragment : Fragment() {
    /**
     * Assigned only in init, so it exists only when groupType was set before onCreateView.
     */
    private lateinit var binding: com.tortaro.barcelo.losses.databinding.FragmentSelectMaterialsLossesBinding
    private val transfersViewModel by activityViewModels<TransfersViewModel>()
    /**
     * Set when a material is opened and reset to 0 once the backFromCounting refresh has scrolled
     * back to it.
     */
    private var lastPosition = 0
    /**
     * Read once from the view model in init; when true no swipe handler is attached.
     */
    private var isHistoric = false

    lateinit var materialDataListAdapter: MaterialDataListAdapter

    //Type of group shown by this fragment
    private lateinit var groupType: String

    //Create object for RecyclerView Linear Layout Manager
    private lateinit var mLinearLayoutManager: LinearLayoutManager


    companion object {
        const val TAG = "SelectMaterialsFragment"
        @JvmStatic
        fun newInstance(groupType: String) =
            SelectMaterialsFragment().apply {
                // groupType is kept only in this field and not in the arguments Bundle, so a
                // fragment the system recreates has it uninitialized and takes the navigate-away
                // branch in onCreateView.
                this.groupType = groupType
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // init must run before setObservables, because the observers use the binding and the
        // adapter that init creates.
        if (this::groupType.isInitialized) {
            init()
            setObservables()
            return binding.root
        } else {
            findNavController().safelyNavigate(R.id.action_materialsTransferFragment_to_pendingTransfersFragment)
        }
        // Returning null leaves this fragment without a view while navigation moves to another
        // destination.
        return null
    }

    private fun init() {
        // Inflated without the container; the fragment manager attaches the returned root.
        binding = com.tortaro.barcelo.losses.databinding.FragmentSelectMaterialsLossesBinding.inflate(layoutInflater)

        mLinearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        isHistoric = transfersViewModel.isHistoric

        binding.rvMaterialsGroup.layoutManager = mLinearLayoutManager

        materialDataListAdapter = MaterialDataListAdapter(
            groupType ,
            transfersViewModel,
            { onClickMaterial(it) },
            { onClickGroup(it) }
        )

        binding.rvMaterialsGroup.adapter = materialDataListAdapter

        //Si es la pestaña de historico deshabilita el touchSwipe
        if (!isHistoric) {
            val itemTouchHelper = ItemTouchHelper(setupSwipe())
            itemTouchHelper.attachToRecyclerView(binding.rvMaterialsGroup)
        }
    }

    private fun setObservables() {
        // Every observer is bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed, while the view model outlives the fragment.
        transfersViewModel.loadingVisibility.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading)
                binding.loadingViewReg.visibility = View.VISIBLE
            else
                binding.loadingViewReg.visibility = View.GONE
        })

        // The progress bar is hidden only for a non-empty list, so an empty result leaves its
        // current state unchanged.
        transfersViewModel.materialDataList.observe(viewLifecycleOwner, { data ->
            materialDataListAdapter.showList()
            binding.rvMaterialsGroup.scheduleLayoutAnimation()
            if (data.isNotEmpty())
                transfersViewModel.setVisibleProgressBar(false)
        })

        // "GROUP_ARTICLES" follows materialQuery and any other group type follows
        // materialQueryDescription; both submit the same filtered list and scroll to lastPosition
        // in the commit callback, after the new list has been applied.
        if (groupType == "GROUP_ARTICLES") {
            transfersViewModel.materialQuery.observe(viewLifecycleOwner,
                {
                    materialDataListAdapter.submitList(
                        transfersViewModel.getTransferMaterialDataFiltered(groupType)
                    ) {
                        binding.rvMaterialsGroup.scrollToPosition(lastPosition)
                    }
                }
            )
        } else {
            transfersViewModel.materialQueryDescription.observe(viewLifecycleOwner,
                {
                    materialDataListAdapter.submitList(
                        transfersViewModel.getTransferMaterialDataFiltered(groupType)
                    ) {
                        binding.rvMaterialsGroup.scrollToPosition(lastPosition)
                    }
                }
            )
        }

        // Runs after returning from counting: it redraws the current rows, submits the refreshed
        // list and then resets lastPosition, so later query changes scroll to the top rather than
        // to the old row. Any exception is only logged.
        transfersViewModel.backFromCounting.observe(viewLifecycleOwner, {
            try {
                materialDataListAdapter.notifyDataSetChanged()
                materialDataListAdapter.submitList(
                    transfersViewModel.getTransferMaterialDataFiltered(groupType)
                ) {
                    binding.rvMaterialsGroup.scrollToPosition(lastPosition)
                    lastPosition = 0
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The adapter is missing when onCreateView navigated away, so the refresh is skipped in
        // that case.
        if (this::materialDataListAdapter.isInitialized) {
            materialDataListAdapter.showList()
            materialDataListAdapter.notifyDataSetChanged()
        }
    }

    private fun onClickMaterial(model: TransferMaterial) {
        //Get position of the first visible item to restore it
        lastPosition = mLinearLayoutManager.findFirstVisibleItemPosition()
        //Set material to count to viewModel
        transfersViewModel.setActualMaterial(model)
        //Navigate to count material fragment
        findNavController().safelyNavigate(R.id.action_materialsTransferFragment_to_transferCountFragment)
    }

    private fun onClickGroup(group: GroupHeader) {
        //Set the view status of the corresponding group
        val transferGroupHeader = transfersViewModel.setDropGroup(group)
        //If transferGroupHeader is null, invert the current value
        group.dropped = transferGroupHeader?.dropped ?: !group.dropped
        //Show the new list
        materialDataListAdapter.showList()
    }

    private fun setupSwipe(): ItemTouchHelper.SimpleCallback {
        // One Paint is shared by every onChildDraw call, so each draw sets its color, alignment
        // and size before using it.
        val p = Paint()
        // Drag directions are 0, so rows can only be swiped, left or right, and never moved.
        return object :
            ItemTouchHelper.SimpleCallback(
                0,
                ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
            ) {

            override fun getSwipeDirs(
                rv: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                //Disable swipe on GroupHeaderViewHolder (header)
                if (viewHolder is GroupHeaderViewHolder) return 0
                return super.getSwipeDirs(rv, viewHolder)
            }

            // A left swipe resets only material rows; a right swipe changes no data and only
            // rebinds the list, which brings the swiped row back into place.
            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                if (direction == ItemTouchHelper.LEFT) {
                    try {
                        if (holder is TransferMaterialViewHolder)
                            discardCount(holder.material)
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
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    val itemView = viewHolder.itemView
                    // A left swipe draws a red band from the row's right edge that grows with dX,
                    // with the delete label centered 150 px in from that edge; for example right
                    // 1080 and dX -300 give a band from 780 to 1080 and a label at x 930.
                    if (dX < 0) {
                        p.color = Color.parseColor("#BB4249")
                        c.drawRect(
                            RectF(
                                itemView.right + dX,
                                itemView.top.toFloat(),
                                itemView.right.toFloat(),
                                itemView.bottom.toFloat()
                            ), p
                        )
                        p.color = Color.WHITE
                        p.textAlign = Paint.Align.CENTER
                        p.textSize = 32F
                        c.drawText(
                            requireContext().getString(com.tortaro.barcelo.losses.R.string.delete),
                            itemView.right - 150F,
                            (itemView.top + itemView.height / 2).toFloat(),
                            p
                        )
                    } else if (dX > 0) {
                        // Returning before super keeps the row from sliding, so a right swipe
                        // shows no movement.
                        return
                    }
                    // super translates the row by dX over the background drawn above.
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

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Returning false rejects every move, so rows are never reordered.
                return false
            }
        }
    }

    private fun discardCount(material: TransferMaterial) {
        // The finally block rebuilds the shown list even when the view model update throws.
        try {
            //Set the quantity counted to zero
            material.quantityCounted = 0F
            material.status = "NOT_COUNTED"
            // The view model receives the reset material with quantity 0 and status "NOT_COUNTED".
            transfersViewModel.countChange(material)
            materialDataListAdapter.notifyDataSetChanged()
            Log.d(TAG, "Loss discard recorded")
        } catch (e: Exception) {
            Log.e(TAG, "Error discarding loss (${e.message})")
        } finally {
            materialDataListAdapter.showList()
        }
    }
}
