/*
 * Collects app-wide helpers in one companion object: JSON and string persistence in a private
 * SharedPreferences file, month and date localisation, version comparison, file and bitmap
 * conversion, connectivity checks, numeric input cleaning, and keyboard and Compose gesture
 * helpers. Many helpers read the lateinit companion `context`, so it must be assigned before they
 * run, and `isContextAssigned` reports whether it has been; other helpers take a Context argument
 * instead. The date helpers set the process-wide default locale from `UserProperties.locale`
 * before looking up month names. The bitmap helpers chain: `getFileToByte` decodes a file, rotates
 * it with `rotateBitmap`, scales it and Base64-encodes it.
 */
package com.tortaro.barcelo.util

import android.app.Activity
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.core.content.FileProvider
import androidx.core.os.LocaleListCompat
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.tortaro.barcelo.config.BuildConfigApp
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.util.TimedExecutioner
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.interfaces.SessionExpiredCallback
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.service.Jobs
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormatSymbols
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Base64
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Stateless apart from the companion fields below, so every helper is called as `Util.name(...)`
 * and never through an instance.
 */
class Util {
    companion object {
        /**
         * All four PREF_* keys below are stored in this single file, so clearing that file would
         * drop the order, image, user and line material together.
         */
        private const val PREF_FILE_NAME = "barcelo_prefs"
        private const val PREF_ORDER = "PREF_ORDER"
        private const val PREF_IMAGE = "PREF_IMAGE"
        private const val PREF_USER = "PREF_USER"
        private const val PREF_LINE_MATERIAL = "PREF_LINE_MATERIAL"
        var sessionExpiredCallback: SessionExpiredCallback? = null
        /**
         * Must be set before calling any helper that uses it without a Context parameter;
         * otherwise reading it throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        lateinit var updateRemoteMaterialsTimer: TimedExecutioner

        /**
         * Serialises the whole order to JSON with Gson and replaces any order saved before,
         * writing asynchronously through apply().
         */
        fun savePreferencesOrder(context: Context, order: Order) {
            val preferencesWithFileName =
                context.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE)
            val gson = Gson()
            val json = gson.toJson(order)
            preferencesWithFileName.edit().putString(PREF_ORDER, json).apply()
        }

