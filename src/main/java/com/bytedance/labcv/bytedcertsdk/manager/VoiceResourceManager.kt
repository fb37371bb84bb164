/*
 * Keeps a local voice resource archive in step with the server copy. It asks CertRequestManager
 * for the current archive's md5 and URL and compares that md5 with the name of the stored zip.
 * When they differ, it downloads the archive, verifies it, stores it and unzips it under the
 * workspace. The shared resourcePath is set to the unzip folder whenever that folder exists, both
 * before the check and after a download. Each outcome reaches the caller's listener exactly once,
 * either directly or through ZipPathResultListener.
 */
package com.bytedance.labcv.bytedcertsdk.manager

import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack
import com.bytedance.labcv.bytedcertsdk.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object VoiceResourceManager {
    /**
     * Stays empty until the unzip folder is seen to exist. After that it holds
     * "$workSpace/voice_resource/resource", and this code never clears it.
     */
    var resourcePath = ""
    /**
     * Built lazily on first use and shared by every download, with 2-second connect, read and
     * write timeouts.
     */
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.SECONDS)
            .writeTimeout(2, TimeUnit.SECONDS)
            .build()
    }

    fun requestVoiceResources(workSpace: String,listener: ResultListener) {
        val unZipPath = "$workSpace/voice_resource/resource"
        CertRequestManager.InstanceHolder.instance.requestVoiceResources(SDKCallBack.CommonRequestCallback {
            // Set before any download, so an already unzipped resource stays usable even if the
            // update then fails.
            val path = if (File(unZipPath).exists()) unZipPath else null
            if (path != null) {
                resourcePath = path
            }
            val code: Int
            val msg: String
            val jsonData = it.jsonData
            if (it.success && jsonData != null) {
                val md5 = jsonData.optString("md5", "")
                val resUrl = jsonData.optString("resources_url", "")
                // The stored zip is named after its md5, so an equal name means the current
                // archive is already present and nothing is downloaded.
                val localMd5 = findZipResourceName(workSpace)
                if (localMd5 != md5) {
                    // Re-checks the unzip folder after the download, so resourcePath is updated
                    // before the caller hears the result.
                    val mLastListener = ZipPathResultListener(unZipPath,listener)
                    val request = Request.Builder().url(resUrl).build()
                    // OkHttp runs these callbacks on its own background thread, so download
                    // results reach the listener off the calling thread.
                    httpClient.newCall(request).enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            e.printStackTrace()
                            mLastListener.onResult(-1, e.message ?: "下载失败")
                        }

                        override fun onResponse(call: Call, response: Response) {
                            if (response.isSuccessful) {
                                val inputStream = response.body()?.byteStream()
                                if (inputStream == null) {
                                    mLastListener.onResult(-2, "数据解析失败")
                                    return
                                }
                                var zipFile: File? = null
                                val zipFolder = File("$workSpace/voice_resource/ori_resource")
                                if (!zipFolder.exists()) {
                                    zipFolder.mkdirs()
                                }
                                // The download goes to a temporary file first, so a failed or
                                // corrupt transfer never replaces the stored zip.
                                val tmpFile = File.createTempFile("voice_resource", ".tmp", zipFolder)
                                val digest = MessageDigest.getInstance("MD5")

                                try {
                                val outPutStream = FileOutputStream(tmpFile)
                                val buff = ByteArray(8 * 1024)
                                while (true) {
                                    val byte = inputStream.read(buff)
                                    if (byte == -1) break
                                    // The MD5 is computed while streaming, which avoids a second
                                    // pass over the file.
                                    digest.update(buff, 0, byte)
                                    outPutStream.write(buff, 0, byte)
                                }
                                inputStream.close()
                                outPutStream.close()
                                // Each byte is masked to 0..255 and printed as two lower-case hex
                                // digits. For example, byte -1 becomes "ff".
                                val actualMd5 = digest.digest()
                                    .joinToString("") { "%02x".format(it.toInt() and 0xff) }
                                // The comparison ignores case, so a server md5 in upper case still
                                // matches.
                                if (!actualMd5.equals(md5, ignoreCase = true)) {
                                    tmpFile.delete()
                                    mLastListener.onResult(-3, "数据校验失败")
                                    return
                                }
                                zipFile = File("$workSpace/voice_resource/ori_resource/$md5.zip")
                                // Every older zip is removed, so findZipResourceName, which takes
                                // the first zip it finds, sees only the new one.
                                zipFolder.listFiles { f -> f.extension.equals("zip", true) }?.forEach { old -> old.delete() }
                                // If the rename fails, the file is copied over instead and the
                                // temporary file is deleted.
                                if (!tmpFile.renameTo(zipFile)) {
                                    tmpFile.copyTo(zipFile, true)
                                    tmpFile.delete()
                                }
                                if (zipFile.exists()) {
                                    FileUtils.unzip(zipFile.absolutePath, unZipPath)
                                }
                                mLastListener.onResult(0, "ok")
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    mLastListener.onResult(-1, e.message ?: "下载失败")
                                }
                            } else {
                                // A response that is not successful reports its HTTP status code,
                                // with the body text as the message.
                                mLastListener.onResult(
                                    response.code(),
                                    response.body()?.string() ?: "未知错误"
                                )
                            }
                        }
                    })
                    // Returns here because the download path reports through mLastListener, not
                    // the outer call below.
                    return@CommonRequestCallback
                } else {
                    code = 0
                    msg = "success"
                }
            } else {
                // A failed request passes its own error code and message through.
                code = it.errorCode
                msg = it.errorMsg
            }
            listener.onResult(code, msg)
        })
    }

    /**
     * 找到 ori_resource 文件夹下的 zip 文件，以其不带扩展名的文件名作为 md5 返回
     * 找不到时返回空字符串
     */
    fun findZipResourceName(workSpace: String): String {
        val baseDir = File("$workSpace/voice_resource/ori_resource")

        if (!baseDir.exists()) {
            return ""
        }

        try {
            // maxDepth(1) limits the walk to the folder and its direct children. first throws
            // NoSuchElementException when no zip is present, and the catch then leads to the empty
            // result.
            val zipFile = baseDir.walk().maxDepth(1)
                .first { it.extension.lowercase(Locale.getDefault()) == "zip" }
            return zipFile.nameWithoutExtension
        } catch (e: NoSuchElementException) {
            println("NoSuchElementException: ${e.message}")
        }
        return ""
    }

    /**
     * Codes seen here: 0 for success or an up-to-date archive, -1 for a download or IO failure, -2
     * for an empty body, -3 for an md5 mismatch, an HTTP status code, or the request's own error
     * code.
     */
    interface ResultListener {
        fun onResult(code: Int, msg: String)
    }

    private class ZipPathResultListener(
        private val unZipPath: String,
        private val listener: ResultListener
    ) : ResultListener {
        /**
         * Re-reads the folder because the unzip may have just created it.
         */
        override fun onResult(code: Int, msg: String) {
            val path = if (File(unZipPath).exists()) unZipPath else null
            if (path != null) {
                resourcePath = path
            }
            listener.onResult(code, msg)
        }
    }
}
