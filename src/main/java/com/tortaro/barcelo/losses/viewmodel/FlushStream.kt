/*
 * Flushes the stream; FileOutputStream keeps no write buffer of its own.
 */
package com.tortaro.barcelo.losses.viewmodel

import java.io.FileOutputStream

fun flushStream(fos: FileOutputStream) {
    fos.flush()
}