        /**
         * Returns null when nothing has been saved, because Gson returns null for a null JSON
         * string.
         */
        fun getPreferencesOrder(context: Context): Order? {
            val preferencesWithFileName =
                context.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE)
            val json = preferencesWithFileName.getString(PREF_ORDER, null)
            val gson = Gson()
            val order: Order? = gson.fromJson(json, Order::class.java)
            return order
        }

        fun saveImage(context: Context, image: String) {
            val preferencesWithFileName =
                context.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE)
            preferencesWithFileName.edit().putString(PREF_IMAGE, image).apply()
        }

        fun getImage(context: Context): String? {
            val preferencesWithFileName =
                context.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE)
            return preferencesWithFileName.getString(PREF_IMAGE, null)
        }

        fun saveUser(context: Context, user: String) {
            val preferencesWithFileName =
                context.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE)
            preferencesWithFileName.edit().putString(PREF_USER, user).apply()
        }

        fun getUser(context: Context): String? {
            val preferencesWithFileName =
                context.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE)
            return preferencesWithFileName.getString(PREF_USER, null)
        }

        /**
         * A null material removes the key instead of storing the text "null", so the getter below
         * then returns null.
         */
        fun savePreferencesLineMaterial(context: Context, lineMaterial: LineMaterial?) {
            val preferencesWithFileName =
                context.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE)
            val gson = Gson()
            if (lineMaterial != null) {
                val json = gson.toJson(lineMaterial)
                preferencesWithFileName.edit().putString(PREF_LINE_MATERIAL, json).apply()
            } else {
                preferencesWithFileName.edit().remove(PREF_LINE_MATERIAL).apply()
            }
        }

        fun getPreferencesLineMaterial(context: Context): LineMaterial? {
            val preferencesWithFileName =
                context.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE)
            val json = preferencesWithFileName.getString(PREF_LINE_MATERIAL, null)
            val gson = Gson()
            val lineMaterial: LineMaterial? = gson.fromJson(json, LineMaterial::class.java)
            return lineMaterial
        }

        /**
         * Uses the companion context and treats `keyPreference` as the name of a preferences file,
         * not as a key inside `barcelo_prefs`. The caller must apply() or commit() the returned
         * editor.
         */
        fun setSharedPreferenceEditorForKey(keyPreference: String): SharedPreferences.Editor {
            return setSharedPreferenceEditorForKey(context, keyPreference)
        }

        private fun setSharedPreferenceEditorForKey(activityContext: Context, keyPreference: String): SharedPreferences.Editor {
            val sharedPreferences: SharedPreferences = activityContext.getSharedPreferences(
                keyPreference,
                Context.MODE_PRIVATE
            )
            return sharedPreferences.edit()
        }

        fun getSharedPreferenceEditorForKey(keyPreference: String): SharedPreferences {
            return getSharedPreferenceEditorForKey(context, keyPreference)
        }

        /**
         * Returns the SharedPreferences file named `keyPreference` itself; no editor is opened.
         */
        fun getSharedPreferenceEditorForKey(context: Context, keyPreference: String): SharedPreferences {
            return context.getSharedPreferences(
                keyPreference,
                Context.MODE_PRIVATE
            )
        }

        /**
         * Builds "<version label> NAME (CODE)" from the localised version string and the build
         * config values.
         */
        fun getVersionApp(context: Context): String {
            return StringBuilder(context.getString(R.string.version))
                .append(" ")
                .append(BuildConfigApp.VERSION_NAME)
                .append(" (")
                .append(BuildConfigApp.VERSION_CODE)
                .append(")")
                .toString()!!
        }

        /**
         * Buckets status codes by range: 404 gives the 4xx message, 503 gives the 5xx message, and
         * anything else, for example 302, gives the generic one.
         */
        fun mapErrorHttpWithCode(context: Context, code: Int): String {
            return if (code in 400..499) {
                context.getString(R.string.error_codes_400)
            } else if (code in 500..599) {
                context.getString(R.string.error_codes_500)
            }
            else {
                context.getString(R.string.error_unknow)
            }
        }

        /**
         * Month names come from the current default locale, so the result depends on any earlier
         * `Locale.setDefault` call. An out-of-range input such as 13 falls back to the first
         * month.
         */
        fun getMonth(month: Int): String {
            return if (month in 1..12) {
                DateFormatSymbols().months[month - 1]
            } else {
                DateFormatSymbols().months[0]
            }
        }

        /**
         * Expects "year-month-day" text with three dash-separated parts. A middle part of "03" and
         * a last part of "07" give the capitalised first three letters of the third month, a
         * space, then "07". Any other part count returns "".
         */
        fun getDateShort(dateString: String): String {
            if (dateString.isEmpty()) {
                return ""
            }

            val args = dateString.split("-")
                .toTypedArray() // split the string.

            var dateShort = ""
            if (args.size == 3) {
                val month = args[1]
                val day = args[2]

                // Sets the JVM default locale for the whole process, not only for this call; this
                // must happen before getMonth so the month name uses the user's language.
                Locale.setDefault(
                    Locale(
                        UserProperties.locale.lowercase(),
                        UserProperties.locale
                    )
                )
                val monthLocale = getMonth(month.toInt())
                var localeMonth = monthLocale.lowercase(Locale.ROOT)
                if (localeMonth.isNotEmpty())
                    localeMonth =( localeMonth[0].toString()
                        .uppercase(Locale.ROOT)
                            + localeMonth.substring(1) )
                // Cuts the capitalised name to its first three characters to make the short month
                // label.
                localeMonth = localeMonth.substring(0,3)
                dateShort = "$localeMonth $day"
            }

            return dateShort
        }

        /**
         * Builds "day monthName year" from "year-month-day". A null input, fewer than three parts
         * or a non-numeric month ends in `valueDefault`: missing parts make month blank, or
         * indexing and toInt throw and the exception is logged.
         */
        fun getDateStoredLocalized(dateFormatWs: String?, valueDefault: String): String {
            var dateStorageLocalized = valueDefault
            try {
                val args = dateFormatWs?.split("-")
                val day = args?.get(2)
                val monthNumber = args?.get(1)
                val year = args?.get(0)

                Locale.setDefault(
                    Locale(
                        UserProperties.locale.lowercase(),
                        UserProperties.locale
                    )
                )
                val month: String = monthNumber?.let { getMonth(it.toInt()) } ?: ""

                if (day != null && month.isNotBlank() && year != null) {
                    dateStorageLocalized = "$day $month $year"
                }
            } catch (e: Exception) {
                Timber.tag("month").e(e.message.toString())
            }
            return dateStorageLocalized
        }

        /**
         * Does nothing for a missing path. It differs from deleteFromDevice below only in its log
         * calls and levels.
         */
        fun deleteImagesInCurseFromDevice(path: String) {
            val file = File(path)
            if (file.exists()) {
                if (file.delete()) {
                    Timber.v("file Deleted : $path")
                } else {
                    Timber.e("file not Deleted : $path")
                }
            }
        }

        fun deleteFromDevice(path: String) {
            val file = File(path)
            if (file.exists()) {
                if (file.delete()) {
                    Timber.tag("").v("file Deleted :%s", path)
                } else {
                    Timber.tag("").v("file not Deleted :%s", path)
                }
            }
        }

        /**
         * Converts using the device density and truncates toward zero: 10 dp at density 2.75 is
         * 27.5, which becomes 27.
         */
        fun dpToPx(dp: Int, context: Context): Int {
            val r = context.resources
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                r.displayMetrics
            ).toInt()
        }

        /**
         * Keeps only digits and dots, so "v1.2.3-beta" becomes "1.2.3".
         */
        fun cleanVersion(version: String): String {
            return version.filter { it.isDigit() || it == '.' }
        }

        /**
         * Returns true when the installed `versionName` is equal to or newer than
         * `versionFirebase`. Both are cleaned and split on dots, and trailing empty parts are
         * dropped, so "1.2." compares as 1 and 2.
         */
        fun checkRawVersionUpdated(
            versionFirebase: String,
            versionName: String
        ): Boolean {
            val currentVersion = versionFirebase
            val actualVersion = versionName
            val splitVersionFirebase = cleanVersion(currentVersion).split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()

            val splitVersionName = cleanVersion(actualVersion).split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()

            return checkCleanVersionUpdated(splitVersionFirebase, splitVersionName)
        }

        // False when the Firebase version is newer than the installed one or a part can't be compared.
        private fun checkCleanVersionUpdated(
            splitVersionFirebase: Array<String>,
            splitVersionName: Array<String>
        ): Boolean {
            var versionIsUpdated = true
            // Compares part by part, and the first part that differs decides. For "2.10" against
            // "2.9" the first parts are equal and 10 > 9, so the result is false. If the Firebase
            // version has more parts, as with "1.2.3" against "1.2", the missing index throws and
            // the result becomes false.
            for (i in splitVersionFirebase.indices) {
                try {
                    if (splitVersionFirebase[i].toInt() > splitVersionName[i].toInt()) {
                        versionIsUpdated = false
                        break
                    } else if (splitVersionFirebase[i].toInt() < splitVersionName[i].toInt()) {
                        versionIsUpdated = true
                        break
                    }
                } catch (e: Exception) {
                    versionIsUpdated = false
                }
            }
            return versionIsUpdated
        }

        /**
         * Runs the lookup on the IO dispatcher inside the scope returned by
         * `Jobs.JobFactory.get()` and suspends until it finishes. Only Wi-Fi or cellular
         * transports count as connected; a network with neither yields false.
         */
        suspend fun checkConnectivity(): Boolean =
            Jobs.JobFactory.get().async(Dispatchers.IO) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork ?: return@async false
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return@async false
                return@async capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }.await()

        /**
         * Reads the DISPLAY_NAME column from the first row of the content query. Returns null when
         * the resolver or the cursor is null.
         */
        fun getFileName(uri: Uri, context: Context): String? {
            var result: String? = null
            val cursor: Cursor? = context.contentResolver?.query(uri, null, null, null, null)
            cursor?.use {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.moveToFirst()
                result = it.getString(index)
            }
            return result
        }

        /**
         * Copies the content behind `uri` into the app cache directory under its display name and
         * overwrites any file of the same name.
         */
        fun saveUriImage(uri: Uri): File {
            // `File(it).name` strips any directory parts from the display name. Empty, "." and
            // ".." are replaced with "tempImage.png" so the target stays directly inside cacheDir.
            val imageName: String = getFileName(uri, context)
                ?.let { File(it).name }
                ?.takeUnless { it.isEmpty() || it == "." || it == ".." }
                ?: "tempImage.png"
            val stream = context.contentResolver?.openInputStream(
                uri
            )
            val file = File(context.cacheDir, imageName)
            // When the input stream cannot be opened, nothing is written and the File is still
            // returned.
            stream?.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            return file
        }

        /**
         * Picks by position in the `R.array.languages` resource: "EN" takes index 2, "FR" index 1,
         * and any other code index 0. The array therefore needs at least three entries.
         */
        fun getLocaleFromCode(localeCode: String): String {
            return when (localeCode) {
                "EN" -> getLocaleList()[2]
                "FR" -> getLocaleList()[1]
                else -> getLocaleList()[0]
            }
        }

        /**
         * Besides returning the localised label, it stores the matching numeric code in
         * UserProperties.filterCode: 1 for DESCRIPTION, 2 for LOCATION, and 0 otherwise.
         */
        fun getFilterStringFromCode(filterCode: String): String {
            return if (filterCode == "DESCRIPTION") {
                setFilterCode(1)
                context.getString(R.string.textview_filter_by_description)
            } else if (filterCode == "LOCATION") {
                setFilterCode(2)
                context.getString(R.string.textview_filter_by_location)
            }
            else {
                setFilterCode(0)
                context.getString(R.string.textview_filter_by_group)
            }
        }

        /**
         * Reverse of the mapping above, done by comparing with the localised labels; any unmatched
         * label maps to "GROUP_ARTICLES".
         */
        fun getFilterCodeFromString(filterString: String): String {
            return when (filterString) {
                context.getString(R.string.textview_filter_by_description) -> "DESCRIPTION"
                context.getString(R.string.textview_filter_by_location) -> "LOCATION"
                else -> "GROUP_ARTICLES"
            }
        }


        fun getRegistryDateFormatStringFromDate(date: Date): String {
            // Formats with the device default locale and time zone.
            return SimpleDateFormat("dd/MM/yyyy HH:mm").format(date)
        }

        /**
         * createTempFile adds random characters after the timestamp prefix, so two calls within
         * the same second still get different files. The authority string must match a
         * FileProvider declared in the manifest, or getUriForFile throws.
         */
        fun createImageFile(): Uri {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(System.currentTimeMillis())
            val imageFile = File.createTempFile(
                timeStamp,
                ".png",
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            )
            return  FileProvider.getUriForFile(context,"com.tortaro.barcelo.fileprovider", imageFile);
        }

        /**
         * Blocks the calling thread until the Firebase task finishes. Tasks.await throws when
         * called on the main thread, so callers must be on a background thread.
         */
        fun getFirebaseInstallationId(): String {
            return runBlocking {
                val getInstallationTask = FirebaseInstallations.getInstance().id.addOnCompleteListener {

                }
                Tasks.await(getInstallationTask)

                getInstallationTask.result
            }
        }

        /**
         * Writes a PNG into the external documents directory on the IO dispatcher. It returns the
         * absolute path, or "" if any step throws. The quality value 80 has no effect for PNG,
         * which is lossless.
         */
        suspend fun saveBitmap(
            bitmap: Bitmap,
            deleteFileOnExit: Boolean = false
        ): String {
            return withContext(getDispatcher()) {
                try {
                    val file: File = File.createTempFile(
                        "bitmap",
                        ".png",
                        context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                    )
                    if (deleteFileOnExit) {
                        file.deleteOnExit()
                    }
                    val fileOutputStream: FileOutputStream = FileOutputStream(file)
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        80,
                        fileOutputStream
                    )
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    return@withContext file.absolutePath
                } catch (e: Exception) {
                    return@withContext ""
                }
            }
        }

        /**
         * Uses java.util.Base64, whose output has no line breaks, unlike getFileToByte below.
         */
        fun bitmapToBase64(bitmap: Bitmap): String {
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                80,
                outputStream
            )
            val byteArray: ByteArray = outputStream.toByteArray()
            return Base64.getEncoder().encodeToString(byteArray)
        }

        /**
         * Returns null for text that is not valid Base64; the decoding exception is swallowed.
         * Returns null as well when the bytes are not a decodable image.
         */
        fun base64ToBitmap(base64: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val encodedBytes = Base64.getDecoder().decode(base64)
                bitmap = BitmapFactory.decodeByteArray(encodedBytes, 0, encodedBytes.size)
            } catch (e: Exception) {
            }
            return bitmap
        }

        fun fileToBitmap(path: String): Bitmap {
            return runBlocking {
                BitmapFactory.decodeFile(path)
            }
        }

        /**
         * Reads `date` as a wall-clock time in the source zone and returns the same instant as
         * wall-clock time in the target zone; the offset can differ by daylight saving. An unknown
         * zone id makes ZoneId.of throw.
         */
        fun convertDate(
            date: LocalDateTime,
            fromTimeZoneId: String,
            toTimeZoneId: String
        ): LocalDateTime {
            val fromZone = ZoneId.of(fromTimeZoneId)
            val toZone = ZoneId.of(toTimeZoneId)

            return date.atZone(fromZone).toInstant().atZone(toZone).toLocalDateTime()
        }

        /**
         * Same as bitmapToBase64 but with lossy JPEG at quality 80, so the output is smaller and
         * drops any alpha channel.
         */
        fun bitmapEncoder(bitmap: Bitmap): String {
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            val byteArray: ByteArray = outputStream.toByteArray()
            return Base64.getEncoder().encodeToString(byteArray)
        }

        /**
         * Appends ".png" only when the file has no extension: "photo" becomes "photo.png" and
         * "a.jpg" stays "a.jpg".
         */
        fun getImageName(image: Image): String {
            val file = File(image.path!!)
            val extensionFile: String = if(file.extension.isEmpty()) ".png" else  ""
            val imageName = file.name + extensionFile

            return imageName
        }

        /**
         * Each file named here is cleared synchronously with commit(), so the change is on disk
         * before the method returns.
         */
        fun clearCollapsedHeaderSharedPreferences() {
            setSharedPreferenceEditorForKey("GROUP_SHARED_PREFERENCES").apply {
                clear()
                commit()
            }
            setSharedPreferenceEditorForKey("LOCATION_SHARED_PREFERENCES").apply {
                clear()
                commit()
            }
        }

        /**
         * Returns Base64 JPEG text of the image, scaled to 1080 px wide, or "" on any failure.
         * android.util.Base64.DEFAULT inserts line breaks, unlike the java.util encoder used
         * above.
         */
        fun getFileToByte(filePath: String): String {
            return runBlocking {
                try {
                    var bitmap: Bitmap = BitmapFactory.decodeFile(filePath)

                    // Paths that contain "smart_scanner" keep their orientation; all other images
                    // go through rotateBitmap first.
                    if (!filePath.contains("smart_scanner")) {
                        bitmap = rotateBitmap(bitmap)
                    }

                    val outputStream = ByteArrayOutputStream()

                    // Keeps the aspect ratio with integer math: a 3000x4000 image becomes 1080 by
                    // 4000*1080/3000 = 1440.
                    val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        1080,
                        bitmap.height * 1080 / bitmap.width,
                        true
                    )
                    scaledBitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        80,
                        outputStream,
                    )

                    val byteArray = outputStream.toByteArray()
                    return@runBlocking android.util.Base64.encodeToString(
                        byteArray,
                        android.util.Base64.DEFAULT
                    )

                } catch (e: Exception) {
                    Timber.e(e)
                    return@runBlocking ""
                }
            }
        }

        /**
         * Only landscape images, where width is greater than height, are rotated 90 degrees to
         * portrait. Portrait and square bitmaps are returned as the same instance.
         */
        fun rotateBitmap(bitmap: Bitmap): Bitmap {
            return runBlocking {
                lateinit var rotatedBitmap: Bitmap

                val matrix = Matrix()

                if (bitmap.width > bitmap.height) {
                    matrix.postRotate(90f)
                    rotatedBitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    )
                }
                else {
                    return@runBlocking bitmap
                }
                return@runBlocking rotatedBitmap
            }
        }

        /**
         * Takes language tags in the form accepted by LocaleListCompat.forLanguageTags; AppCompat
         * then applies them to the app's activities.
         */
        fun setAppLanguage(language: String) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
        }

        /**
         * Keeps digits and dots and cuts the text at the second dot. "12.3.4a" filters to
         * "12.3.4", and index 4 is not the first dot, so the result is "12.3". A minus sign is
         * removed as well.
         */
        fun cleanStringDigitsOnly(input: String): String {
            val allowedChars = setOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.')
            val digitsWithMaxOneDecimalPointString = input.filter { it in allowedChars }
            for ((index, char) in digitsWithMaxOneDecimalPointString.withIndex()) {
                if (char == '.' && digitsWithMaxOneDecimalPointString.indexOf('.') != index)
                    return digitsWithMaxOneDecimalPointString.take(index)
            }

            return digitsWithMaxOneDecimalPointString
        }

        /**
         * Keeps only the elements that are instances of T, so elements of other types are dropped
         * instead of causing a cast failure. Nulls are kept only when T is nullable.
         */
        inline fun <reified T> safeCastListToType(unCastedList: List<Any?>): List<T> {
            val castedList : MutableList<T> = mutableListOf()
            unCastedList.forEach { if (it is T) castedList.add(it) }
            return castedList
        }

        fun getLocaleList(): List<String> {
            return context.applicationContext.resources.getStringArray(R.array.languages).toList()
        }

        /**
         * Adds a leading zero to a value that starts with a dot: ".5" becomes "0.5" and "-.5"
         * becomes "-0.5". "1.2" does not match and is returned unchanged.
         */
        fun correctDecimalFormat(input: String): String {
            val decimalNumberRegex = "^[.]|^-[.]".toRegex()

            return if (input.contains(decimalNumberRegex))
                input.replace(".", "0.")
            else
                input
        }

        /**
         * All the work happens in afterTextChanged. When the value is out of range or has three
         * decimals, the last character is dropped, and the shortened text is reported and written
         * back with the cursor at its end.
         */
        fun textWatcherTemperatureValidator(
            editText: EditText,
            onTemperatureValidated: (String) -> Unit
        ): TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(et: Editable?) {
                val stringDecimal = et.toString()
                val digitRegex = "[0-9]".toRegex()
                val negativeNumberRegex = "^-[0-9]|^-[.][0-9]".toRegex()
                val decimalNumberRegex = "[.][0-9]".toRegex()
                val errorRegex = "[.][0-9]{3}".toRegex()

                try {
                    // Inputs such as "-" or "." match none of the patterns and are left alone, so
                    // a user can go on typing a number.
                    if (stringDecimal.isNotEmpty()) {
                        if (
                            digitRegex.containsMatchIn(stringDecimal) ||
                            negativeNumberRegex.containsMatchIn(stringDecimal) ||
                            decimalNumberRegex.containsMatchIn(stringDecimal)
                        ) {
                            // Text such as "1-" matches the digit pattern but makes toFloat throw;
                            // the catch below then clears the field and reports "".
                            val value = stringDecimal.toFloat()

                            // "274" is out of range and becomes "27"; "1.234" matches the
                            // three-decimal pattern and becomes "1.23". If this watcher is
                            // attached to `editText`, setText runs it again on the shorter text.
                            if (!validateTemperature(value) || stringDecimal.contains(errorRegex)) {
                                onTemperatureValidated(stringDecimal.substring(0,stringDecimal.length - 1))
                                editText.setText(stringDecimal.substring(0,stringDecimal.length - 1))
                                editText.setSelection(stringDecimal.length - 1)
                            } else {
                                onTemperatureValidated(stringDecimal)
                            }
                        }
                    }
                } catch (exception: Exception) {
                    editText.setText("")
                    onTemperatureValidated("")
                }
            }
        }

        /**
         * Both ends are inclusive, so -273 and 273 pass and 273.01 fails.
         */
        internal fun validateTemperature(temperature: Float): Boolean {
            return temperature in -273.00F..273.00F
        }

        /**
         * NFD splits an accented letter into its base letter plus combining marks, and \p{M}
         * removes the marks: "é" becomes "e" and "ñ" becomes "n".
         */
        fun removeAccents(input: String): String {
            val normalized = Normalizer.normalize(input, Normalizer.Form.NFD)
            val pattern = "\\p{M}".toRegex()
            return pattern.replace(normalized, "")
        }

        fun formatDate(dateMilliseconds: Long, format: String): String {
            return formatDate(Date(dateMilliseconds), format)
        }

        private fun formatDate(date: Date, format: String): String {
            // Treats UserProperties.locale as a language code for month and day names.
            val dateFormatter = SimpleDateFormat(format, Locale(UserProperties.locale))
            return dateFormatter.format(date)
        }

        /**
         * Returns null instead of throwing when the text does not fit the pattern or the pattern
         * is invalid.
         */
        fun parseDate(date: String, format: String): Date? {
            return try {
                val dateFormatter = SimpleDateFormat(format, Locale(UserProperties.locale))
                dateFormatter.parse(date)
            } catch (exception: Exception) {
                null
            }
        }

        fun isContextAssigned(): Boolean = ::context.isInitialized

        /**
         * Computes the screen diagonal in dp and treats 900 dp or more as a tablet. A 360x640 dp
         * screen gives about 734 and is not counted as one.
         */
        fun isTablet(context: Context): Boolean {
            val displayMetrics: DisplayMetrics = context.resources.displayMetrics
            val dpWidth: Float = displayMetrics.widthPixels / displayMetrics.density
            val dpHeight: Float = displayMetrics.heightPixels / displayMetrics.density
            val screenDiagonalSize = sqrt(dpWidth.toDouble().pow(2.0) + dpHeight.toDouble().pow(2.0))

            return screenDiagonalSize >= 900.0
        }

        /**
         * saveBitmap takes its dispatcher from here, so changing this one place moves that work to
         * another dispatcher.
         */
        fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO

        fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main

        fun convertCurrencySymbol(currencyCode: String): String = when (currencyCode) {
            "EUR" -> "€"
            "USD" -> "$"
            "GBP" -> "£"
            "INR" -> "₹"
            "CAD" -> "C$"
            "AUD" -> "A$"
            "JPY" -> "JP¥"
            "CHF" -> "CHF"
            "CNY" -> "¥"
            else -> currencyCode
        }

        /**
         * Inside this extension, `context` resolves to the View's own context, not the companion
         * field, so it works before the companion context is assigned. It vibrates once for 100
         * ms.
         */
        fun View.vibratePhone() {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        }

        /**
         * Only stores the flag in UserProperties; nothing here applies the theme to the UI.
         */
        fun changeTheme(theme: Boolean) { UserProperties.theme = theme }

        /**
         * When no view has focus, a new View stands in as the target view.
         */
        fun Activity.hideKeyboard() { hideKeyboard(this, this.currentFocus ?: View(this)) }

        fun Activity.showKeyBoard() { showKeyBoard(this, this.currentFocus ?:  View(this)) }

        private fun hideKeyboard(activity: Context, view: View) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        private fun showKeyBoard(activity: Context, view: View) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * `composed` gives each use of the modifier its own remembered handler; `remember` builds
         * the handler again only when one of the callbacks changes.
         */
        fun Modifier.swipeGesture(onSwipeLeft: () -> Unit, onSwipeRight: () -> Unit): Modifier = composed {
            val swipeHandler: suspend PointerInputScope.() -> Unit = remember(onSwipeLeft, onSwipeRight) {
                {
                    // Compares the press position with the next pointer event to detect a horizontal swipe
                    detectTapGestures(onPress = { start ->

                        val startX = start.x
                        val startY = start.y

                        val endPosition = awaitPointerEventScope {
                            // Uses the position of the first pointer in the next event after the
                            // press, which may be a move or the release.
                            awaitPointerEvent().changes.first().position
                        }
                        val endX = endPosition.x
                        val endY = endPosition.y
                        if(abs(endX - startX) > abs(endY - startY)){
                            if (endX < startX) {
                                onSwipeLeft()
                            } else {
                                onSwipeRight()
                            }
                        }
                    })
                }
            }
            pointerInput(Unit, swipeHandler)
        }

        /**
         * Written only by getFilterStringFromCode, which keeps the stored code in step with the
         * label it returns.
         */
        private fun setFilterCode(code: Int) {
            UserProperties.filterCode = code
        }
    }
}
