/*
 * Works out an image's type or orientation value by asking each parser in a list, in order, until
 * one returns a definite answer. Each public query takes one kind of source (a ByteBuffer, an
 * InputStream or a ParcelFileDescriptorRewinder) and wraps the read for a single parser in a
 * callback, h_2 for type and g_2 for orientation. The callback puts the source back at its start
 * after every parser, even when a parser throws, so the next parser reads the same header bytes.
 * The loops in h and d hold the ordering rule: the first answer that is not UNKNOWN or -1 wins.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;


import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class a_2 {

  /**
   * A null buffer gives UNKNOWN without calling any parser. Otherwise the rewind in the finally
   * block resets the position to zero after each parser, so a parser that read partway into the
   * header cannot shift the start for the next one.
   */
  public static ImageHeaderParser.ImageType g(List list, ByteBuffer buffer) throws IOException {
      return buffer == null?ImageHeaderParser.ImageType.UNKNOWN:h(list, new a_2.h_2() {
         @Override
         public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            ImageHeaderParser.ImageType type;
            try {
               type = parser.getType(buffer);
            } finally {
               buffer.rewind();
            }

            return type;
         }
      });
   }

   public static ImageHeaderParser.ImageType f(List list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
      if (inputStream == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         InputStream is = inputStream;
         // Streams without mark support get a RecyclableBufferedInputStream around them, with its
         // buffer taken from arrayPool, so that mark and reset work below.
         if (!inputStream.markSupported()) {
            is = new RecyclableBufferedInputStream(inputStream, arrayPool);
         }

         // The final copy exists because the anonymous callback can only capture a variable that
         // is not reassigned, and is is reassigned above.
         final InputStream markedStream = is;
         // Mark so the stream can be reset after each parser has read the header.
         markedStream.mark(5242880);
         return h(list, new a_2.h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
               ImageHeaderParser.ImageType type;
               try {
                  type = parser.getType(markedStream);
               } finally {
                  markedStream.reset();
               }

               return type;
            }
         });
      }
   }

   /**
    * There is no null check here. For each parser, the descriptor is rewound before a new
    * FileInputStream is opened, so reading starts at offset zero. The finally block returns the
    * pooled buffer through release and rewinds again, which leaves the descriptor at the start for
    * the next parser and for the caller.
    */
   public static ImageHeaderParser.ImageType e(List list, ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) throws IOException {
      return h(list, new a_2.h_2() {
         @Override
         public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream stream = null;

            ImageHeaderParser.ImageType type;
            try {
               stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
               type = parser.getType(stream);
            } finally {
               if (stream != null) {
                  stream.release();
               }

               rewinder.rewindAndGet();
            }

            return type;
         }
      });
   }

   /**
    * Parsers are tried in list order. An empty list gives UNKNOWN, and an exception from any
    * parser ends the loop and propagates. For example, with parsers [A gives UNKNOWN, B gives
    * JPEG, C] the result is JPEG and C is never called.
    */
   public static ImageHeaderParser.ImageType h(List list, a_2.h_2 operation) throws IOException {
      int size = list.size();

      for(int i = 0; i < size; ++i) {
         ImageHeaderParser.ImageType type = operation.a((ImageHeaderParser)list.get(i));
         if(type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
   }


   /**
    * This mirrors g for orientation: a null buffer gives -1, the pool is passed on to the parser,
    * and the buffer is rewound after each attempt.
    */
   public static int c(List list, ByteBuffer buffer, ArrayPool arrayPool) throws IOException {
      return buffer == null?-1:d(list, new a_2.g_2() {
         @Override
         public int a(ImageHeaderParser parser) throws IOException {
            int orientation;
            try {
               orientation = parser.getOrientation(buffer, arrayPool);
            } finally {
               buffer.rewind();
            }

            return orientation;
         }
      });
   }

   /**
    * This mirrors f: unmarkable streams are wrapped, and the stream is marked once and reset after
    * each parser.
    */
   public static int b(List list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
      if(inputStream == null) {
         return -1;
      } else {
         InputStream is = inputStream;
         if(!inputStream.markSupported()) {
            is = new RecyclableBufferedInputStream(inputStream, arrayPool);
         }

         final InputStream markedStream = is;
         // Mark so the stream can be reset after each parser has read the header.
         markedStream.mark(5242880);
         return d(list, new a_2.g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
               int orientation;
               try {
                  orientation = parser.getOrientation(markedStream, arrayPool);
               } finally {
                  markedStream.reset();
               }

               return orientation;
            }
         });
      }
   }

   /**
    * This mirrors e: each parser gets a freshly opened, pooled stream on the rewound descriptor.
    */
   public static int a(List list, ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) throws IOException {
      return d(list, new a_2.g_2() {
         @Override
         public int a(ImageHeaderParser parser) throws IOException {
            RecyclableBufferedInputStream stream = null;
            int orientation;
            try {
               stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
               orientation = parser.getOrientation(stream, arrayPool);
            } finally {
               if(stream != null) {
                  stream.release();
               }

               rewinder.rewindAndGet();
            }

            return orientation;
         }
      });
   }

  /**
   * Only -1 counts as no answer, so 0 or any other value returned by a parser stops the search.
   * For example, [A gives -1, B gives 0] returns 0.
   */
  public static int d(List list, a_2.g_2 operation) throws IOException {
      int size = list.size();

      for(int i = 0; i < size; ++i) {
         int orientation = operation.a((ImageHeaderParser)list.get(i));
         if(orientation != -1) {
            return orientation;
         }
      }

      return -1;
   }

   /**
    * A callback that runs one type query against one parser and restores its source before
    * returning.
    */
   public interface h_2 {
      ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
   }

   /**
    * A callback that runs one orientation query against one parser and restores its source before
    * returning.
    */
   public interface g_2 {
      int a(ImageHeaderParser parser) throws IOException;
   }
}
