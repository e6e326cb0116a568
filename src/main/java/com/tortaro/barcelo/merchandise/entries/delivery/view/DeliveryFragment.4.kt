package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryBinding
import com.tortaro.barcelo.merchandise.entries.incidence.header.viewmodel.IncidenceHeaderViewModelImpl
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.ToolbarState
import kotlinx.coroutines.runBlocking

class DeliveryFragment: Fragment(), DialogClickListenerImage{
    private lateinit var binding: FragmentDeliveryBinding

    private val onClickIncidencesLambda: () -> Unit = {} // callback para el botón de incidencias;
    private var isImageDeliveryNote = false

    private lateinit var incidenceHeaderViewModelImpl: IncidenceHeaderViewModelImpl

    private fun errorNavigatingToMaterials() {
        Snackbar.make(
            binding.root,
            requireContext().getString(R.string.error_view_details),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    private fun settingDisplayScannedDocumentImages(listScanned: List<DocumentScan>) {
        // If the fragment has no context, the method returns before touching any view, and the
        // buttons keep their previous colours.
        val contextView = context?.let { it } ?: return

        if(listScanned.isNotEmpty()){
            binding.rvPictures.visibility = View.VISIBLE
            //ponemos en amarillo los botones de los tipos de imagen que haya
            var imagesDeliveryNote = false
            var imagesOthers = false
            // map is used only for its side effect of setting the flags. A list with both kinds of
            // image sets both flags, so both buttons turn yellow.
            listScanned.map{
                if(it.isImageTakeFromApp){
                    imagesDeliveryNote = true
                }else{
                    imagesOthers = true
                }
            }
            if(imagesDeliveryNote){
                binding.btPhotoDelivery.setBackgroundColor(contextView.getColor(R.color.colorYellow))
                binding.btPhotoDelivery.setTextColor(contextView.getColor(R.color.colorBackgroundFilters))
                // isImageDeliveryNote is assigned only in the non-empty branch, so an empty list
                // leaves it unchanged.
                isImageDeliveryNote = true
            }else{
                binding.btPhotoDelivery.setBackgroundColor(contextView.getColor(R.color.colorBackgroundFilters))
                binding.btPhotoDelivery.setTextColor(contextView.getColor(R.color.colorAccent))
                isImageDeliveryNote = false
            }
            if(imagesOthers){
                binding.buttonOther.setBackgroundColor(contextView.getColor(R.color.colorYellow))
                binding.buttonOther.setTextColor(contextView.getColor(R.color.colorBackgroundFilters))
            }else{
                binding.buttonOther.setBackgroundColor(contextView.getColor(R.color.colorBackgroundFilters))
                binding.buttonOther.setTextColor(contextView.getColor(R.color.colorAccent))
            }
        }else{

            // An empty list resets both buttons to the unselected colours and then hides the
            // thumbnail list.
            binding.btPhotoDelivery.setBackgroundColor(
                ContextCompat.getColor(contextView, R.color.colorBackgroundFilters)
            )
            binding.btPhotoDelivery.setTextColor(
                ContextCompat.getColor(contextView, R.color.colorAccent)
            )

            binding.buttonOther.setBackgroundColor(
                ContextCompat.getColor(contextView, R.color.colorBackgroundFilters)
            )
            binding.buttonOther.setTextColor(
                ContextCompat.getColor(contextView, R.color.colorAccent)
            )

            //ocultamos todas las miniaturas
            binding.rvPictures.visibility = View.GONE
        }
    }

    //Menu Toolbar
    private fun setMainButtonIncidence(listIncidents: List<IncidencesHeader>) {
        // The toolbar is updated only when the hosting context implements ToolbarCallBack.
        // Otherwise this call changes nothing.
        if (requireContext() is ToolbarCallBack) {
            val toolbarCallBack = (requireContext() as ToolbarCallBack)

            val title = requireContext().getString(R.string.page_entry)
            // With incidents disabled only BACK is shown. With incidents enabled, the active
            // incidence icon appears as soon as at least one header exists.
            val menuList = if (UserProperties.isIncidents) {
                if (listIncidents.isNotEmpty()) {
                    listOf(MenuEnum.INCIDENCE_ACTIVE, MenuEnum.BACK)
                } else {
                    listOf(MenuEnum.INCIDENCE, MenuEnum.BACK)
                }
            } else {
                listOf(MenuEnum.BACK)
            }

            val menuToolbarState = ToolbarState(
                title = title,
                menuList = menuList,
                onClickIncidencesLambda = onClickIncidencesLambda
            )

            toolbarCallBack.updateToolbarState(menuToolbarState)
        }
    }

    override fun onDeliveryNoteImageDeleted() {
        // tareas específicas que se deben hacer después de que se elimine la imagen del albarán
    }

    override fun onDeliveryNoteImageDeletedSearch(positionImageItem: Int) {
        // tareas específicas que se deben hacer después de que se elimine la imagen del albarán
    }

    fun deleteIncidenceHeader(incidence: IncidencesHeader?) {
        if (incidence != null) {
            // runBlocking holds the calling thread until both deletions return. The header is
            // deleted before its image, and both are keyed by the incidence id as a string plus
            // orderParentId. A null incidence does nothing.
            runBlocking {
                incidenceHeaderViewModelImpl.deleteIncidenceHeader(
                    incidence.incidenceId.toString(),
                    incidence.orderParentId
                )
                incidenceHeaderViewModelImpl.deleteIncidenceHeaderImage(
                    incidence.incidenceId.toString(),
                    incidence.orderParentId
                )
            }
        }
    }

}
