/*
 * Bundles several unrelated callbacks behind one wrapped object: a track code check, a login task
 * result, a remote config continuation, a two-argument predicate and a rule model loader. The
 * largest path, loadRules, reads a binary weights file into named tensors, renames them through
 * the model's alias table and builds a RuleModel. It then installs each rule in the wrapped list
 * with that model, downloading rule files that are not yet on disk.
 */
package app.core

import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import meow.world.hello.R
import org.json.JSONObject
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

/**
 * Internals that shared the class MultiCallback2 (rule models, remote config and login task
 * callbacks); nothing in the app calls them.
 *
 * Each override casts instance to its own type, so only the method matching the wrapped object may
 * be called; any other throws ClassCastException.
 */
class MultiCallback2Internals(
    private val instance: Any
) : Predicates.Predicate2, FileDownloadTask.Callback, FeatureCheckCallback, TaskCompleteListener, FeatureConfig.Callback, TaskContinuation {
    /**
     * Here instance is a track code. Only when ignore is true is a RetryPolicy built from it, and
     * it is logged under its tag only if both start and end are set. Any exception from parsing or
     * logging is dropped, so a bad code logs nothing.
     */
    override fun ignoreTrackError(ignore: Boolean) {
        val trackCode = instance as String
        if (ignore) {
            try {
                val policy = RetryPolicy(trackCode)
                if (!(policy.start == null || policy.end == null)) {
                    EventLogger.logEvent(policy.tag, policy.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A successful task with a non-null String result becomes the current profile; a cancelled or
     * failed task leaves the LoginManager unchanged.
     */
    override fun handleResult(observable: Observable) {
        val mPresenter = instance as LoginManager
        if (observable.isSuccessful) {
            val profile = observable.result as String?
            if (profile != null) {
                mPresenter.setCurrentProfile(profile)
            }
            return
        }
        if (observable.isCanceled) {
            return
        }
        observable.exception
    }

    /**
     * The task argument is not used; the result is always the wrapped fetch response passed
     * through TaskUtils.wrap.
     */
    override fun then(task: Any?): Observable {
        val configClient = instance as com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse
        return TaskUtils.wrap(configClient)
    }

    /**
     * Delegates to the wrapped two-argument function; its result must be a Boolean, or the cast
     * throws ClassCastException.
     */
    override fun test(appVersion: Any?, json: Any?): Boolean {
        return (instance as Function2<Any?, Any?, Any?>).invoke(appVersion, json) as Boolean
    }

    /**
     * Here instance is the list of rules to install; if any step of loading the weights fails, no
     * rule is installed.
     */
    override fun loadRules(file: File) {
        val list = instance as List<RuleManager.Rule>

        // Weights file layout: a little-endian int with the JSON header length, the JSON
        // header mapping each weight name to its shape, then the float data in sorted name order.
        val weights: HashMap<String, Tensor>? = if (CrashGuard.isCrashing(ModelFileUtils::class.java)) {
            null
        } else {
            try {
                try {
                    run parse@{
                        val stream: InputStream = FileInputStream(file)
                        // available() is taken as the whole file's length, and the file is read
                        // into memory in one go.
                        val available = stream.available()
                        val dataStream = DataInputStream(stream)
                        val bytes = ByteArray(available)
                        dataStream.readFully(bytes)
                        dataStream.close()
                        // Fewer than four bytes cannot hold the length prefix, so there are no
                        // weights.
                        if (available < 4) {
                            return@parse null
                        }
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLength = header.int
                        // Data starts right after the header. For example, a header length of 20
                        // puts the first float at byte 24, and a file shorter than that yields
                        // null.
                        var offset = jsonLength + 4
                        if (available < offset) {
                            return@parse null
                        }
                        val info = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                        val names = info.names()
                        val keys = arrayOfNulls<String>(names.length())
                        for (index in keys.indices) {
                            keys[index] = names.getString(index)
                        }
                        // Sorting the names fixes the order in which the float blocks are read,
                        // and that order must match the order they were written in.
                        keys.sort()
                        val result = HashMap<String, Tensor>()
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapes = info.getJSONArray(key)
                            val shape = IntArray(shapes.length())
                            var size = 1
                            for (index in shape.indices) {
                                shape[index] = shapes.getInt(index)
                                size *= shape[index]
                            }
                            // Each float takes four bytes. A shape of [2, 3] is 6 floats, or 24
                            // bytes, so with offset 24 this tensor ends at byte 48 and the next
                            // one starts there.
                            val count = size * 4
                            val end = offset + count
                            // A block that runs past the end of the file drops every weight, not
                            // just this one.
                            if (end > available) {
                                return@parse null
                            }
                            val data = ByteBuffer.wrap(bytes, offset, count)
                            data.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = Tensor(shape)
                            data.asFloatBuffer().get(tensor.data, 0, size)
                            result[key] = tensor
                            offset = end
                        }
                        result
                    }
                } catch (e: Exception) {
                    null
                }
            } catch (e: Throwable) {
                // Any other Throwable goes to CrashGuard. Loading is skipped outright while
                // CrashGuard.isCrashing reports ModelFileUtils.
                CrashGuard.handleThrowable(e, ModelFileUtils::class.java)
                null
            }
        }

        // Rename weights through the model's alias table; an alias mapped to null drops the whole set
        val renamedWeights: HashMap<String, Tensor>? = if (weights == null) null else run rename@{
            val mapped = HashMap<String, Tensor>()
            // A failure to read the alias table is reported and leaves aliases null, and that
            // drops all weights below.
            val aliases = if (!CrashGuard.isCrashing(RuleModel::class.java)) {
                try {
                    RuleModel.weightKeyAliases
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, RuleModel::class.java)
                    null
                }
            } else {
                null
            }
            for ((key, value) in weights) {
                var name = key
                // With no alias table, a non-empty weight set renames to null; an empty set still
                // yields an empty map.
                if (aliases == null) return@rename null
                if (aliases.containsKey(key)) {
                    // A name absent from the table is kept unchanged.
                    name = aliases[key] ?: return@rename null
                }
                mapped[name] = value
            }
            mapped
        }

        var model: RuleModel? = null
        if (renamedWeights != null) {
            // If the model fails to build, model stays null and no rule is installed.
            try {
                model = RuleModel(renamedWeights)
            } catch (e: Exception) {
            }
        }

        if (model != null) {
            for (rule in list) {
                // For example, a rule named spam with version 3 is stored as spam_3_rule in the
                // model directory.
                val ja = "${rule.name}_${rule.version}_rule"
                val url = rule.url
                val installer = RuleInstaller(rule, model)
                val ruleFile = File(ModelFileUtils.getModelDir(), ja)
                // A missing file that has a download URL is fetched, with the installer passed to
                // the download task, instead of being loaded here.
                if (url != null && !ruleFile.exists()) {
                    FileDownloadTask(url, ruleFile, installer).execute()
                    continue
                }
                // Reached when the file exists or the rule has no URL, so a rule with neither a
                // URL nor a file is still passed to the installer.
                installer.loadRules(ruleFile)
            }
        }
    }
}
