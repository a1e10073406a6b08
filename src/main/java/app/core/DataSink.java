/*
 * Sink contract that adds a Timeout accessor and writeFrame, which takes a Buffer2 and a byte
 * count, to the Closeable and Flushable operations; each of these operations except getEncoder
 * declares IOException.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface DataSink extends Closeable, Flushable
{
   @Override
   void close() throws IOException;

   @Override
   void flush() throws IOException;

   Timeout getEncoder();

   void writeFrame(Buffer2 buffer, long byteCount) throws IOException;
}
