package com.tortaro.barcelo.losses.viewmodel

import java.io.File

/**
 * Each call creates a new, uniquely named .png inside dir (the temp directory when dir is null);
 * names never collide.
 */
fun createBitmapFile(dir: File?): File {
    return File.createTempFile("bitmapLosses", ".png", dir)
}
