/*
 * Holds a fixed-size binary header of two ints and two longs and moves it between a File and
 * memory. readFrom and writeTo use the same field order (version, flags, timestamp, size) as
 * big-endian DataInput/DataOutput values, 24 bytes in all, so a header written by writeTo reads
 * back equal. equals and hashCode both cover all four fields, so a round-tripped header matches
 * the one that was written.
 */
package app.profile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Header record that is read from and written to a file.
 */
public final class ProfileFileHeader {
    public final int version;
    public final int flags;
    public final long timestamp;
    public final long size;

    /**
     * Parameter order (timestamp, version, size, flags) differs from both the field order and the
     * stream order, so callers must match it by position.
     */
    public ProfileFileHeader(long timestamp, int version, long size, int flags) {
        this.version = version;
        this.flags = flags;
        this.timestamp = timestamp;
        this.size = size;
    }

    /**
     * Reads a header from the given file.
     */
    public static ProfileFileHeader readFrom(File source) throws IOException {
        try (DataInputStream reader = new DataInputStream(new FileInputStream(source))) {
            // Reads in the same order writeTo writes. A file shorter than 24 bytes makes a read
            // throw EOFException, which propagates after the stream is closed.
            final int version = reader.readInt(),
                    flags = reader.readInt();
            final long timestamp = reader.readLong();
            final long size = reader.readLong();
            return new ProfileFileHeader(timestamp, version, size, flags);
        }
    }

    /**
     * Writes this header to the given file, replacing any existing one.
     */
    public final void writeTo(File destination) throws IOException {
        // The result of delete is ignored. FileOutputStream truncates an existing file in any
        // case, so a missing file is not an error here.
        destination.delete();
        try (DataOutputStream writer = new DataOutputStream(new FileOutputStream(destination))) {
            writer.writeInt(version);
            writer.writeInt(flags);
            writer.writeLong(timestamp);
            writer.writeLong(size);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && obj instanceof ProfileFileHeader &&
                flags == ((ProfileFileHeader) obj).flags &&
                timestamp == ((ProfileFileHeader) obj).timestamp &&
                version == ((ProfileFileHeader) obj).version &&
                size == ((ProfileFileHeader) obj).size);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers get equal hashes.
        return Objects.hash(flags, timestamp, version, size);
    }
}
