/*
 * Runs on a worker thread. It downloads a JSON object from the given URL and stores the string
 * under kid in the shared result ref. Once the attempt ends, it signals a thread that waits on the
 * condition under the same lock.
 */
package app.core

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class PublicKeyFetcher(val openIdKeyUrl: URL, val result : Ref.ObjectRef<String?>, val kid: String, val lock : ReentrantLock, val condition : Condition): Runnable {

    override fun run() {
        val urlConnection = FirebasePerfUrlConnection.instrument(openIdKeyUrl.openConnection()) as HttpURLConnection
        try {
            val jsonStr = urlConnection.inputStream.bufferedReader().readText()
            urlConnection.inputStream.close()
            val root = JSONObject(jsonStr)
            result.element = root.optString(kid)
        }catch (ex: Exception){
            Log.d(PublicKeyUtil::class.java.name,
                ex.message ?: "Error getting public key"
            )
        } finally {
            urlConnection.disconnect()
            // Signalling inside finally wakes the waiter even when the fetch or the parse fails;
            // the result then keeps whatever it held before.
            lock.withLock {
                condition.signal()
            }
        }
    }

}
