/*
 * A worker thread that saves a PDF into a folder under WebDetailsSingle's filesDir. It downloads
 * when the file is missing or its length differs from fileSize. The file path is written to
 * pathHolder[0], or an empty string if anything throws. Message 0 always goes to the handler at
 * the end, so the receiver reads pathHolder to learn the outcome.
 */
package brinoria.pdf.store.library

import android.os.Handler

import java.io.File
import java.io.IOException

import common.FileUtils

class SinglePdfDownloadThread(private val fileName: String,
                              private val single: WebDetailsSingle,
                              private val folderName: String,
                              private val pathHolder: Array<String?>,
                              private val url: String,
                              private val fileSize: String,
                              private val handler: Handler
) : Thread() {

    override fun run() {
        try {
            println("feedback_update_thread starts")
            val folder = File(single.filesDir, folderName)
            // The result of mkdir is ignored, so a folder that already exists is reused.
            folder.mkdir()
            val file = File(folder, fileName)
            // Set before any download so that a successful run leaves the path ready for the
            // handler side.
            pathHolder[0] = file.toString()
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                FileUtils.download(url,file)

            } else {
                // For example, a fileSize of "1500.0" is compared as 1500 bytes. An unparsable
                // size jumps to the catch and clears the path.
                if (file.length() != fileSize.toFloat().toInt().toLong()){
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    FileUtils.download(url,file)
                }
            }
            println("feedback_update_thread ends")
        } catch (e: Exception) {
            e.printStackTrace()
            pathHolder[0] = ""
        }

        // Runs after both the try and the catch, so the handler hears back exactly once per run.
        handler.sendEmptyMessage(0)
    }
}
