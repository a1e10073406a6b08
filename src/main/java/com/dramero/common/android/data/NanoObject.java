/*
 * Abstract base for nano protobuf messages that adds cloning, Java serialization, a no-op null
 * check that subclasses can override, and a public hash field.
 */
package com.dramero.common.android.data;

import com.google.protobuf.nano.MessageNano;

import java.io.Serializable;

public abstract class NanoObject extends MessageNano implements Cloneable, Serializable {


    @Override
    public MessageNano clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void nullCheck() {
    }

    public int hashCode = 0;

    public static final double HACK_NULL = -231321.22322312;


}
