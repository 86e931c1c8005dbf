/*
 * Presents bytes held in several arrays as one ByteString without joining them. Each reader walks
 * segments in order and takes, from each array at its start index, end minus the previous end
 * bytes. Text, base64, lowercase, toByteArray and serialization flatten first through
 * copyToByteArray and hand off to a plain ByteString. Digest, hashCode, getByte, rangeEquals,
 * startsWith and write work segment by segment instead. The extension lookupLineIndex maps a
 * logical position to its segment by binary search over the end offsets.
 */
package app.bytes

import app.util.ValueHelpers
import java.security.MessageDigest

/**
 * A byte string spread over several arrays. The first half of [segmentDirectory] holds the
 * cumulative end offset of each segment, the second half the start offset inside each array.
 */
class SegmentedByteString(
    @Transient val segments: Array<ByteArray>,
    @Transient val segmentDirectory: IntArray,
) : ByteString(ByteString.EMPTY.data) {
    /**
     * Java serialization, which calls this private hook, writes the flattened ByteString in place
     * of this object, so the transient segments and segmentDirectory are never needed on the
     * stream.
     */
    private fun writeReplace(): Any = ByteString(copyToByteArray())

    override fun utf8(): String = ByteString(copyToByteArray()).utf8()


    /**
     * Same size plus startsWith over the full length decides; identity short-circuits to true and
     * a non-ByteString gives false.
     */
    override fun equals(other: Any?): Boolean {
        var result = true
        if (other !== this) {
            if (other is ByteString) {
                val that = other
                if (that.size == size) {
                    val size = size
                    if (startsWith(that, size)) {
                        return result
                    }
                }
            }
            result = false
        }
        return result
    }

    override fun digest(algorithm: String): ByteString {
        val instance = MessageDigest.getInstance(algorithm)
        val segments = segments

        val segmentCount = segments.size
        var segment = 0
        var pos = 0

        while (segment < segmentCount) {
            val directory = segmentDirectory
            val start = directory[segmentCount + segment]
            val end = directory[segment]

            // end - pos is this segment's length: with ends [3, 7, 10], segment 1 yields 7 - 3 = 4
            // bytes read from its start index.
            instance.update(segments[segment], start, end - pos)

            ++segment
            pos = end
        }

        val digestBytes = instance.digest()
        return ByteString(digestBytes)
    }

    /**
     * The last cumulative end is the total length, which assumes at least one segment.
     */
    override val size: Int
        get() = segmentDirectory[segments.size - 1]


    override fun base64(): String = ByteString(copyToByteArray()).base64()

    /**
     * Caches in hash with 0 meaning not yet computed, so content whose hash is 0 is recomputed on
     * each call. Starting at 1 and applying h * 31 + byte over the signed bytes in logical order
     * matches java.util.Arrays.hashCode of the flattened array.
     */
    override fun hashCode(): Int {
        var h = hash
        if (h == 0) {
            val segments = segments
            val segmentCount = segments.size
            var segment = 0
            var pos = 0

            h = 1
            while (segment < segmentCount) {
                val directory = segmentDirectory
                var index = directory[segmentCount + segment]
                val end = directory[segment]
                val segmentBytes = segments[segment]

                val limit = end - pos + index

                while (index < limit) {
                    h = h * 31 + segmentBytes[index]
                    ++index
                }

                ++segment
                pos = end
            }

            hash = h
        }

        return h
    }


    override fun toByteArray(): ByteArray = copyToByteArray()

    /**
     * With ends [3, 7, 10] and starts [0, 5, 2], pos 4 falls in segment 1, whose logical start is
     * 3, so the byte read is segments[1][4 - 3 + 5], array index 6.
     */
    override fun getByte(pos: Int): Byte {
        val segments = segments
        val directory = segmentDirectory
        ByteStringChecks.checkOffsetAndCount(
            directory[segments.size - 1].toLong(),
            pos.toLong(),
            1L
        )
        val segment = ValueHelpers.lookupLineIndex(this, pos)
        val segmentStart = if (segment == 0) 0 else directory[segment - 1]
        val dataOffset = directory[segments.size + segment]
        return segments[segment][pos - segmentStart + dataOffset]
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int,
    ): Boolean {
        // Out-of-range input on either side returns false rather than throwing.
        var inBounds = true
        if (offset < 0 || offset > size - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
            inBounds = false
        }
        if (!inBounds) {
            return false
        } else {
            var pos = offset
            var otherPos = otherOffset
            val endPos = byteCount + offset
            var segment = ValueHelpers.lookupLineIndex(this, offset)

            while (pos < endPos) {
                val directory = segmentDirectory
                val segmentStart = if (segment == 0) 0 else directory[segment - 1]
                val segments = segments
                val dataOffset = directory[segments.size + segment]
                // take ends at the range end or the segment end, whichever comes first: offset 2
                // and byteCount 4 over ends [3, 7, 10] give endPos 6, so 1 byte comes from segment
                // 0 and 3 from segment 1.
                val take = minOf(endPos, directory[segment]) - pos

                if (!ByteStringChecks.arrayRangeEquals(
                        segments[segment],
                        pos - segmentStart + dataOffset,
                        other,
                        otherPos,
                        take
                    )
                ) {
                    return false
                }

                otherPos += take
                pos += take
                ++segment
            }

            return true
        }
    }

    /**
     * Only this string's length is checked up front; bounds on other are left to its rangeEquals,
     * called once per segment slice.
     */
    override fun startsWith(other: ByteString, byteCount: Int): Boolean {
        return if (size - byteCount < 0) {
            false
        } else {
            var segment = ValueHelpers.lookupLineIndex(this, 0)
            var pos = 0
            var otherPos = 0

            while (pos < byteCount) {
                val directory = segmentDirectory
                val segmentStart = if (segment == 0) 0 else directory[segment - 1]
                val segments = segments
                val dataOffset = directory[segments.size + segment]
                val take = minOf(byteCount, directory[segment]) - pos

                if (!other.rangeEquals(
                        otherPos,
                        segments[segment],
                        pos - segmentStart + dataOffset,
                        take
                    )
                ) {
                    return false
                }

                otherPos += take
                pos += take
                ++segment
            }

            true
        }
    }

    override fun toAsciiLowercase(): ByteString = ByteString(copyToByteArray()).toAsciiLowercase()

    /**
     * Appends one new Segment per array slice to buffer's circular list. When the buffer is empty,
     * the first becomes head and points to itself; later ones are pushed after the tail,
     * head.prev. buffer.size grows once by byteCount at the end.
     */
    override fun write(buffer: Buffer, byteCount: Int) {
        var segment = ValueHelpers.lookupLineIndex(this, 0)

        var pos = 0
        while (pos < byteCount) {
            val directory = segmentDirectory
            val segmentStart = if (segment == 0) 0 else directory[segment - 1]
            val segments = segments
            val dataOffset = directory[segments.size + segment]
            val take = minOf(byteCount, directory[segment]) - pos
            val start = pos - segmentStart + dataOffset
            val segmentBytes = segments[segment]
            val seg = Segment(segmentBytes, start, start + take, true, false)
            val head = buffer.head
            if (head == null) {
                seg.prev = seg
                seg.next = seg
                buffer.head = seg
            } else {
                val tail = head.prev!!
                tail.push(seg)
            }
            pos += take
            ++segment
        }

        buffer.size += byteCount.toLong()
    }

    override fun toString(): String = ByteString(copyToByteArray()).toString()

    /**
     * Copies each slice in order into a fresh array of length size.
     */
    fun copyToByteArray(): ByteArray {
        val result = ByteArray(size)
        val segments = segments
        val segmentCount = segments.size
        var segment = 0
        var pos = 0
        var outPos = 0

        while (segment < segmentCount) {
            val directory = segmentDirectory
            val start = directory[segmentCount + segment]
            val end = directory[segment]
            val segmentBytes = segments[segment]
            val take = end - pos
            segmentBytes.copyInto(result, outPos, start, start + take)
            outPos += take
            ++segment
            pos = end
        }

        return result
    }
}

/**
 * Binary search of the segment directory for the segment that holds [pos].
 */
fun SegmentedByteString.lookupLineIndex(pos: Int): Int {
    val lines = segmentDirectory
    // Searching pos + 1 among the ends only, indices 0 to segments.size - 1, finds the first
    // segment whose end exceeds pos. With ends [3, 7, 10], pos 6 matches 7 at index 1. Pos 3
    // matches nothing and leaves low at 1, the segment for bytes 3 to 6.
    val ii =  pos + 1
    var low = 0
    var high = segments.size - 1
    while (low<=high) {
        val mid = (low+high).ushr(1)
        val midV = lines[mid]
        if (midV<ii) {
            low = mid+1
        } else if (midV>ii) {
            high = mid-1
        } else {
            return mid
        }
    }
    // Not found exactly: the insertion point is the containing segment
    return low
}
