// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner, not served by any registry): entry point that hands out the scanner client.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner(options);
    }
}
