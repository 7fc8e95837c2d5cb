/*
 * Font file helpers. They turn a raw resource or a content Uri into a read-only memory-mapped
 * ByteBuffer, copying to a temporary cache file when needed, and collect mapped buffers per Uri
 * for a batch of font entries. Failures return null or false instead of throwing IOException, and
 * the temporary file is removed after mapping.
 */
package graphics;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class TypefaceCompatUtil {
   /**
    * Null is ignored, and an IOException from close is swallowed.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
         }

      }
   }

   /**
    * Copies the resource into a fresh cache file, maps it, then deletes the file. It returns null
    * if no temporary file can be made, the copy fails or mapping fails.
    */
   public static ByteBuffer createFontFile(Context context, Resources resources, int id) {
      File tempFile = createTempFile(context);
      if (tempFile == null) {
         return null;
      } else {
         ByteBuffer buffer;
         try {
            if (!copyResourceToFile(tempFile, resources, id)) {
               return null;
            }

            buffer = mmapFile(tempFile);
         } finally {
            // This runs on every path, including the early return null, so no temporary font file
            // is left behind. On Linux an existing mapping stays readable after the file is
            // unlinked.
            tempFile.delete();
         }

         return buffer;
      }
   }

   /**
    * openRawResource throws for an unknown id before in is assigned. closeQuietly tolerates the
    * resulting null, and the exception propagates.
    */
   public static boolean copyResourceToFile(File file, Resources resources, int id) {
      InputStream in = null;

      boolean copied;
      try {
         in = resources.openRawResource(id);
         copied = copyStreamToFile(file, in);
      } finally {
         closeQuietly(in);
      }

      return copied;
   }

   public static boolean copyStreamToFile(File file, InputStream in) {
      // Disk writes are allowed under StrictMode only for this copy; the previous policy is
      // restored in finally, even on failure.
      StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
      FileOutputStream out = null;
      try {
         // false means the file is truncated rather than appended to.
         out = new FileOutputStream(file, false);
         byte[] buffer = new byte[1024];
         int readLen;
         // Chunks of up to 1024 bytes are written until read returns -1 at end of stream.
         while ((readLen = in.read(buffer)) != -1) {
            out.write(buffer, 0, readLen);
         }
         return true;
      } catch (IOException e) {
         Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
         return false;
      } finally {
         closeQuietly(out);
         StrictMode.setThreadPolicy(old);
      }
   }

   /**
    * Creates a uniquely named empty file in the cache directory. It returns null if there is no
    * cache dir or all 100 candidates fail.
    */
   public static File createTempFile(Context context) {
      File cacheDir = context.getCacheDir();
      if (cacheDir == null) {
         return null;
      } else {
         // The process id and thread id in the prefix keep concurrent callers apart. For example,
         // pid 1234 and tid 5678 try .font1234-5678-0 and then -1, and so on.
         String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";

         for(int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);

            try {
               // createNewFile returns false when the name already exists, so the loop moves to
               // the next suffix.
               if (file.createNewFile()) {
                  return file;
               }
            } catch (IOException e) {
            }
         }

         return null;
      }
   }

   /**
    * Opens the Uri read-only through the ContentResolver, which cancellationSignal can abort, and
    * maps the whole file. It returns null if the resolver yields no descriptor or any IOException
    * occurs.
    */
   public static ByteBuffer mmapFontFile(Context context, CancellationSignal cancellationSignal, Uri uri) {
      ContentResolver resolver = context.getContentResolver();
      try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
         if (pfd == null) {
            return null;
         }
         try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
            FileChannel fc = fis.getChannel();
            long size = fc.size();
            // The mapping stays valid after the stream and descriptor are closed by
            // try-with-resources.
            return fc.map(FileChannel.MapMode.READ_ONLY, 0L, size);
         }
      } catch (IOException e) {
         return null;
      }
   }

   private static ByteBuffer mmapFile(File file) {
      try (FileInputStream fis = new FileInputStream(file)) {
         FileChannel fc = fis.getChannel();
         long size = fc.size();
         return fc.map(FileChannel.MapMode.READ_ONLY, 0L, size);
      } catch (IOException e) {
         return null;
      }
   }

   /**
    * Only entries whose b() is 0 are mapped, keyed by their e() Uri. A repeated Uri is mapped
    * once, and a failed mapping is stored as a null value. The returned map is read-only.
    */
   public static Map fetchFonts(Context context, i4.i_2.b_2[] entries, CancellationSignal cancellationSignal) {
      HashMap families = new HashMap();
      int count = entries.length;

      for(int index = 0; index < count; ++index) {
         i4.i_2.b_2 entry = entries[index];
         if (entry.b() == 0) {
            Uri key = entry.e();
            if (!families.containsKey(key)) {
               families.put(key, mmapFontFile(context, cancellationSignal, key));
            }
         }
      }

      return Collections.unmodifiableMap(families);
   }
}
