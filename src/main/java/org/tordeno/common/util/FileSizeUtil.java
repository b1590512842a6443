package org.tordeno.common.util;

import java.io.File;
import java.math.BigDecimal;

public class FileSizeUtil {
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of a folder with everything in it, in the unit sizeType names
     * (1 = B, 2 = KB, 3 = MB, 4 = GB), rounded to two decimals; 0 when it cannot be read.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = 0;
        try {
            size = sizeOf(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024d;
                break;
            case SIZETYPE_MB:
                value = size / 1048576d;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824d;
                break;
            default:
                value = size;
                break;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static long sizeOf(File f) {
        if (!f.exists()) {
            return 0;
        }
        if (!f.isDirectory()) {
            return f.length();
        }
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
