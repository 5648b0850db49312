/*
 * Classifies file types by comparing against fixed lowercase extensions, and checks that the
 * reader plugin jars exist in app storage. isSupported is the union of the five type tests.
 */
package com.selravel.office.aar.reader;

import android.content.Context;

import java.io.File;

/**
 * 支持的文件类型（小写扩展名）和阅读器插件文件
 */
public class FileTypes {

    /**
     * The match is exact and case-sensitive: "DOCX" or ".docx" fail, and null yields false because
     * equals is called on the literal.
     */
    public static boolean isDocx(String type) {
        return "docx".equals(type) || "doc".equals(type);
    }

    public static boolean isXlsx(String type) {
        return "xlsx".equals(type) || "xls".equals(type);
    }

    public static boolean isPptx(String type) {
        return "pptx".equals(type) || "ppt".equals(type);
    }

    public static boolean isPdf(String type) {
        return "pdf".equals(type);
    }

    /**
     * Only "txt" maps here.
     */
    public static boolean isMtt(String type) {
        return "txt".equals(type);
    }

    public static boolean isSupported(String type) {
        return isDocx(type) || isXlsx(type) || isPptx(type) || isPdf(type) || isMtt(type);
    }

    /**
     * True when every plugin jar that loadPlugins loads is in files/sealoffice/plugins/.
     */
    public static boolean isReaderFilePresent(Context context) {
        String binPath = context.getFilesDir().getAbsolutePath() + "/sealoffice/plugins/";
        // On a 64-bit system the PDF jar is looked up in the 64 subfolder, for example
        // files/sealoffice/plugins/64/PDFReader.jar, while the other four stay at the top level.
        String pdf = ReaderManager.is64BitSystem() ? "64/PDFReader.jar" : "PDFReader.jar";
        for (String jar : new String[]{"DOCXReader.jar", "XLSXReader.jar", "PPTXReader.jar", pdf, "mttreader.jar"}) {
            // isFile is false for a directory of that name, and the loop returns false at the
            // first missing jar.
            if (!new File(binPath + jar).isFile()) {
                return false;
            }
        }
        return true;
    }
}
