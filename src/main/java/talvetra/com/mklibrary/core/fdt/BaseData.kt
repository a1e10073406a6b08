package talvetra.com.mklibrary.core.fdt

import androidx.annotation.Keep
import java.io.Serializable

/** The data of a devtools socket message (SocketProtocol.data). */
@Keep
open class BaseData : Serializable
