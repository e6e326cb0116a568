// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner, not served by any registry): the scanner client; it can never start here.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GmsDocumentScanner {
    private final GmsDocumentScannerOptions options;

    GmsDocumentScanner(GmsDocumentScannerOptions options) {
        this.options = options;
    }

    /** Fails at once: no scanner module is available, so callers take their failure path. */
    public Task<IntentSender> getStartScanIntent(Activity activity) {
        return Tasks.forException(new IllegalStateException("Document scanner not available"));
    }
}
