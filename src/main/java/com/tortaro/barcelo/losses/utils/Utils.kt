/*
 * Gathers static helpers for the losses screens: toggling the keyboard, swallowing the back key,
 * stripping accents, handing out the IO and Main coroutine dispatchers, leaving a screen after a
 * connection error dialog, turning landscape bitmaps upright and parsing dates without throwing.
 * The accent helpers share the compiled regex declared at the end.
 */
package com.tortaro.barcelo.losses.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class Utils {
    companion object {
        /**
         * Función para mostrar el teclado
         */
        fun showKeyboard(context: Context, view: View, show: Boolean) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (show)  {
                imm.showSoftInput(view, 0)
            } else {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /**
         * Función para desactivar el botón de atrás
         */
        @SuppressLint("ClickableViewAccessibility")
        fun disableBackButton(view: View){
            // Key events reach an OnKeyListener only on the focused view, so the view is made
            // focusable and focused first.
            view.isFocusableInTouchMode = true
            view.requestFocus()
            // Returns true only for the back key's down event, consuming it; other keys and the
            // back key's up event pass through.
            view.setOnKeyListener { _, keyCode, event ->
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
            }
        }

        /**
         * Función para quitar los acentos de un elemento de tipo [CharSequence]
         */
        fun CharSequence.unaccented(): String {
            // NFD splits a letter such as é into e plus a combining mark, which the regex deletes,
            // so "canción" becomes "cancion".
            val Str = Normalizer.normalize(this, Normalizer.Form.NFD)
            return REGEX_UNACCENTED.replace(Str, "")
        }

        /**
         * Same as [unaccented] on the text, for callers that pass the text as an argument.
         */
        @JvmName("unaccentedText")
        fun unaccented(text: CharSequence): String = text.unaccented()

        /*
        Dispatcher
         */
        fun getDispatcher(): CoroutineDispatcher{
            return Dispatchers.IO
        }

        fun getMainDispatcher(): MainCoroutineDispatcher {
            return Dispatchers.Main
        }

        /**
         * The JvmName avoids a JVM clash with getDispatcher(), the name the property's default
         * getter would take.
         */
        @get:JvmName("dispatcherProperty")
        val dispatcher: CoroutineDispatcher
            get() = getDispatcher()

        @get:JvmName("mainDispatcherProperty")
        val mainDispatcher: MainCoroutineDispatcher
            get() = getMainDispatcher()

        /**
         * Función para volver atrás
         */
        fun Activity.performBackPress() {
            (this as? FragmentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }

        /**
         * Función para mostrar error de conexión
         */
        fun showErrorNoConnection(context: Context, origin: Activity) {
            DialogUtilsMerchandise.showInfoDialogOption(
                object : DialogClickListenerAcceptCallBack {
                    override fun clickActionButtonAccept(dialog: DialogInterface) {
                        dialog.dismiss()
                        // Going back happens only when origin is a FragmentActivity; otherwise the
                        // dialog just closes.
                        origin.performBackPress()
                    }
                },
                context.getString(R.string.error_no_connection),
                context
            )
        }

        /**
         * Función para rotar la imagen cuando está en horizontal
         */
        fun rotateBitmap(bitmap: Bitmap): Bitmap {
            val matrix = Matrix()
            var result = bitmap
            // Only landscape bitmaps are rotated, and others come back as the same object; a
            // 4000x3000 image becomes 3000x4000 after the 90° turn.
            if (bitmap.width > bitmap.height) {
                matrix.postRotate(90f)
                result = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true)
            }
            return result
        }

        /**
         * Función para parsear una fecha, en caso de error devolver null
         */
        fun safeSimpleDateParse(fieldDate: String, format: String, language: String): Date? {
            return try {
                // A new formatter is built on each call, with the language code, such as "es",
                // setting the locale used for month and day names.
                val validFormat = SimpleDateFormat(
                    format,
                    Locale(language)
                )
                // parse reads from the start and may ignore trailing text it does not match.
                validFormat.parse(fieldDate)
            }catch (e: ParseException){
                null
            }
        }

        /*
        Const
         */
        private val REGEX_UNACCENTED = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    }
}
