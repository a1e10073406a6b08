/*
 * Represents a point in time as whole seconds plus a nanosecond part. Every change returns a new
 * instance built through create, which reuses the shared zero instant and rejects seconds outside
 * MIN_SECOND..MAX_SECOND. Field reads and writes handle only the nano, micro, milli and
 * instant-second fields, chosen by ordinal, and hand any other field or unit back to that object.
 * Arithmetic splits each amount into seconds and nanoseconds, adds them in plus and passes the
 * result through ofEpochSecond; subtraction negates the amount and reuses addition. Serialization
 * goes through a proxy object, with H writing the two fields.
 */
package j$.time;

import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Instant implements j$.time.temporal.m, j$.time.temporal.p, Comparable, Serializable {
    
    private static final long serialVersionUID = -665713676816604388L;
    /**
     * Bounds that create enforces on the seconds part; any result outside them throws
     * DateTimeException.
     */
    private static final long MIN_SECOND = -31557014167219200L;
    private static final long MAX_SECOND = 31556889864403199L;
    /**
     * Shared epoch-zero instance, returned by create whenever both seconds and nanos are zero.
     */
    public static final Instant c_3 = new Instant(0, 0);

    private final long seconds;
    private final int nanos;

    static {
        // Building both boundary instants at class initialisation passes them through create and
        // its range check; the results are not kept.
        ofEpochSecond(MIN_SECOND, 0);
        ofEpochSecond(MAX_SECOND, 999999999);
    }

    private static Instant create(long seconds, int nanoOfSecond) {
        // The OR is zero only when both parts are zero, e.g. (0, 0) returns c_3 while (0, 1)
        // builds a new object.
        if ((seconds | nanoOfSecond) == 0) {
            return c_3;
        }
        if (seconds < MIN_SECOND || seconds > MAX_SECOND) {
            throw new DateTimeException("Instant exceeds minimum or maximum instant");
        }
        return new Instant(seconds, nanoOfSecond);
    }

    @Override
    public final j$.time.temporal.m d(long newValue, j$.time.temporal.r field) {
        // A field that is not of the built-in type decides the result itself through field.n.
        if (!(field instanceof j$.time.temporal.a)) {
            return (Instant) field.n(this, newValue);
        }
        j$.time.temporal.a chronoField = (j$.time.temporal.a) field;
        chronoField.C(newValue);
        // Returns this when the value is unchanged, so no object is allocated. Micro and milli
        // values are scaled to nanos, e.g. milli 250 becomes 250,000,000, and a new seconds value
        // keeps the current nanos.
        switch (chronoField.ordinal()) {
            case 0:
                // nano of second
                if (newValue != this.nanos) {
                    return create(this.seconds, (int) newValue);
                }
                break;
            case 2: {
                // micro of second
                int nanoValue = ((int) newValue) * 1000;
                if (nanoValue != this.nanos) {
                    return create(this.seconds, nanoValue);
                }
                break;
            }
            case 4: {
                // milli of second
                int nanoValue = ((int) newValue) * 1000000;
                if (nanoValue != this.nanos) {
                    return create(this.seconds, nanoValue);
                }
                break;
            }
            case 28:
                // instant seconds
                if (newValue != this.seconds) {
                    return create(newValue, this.nanos);
                }
                break;
            default:
                throw new j$.time.temporal.v_2(c.a("Unsupported field: ", field));
        }
        return this;
    }

    @Override 
    public final Instant e(long amount, j$.time.temporal.u unit) {
        if (!(unit instanceof j$.time.temporal.b)) {
            return (Instant) unit.j(this, amount);
        }
        // Sub-second units are split into whole seconds and leftover nanos before plus: 2,500,000
        // micros give plus(2, 500,000,000) and 1,500 millis give plus(1, 500,000,000). Negative
        // amounts give negative parts, e.g. -1,500 millis give plus(-1, -500,000,000).
        switch ((j$.time.temporal.b) unit) {
            case NANOS:
                return plus(0, amount);
            case MICROS:
                return plus(amount / 1000000, (amount % 1000000) * 1000);
            case MILLIS:
                return plus(amount / 1000, (amount % 1000) * 1000000);
            case SECONDS:
                return plus(amount, 0);
            case MINUTES:
                // Minutes, hours, half days and days each pass amount together with that unit's
                // length in seconds to the same helper, and the result is added as seconds with no
                // nanos.
                return plus(j$.com.android.tools.r8.a.k(amount, 60), 0);
            case HOURS:
                return plus(j$.com.android.tools.r8.a.k(amount, 3600), 0);
            case HALF_DAYS:
                return plus(j$.com.android.tools.r8.a.k(amount, 43200), 0);
            case DAYS:
                return plus(j$.com.android.tools.r8.a.k(amount, 86400), 0);
            default:
                throw new j$.time.temporal.v_2("Unsupported unit: " + unit);
        }
    }

    @Override 
    public final int k(j$.time.temporal.r field) {
        if (!(field instanceof j$.time.temporal.a)) {
            return j$.time.temporal.n.d(this, field).a(field.k(this), field);
        }
        // Sub-second reads divide the stored nanos, e.g. 123,456,789 nanos read as 123,456 micros
        // and 123 millis.
        switch (((j$.time.temporal.a) field).ordinal()) {
            case 0:
                return this.nanos;
            case 2:
                return this.nanos / 1000;
            case 4:
                return this.nanos / 1000000;
            case 28:
                // validates the seconds, then falls through to the exception
                j$.time.temporal.a.INSTANT_SECONDS.w(this.seconds);
            default:
                throw new j$.time.temporal.v_2(c.a("Unsupported field: ", field));
        }
    }

    @Override
    public final long s(j$.time.temporal.r field) {
        if (!(field instanceof j$.time.temporal.a)) {
            return field.k(this);
        }
        // Mirrors k, but can also return the seconds as a long for the instant-seconds field.
        switch (((j$.time.temporal.a) field).ordinal()) {
            case 0:
                return this.nanos;
            case 2:
                return this.nanos / 1000;
            case 4:
                return this.nanos / 1000000;
            case 28:
                return this.seconds;
            default:
                throw new j$.time.temporal.v_2(c.a("Unsupported field: ", field));
        }
    }

   public static Instant now() {
        // The nano part is the second helper result times 1,000,000, so the current time carries
        // only millisecond precision.
        long millis = System.currentTimeMillis();
        return create(j$.com.android.tools.r8.a.j(millis, 1000L),
                (int) j$.com.android.tools.r8.a.i(millis, 1000L) * 1000000);
    }

    @Override
    public final int compareTo(Object obj) {
        Instant instant = (Instant) obj;
        int compare = Long.compare(this.seconds, instant.seconds);
        // Orders by seconds, then by nanos. The subtraction gives only a sign, not a fixed -1, 0
        // or 1.
        return compare != 0 ? compare : this.nanos - instant.nanos;
    }

    public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
        // nanoAdjustment may exceed one second or be negative. Both helpers split it against
        // 1,000,000,000 into extra seconds and a nano part before create checks the range.
        long secondsAdjustment = j$.com.android.tools.r8.a.j(nanoAdjustment, 1000000000L);
        return create(j$.com.android.tools.r8.a.e(epochSecond, secondsAdjustment), (int) j$.com.android.tools.r8.a.i(nanoAdjustment, 1000000000L));
    }

    private Instant(long epochSecond, int nanos) {
        this.seconds = epochSecond;
        this.nanos = nanos;
    }

    @Override
    public final boolean f(j$.time.temporal.r field) {
        if (!(field instanceof j$.time.temporal.a)) {
            return field != null && field.m(this);
        }
        // Only the four built-in fields that d, k and s handle are supported. For any other field,
        // null gives false and otherwise the field decides through m.
        return field == j$.time.temporal.a.INSTANT_SECONDS || field == j$.time.temporal.a.NANO_OF_SECOND || field == j$.time.temporal.a.MICRO_OF_SECOND || field == j$.time.temporal.a.MILLI_OF_SECOND;
    }

    @Override
    public final j$.time.temporal.w n(j$.time.temporal.r field) {
        return j$.time.temporal.n.d(this, field);
    }
    
    public long getEpochSecond() {
        return this.seconds;
    }

    public final int D() {
        return this.nanos;
    }

    @Override 
    public final j$.time.temporal.m m(h temporal) {
        return (Instant) j$.time.chrono.i.a(temporal, this);
    }

    private Instant plus(long secondsToAdd, long nanosToAdd) {
        // Adding zero to both parts returns this unchanged.
        if ((secondsToAdd | nanosToAdd) == 0) {
            return this;
        }
        // Whole seconds from nanosToAdd join the seconds sum, and the remainder is added to the
        // current nanos. For example, 800,000,000 plus 700,000,000 passes 1,500,000,000 to
        // ofEpochSecond, which splits it again.
        long epochSec = j$.com.android.tools.r8.a.e(j$.com.android.tools.r8.a.e(this.seconds, secondsToAdd), nanosToAdd / 1000000000);
        return ofEpochSecond(epochSec, ((long) this.nanos) + (nanosToAdd % 1000000000));
    }

    @Override 
    public final j$.time.temporal.m j(long amount, j$.time.temporal.b unit) {
        // Subtraction negates amount, but -Long.MIN_VALUE overflows back to Long.MIN_VALUE, so
        // that case adds Long.MAX_VALUE and then one more unit.
        return amount == Long.MIN_VALUE ? e(Long.MAX_VALUE, unit).e(1, unit) : e(-amount, unit);
    }

    @Override
    public final Object v(j$.time.temporal.t query) {
        // One query is answered with NANOS and the six listed ones with null; every other query
        // computes its own result from this instant.
        if (query == j$.time.temporal.n.i()) {
            return j$.time.temporal.b.NANOS;
        }
        if (query != j$.time.temporal.n.e() && query != j$.time.temporal.n.k() && query != j$.time.temporal.n.j() && query != j$.time.temporal.n.h() && query != j$.time.temporal.n.f() && query != j$.time.temporal.n.g()) {
            return query.a(this);
        }
        return null;
    }

    @Override
    public final j$.time.temporal.m w(j$.time.temporal.m temporal) {
        // Copies this instant onto another temporal by setting its instant seconds first and then
        // its nano of second.
        return temporal.d(this.seconds, j$.time.temporal.a.INSTANT_SECONDS).d((long) this.nanos, j$.time.temporal.a.NANO_OF_SECOND);
    }

    public final long G() {
        int nanoOfSecond = this.nanos;
        long epochSecond = this.seconds;
        // Non-negative seconds, or zero nanos, take the direct branch. Negative seconds with
        // positive nanos use seconds + 1 and subtract 1000 from the millis term, e.g. 500,000,000
        // nanos give 500 - 1000 = -500.
        if (epochSecond >= 0 || nanoOfSecond <= 0) {
            return j$.com.android.tools.r8.a.e(j$.com.android.tools.r8.a.k(epochSecond, 1000), nanoOfSecond / 1000000);
        }
        return j$.com.android.tools.r8.a.e(j$.com.android.tools.r8.a.k(epochSecond + 1, 1000), nanoOfSecond / 1000000 - 1000);
    }

    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Instant)) {
            return false;
        }
        Instant instant = (Instant) other;
        if (this.seconds == instant.seconds && this.nanos == instant.nanos) {
            return true;
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        long epochSecond = this.seconds;
        // Folds the high and low 32 bits of seconds together with XOR and adds nanos times 51.
        return (this.nanos * 51) + ((int) (epochSecond ^ (epochSecond >>> 32)));
    }

    @Override 
    public final String toString() {
        return j$.time.format.a.e.a(this);
    }

    private Object writeReplace() {
        // Java serialization writes a u proxy tagged with byte 2 in place of this object, and
        // readObject rejects any stream that tries to rebuild an Instant directly.
        return new u((byte) 2, this);
    }

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    final void H(DataOutput dataOutput) throws IOException {
        // Writes 12 bytes, the seconds as a long and then the nanos as an int, so readers must
        // consume them in that order.
        dataOutput.writeLong(this.seconds);
        dataOutput.writeInt(this.nanos);
    }
}
