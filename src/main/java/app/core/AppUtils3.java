/*
 * Groups unrelated static helpers with small implementations of several interfaces. It covers a
 * pair of byte-command wrappers, lookup and creation of the cache directory, and a bit-level frame
 * header parser with a matching header writer. It also has adapters that forward JS events to the
 * JsBridge2 singleton, coroutine scope creation, argument checks and a JSON float parser. The
 * static instances are separate objects of this class, each usable wherever one of its interfaces
 * is wanted, and the class keeps no instance fields.
 */
package app.core;

import android.os.Environment;
import android.text.TextUtils;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.galravan.mdlog.MDLog;
import com.google.firebase.iid.Registrar;
import com.google.gson.Gson;
import com.talvetra.hdata.android.Coded;
import com.obvavio.mmuid.android.Native;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public class AppUtils3 implements ResourceLoader, JsCallbackHolder, ViewCallback, ConfigProvider2, ErrorMapper {
    public static final AppUtils3 instance = new AppUtils3();
    public static final AppUtils3 instanceB = new AppUtils3();
    public static final AppUtils3 instanceC = new AppUtils3();
    public static final Policy emptyPolicy = new Policy(0);
    public static final AppUtils3 instanceE = new AppUtils3();
    public static final TaskDispatcher defaultDispatcher = new TaskDispatcher(1);
    /**
     * Indexed by the 4-bit value read in parseFrameHeader; at 44100 only entry 13 is ever used.
     */
    public static final int[] sampleRates = new int[]{2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

    /**
     * Returns the literal "error" when the command yields null; otherwise the bytes are decoded
     * with the platform default charset.
     */
    public static String doCodedCommand(byte[] src) {
        byte[] out = Coded.doCommand(src, 105);
        if (out == null) {
            return "error";
        } else {
            return new String(out);
        }
    }

    /**
     * Same contract as doCodedCommand, but the call goes to Native.doCommand with the same
     * argument 105.
     */
    public static String doNativeCommand(final byte[] src) {
        byte[] out = Native.doCommand(src, 105);
        if (out == null) {
            return "error";
        } else {
            return new String(out);
        }
    }

    /**
     * Returns the cache directory, creating it if needed, or null if it cannot be made. When a
     * direct mkdirs fails, a non-directory blocking the path is deleted. The method then creates a
     * "temp" sibling and renames it onto the target.
     */
    public static File getCacheDirectory() {
        File dir = resolveCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            File retryDir = resolveCacheDir();
            if (!retryDir.isDirectory()) {

                retryDir.delete();

            }

            // Create the directory under a temporary name and move it into place.
            if (!retryDir.exists()) {
                // Any existing "temp" entry is deleted first. If that delete fails, for example on
                // a non-empty directory, mkdirs returns false because the entry still exists, and
                // the method returns null.
                File tempDir = new File(retryDir.getParentFile(), "temp");
                if (tempDir.exists()) {
                    tempDir.delete();
                }

                if (tempDir.mkdirs() && tempDir.renameTo(retryDir)) {
                    dir = retryDir;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        return dir;
    }

    /**
     * Prefers the context's external cache dir. If that throws or returns null, it builds
     * Android/data/<package>/cache under the external storage root instead. The returned path may
     * not exist yet.
     */
    public static File resolveCacheDir() {
        File cacheDir;
        try {
            cacheDir = AppContext.instance.getExternalCacheDir();
        } catch (Exception e) {
            Objects.requireNonNull(AppContext.instance);
            cacheDir = null;
        }

        if (cacheDir == null) {
            cacheDir = new File(new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), AppContext.instance.getPackageName()), "cache");
        }

        return cacheDir;
    }

    /**
     * Reads the header fields from m strictly in order. Returns the reference rate, the total
     * chunk length including header bytes, and a sample count.
     */
    public static FrameInfo parseFrameHeader(BitReader m) {
        int strideBytes = m.readBits(16);
        int chunkLen = m.readBits(16);

        // A 16-bit length of 65535 means a 24-bit length follows, which raises the header size
        // from 4 to 7. For example, a length of 1000 with stride 44097 gives 1000 + 4 + 2 = 1006.
        int headerSize = 4;
        if (chunkLen == 65535) {
            chunkLen = m.readBits(24);
            headerSize = 7;
        }

        chunkLen += headerSize;
        if (strideBytes == 44097) {
            chunkLen += 2;
        }

        // When the 2-bit field is 3, further 2-bit groups are consumed until a clear continuation
        // bit is read.
        if (m.readBits(2) == 3) {
            do {
                m.readBits(2);
            } while (m.readBit());
        }
        int sequenceCounter = m.readBits(10);

        // The 3-bit field is read only when the flag bit is set, and the 2-bit skip happens only
        // if that field is non-zero.
        if (m.readBit() && m.readBits(3) > 0) {
            m.skipBits(2);
        }

        // A clear bit selects 44100 and a set bit selects 48000.
        int refRate = true != m.readBit() ? 44100 : 48000;
        int index = m.readBits(4);
        int sampleCount;
        // Example at 48000 with index 8 and sequenceCounter 7: 7 % 5 = 2 adds one, giving
        // sampleRates[8] + 1 = 801. At 44100, any index but 13 gives 0, as does index 14 or 15 at
        // 48000.
        if (refRate == 44100 && index == 13) {
            sampleCount = sampleRates[13];
        } else if (refRate == 48000 && index < 14) {
            sampleCount = sampleRates[index];
            switch (sequenceCounter % 5) {
                case 1:
                case 3: {
                    sampleCount += (index == 3) || (index == 8) ? 1 : 0;
                    break;
                }
                case 2: {
                    sampleCount += (index == 8) || (index == 11) ? 1 : 0;
                    break;
                }
                case 4: {
                    sampleCount += (index == 3) || (index == 8) || (index == 11) ? 1 : 0;
                    break;
                }
            }
        } else {
            sampleCount = 0;
        }

        return new FrameInfo(refRate, chunkLen, sampleCount);
    }

    /**
     * Calls reset(7), then writes a fixed 4-byte prefix followed by frameSize as a 24-bit
     * big-endian value. For example, 1006 becomes 0x00, 0x03, 0xEE. Bits of frameSize above bit 23
     * are dropped.
     */
    public static void writeFrameHeader(int frameSize, ByteArrayReader output) {
        output.reset(7);
        output.data[0] = (byte) -84;
        output.data[1] = (byte) 64;
        output.data[2] = (byte) -1;
        output.data[3] = (byte) -1;
        output.data[4] = (byte) ((frameSize >> 16) & 255);
        output.data[5] = (byte) ((frameSize >> 8) & 255);
        output.data[6] = (byte) (frameSize & 255);
    }

    @Override
    public void register(JsCallbackHolder.JsResponseCallback callback) {
        // register and unregister each wrap the callback in a new JsCallbackResponder with an
        // empty tag.
        JsBridge2.getInstance().register(new EventAdapters.JsCallbackResponder(callback), "");
        MDLog.i("GlobalEventAdapter", "register---" + callback);
    }

    @Override
    public void sendEvent(String eventName) {
        JsBridge2.getInstance().post(new JsBridge2.JsCallbackResult(eventName));
        MDLog.i("GlobalEventAdapter", "sendEvent---" + eventName);
    }

    @Override
    public void sendEventWithData(String eventName, String arg, JSONObject data) {
        final JsBridge2.JsCallbackResult result = new JsBridge2.JsCallbackResult(eventName);
        result.tag = "";
        // args come from StringsKt.q applied to arg with the single delimiter "|".
        result.args = (String[]) StringsKt.q(arg, new String[]{"|"}, 0, 6).toArray(new String[0]);

        // With null data, result.data is left untouched; otherwise the JSON is turned into a Map
        // by Gson through its string form.
        if (data != null) {
            String s = data.toString();
            if (TextUtils.isEmpty(s)) {
                result.data = null;
            } else {
                result.data = new Gson().fromJson(s, Map.class);
            }
        }

        JsBridge2.getInstance().post(result);
        MDLog.i("GlobalEventAdapter", "sendEvent---" + eventName + "---" + arg + "---" + data);
    }

    @Override
    public void unregister(JsCallbackHolder.JsResponseCallback callback) {
        JsBridge2.getInstance().unregister(new EventAdapters.JsCallbackResponder(callback), "");
        MDLog.i("GlobalEventAdapter", "unregister---" + callback);
    }

    @Override
    public Object get() {
        ConfigKeyType configKeyType = ConfigConstants.configKey;
        // The configured number is narrowed to int and returned boxed.
        return (int) ServiceLocator.instance.getConfig().getNumber();
    }

    @Override
    public void accept(Object image) {
        ((ResourceHolder) image).handle();
    }

    /**
     * 创建一个新的 CoroutineScope
     *
     * @param context 上下文
     * @return Coroutine Scope
     */
    public static final AppScope createScope(CoroutineContext context) {
        // A context without a JobElement key gets a handle from ViewHelper2.newEmptyHandle() added
        // to it; a context that already has one is used unchanged.
        if (context.get(JobElement.KeyHolder.key) == null) {

            return new ScopeImpl(context.plus(ViewHelper2.newEmptyHandle()));
        }
        return new ScopeImpl((CoroutineContext) context);
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Object requireNonNullArg(Object obj) {
        Objects.requireNonNull(obj, "Argument must not be null");
        return obj;
    }

    public static boolean isExternalStorageMounted() {
        // Only the exact state "mounted" counts; a read-only mount does not.
        return "mounted".equals(Environment.getExternalStorageState());
    }

    @Override
    public Object create(ComponentSource component) {
        return Registrar._lambda$getComponents$0$Registrar(component);
    }

    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        // Reads one float, multiplies it by scale and rounds to the nearest int, so 1.25 with
        // scale 2 gives round(2.5) = 3.
        return Integer.valueOf(Math.round(ValueParser.readFloat(jsonReader) * scale));
    }

    public void unsupported(ArrayList list, boolean flag) {
        throw null;
    }

}
