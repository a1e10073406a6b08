/*
 * Uploads an image file as a multipart avatar upload on the IO dispatcher and delivers the result
 * through LiveData. A file of 100 KiB or more is first decoded with subsampling. The decoded image
 * is scaled so its longer side is 600 px and re-encoded as JPEG at quality 70. That copy is
 * written to the AppDirUtils.getCatchImage() directory and uploaded in place of the original.
 * Smaller files, and files that fail to decode, are sent unchanged.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.LiveData
import com.talvetra.biz.util.AppDirUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import dramero.world.android.network.data.UploadImageEnvelope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AvatarUploadRepository {

    fun uploadAvatar(path: String): LiveData<Result<UploadImageEnvelope>> {
        // The block only produces a success Result; exceptions thrown inside, such as the
        // missing-file IOException, leave the block and go to resultLiveData.
        return resultLiveData(Dispatchers.IO) {
            val caller = NetworkHolder.getApiCaller()

            val imageFile = File(path)
            if (!imageFile.exists()) throw IOException("image not exists")

            var file = File(imageFile.absolutePath)

            var fis: FileInputStream? = null
            val inSampleSize = try {
                fis = FileInputStream(file)
                // available() on a freshly opened stream serves as the file size, and integer
                // division gives whole KiB, so a 250,000-byte file yields 244.
                fis.available() / 1024
            }catch (e: Exception){
                AppLogger.errorWithStack("BitmapUtil", e)
                throw e
            } finally {
                fis?.close()
            }


            if (inSampleSize >= 100) {
                val options = BitmapFactory.Options()
                // Size divided by 100 acts as an area ratio, so its rounded-up square root is a
                // per-side factor: 244 gives ceil(sqrt(2.44)) = 2, decoding at half width and
                // height.
                options.inSampleSize = ceil(sqrt(1.0*inSampleSize/100)).toInt()
                var bitmap = BitmapFactory.decodeFile(file.absolutePath, options)

                // decodeFile returns null for an undecodable file, which skips scaling and
                // re-encoding, so the original file is uploaded.
                if (inSampleSize >= 100 && bitmap != null) {
                    val height = bitmap.height
                    val width = bitmap.width
                    val scaleWidth: Float
                    val scaleHeight: Float

                    // One uniform factor maps the longer side to 600 px: a 2000x1500 decode gets
                    // 600/2000 = 0.3 and becomes 600x450. An image smaller than 600 px is enlarged
                    // the same way.
                    val tmp = 600
                    if (width > height) {
                        scaleHeight = tmp * 1.0f / width
                        scaleWidth = scaleHeight
                    } else {
                        scaleWidth = tmp * 1.0f / height
                        scaleHeight = scaleWidth
                    }

                    val matrix = Matrix()
                    matrix.postScale(scaleWidth, scaleHeight)
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)

                }

                // If compression produces no bytes, file still points at the original, and the
                // original is what gets logged and uploaded.
                if (bitmap != null && !bitmap.isRecycled) {

                    val out = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)
                    val data = out.toByteArray()
                    if (data.isNotEmpty()) {
                        // The copy keeps the original name and replaces any earlier file of that
                        // name. From here on, file refers to this copy.
                        file = File(AppDirUtils.getCatchImage(), file.name)
                        if (file.exists()) {
                            file.delete()
                        }
                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(file)
                            fos.write(data)
                        } catch (e: Exception) {
                            AppLogger.errorWithStack("BitmapUtil", e)
                            throw e
                        } finally {
                            fos?.close()
                        }
                    }
                }
            }

            AppLogger.info(
                "AvatarSelectHelper",
                "file size=>" + file.length() / 1024.0f
            )
            // The form field is named "file" and is always declared image/jpeg, even when the
            // original file is sent.
            val filePart = MultipartBody.Part.createFormData(
                "file",
                file.name,
                file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            )

            // The call's result is cast to UploadImageEnvelope, so any other type throws
            // ClassCastException.
            val dataEnvelope = caller.executeCall(
                NetworkHolder.getUploadApi()
                    .upload("/v1/upload?source=user_avatar", filePart)
            ) as UploadImageEnvelope

            Result.success(dataEnvelope)
        }
    }

}
