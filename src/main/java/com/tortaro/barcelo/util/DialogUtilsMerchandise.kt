/*
 * Builds and shows modal AlertDialogs from custom layouts and reports button presses through
 * listener callbacks. Each method shows a dialog only when the context is an Activity that is not
 * finishing. It inflates the layout, fills its views, and wires the buttons inside an on-show
 * listener so each click gets the live DialogInterface. The listener is called before the dialog
 * is dismissed. The confirmation dialog decrements the shared UserProperties.numPhotos counter,
 * and the register summary reads that counter and UserProperties.isDataPosition, so the order of
 * these calls affects what the summary shows.
 */
package com.tortaro.barcelo.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R

/**
 * Stateless holder: every method lives in the companion object, so callers use
 * DialogUtilsMerchandise.showX(...) without creating an instance.
 */
class DialogUtilsMerchandise {

    companion object {

        /**
         * Mostrar un diálogo de información.
         * @param listener Escucha la respuesta del usuario.
         * @param message Mensaje a mostrar.
         * @param context Contexto en donde se mostrará el diálogo.
         * @param title Tí­tulo del dialogo
         * @return Devuelve la vista inflada para ser usada por fuera del método o `null` si algo
         * salió mal.
         */
        fun showInfoDialogOption(
            listener: DialogClickListenerAcceptCallBack?, message: String?,
            context: Context?, title: String? = null
        ): View? {
            // Stays null, and is returned as null, when no dialog is shown, so callers must
            // null-check the result.
            var dialogView: View? = null

            // Inflating and showing need an Activity window, so a plain Context or a null context
            // shows nothing.
            if (context != null && context is Activity) {
                // Showing a dialog on a finishing Activity can fail because its window is going
                // away, so this case is skipped.
                if (!context.isFinishing) {
                    val dialogBuilder = AlertDialog.Builder(context)
                    val inflater = context.layoutInflater

                    dialogView = inflater.inflate(R.layout.dialog_confirmation, null)
                    dialogBuilder.setView(dialogView)

                    // A null title keeps whatever text the layout defines for tv_title.
                    title?.let { dialogView.findViewById<TextView>(R.id.tv_title)?.text = it }

                    // The !! throws NullPointerException if the inflated layout lacks one of these
                    // ids.
                    val textViewMensaje = dialogView.findViewById<TextView>(R.id.textview_message_dialog_confirmation)!!
                    val boton1 = dialogView.findViewById<Button>(R.id.button_cancel_dialog_confirmation)!!
                    val boton2 = dialogView.findViewById<Button>(R.id.button_accept_dialog_confirmation)!!
                    // Hides the cancel button so the shared confirmation layout works as a
                    // one-button info dialog.
                    boton1.visibility = View.GONE
                    textViewMensaje.text = message

                    val dialog = dialogBuilder.create()
                    // Together with setCancelable(false), this makes the accept button the only
                    // way this code dismisses the dialog.
                    dialog.setCanceledOnTouchOutside(false)
                    // Clicks are wired on show so the callback receives the DialogInterface of the
                    // dialog actually displayed.
                    dialog.setOnShowListener { dialogInterface ->
                        boton2.setOnClickListener {
                            // With a null listener the click still dismisses the dialog, but
                            // nobody is notified.
                            listener?.clickActionButtonAccept(dialogInterface)
                            dialogInterface.dismiss()
                        }
                    }
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }

            return dialogView
        }

        /**
         * Mostrar diálogo de confirmación.
         * @param listener Escucha la respuesta del usuario.
         * @param message Mensaje a mostrar.
         * @param context Contexto en donde se mostrará el diálogo.
         * @param obj Datos que se devuelven al aceptar.
         * @param textButtonAccept Texto del botón de aceptar.
         * @param textButtonCancel Texto del botón de cancelar.
         */
        fun showDialogConfirmation(
            listener: DialogClickListener, message: String, context: Context,
            obj: Any? = null, textButtonAccept: String? = null, textButtonCancel: String? = null,
        ): View? {
            // Returns the inflated view or null, in the same way as showInfoDialogOption. The
            // builder below is created before the Activity check but only used inside it.
            var dialogView: View? = null
            val dialogBuilder = AlertDialog.Builder(context)

            if (context is Activity) {
                if (!context.isFinishing) {
                    val inflater = context.layoutInflater
                    dialogView = inflater.inflate(R.layout.dialog_confirmation, null)

                    dialogBuilder.setView(dialogView)
                    val textViewMensaje =
                        dialogView!!.findViewById<TextView>(R.id.textview_message_dialog_confirmation)!!
                    val boton1 = dialogView.findViewById<Button>(R.id.button_cancel_dialog_confirmation)!!
                    // Null button texts keep the labels from the layout. Non-null values,
                    // including empty strings, replace them.
                    if (textButtonCancel != null)
                        boton1.text = textButtonCancel
                    val boton2 = dialogView.findViewById<Button>(R.id.button_accept_dialog_confirmation)!!
                    if (textButtonAccept != null)
                        boton2.text = textButtonAccept
                    textViewMensaje.text = message

                    val dialog = dialogBuilder.create()
                    dialog.setCanceledOnTouchOutside(false)

                    dialog.setOnShowListener { dialogInterface ->
                        boton2.setOnClickListener {
                            // Each accept lowers the shared numPhotos counter by one before the
                            // listener runs. Two accepts starting from 3 leave it at 1. Cancel
                            // leaves it unchanged.
                            UserProperties.numPhotos -= 1
                            // obj is passed back unchanged, letting the caller attach context to
                            // the positive answer.
                            listener.clickPositiveButton(dialogInterface, obj)
                            dialogInterface.dismiss()
                        }
                        boton1.setOnClickListener {
                            listener.clickNegativeButton(dialogInterface)
                            dialogInterface.dismiss()
                        }
                    }
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }

            return dialogView
        }

        /**
         * Mostrar diálogo de confirmación del registro.
         * @param listener Escucha la respuesta del usuario.
         * @param order Número de pedido.
         * @param provider Nombre del proveedor.
         * @param delivery Número de entrega.
         * @param receiver Nombre del receptor.
         * @param context Contexto en donde se mostrará el diálogo.
         * @param displayWarning Mostrar el aviso de entrega sin captura.
         * @param obj Datos que se devuelven al aceptar.
         * @param materialSize Número total de posiciones.
         * @param receivedSize Número de posiciones recibidas.
         * @param isOrder Indica si se trata de un pedido.
         * @param warehouseCode Código del almacén.
         * @param totalReturns Número total de devoluciones.
         */
        fun showDialogConfirmationRegister(
            listener: DialogClickListener, order: String, provider: String,
            delivery: String, receiver: String, context: Context, displayWarning: Boolean,
            obj: Any? = null, materialSize: Int, receivedSize: Int, isOrder: Boolean,
            warehouseCode: String?, totalReturns: Int,
        ): View? {
            // Holds the inflated summary view. It is named dialog but is a View, while the
            // AlertDialog itself is materialDialog.
            var dialog: View? = null
            val dialogBuilder = AlertDialog.Builder(context)

            if (context is Activity) {
                if (!context.isFinishing) {
                    val inflater = context.layoutInflater
                    dialog = inflater.inflate(R.layout.dialog_summary_order, null)

                    dialogBuilder.setView(dialog)

                    val tvOrderNumber = dialog.findViewById<TextView>(R.id.txtv_number_order_dialog)!!
                    val tvProviderName = dialog.findViewById<TextView>(R.id.txtv_name_provider_dialog)!!
                    val tvDeliveryNumber = dialog.findViewById<TextView>(R.id.txtv_number_delivery_dialog)!!
                    val tvReceiverName = dialog.findViewById<TextView>(R.id.txtv_name_receiver_dialog)!!
                    val btnCancel = dialog.findViewById<Button>(R.id.button_cancel_dialog_summary_order)!!
                    val btnAccept = dialog.findViewById<Button>(R.id.button_create_dialog_summary_order)!!
                    val lnlDeliveryWithoutCapture = dialog.findViewById<LinearLayout>(R.id.lnlDeliveryWithoutCapture)!!
                    val llWarehouse = dialog.findViewById<LinearLayout>(R.id.llWarehouse)!!
                    val tvWarningImages = dialog.findViewById<TextView>(R.id.tvWarningImages)!!
                    val tvNumMaterial = dialog.findViewById<TextView>(R.id.tvNumberMaterial)!!
                    val tvNumReturns = dialog.findViewById<TextView>(R.id.tvTotalReturns)!!

                    // The warehouse rules apply only to non-orders. For orders, the warehouse row
                    // keeps its layout visibility and the accept button stays enabled.
                    if (!isOrder) {
                        // When a non-order has a warehouse code, the row is hidden.
                        if (warehouseCode != null) llWarehouse.visibility = View.GONE
                        else {
                            // When a non-order has no warehouse code, accept is disabled and the
                            // warehouse row is shown. Nothing in this method re-enables the
                            // button.
                            btnAccept.isEnabled = false
                            llWarehouse.visibility = View.VISIBLE
                        }
                    }

                    if (displayWarning) lnlDeliveryWithoutCapture.visibility = View.VISIBLE
                    else lnlDeliveryWithoutCapture.visibility = View.GONE

                    // Strictly greater than 10: a count of 11 shows the image warning, and 10
                    // hides it. The count is the value left after any decrements from
                    // showDialogConfirmation.
                    if (UserProperties.numPhotos > 10) tvWarningImages.visibility = View.VISIBLE
                    else tvWarningImages.visibility = View.GONE

                    // Validar que el usuario tenga permiso para ver los datos de posición
                    if (!UserProperties.isDataPosition) tvNumMaterial.visibility = View.GONE
                    else tvNumMaterial.visibility = View.VISIBLE

                    tvOrderNumber.text = order
                    tvProviderName.text = provider
                    tvDeliveryNumber.text = delivery
                    tvReceiverName.text = receiver
                    // The text is filled even when the view was hidden above, so toggling
                    // visibility later shows current values. The string resource takes
                    // receivedSize first, then materialSize, for example 3 and 5.
                    tvNumMaterial.text = context.getString(R.string.number_position_received, receivedSize, materialSize)

                    // For zero or negative totals, the text is left unset and the view shows
                    // whatever the layout defines.
                    if (totalReturns > 0) {
                        tvNumReturns.text = context.getString(R.string.total_returns, totalReturns)
                    }

                    val materialDialog = dialogBuilder.create()
                    materialDialog.setCanceledOnTouchOutside(false)

                    // Both buttons report through the shared DialogClickListener. Cancel passes no
                    // obj.
                    materialDialog.setOnShowListener { dialogInterface ->
                        btnAccept.setOnClickListener {
                            listener.clickPositiveButton(dialogInterface, obj)
                            dialogInterface.dismiss()
                        }
                        btnCancel.setOnClickListener {
                            listener.clickNegativeButton(dialogInterface)
                            dialogInterface.dismiss()
                        }
                    }

                    materialDialog.setOnCancelListener {
                        listener.clickNegativeButton(it)
                        it.dismiss()
                    }
                    materialDialog.setCancelable(false)
                    materialDialog.show()
                }
            }

            return dialog
        }

        /**
         * Mostrar dialog para abrir camera o galerí­a.
         * @param listener Escucha la respuesta del usuario.
         * @param context Contexto en donde se mostrará el diálogo.
         */
        fun showDialogOpenCamera(listener: DialogClickListenerImage, context: Context): View? {
            var dialogImage: View? = null
            val dialogBuilder = AlertDialog.Builder(context)
            // Defaults to TAKE, so pressing continue without touching the radio group reports
            // TAKE.
            var optionSelected = ImageOption.TAKE

            if (context is Activity) {
                if (!context.isFinishing) {
                    val inflater = context.layoutInflater
                    dialogImage = inflater.inflate(R.layout.dialog_open_gallery_cam, null)

                    dialogBuilder.setView(dialogImage)

                    val radioGroupImage = dialogImage.findViewById<RadioGroup>(R.id.radioGroupImage)!!
                    val btnCancel = dialogImage.findViewById<Button>(R.id.button_cancel_dialog_image)!!
                    val btnContinue =
                        dialogImage.findViewById<Button>(R.id.button_continue_dialog_image)!!

                    // The lambdas capture optionSelected by reference, so the continue click reads
                    // the latest choice. A checked id that matches neither radio button leaves the
                    // previous value.
                    radioGroupImage.setOnCheckedChangeListener { _, selectImage ->
                        when (selectImage) {
                            R.id.radioButtonTakePhoto -> optionSelected = ImageOption.TAKE
                            R.id.radioButtonGallery -> optionSelected = ImageOption.GALLERY
                        }
                    }

                    val dialog = dialogBuilder.create()
                    dialog.setCanceledOnTouchOutside(false)

                    // Buttons are wired only on show. The radio listener above is attached before
                    // the dialog is created.
                    dialog.setOnShowListener { dialogInterface ->
                        btnContinue.setOnClickListener {
                            // Reports the current option, then dismisses.
                            listener.clickContinueButton(dialogInterface, optionSelected)
                            dialogInterface.dismiss()
                        }
                        btnCancel.setOnClickListener {
                            listener.clickCancelButton(dialogInterface)
                            dialogInterface.dismiss()
                        }
                    }
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }

            // The inflated view, or null when no dialog was shown.
            return dialogImage
        }
    }
}
