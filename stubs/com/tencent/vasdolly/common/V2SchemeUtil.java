// Stand-in for Tencent's VasDolly channel reader, which no registry here serves; only the members the app calls.
package com.tencent.vasdolly.common;

import com.tencent.vasdolly.common.apk.SignatureNotFoundException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class V2SchemeUtil {
    private static final ByteOrder LE = ByteOrder.LITTLE_ENDIAN;
    private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private V2SchemeUtil() {
    }

    /** The ZIP End of Central Directory record up to the end of the file (little-endian), or null. */
    static ByteBuffer eocd(RandomAccessFile f) throws IOException {
        long len = f.length();
        int n = (int) Math.min(len, 22 + 0xFFFF);
        if (n < 22) return null;
        byte[] tail = new byte[n];
        f.seek(len - n);
        f.readFully(tail);
        ByteBuffer b = ByteBuffer.wrap(tail).order(LE);
        for (int i = n - 22; i >= 0; i--) {
            if (b.getInt(i) == 0x06054b50 && (b.getShort(i + 20) & 0xFFFF) == n - 22 - i) {
                b.position(i);
                return b.slice().order(LE);
            }
        }
        return null;
    }

    public static ByteBuffer getApkSigningBlock(File apk) throws IOException, SignatureNotFoundException {
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            ByteBuffer e = eocd(f);
            if (e == null) throw new SignatureNotFoundException("No ZIP End of Central Directory record");
            long cd = e.getInt(16) & 0xFFFFFFFFL;
            if (cd < 32 || cd > f.length()) throw new SignatureNotFoundException("No APK Signing Block");
            byte[] foot = new byte[24];
            f.seek(cd - 24);
            f.readFully(foot);
            if (!Arrays.equals(Arrays.copyOfRange(foot, 8, 24), MAGIC)) {
                throw new SignatureNotFoundException("No APK Signing Block before the central directory");
            }
            long size = ByteBuffer.wrap(foot).order(LE).getLong(0);
            if (size < 24 || size > cd - 8 || size > Integer.MAX_VALUE - 8) {
                throw new SignatureNotFoundException("Bad APK Signing Block size: " + size);
            }
            byte[] block = new byte[(int) size + 8];
            f.seek(cd - size - 8);
            f.readFully(block);
            ByteBuffer b = ByteBuffer.wrap(block).order(LE);
            if (b.getLong(0) != size) throw new SignatureNotFoundException("APK Signing Block sizes differ");
            return b;
        }
    }

    public static Map<Integer, ByteBuffer> getAllIdValue(ByteBuffer block) throws SignatureNotFoundException {
        ByteBuffer b = block.slice().order(LE);
        int end = b.capacity() - 24;
        if (end < 8) throw new SignatureNotFoundException("APK Signing Block too small");
        Map<Integer, ByteBuffer> map = new LinkedHashMap<>();
        for (int p = 8; p < end; ) {
            long len = end - p < 12 ? -1 : b.getLong(p);
            if (len < 4 || len > end - p - 8) throw new SignatureNotFoundException("Bad ID-value pair at " + p);
            ByteBuffer v = b.duplicate();
            v.limit(p + 8 + (int) len);
            v.position(p + 12);
            map.put(b.getInt(p + 8), v.slice().order(LE));
            p += 8 + (int) len;
        }
        return map;
    }
}
