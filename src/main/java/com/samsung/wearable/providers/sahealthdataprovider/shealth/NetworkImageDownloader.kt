/*
 * Downloads a list of images over HTTP, shrinks each to a 56 by 56 PNG, and sends it to the
 * wearable framed with a header, the current sequence number and its length. Callers set the URL
 * list, and usually the sequence number, first. They may check the list with isUrlValid, then call
 * downloadImagesAndSendResponses, which starts one IO coroutine per URL. Each coroutine fetches
 * and re-encodes on the IO dispatcher and switches to the main dispatcher to build and send its
 * message, so images go out in whatever order their downloads finish.
 */
package com.samsung.wearable.providers.sahealthdataprovider.shealth

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager

import com.samsung.wearable.providers.sahealthdataprovider.HealthDataManager
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

class NetworkImageDownloader {

    /**
     * Being lateinit, reading it through getUrlList, isUrlValid or downloadImagesAndSendResponses
     * before setUrlList throws UninitializedPropertyAccessException. The list passed in is stored
     * by reference.
     */
    private lateinit var mUrlList: ArrayList<String>
    val TAG = "NetworkImage"

    companion object {

        @JvmStatic
        fun checkInternetAccess(context: Context?): Boolean {

            if (null == context) {
                WLOG.e("NetworkImage", "Context is null!!!")
                return false;
            }
            val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            WLOG.i("NetworkImage", "connectivity manager is " + connectivityManager)

            val netInfo = connectivityManager.activeNetworkInfo
            WLOG.i("NetworkImage", "Network info is" + netInfo)
            return null != netInfo && netInfo.isConnectedOrConnecting
        }
    }

    /**
     * Read on the main dispatcher when each message is built, not when its download starts, so a
     * change made during downloads reaches messages not yet sent.
     */
    private var mSequenceNumberValue = 0

    fun getSequenceNumberValue(): Int {
        return this.mSequenceNumberValue
    }

    fun setSequenceNumberValue(sequenceNumberValue: Int) {
        this.mSequenceNumberValue = sequenceNumberValue
    }

    fun setUrlList(urlList: ArrayList<String>) {
        this.mUrlList = urlList
    }

    fun getUrlList(): ArrayList<String> {
        return this.mUrlList
    }

    private fun callThreadForImageDownload(imageUrl: String, context: Context) {
        // A fresh scope per call, not tied to this object; nothing here waits for it, so the
        // caller returns before any image is sent.
        CoroutineScope(Dispatchers.IO).launch {
            val image: ByteArray? = getImageFromUrl(imageUrl)

            if (null != image) {
                withContext(Dispatchers.Main) {
                    WLOG.i(TAG, "********* SENDING IMAGE BYTE TO DEVICE *********  ")

                    // Message header, sequence number, data marker and payload length, then the image bytes
                    val message: ArrayList<Byte> = ArrayList()
                    message.add((-122).toByte())
                    message.add((-32).toByte())
                    FunctionUtil.addTwoBytes(message, mSequenceNumberValue)
                    message.add(48.toByte())
                    // The length field counts only the PNG bytes, not the header bytes added
                    // before it.
                    FunctionUtil.addFourBytesForInteger(message, image.size)
                    HealthDataManager.getInstance(context).sendMessageToWearable(
                        message.toByteArray() + image
                    )
                }
            } else {
                WLOG.e(TAG, "******* Error while downloading image ***********")
            }
        }
    }

    private fun getImageFromUrl(url: String): ByteArray? {
        try {
            val urlObj = URL(url)
            // Retrofit needs a base URL, built here from the scheme and host; because
            // downloadImage passes the absolute URL through @Url, the full URL is requested,
            // including path, query and port.
            val retrofit = Retrofit.Builder()
                .baseUrl(urlObj.protocol + "://" + urlObj.host)
                .build()

            val api = retrofit.create(ImageApi::class.java)
            val call = api.downloadImage(url)

            // execute blocks until the response arrives, which is why this runs only inside the IO
            // coroutine.
            val response: Response<ResponseBody> = call.execute()
            if (response.isSuccessful) {
                val inputStream: InputStream? = response.body()?.byteStream();
                if (inputStream != null) {
                    // use closes the body stream after decoding; decodeStream returns null for
                    // data it cannot decode, which leads to the null return below.
                    val originalBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    if (originalBitmap != null) {
                        originalBitmap.also { originalBitmap ->
                            val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, 56, 56, false)
                            scaledBitmap?.also { bitmap ->
                                val byteArrayOutputStream = ByteArrayOutputStream()
                                // PNG is lossless, so the quality value 100 has no effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                                val byteArray = byteArrayOutputStream.toByteArray()
                                return byteArray
                            }
                        }
                    }
                }
            } else {
                WLOG.i(TAG, "*************** Unable to download image **************");
            }
        } catch (e: Exception) {
            WLOG.e(TAG, e.toString())
        }
        // Reached after a failed response, a missing body, an image that cannot be decoded, or any
        // caught exception; nothing is then sent for this URL.
        return null;
    }

    fun downloadImagesAndSendResponses(context: Context?) {
        if (context != null) {
            // A null context or an empty list is only logged; otherwise each URL gets its own
            // coroutine, duplicates included.
            if (mUrlList.size > 0) {
                mUrlList.forEach { url ->
                    WLOG.i(TAG, "Downloading image from url : " + url)
                    callThreadForImageDownload(url, context)
                }
            } else {
                WLOG.e(TAG, "***** URL list is empty ******");
            }
        } else {
            WLOG.e(TAG, "********** CONTEXT is null cannot download image ********** ");
        }
    }

    /**
     * Only checks that each entry parses as a java.net.URL, for example that its protocol is
     * known, and never contacts the host. The return inside forEach leaves isUrlValid at the first
     * bad entry, and an empty list counts as invalid.
     */
    fun isUrlValid(): Boolean {
        if (mUrlList.size > 0) {
            mUrlList.forEach { url ->
                try {
                    URL(url)
                } catch (e: Exception) {
                    WLOG.e(TAG, "Invalid URL")
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    interface ImageApi {
        @GET
        fun downloadImage(@Url imageUrl: String): Call<ResponseBody>
    }

}
