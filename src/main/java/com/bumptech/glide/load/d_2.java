/*
 * Asks a list of ImageHeaderParser instances, in list order, for an image's orientation or type,
 * and returns the first answer that is not the "none" value: -1 for orientation, ImageType.UNKNOWN
 * for type. Each public method wraps its source in an f_2 or g_2 callback, and the private loops c
 * and g run that callback once per parser. The callback gives one parser a fresh view of the data
 * and restores the source afterwards. A file-descriptor source gets a new pooled stream per
 * parser, an InputStream is marked once and reset after each parser, and a ByteBuffer has its
 * position saved and restored.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import pool.BufferPool;
import stream.PooledBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class d_2 {

    /**
     * Gives one parser a read of the data and returns its orientation, or -1 when it has none; c
     * keeps going only while it gets -1.
     */
    private interface f_2 {

        int a(ImageHeaderParser parser) throws IOException;

    }

    /**
     * Same role as f_2 but for image type, with UNKNOWN meaning no answer.
     */
    private interface g_2 {

        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;

    }

    public static int a(List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder, final BufferPool byteArrayPool)
            throws IOException {
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                // A new FileInputStream on the descriptor is opened for every parser, so each
                // parser reads its own stream.
                try {
                    is =
                            new PooledBufferedInputStream(
                                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                                            byteArrayPool);
                    return parser.getOrientation(is, byteArrayPool);
                } finally {
                    // is stays null if rewindAndGet or a constructor throws, so there is nothing
                    // to close; a close failure is swallowed so it can't replace the parser's
                    // result or exception.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            // Ignored.
                        }
                    }

                    // The rewinder is asked again after the stream is closed, so each parser's run
                    // both starts and ends with a rewindAndGet call.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(
            List<ImageHeaderParser> parsers, InputStream is, final BufferPool byteArrayPool)
            throws IOException {
        // A null stream yields -1 at once, without consulting any parser.
        if (is == null) {
            return -1;
        }

        // Replaying the stream for each parser needs mark/reset, so a stream without mark support
        // is wrapped in a PooledBufferedInputStream.
        if (!is.markSupported()) {
            is = new PooledBufferedInputStream(is, byteArrayPool);
        }

        // The mark limit is 5 * 1024 * 1024 = 5,242,880 bytes; under the InputStream contract,
        // reset is only guaranteed if a parser reads no more than that.
        is.mark(5 * 1024 * 1024);
        final InputStream finalIs = is;
        return c(parsers, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(finalIs, byteArrayPool);
                } finally {
                    // Reset in finally returns the stream to the mark even when a parser throws,
                    // so the next parser starts from the same byte.
                    finalIs.reset();
                }
            }
        });
    }

    private static int c(List<ImageHeaderParser> parsers, f_2 callback)
            throws IOException {
        // An empty list, or every parser returning -1, gives -1; an IOException from a callback
        // propagates and later parsers are not tried.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            final int orientation = callback.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType d(
            List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final BufferPool byteArrayPool)
            throws IOException {
        return g(
                parsers,
                new g_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        InputStream is = null;
                        try {
                            is =
                                    new PooledBufferedInputStream(
                                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                                            byteArrayPool);
                            return parser.getType(is);
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    // Ignored.
                                }
                            }

                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    public static ImageHeaderParser.ImageType e(
            List<ImageHeaderParser> parsers, InputStream is, final BufferPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new PooledBufferedInputStream(is, byteArrayPool);
        }

        is.mark(5 * 1024 * 1024);
        final InputStream finalIs = is;
        return g(
                parsers,
                new g_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(finalIs);
                        } finally {
                            finalIs.reset();
                        }
                    }
                });
    }

    /**
     * The same buffer goes to each parser, with its position restored after each one.
     */
    public static ImageHeaderParser.ImageType f(
            List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return g(
                parsers,
                new g_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        final int position = byteBuffer.position();
                        try {
                            return parser.getType(byteBuffer);
                        } finally {
                            byteBuffer.position(position);
                        }
                    }
                });
    }

    private static ImageHeaderParser.ImageType g(
            List<ImageHeaderParser> parsers, g_2 callback) throws IOException {
        // The first non-UNKNOWN result wins in list order; an empty list or all-UNKNOWN answers
        // give UNKNOWN.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType result = callback.a(parser);
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
