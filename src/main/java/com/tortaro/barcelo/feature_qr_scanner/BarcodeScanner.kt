/*
 * Checks that the Google Play services barcode scanning module is present, asks for its install
 * when it is not, and then opens the code scanner once, when the composable enters composition. A
 * scanned raw value goes to the BarcodeScannable. Its callback picks the success lambda or the
 * not-found lambda, and onFinishedScan runs after that. A cancelled or failed scan skips the
 * lookup and goes straight to onFinishedScan, so callers can reset their scanning state from that
 * one callback.
 */
package com.tortaro.barcelo.feature_qr_scanner

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.Util

/**
 * Opens the scanner immediately. onFinishedScan fires after a lookup completes, a cancel or a
 * failure. A barcode with no raw value fires onFinishedScan only.
 */
@Composable
fun BarcodeScanner(
    barcodeScannable: BarcodeScannable,
    onScannedCodeSuccessful: (Any) -> Unit,
    onScannedCodeNotFound: () -> Unit,
    onFinishedScan: () -> Unit
) {

    val context = LocalContext.current

    val moduleInstall = ModuleInstall.getClient(context)
    // This client is only the module handle used by the availability check and the install
    // request; the scanner that takes options is built separately further down.
    val optionalModuleApi = GmsBarcodeScanning.getClient(context)
    val moduleInstallRequest = ModuleInstallRequest.newBuilder()
        .addApi(optionalModuleApi)
        .build()
    // Keyed on Unit, so the availability check and startScan run once per entry into composition
    // and do not run again on recomposition.
    LaunchedEffect(Unit) {
    moduleInstall
        .areModulesAvailable(optionalModuleApi)
        .addOnSuccessListener {
            if (!it.areModulesAvailable()) {
                moduleInstall
                    .installModules(moduleInstallRequest)
                    .addOnSuccessListener {
                        if (!it.areModulesAlreadyInstalled()) {
                            Toast.makeText(
                                context,
                                Util.context.getString(R.string.error_open_qr_scanner),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
            }
        }
        .addOnFailureListener {
            Toast.makeText(
                context,
                Util.context.getString(R.string.error_open_qr_scanner),
                Toast.LENGTH_SHORT
            ).show()
        }

    val options = GmsBarcodeScannerOptions.Builder().apply {
        enableAutoZoom()
    }.build()
    val scanner = GmsBarcodeScanning.getClient(context, options)
    scanner
        .startScan()
        .addOnSuccessListener { barcode ->
            if (barcode.rawValue == null) onFinishedScan()
            // A null raw value has already triggered onFinishedScan above and is skipped here; for
            // a non-null value, onFinishedScan runs inside the lookup callback, after the success
            // or not-found lambda.
            barcode.rawValue?.let { result ->
                barcodeScannable.getObjectByScannedCode(result) {
                    if (it != null)
                        onScannedCodeSuccessful(it)
                    else {
                        onScannedCodeNotFound()
                    }
                    onFinishedScan()
                }
            }
        }
        .addOnCanceledListener(
            run {
                // Registered once, since the scan starts only when the composable first
                // enters composition.
                OnCanceledListener {
                    onFinishedScan()
                }
            }
        )
        .addOnFailureListener(
            run {
                OnFailureListener {
                    onFinishedScan()
                }
            }
        )
    }
}
