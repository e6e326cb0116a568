/*
 * Closes the stream, after which it must not be written to.
 */
package com.tortaro.barcelo.losses.viewmodel

import java.io.FileOutputStream

fun closeStream(fos: FileOutputStream) {
    fos.close()
}
