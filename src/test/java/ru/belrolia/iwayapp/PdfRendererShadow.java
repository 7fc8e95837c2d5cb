/*
 * Robolectric shadow for PdfRenderer: the constructor reads the whole file and counts page
 * objects, getPageCount returns that count, and close does nothing.
 */
package ru.belrolia.iwayapp;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A device's PDF renderer (native pdfium, which Robolectric lacks): it counts the document's pages. */
@Implements(PdfRenderer.class)
public class PdfRendererShadow {
    private int pageCount;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        byte[] bytes = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        // ISO-8859-1 maps each byte to one char, so binary streams decode without errors; \b keeps
        // "/Type /Pages" tree nodes out, so a file with two pages and one /Pages node counts 2.
        Matcher page = Pattern.compile("/Type\\s*/Page\\b").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        while (page.find()) pageCount++;
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected void close() {
    }
}
