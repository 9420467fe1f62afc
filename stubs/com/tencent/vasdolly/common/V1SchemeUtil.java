// Stand-in for Tencent's VasDolly channel reader, which no registry here serves; only the members the app calls.
package com.tencent.vasdolly.common;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class V1SchemeUtil {
    private V1SchemeUtil() {
    }

    /** The ZIP archive comment as UTF-8. */
    public static String readChannel(File apk) throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            ByteBuffer e = V2SchemeUtil.eocd(f);
            if (e == null) throw new Exception("No ZIP End of Central Directory record");
            int n = e.getShort(20) & 0xFFFF;
            if (n == 0) throw new Exception("No ZIP comment");
            return new String(e.array(), e.arrayOffset() + 22, n, StandardCharsets.UTF_8);
        }
    }
}
