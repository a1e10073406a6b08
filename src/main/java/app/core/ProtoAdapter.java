/*
 * Abstract codec for one nano-protobuf type: subclasses compute encoded sizes, parse an instance
 * from a coded input buffer and write one to a coded output buffer.
 */
package app.core;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public abstract class ProtoAdapter<T> {
    public abstract int computeRawSize(T t);

    public abstract int computeSize(T t);

    public abstract T parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException;

    public abstract void writeTo(T t, CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException;
}
