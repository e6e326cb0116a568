// Stand-in for ML Kit document scanner (play-services-mlkit-document-scanner, not served by any registry): the scanner options, only kept.
package com.google.mlkit.vision.documentscanner;

public class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;
    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;

    private final int[] resultFormats;
    private final int scannerMode;
    private final int pageLimit;
    private final boolean galleryImportAllowed;

    private GmsDocumentScannerOptions(Builder b) {
        resultFormats = b.resultFormats;
        scannerMode = b.scannerMode;
        pageLimit = b.pageLimit;
        galleryImportAllowed = b.galleryImportAllowed;
    }

    public int[] getResultFormats() {
        return resultFormats;
    }

    public int getScannerMode() {
        return scannerMode;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public boolean isGalleryImportAllowed() {
        return galleryImportAllowed;
    }

    public static class Builder {
        private int[] resultFormats = {RESULT_FORMAT_JPEG};
        private int scannerMode = SCANNER_MODE_FULL;
        private int pageLimit = Integer.MAX_VALUE;
        private boolean galleryImportAllowed = false;

        public Builder setResultFormats(int resultFormat, int... moreFormats) {
            int[] all = new int[moreFormats.length + 1];
            all[0] = resultFormat;
            System.arraycopy(moreFormats, 0, all, 1, moreFormats.length);
            resultFormats = all;
            return this;
        }

        public Builder setScannerMode(int scannerMode) {
            this.scannerMode = scannerMode;
            return this;
        }

        public Builder setPageLimit(int pageLimit) {
            this.pageLimit = pageLimit;
            return this;
        }

        public Builder setGalleryImportAllowed(boolean allowed) {
            this.galleryImportAllowed = allowed;
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(this);
        }
    }
}
