/*
 * Opens a stream that overwrites the file, dropping its earlier contents.
 */
package com.tortaro.barcelo.losses.viewmodel

import java.io.File
import java.io.FileOutputStream

fun createFileOutputStream(file: File): FileOutputStream {
    return file.outputStream()
}
